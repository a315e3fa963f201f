/*
 * Collects wall-post fields into one Bundle under fixed keys, and WallPostCommand sends that
 * Bundle. Each setter overwrites its key, so calling it twice keeps the last value. getBundle
 * returns the live Bundle, not a copy, and cleanBundle replaces it with a fresh empty one.
 */
package com.facebook.android;

import android.os.Bundle;

import com.google.myjson.Gson;

import java.util.List;

public class FacebookWallPost {
	
	private Bundle params = new Bundle();
	
	public void setMessage(String message) {
		params.putString("message", message);
	}

	public void setCaption(String caption) {
		params.putString("caption", caption);
	}

	public void setName(String name) {
		params.putString("name", name);
	}

	public void setDescription(String description) {
		params.putString("description", description);
	}

	public void setPicture(String picture_url) {
		params.putString("picture", picture_url);
	}

	public void setLink(String url) {
		params.putString("link", url);
	}
	
	public void setActions(List<FacebookAction> actions) {
		// The action list is stored as a single JSON string built by Gson.
		Gson gson = new Gson();
		params.putString("actions", gson.toJson(actions));
	}
	
	public Bundle getBundle() {
		return this.params;
	}
	
	public void cleanBundle() {
		this.params = new Bundle();
	}
	
}
