/*
 * A ContentProvider over one SQLite database that holds an alarms table and a photos table. Each
 * operation takes its table from the URI's first path segment and rejects any other name. When a
 * second segment is present, it adds "_id = ?" to the caller's selection, with that segment as the
 * argument. insert returns the URI with the new row id appended, and Alarms.addAlarm parses that
 * id for the alarm.
 */
package com.torvirex.cutieface.model;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * The app's database: the alarms and the photos, each as content://AUTHORITY/table, one row as
 * content://AUTHORITY/table/id.
 */
public class DataProvider extends ContentProvider {

	public static final String AUTHORITY = "com.torvirex.cutieface";
	public static final Uri ALARMS_URI = Uri.parse("content://" + AUTHORITY + "/alarms");
	public static final Uri PHOTOS_URI = Uri.parse("content://" + AUTHORITY + "/photos");

	/**
	 * The only allowed first path segments; table() throws for any other.
	 */
	private static final List<String> TABLES = Arrays.asList("alarms", "photos");
	private static final String DATABASE_NAME = "data.db";
	private static final int DATABASE_VERSION = 1;

	private SQLiteOpenHelper helper;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// daysofweek holds the DaysOfWeek bit mask, enabled and vibrate hold 0 or 1, and alert
			// holds the tone's URI as text or null.
			db.execSQL("CREATE TABLE alarms (_id INTEGER PRIMARY KEY, hour INTEGER, minutes INTEGER, daysofweek INTEGER, "
					+ "enabled INTEGER, vibrate INTEGER, message TEXT, alert TEXT)");
			// date holds the milliseconds at which DataHelper.addPhoto wrote the file, and
			// getPhotoPaths sorts on it.
			db.execSQL("CREATE TABLE photos (_id INTEGER PRIMARY KEY, path TEXT, date INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	@Override
	public boolean onCreate() {
		// Only builds the helper; the database is opened on the first getReadableDatabase or
		// getWritableDatabase call.
		helper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return helper.getReadableDatabase().query(table(uri), projection, where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// insertOrThrow throws an SQLException on failure instead of returning -1, so the URI
		// built below always has a real id.
		long id = helper.getWritableDatabase().insertOrThrow(table(uri), null, values);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(table(uri), values, where(uri, selection), whereArgs(uri, selectionArgs));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	private static String table(Uri uri) {
		String table = uri.getPathSegments().get(0);
		if (!TABLES.contains(table)) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return table;
	}

	private static String where(Uri uri, String selection) {
		// concatenateWhere joins both clauses with AND in parentheses, and a null selection gives
		// just "_id = ?"; for .../alarms/5 the id clause is bound to "5".
		return uri.getPathSegments().size() > 1 ? DatabaseUtils.concatenateWhere(selection, "_id = ?") : selection;
	}

	private static String[] whereArgs(Uri uri, String[] selectionArgs) {
		// The id is appended last, so it lines up with the "_id = ?" that where() appends last.
		return uri.getPathSegments().size() > 1
				? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] {uri.getLastPathSegment()}) : selectionArgs;
	}
}
