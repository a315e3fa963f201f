/*
 * POSTs the wall post's Bundle to me/feed and returns true once the request returns without an
 * exception. The reply is only logged.
 */
package com.facebook.android.commands;

import android.util.Log;

import com.facebook.android.Facebook;
import com.facebook.android.FacebookWallPost;

public class WallPostCommand extends BaseCommand<Boolean> {
	
	private static final String TAG = "WallPostCommand";

	private FacebookWallPost wallPost;

	public WallPostCommand(Facebook mFB, FacebookWallPost wallPost) {
		super(mFB);
		this.wallPost = wallPost;
	}

	@Override
	public Boolean execute() {
		Boolean result = false;
		try {
			String postResponse = this.mFB.request("me/feed", wallPost.getBundle(), "POST");
			Log.i(TAG, postResponse);
			result = true;
		} catch (Exception ex) {
			Log.e(TAG, ex.getMessage());
		}
		return result;
	}
}
