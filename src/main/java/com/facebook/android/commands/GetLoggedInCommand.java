/*
 * Fetches the me resource and maps its JSON onto FacebookUser's id, name and email. On any
 * exception it logs the message and returns null.
 */
package com.facebook.android.commands;

import android.util.Log;

import com.facebook.android.Facebook;
import com.facebook.android.FacebookUser;
import com.google.myjson.Gson;

public class GetLoggedInCommand extends BaseCommand<FacebookUser> {
	
	private static final String TAG = "GetLoggedInCommand";
	
	public GetLoggedInCommand(Facebook mFB) {
		super(mFB);
	}

	@Override
	public FacebookUser execute() {
		FacebookUser fbUser = null;
		try {
			String json = this.mFB.request("me");
			Gson gson = new Gson();
			fbUser = gson.fromJson(json, FacebookUser.class);
		} catch (Exception ex) {
			Log.e(TAG, ex.getMessage());
		}
		return fbUser;
	}
}
