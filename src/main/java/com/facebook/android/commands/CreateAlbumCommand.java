/*
 * Creates an album by POSTing its name and description to /me/albums, then returns the new album's
 * id parsed from the JSON reply. Any exception is logged and the result is null.
 */
package com.facebook.android.commands;

import android.os.Bundle;
import android.util.Log;

import com.facebook.android.Facebook;
import com.google.myjson.Gson;

public class CreateAlbumCommand extends BaseCommand<String> {
	
	private static final String TAG = "CreateAlbumCommand";
	private String name;
	private String description;
	
	public CreateAlbumCommand(Facebook mFB, String name, String description) {
		super(mFB);
		this.name = name;
		this.description = description;
	}

	@Override
	public String execute() {
		String result = null;
		try {
			Bundle params = new Bundle();
	        params.putString("name", name);
	        // The album description travels under the key message, not description.
	        params.putString("message", description);
	        String json = this.mFB.request("/me/albums", params, "POST");  
	        Log.d(TAG, "Response->" + json); 
	        Gson gson = new Gson();
	        Response response = gson.fromJson(json, Response.class);
	        
	        // If the reply has no id field, the result is null.
	        result = response.id;
		} catch (Exception ex) {
			Log.e(TAG, ex.getMessage());
		}
		return result;
	}

	private static class Response {
		public String id;
	}
}
