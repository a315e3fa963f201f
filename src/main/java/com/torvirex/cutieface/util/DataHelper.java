package com.torvirex.cutieface.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.torvirex.cutieface.model.DataProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's folder on external storage and the photos kept in it.
 */
public class DataHelper {

	private static final String TAG = "DataHelper";

	private static final String APP_FOLDER_NAME = "DailyFace";
	private static final String VIDEO_FILE_NAME = "video.mp4";

	/**
	 * The app's folder, made if it is missing.
	 */
	public static File createAppFolder() {
		File folder = new File(Environment.getExternalStorageDirectory(), APP_FOLDER_NAME);
		if (!folder.isDirectory() && !folder.mkdirs()) {
			Log.e(TAG, "could not make " + folder);
		}
		return folder;
	}

	public static String getVideoPath() {
		return new File(createAppFolder(), VIDEO_FILE_NAME).getPath();
	}

	public static int getPhotosCount(ContentResolver contentResolver) {
		Cursor cursor = contentResolver.query(DataProvider.PHOTOS_URI, new String[] {"_id"}, null, null, null);
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}

	/**
	 * The paths of the stored photos, oldest first.
	 */
	public static List<String> getPhotoPaths(ContentResolver contentResolver) {
		List<String> paths = new ArrayList<String>();
		Cursor cursor = contentResolver.query(DataProvider.PHOTOS_URI, new String[] {"path"}, null, null, "date ASC, _id ASC");
		try {
			while (cursor.moveToNext()) {
				paths.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		return paths;
	}

	/**
	 * Writes the photo as a JPEG file in the app folder and stores it. Returns the file's path.
	 */
	public static String addPhoto(ContentResolver contentResolver, Bitmap photo) throws IOException {
		long date = System.currentTimeMillis();
		File file = new File(createAppFolder(), "photo_" + date + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		try {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		ContentValues values = new ContentValues();
		values.put("path", file.getPath());
		values.put("date", date);
		contentResolver.insert(DataProvider.PHOTOS_URI, values);
		return file.getPath();
	}
}
