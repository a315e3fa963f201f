/*
 * Drives the alarm controls on the settings screen and checks each change against the stored alarm
 * and Robolectric's alarm manager: the time picker, the weekly days dialog, the tone picker, the
 * enable checkbox and the web link. Each test opens Settings with the video service bound.
 * storedAlarm reloads the first alarm row from the provider, so the checks see what was saved
 * rather than what the screen shows.
 */
package com.torvirex.cutieface.view_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvirex.cutieface.Host;
import com.torvirex.cutieface.R;
import com.torvirex.cutieface.activities.Settings;
import com.torvirex.cutieface.activities.TakePhoto;
import com.torvirex.cutieface.alarm.Alarm;
import com.torvirex.cutieface.alarm.Alarms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * The alarm settings, run from the settings screen as it binds AlarmSetupViewModel.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmSetupViewModelTest {

	private Settings settings;
	/**
	 * Shadow of the settings screen's alarm manager, used to see what was scheduled or cancelled.
	 */
	private ShadowAlarmManager alarmManager;

	@Before
	public void openSettings() {
		settings = Host.openSettings();
		alarmManager = shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE));
	}

	private Alarm storedAlarm() {
		Cursor cursor = Alarms.getAlarmsCursor(settings.getContentResolver());
		assertTrue("no alarm stored", cursor.moveToFirst());
		// Column 0 of the alarms cursor holds the id; the cursor is closed before the alarm is
		// read again by that id.
		int id = cursor.getInt(0);
		cursor.close();
		return Alarms.getAlarm(settings.getContentResolver(), id);
	}

	private TextView time(Activity activity) {
		return (TextView) activity.findViewById(R.id.time);
	}

	@Test
	public void changeTimeSavesShowsAndArmsTheAlarm() {
		// The time stays invisible until an alarm is on.
		assertEquals(View.INVISIBLE, time(settings).getVisibility());
		time(settings).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// 13:05 in 24-hour time, which the screen shows as 01:05 PM.
		picker.updateTime(13, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		assertEquals("01:05 PM", time(settings).getText().toString());
		assertEquals(View.VISIBLE, time(settings).getVisibility());
		// Choosing a time also turns the alarm on.
		assertTrue(((CheckBox) settings.findViewById(R.id.checkBox)).isChecked());
		Alarm alarm = storedAlarm();
		assertEquals(13, alarm.hour);
		assertEquals(5, alarm.minutes);
		assertTrue(alarm.enabled);

		// The alarm is scheduled for the chosen hour and minute on whichever day comes next.
		ShadowAlarmManager.ScheduledAlarm armed = alarmManager.peekNextScheduledAlarm();
		Calendar goesOff = Calendar.getInstance();
		goesOff.setTimeInMillis(armed.getTriggerAtMs());
		assertEquals(13, goesOff.get(Calendar.HOUR_OF_DAY));
		assertEquals(5, goesOff.get(Calendar.MINUTE));
		Intent started = shadowOf(armed.operation).getSavedIntent();
		assertEquals(TakePhoto.class.getName(), started.getComponent().getClassName());
		// The fired intent opens TakePhoto and carries the stored alarm's id, so the ringing alarm
		// can be looked up.
		assertEquals(alarm.id, started.getIntExtra(Alarms.ALARM_ID, -1));

		// A second settings screen reads the same values back from storage.
		Settings reopened = Host.openSettings();
		assertEquals("01:05 PM", time(reopened).getText().toString());
		assertTrue(((CheckBox) reopened.findViewById(R.id.checkBox)).isChecked());
	}

	@Test
	public void setWeeklySavesTheCheckedDaysOnOkOnly() {
		Host.button(settings, R.string.settings_button_repeat).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(7, shadowOf(days).getItems().length);
		// Every day starts set, so tapping item 0 clears it, and OK saves that single change.
		days.getListView().performItemClick(null, 0, 0);
		days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(storedAlarm().daysOfWeek.isSet(0));
		assertTrue(storedAlarm().daysOfWeek.isSet(1));

		Host.button(settings, R.string.settings_button_repeat).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		days = ShadowAlertDialog.getLatestAlertDialog();
		days.getListView().performItemClick(null, 1, 1);
		// A change dismissed with Cancel is dropped.
		days.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(storedAlarm().daysOfWeek.isSet(1));
		// Toggling the checkbox saves the alarm, and the save must not pick up the day change
		// cancelled earlier.
		settings.findViewById(R.id.checkBox).performClick();
		assertTrue("a cancelled change is not saved later", storedAlarm().daysOfWeek.isSet(1));
	}

	@Test
	public void changeToneSavesThePickedToneAndKeepsItOnCancel() {
		Uri tone = Uri.parse("content://media/internal/audio/media/7");
		Host.button(settings, R.string.settings_button_tone).performClick();
		Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
		// The picked URI comes back in EXTRA_RINGTONE_PICKED_URI and becomes the alarm's alert.
		shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
		assertEquals(tone, storedAlarm().alert);

		Host.button(settings, R.string.settings_button_tone).performClick();
		picker = shadowOf(settings).getNextStartedActivityForResult().intent;
		// Reopening the picker passes the current tone as its existing selection.
		assertEquals(tone, picker.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
		shadowOf(settings).receiveResult(picker, Activity.RESULT_CANCELED, null);
		// A cancelled pick leaves the tone unchanged.
		assertEquals(tone, storedAlarm().alert);
	}

	@Test
	public void enableAlarmArmsAndDisableCancels() {
		CheckBox enable = (CheckBox) settings.findViewById(R.id.checkBox);
		enable.performClick();
		assertTrue(storedAlarm().enabled);
		// Enabling the alarm schedules exactly one alarm and shows the time.
		assertEquals(1, alarmManager.getScheduledAlarms().size());
		assertEquals(View.VISIBLE, time(settings).getVisibility());

		enable.performClick();
		assertFalse(storedAlarm().enabled);
		// Disabling cancels it, leaving nothing scheduled, and hides the time again.
		assertNull(alarmManager.peekNextScheduledAlarm());
		assertEquals(View.INVISIBLE, time(settings).getVisibility());

		// Picking daily mode checks the box on screen only, while the stored alarm stays disabled.
		Host.button(settings, R.string.alarm_mode_daily).performClick();
		assertTrue(enable.isChecked());
		assertFalse("periodicity alone saves nothing", storedAlarm().enabled);
	}

	@Test
	public void goWebOpensTheStudioPage() {
		settings.findViewById(R.id.web).performClick();
		Intent web = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		// The web button opens a fixed page with ACTION_VIEW.
		assertEquals("http://studio.example/apps/", web.getDataString());
	}
}
