package com.facebook.android;

/**
 * Stand-in for the Facebook SDK's FacebookError (the SDK and its servers can't be had here): an
 * error that the server answered.
 */
public class FacebookError extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
