/*
 * Requests the object stored under a photo id and returns its images list. Each entry carries a
 * height, width and source. Errors are logged and give null.
 */
package com.facebook.android.commands;

import android.util.Log;

import com.facebook.android.Facebook;
import com.facebook.android.FacebookImageURL;
import com.google.myjson.Gson;

import java.util.List;

public class GetPhotoImages extends BaseCommand<List<FacebookImageURL>> {
	
	private static final String TAG = "GetPhotoImages";
	private String photoId;
	
	public GetPhotoImages(Facebook mFB, String photoId) {
		super(mFB);
		this.photoId = photoId;
	}
	
	@Override
	public List<FacebookImageURL> execute() {
		List<FacebookImageURL> result = null;
		try {
			String json = this.mFB.request(photoId);
			Log.i(TAG, json);
			Gson gson = new Gson();
			PhotoResponse response = gson.fromJson(json, PhotoResponse.class);
			// This is null when the reply has no images array.
			result = response.images;
		} catch (Exception ex) {
			Log.e(TAG, ex.getMessage());
		}
		return result;
	}
	
	private static class PhotoResponse {
		public List<FacebookImageURL> images;
	}
}
