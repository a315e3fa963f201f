package com.facebook.android;

/**
 * Stand-in for the Facebook SDK's DialogError (the SDK and its servers can't be had here): the
 * sign-in dialog failed to show or to load.
 */
public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
