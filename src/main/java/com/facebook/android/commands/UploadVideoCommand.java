/*
 * Uploads a video file with its name, path, title and description to me/videos and reports success
 * as a boolean. The response text is only logged, never parsed.
 */
package com.facebook.android.commands;

import android.os.Bundle;
import android.util.Log;

import com.facebook.android.Facebook;

import java.io.FileNotFoundException;
import java.io.IOException;

public class UploadVideoCommand extends BaseCommand<Boolean> {
	
	private static final String TAG = "UploadVideoCommand";
	private String filePath;
	private String fileName;
	private String title;
	private String description;
	
	public UploadVideoCommand(String path, String fileName, String title, String description, Facebook mFB) {
		super(mFB);
		this.fileName = fileName;
		this.filePath = path;
		this.title = title;
		this.description = description;
	}


	@Override
	public Boolean execute() {
		boolean result = false;
		try {
			Bundle param = new Bundle();
			param.putString("filename", fileName);
			param.putString("filepath", filePath);
			param.putString("title", title);
			param.putString("description", description);
			String video = this.mFB.upload("me/videos", param, "POST");
			Log.i(TAG, video);
			// Success means upload returned without throwing; the reply's content is not checked.
			result = true;
		} catch (FileNotFoundException fileEx) {
			Log.e(TAG, fileEx.getMessage(), fileEx);
		} catch (IOException ioEx) {
			Log.e(TAG, ioEx.getMessage(), ioEx);
		}
		return result;
	}
}
