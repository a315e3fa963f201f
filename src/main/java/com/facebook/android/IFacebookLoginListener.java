/*
 * Receives login results; FacebookManager forwards both error kinds with status 0.
 */
package com.facebook.android;

public interface IFacebookLoginListener {
	public void onCancel();
	public void onError(int statusCode, String message);
	public void onLogin();
}
