/*
 * Wraps one Facebook instance and keeps its access token and expiry in private SharedPreferences,
 * so they outlive the instance. Each public operation first reloads those saved credentials into
 * the Facebook object. It then builds the matching command, runs it synchronously and returns its
 * result. login passes this object to authorize as the dialog listener. onComplete saves the new
 * token and expiry and then notifies the listener stored by login, so login must be called first.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.android.commands.CreateAlbumCommand;
import com.facebook.android.commands.GetLoggedInCommand;
import com.facebook.android.commands.GetPhotoImages;
import com.facebook.android.commands.QueryCommand;
import com.facebook.android.commands.UploadImageCommand;
import com.facebook.android.commands.UploadVideoCommand;
import com.facebook.android.commands.WallPostCommand;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;

public class FacebookManager implements Facebook.DialogListener {
	
	private static final String TAG = "FacebookManager";
	private static final String SHARED_PREF_KEY = "FB_SHARED_PREF";
	private static final String SHARED_PREF_FB_TOKEN_KEY = "FB_TOKEN";
	private static final String SHARED_PREF_FB_EXPIRATION_KEY = "FB_EXPIRATION";

	private Facebook mFb;
	private IFacebookLoginListener fbLoginListener;
	private SharedPreferences preferences;

	public FacebookManager(Context aContext, String FACEBOOK_APP_ID) {
         this.mFb = new Facebook(FACEBOOK_APP_ID);
         this.preferences = aContext.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE);
	}
	
	/**
	 * Reloads credentials from preferences first, so the answer follows what onComplete last saved
	 * or logout last cleared.
	 */
	public boolean isLoggedIn() {
		this.setCredentials();
		return mFb.isSessionValid();
	}
	
	public void login(Activity aActivity, String[] permissions, IFacebookLoginListener fbLoginListener, int aActivityCode) {
		this.fbLoginListener = fbLoginListener;
		this.mFb.authorize(aActivity, permissions, aActivityCode, this);
	}
	
	/**
	 * The saved token and expiry are cleared and committed before the Facebook logout call, so a
	 * later isLoggedIn reads the cleared values even if that call throws.
	 */
	public void logout(Activity aActivity) throws MalformedURLException, IOException {
		SharedPreferences.Editor edit = this.preferences.edit();
		edit.putString(SHARED_PREF_FB_TOKEN_KEY, null);
		edit.putLong(SHARED_PREF_FB_EXPIRATION_KEY, 0);
        edit.commit();
		mFb.logout(aActivity);
	}
	
	public boolean uploadVideo(String filePath, String fileName, String title, String description) {
		this.setCredentials();
		UploadVideoCommand command = new UploadVideoCommand(filePath, fileName, title, description, mFb);
		return command.execute();
	}

	/**
	 * With nothing saved, the token is set to null and the expiry to 0.
	 */
	private void setCredentials() {
		mFb.setAccessToken(preferences.getString(SHARED_PREF_FB_TOKEN_KEY, null) );
		mFb.setAccessExpires(preferences.getLong(SHARED_PREF_FB_EXPIRATION_KEY, 0) );
	}
	
	public FacebookUser getLoggedInUser() {
		this.setCredentials();
		GetLoggedInCommand command = new GetLoggedInCommand(mFb);
		return command.execute();
	}
	
	public String uploadPhoto(String path, String fileName, String description, String albumId) {
		this.setCredentials();
		UploadImageCommand command = new UploadImageCommand(mFb, path, fileName, description, albumId);
		return command.execute();
	}
	
	public List<FacebookImageURL> getPhotoImages(String photoId){
		this.setCredentials();
		GetPhotoImages command = new GetPhotoImages(mFb, photoId);
		return command.execute();
	}
	
	public boolean doWallPost(FacebookWallPost wallPost) {
		this.setCredentials();
		WallPostCommand command = new WallPostCommand(mFb, wallPost);
		return command.execute();
	}
	
	/**
	 * returnType is the class Gson parses the FQL reply into. T is inferred from the caller's
	 * assignment, e.g. query(q, Foo[].class) assigned to a Foo[] variable.
	 */
	public <T> T query(String someQuery, Class<?> returnType) {
		this.setCredentials();
		QueryCommand<T> command = new QueryCommand<T>(mFb, someQuery, returnType);
		return command.execute();
		
	}
	
	public String createAlbum(String name, String description) {
		this.setCredentials();
		CreateAlbumCommand command = new CreateAlbumCommand(mFb, name, description);
		return command.execute();
	}

	@Override
	public void onCancel() {
		this.fbLoginListener.onCancel();
	}

	@Override
	public void onComplete(Bundle values) {
		// Copies the token and expiry now held by mFb into preferences and commits them before
		// onLogin, so a check made inside onLogin already finds them.
		SharedPreferences.Editor edit = this.preferences.edit();
		edit.putString(SHARED_PREF_FB_TOKEN_KEY, mFb.getAccessToken());
		edit.putLong(SHARED_PREF_FB_EXPIRATION_KEY, mFb.getAccessExpires());
        edit.commit();
		this.fbLoginListener.onLogin();
	}

	@Override
	public void onError(DialogError e) {
		// Neither error type supplies a status code here, so 0 is always passed.
		this.fbLoginListener.onError(0, e.getMessage());
	}

	@Override
	public void onFacebookError(FacebookError e) {
		this.fbLoginListener.onError(0, e.getMessage());
	}
}
