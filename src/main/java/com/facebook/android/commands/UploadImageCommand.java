/*
 * Uploads an image file with its name, path and description to an album's photos edge. It returns
 * the new photo's id parsed from the JSON reply, or null if any exception is thrown.
 */
package com.facebook.android.commands;

import android.os.Bundle;
import android.util.Log;

import com.facebook.android.Facebook;
import com.google.myjson.Gson;

public class UploadImageCommand extends BaseCommand<String> {

	private static final String PHOTO_URL_PREFIX = "https://graph.facebook.com/";
	private static final String TAG = "UploadImageCommand";

	private String description;
	private String filePath;
	private String fileName;
	private String albumId;

	public UploadImageCommand(Facebook mFB, String path, String fileName, String description, String albumId) {
		super(mFB);
		this.fileName = fileName;
		this.filePath = path;
		this.description = description;
		this.albumId = albumId;
	}

	@Override
	public String execute() {
		String photoId = null;

		try {
			// The upload target is albumId followed by /photos, e.g. "123/photos" for album "123",
			// or "me/photos" when albumId is null.
			Bundle param = new Bundle();
			param.putString("filepath", this.filePath);
			param.putString("filename", fileName);
			param.putString("description", this.description);

			// without an album the photo goes to the user's default album
			String result = this.mFB.upload((albumId != null ? albumId : "me") + "/photos", param, "POST");
			Log.i(TAG, "uploadPhoto(): " + result);

			Gson gson = new Gson();
			Response response = gson.fromJson(result, Response.class);
			photoId = response.id;
		} catch (Exception ex) {
			// The exception itself is passed to the log, so its stack trace is kept.
			Log.e(TAG, ex.getMessage(), ex);
		}

		return photoId;

	}
	
	private static class Response {
		public String id;
	}
}
