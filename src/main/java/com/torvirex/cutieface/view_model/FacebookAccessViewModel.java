package com.torvirex.cutieface.view_model;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.android.FacebookManager;
import com.facebook.android.IFacebookLoginListener;
import com.torvirex.cutieface.R;
import com.torvirex.cutieface.util.Constants;

import gueei.binding.Command;
import gueei.binding.Observable;

/**
 * Displays and handles the Facebook related buttons.
 */
public class FacebookAccessViewModel {

	private static final String TAG = "FacebookViewModel";

	// #region Data
	public final static int SETTINGS_RESULT_ACTIVITY_CODE_CLOSE = 1;

	private Activity activity;
	private FacebookManager fbManager;
	/**
	 * Recomputed from login state on every get. notifyChanged refreshes bound views after login or
	 * logout.
	 */
	public Observable<String> FacebookTitle = new Observable<String>(String.class) {
		@Override
		public String get() {
			return fbManager.isLoggedIn() ? activity.getString(R.string.fb_logout_title) : activity.getString(R.string.fb_login_title);
		}
	};
	// #endregion

	// #region Constructor
	public FacebookAccessViewModel(Activity activity) {
		this.activity = activity;
		fbManager = new FacebookManager(activity, "YOUR_FACEBOOK_APP_ID");
	}
	// #endregion

	// #region Commands
	/**
	 * Logs the user in to Facebook when fired, or out if already logged in.
	 */
	public Command Login = new Command() {

		@Override
		public void Invoke(View arg0, Object... arg1) {

			// A logout failure is only logged, and the title is not refreshed.
			if (fbManager.isLoggedIn()) {
				try {
					fbManager.logout(activity);
					FacebookTitle.notifyChanged();
				} catch (Exception e) {
					Log.e(TAG, e.getMessage());
				}
			} else {
				// The outcome comes back through fbLoginListener.
				fbManager.login(activity, Constants.FB_PERMISSIONS, fbLoginListener, -1);
			}
		}
	};
	// #endregion

	// #region Listeners
	private IFacebookLoginListener fbLoginListener = new IFacebookLoginListener() {

		@Override
		public void onLogin() {
			FacebookTitle.notifyChanged();
		}

		// Cancelling leaves the title unchanged.
		@Override
		public void onCancel() {
		}

		@Override
		public void onError(int statusCode, String message) {
			// Shows a generic toast; statusCode and message are not shown.
			Toast.makeText(activity, R.string.fb_error, Toast.LENGTH_SHORT).show();
		}

	};
	// #endregion
}
