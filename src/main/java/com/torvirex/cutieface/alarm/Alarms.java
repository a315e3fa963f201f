package com.torvirex.cutieface.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.torvirex.cutieface.activities.TakePhoto;
import com.torvirex.cutieface.model.DataProvider;

import java.util.Calendar;

/**
 * Stores alarms through DataProvider and arms them with the AlarmManager. An alarm that goes off
 * starts TakePhoto with the alarm's id.
 */
public class Alarms {

	private static final String TAG = "Alarms";

	/** The intent extra that carries the id of the alarm that went off. */
	public static final String ALARM_ID = "ALARM_ID";

	// The alarm id comes first, as getAlarmsCursor's callers read it from column 0.
	private static final String[] COLUMNS = {"_id", "hour", "minutes", "daysofweek", "enabled", "vibrate", "message", "alert"};

	public static Cursor getAlarmsCursor(ContentResolver contentResolver) {
		return contentResolver.query(DataProvider.ALARMS_URI, COLUMNS, null, null, "_id ASC");
	}

	/**
	 * Null when no alarm has that id.
	 */
	public static Alarm getAlarm(ContentResolver contentResolver, int alarmId) {
		Cursor cursor = contentResolver.query(ContentUris.withAppendedId(DataProvider.ALARMS_URI, alarmId), COLUMNS, null, null, null);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			Alarm alarm = new Alarm();
			alarm.id = cursor.getInt(0);
			alarm.hour = cursor.getInt(1);
			alarm.minutes = cursor.getInt(2);
			alarm.daysOfWeek = new Alarm.DaysOfWeek(cursor.getInt(3));
			alarm.enabled = cursor.getInt(4) == 1;
			alarm.vibrate = cursor.getInt(5) == 1;
			alarm.label = cursor.getString(6);
			alarm.alert = cursor.isNull(7) ? null : Uri.parse(cursor.getString(7));
			return alarm;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Inserts the alarm, sets its id and arms it. Returns the time it goes off next.
	 */
	public static long addAlarm(Context context, Alarm alarm) {
		Uri uri = context.getContentResolver().insert(DataProvider.ALARMS_URI, toValues(alarm));
		alarm.id = (int) ContentUris.parseId(uri);
		return arm(context, alarm);
	}

	/**
	 * Updates the stored alarm and arms or cancels it. Returns the time it goes off next.
	 */
	public static long setAlarm(Context context, Alarm alarm) {
		context.getContentResolver().update(ContentUris.withAppendedId(DataProvider.ALARMS_URI, alarm.id), toValues(alarm), null, null);
		return arm(context, alarm);
	}

	private static ContentValues toValues(Alarm alarm) {
		ContentValues values = new ContentValues();
		values.put("hour", alarm.hour);
		values.put("minutes", alarm.minutes);
		values.put("daysofweek", alarm.daysOfWeek.getCoded());
		values.put("enabled", alarm.enabled ? 1 : 0);
		values.put("vibrate", alarm.vibrate ? 1 : 0);
		values.put("message", alarm.label);
		values.put("alert", alarm.alert == null ? null : alarm.alert.toString());
		return values;
	}

	private static long arm(Context context, Alarm alarm) {
		long time = calculateAlarm(alarm, Calendar.getInstance());
		Intent intent = new Intent(context, TakePhoto.class);
		intent.putExtra(ALARM_ID, alarm.id);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent sender = PendingIntent.getActivity(context, alarm.id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (alarm.enabled) {
			alarmManager.set(AlarmManager.RTC_WAKEUP, time, sender);
			Log.d(TAG, "alarm " + alarm.id + " armed for " + time);
		} else {
			alarmManager.cancel(sender);
			Log.d(TAG, "alarm " + alarm.id + " cancelled");
		}
		return time;
	}

	/**
	 * The first hour:minutes after now on a day that daysOfWeek holds; with no day set, on any day.
	 */
	static long calculateAlarm(Alarm alarm, Calendar now) {
		Calendar next = (Calendar) now.clone();
		next.set(Calendar.HOUR_OF_DAY, alarm.hour);
		next.set(Calendar.MINUTE, alarm.minutes);
		next.set(Calendar.SECOND, 0);
		next.set(Calendar.MILLISECOND, 0);
		if (!next.after(now)) {
			next.add(Calendar.DAY_OF_YEAR, 1);
		}
		if (alarm.daysOfWeek.getCoded() != 0) {
			// Calendar counts from Sunday (1), the days from Monday (0).
			while (!alarm.daysOfWeek.isSet((next.get(Calendar.DAY_OF_WEEK) + 5) % 7)) {
				next.add(Calendar.DAY_OF_YEAR, 1);
			}
		}
		return next.getTimeInMillis();
	}
}
