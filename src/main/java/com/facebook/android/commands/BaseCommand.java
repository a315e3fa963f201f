/*
 * Base for commands that hold a Facebook client and return a T from execute.
 */
package com.facebook.android.commands;

import com.facebook.android.Facebook;

public abstract class BaseCommand<T> {
	
	protected Facebook mFB;
	
	
	public BaseCommand(Facebook argFB) {
		this.mFB = argFB;
	}

	public abstract T execute();
	
}
