/*
 * Backs the alarm setup screen with bound observables and commands. The constructor loads the
 * first stored alarm into Hours, Minutes, IsEnable and DaysOfWeek. Dialogs and pickers write back
 * into those fields, and their confirm paths call saveAlarm, which rebuilds an Alarm and adds or
 * updates it. The video state lives in shared preferences, and ringtone picks arrive through
 * activityResult, which the hosting activity has to call.
 */
package com.torvirex.cutieface.view_model;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TimePicker;

import com.torvirex.cutieface.R;
import com.torvirex.cutieface.activities.TakePhoto;
import com.torvirex.cutieface.alarm.Alarm;
import com.torvirex.cutieface.alarm.Alarms;
import com.torvirex.cutieface.model.VideoState;
import com.torvirex.cutieface.util.GlobalPreferences;

import gueei.binding.Command;
import gueei.binding.DependentObservable;
import gueei.binding.Observable;
import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.IntegerObservable;

import java.util.Collection;

public class AlarmSetupViewModel extends BaseViewModel {

	/**
	 * Preferences key that holds the VideoState enum name.
	 */
	private static final String VIDEO_STATE_KEY = "VIDEO_STATE_KEY";
	private static final int INTENT_CODE_RINGTONE = 1;

	private static final String TAG = "SetAlarmViewModel";

	public final static int SETTINGS_RESULT_ACTIVITY_CODE_CLOSE = 1;

	// #region Data
	private int mId;

	public BooleanObservable IsEnable = new BooleanObservable(false);

	public IntegerObservable Hours = new IntegerObservable(0);

	public IntegerObservable Minutes = new IntegerObservable(0);

	/**
	 * Formats a 12-hour clock: 15:30 gives "03:30 PM" and 12 stays "12" with PM. Hour 0 is left as
	 * is, so 0:05 shows as "00:05 AM".
	 */
	public DependentObservable<String> TimeDisplayed = new DependentObservable<String>(String.class, Hours, Minutes) {
		@Override
		public String calculateValue(Object... args) throws Exception {
			int hours = Hours.get();
			String timeOfDay;
			if (hours < 12) {
				timeOfDay = "AM";
			} else if (hours == 12) {
				timeOfDay = "PM";
			} else {
				hours = hours - 12;
				timeOfDay = "PM";
			}
			return String.format("%02d:%02d %s", hours, Minutes.get(), timeOfDay);
		}
	};

	public Observable<Alarm.DaysOfWeek> DaysOfWeek = new Observable<Alarm.DaysOfWeek>(Alarm.DaysOfWeek.class);

	/**
	 * Working copy for the weekly dialog; after restoreAlarm it is the same object as the
	 * DaysOfWeek value, until SetWeekly replaces it with a copy.
	 */
	private Alarm.DaysOfWeek nDaysOfWeek;

	private Uri alert;

	private Activity activity;

	private SharedPreferences preferences;

	/**
	 * Holds no value of its own: get reads the stored name and falls back to NO_PHOTOS, and set
	 * commits the new name. A stored string that is not a VideoState name makes valueOf throw.
	 */
	public Observable<VideoState> CurrentVideoState = new Observable<VideoState>(VideoState.class, VideoState.NO_PHOTOS) {
		@Override
		public VideoState get() {
			return VideoState.valueOf(preferences.getString(VIDEO_STATE_KEY, VideoState.NO_PHOTOS.name()));
		}

		@Override
		protected void doSetValue(VideoState newValue, Collection<Object> initiators) {
			preferences.edit().putString(VIDEO_STATE_KEY, newValue.name()).commit();
		}
	};

	/**
	 * UP_TO_DATE and OUT_OF_DATE share the view label.
	 */
	public DependentObservable<String> VideoTitle = new DependentObservable<String>(String.class, CurrentVideoState) {
		@Override
		public String calculateValue(Object... args) throws Exception {

			String result = "";
			switch (CurrentVideoState.get()) {
				case NO_PHOTOS:
					result = activity.getString(R.string.settings_button_no_photos);
					break;
				case NO_VIDEO:
					result = activity.getString(R.string.settings_button_generate);
					break;
				case GENERATING:
					result = activity.getString(R.string.settings_button_generating);
					break;

				case UP_TO_DATE:
				case OUT_OF_DATE:
					result = activity.getString(R.string.settings_button_view);
					break;
			}

			return result;
		}
	};

	/**
	 * INVISIBLE rather than GONE, so the time keeps its layout space while the alarm is off.
	 */
	public DependentObservable<Integer> TimeDisplayedVisibility = new DependentObservable<Integer>(Integer.class, IsEnable) {
		@Override
		public Integer calculateValue(Object... args) throws Exception {
			return IsEnable.get()? View.VISIBLE : View.INVISIBLE;
		}
	};
	// #endregion

	// #region Command
	public Command GoWeb = new Command() {

		@Override
		public void Invoke(View arg0, Object... arg1) {
			Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://studio.example/apps/"));
			activity.startActivity(myIntent);
		}
	};

	public Command ChangePeriodicity = new Command() {

		@Override
		public void Invoke(View arg0, Object... arg1) {
			// Only marks the alarm enabled; nothing is saved until another action calls saveAlarm.
			IsEnable.set(true);
		}
	};

	public Command ChangeTime = new Command() {

		@Override
		public void Invoke(View arg0, Object... arg1) {
			// The dialog does not block, so IsEnable is set before the user picks. The false
			// argument asks for the 12-hour picker, and the choice is saved in timeListener.
			TimePickerDialog dialog = new TimePickerDialog(activity, timeListener, Hours.get(), Minutes.get(), false);
			dialog.show();
			IsEnable.set(true);
		}
	};

	public Command SetWeekly = new Command() {

		@Override
		public void Invoke(View arg0, Object... arg1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.settings_button_repeat);
			// Checkbox toggles go to nDaysOfWeek, a copy. DaysOfWeek takes that value and is saved
			// only when OK is pressed.
			nDaysOfWeek = new Alarm.DaysOfWeek(DaysOfWeek.get().getCoded());
			builder.setMultiChoiceItems(R.array.days_of_week, DaysOfWeek.get().getBooleanArray(), new DialogInterface.OnMultiChoiceClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					nDaysOfWeek.set(which, isChecked);
				}
			});

			builder.setPositiveButton(R.string.settings_ok, daysOfWeekListener);
			// Cancel only dismisses: DaysOfWeek is unchanged, though IsEnable is still set true
			// below without a save.
			builder.setNegativeButton(R.string.settings_cancel, null);

			AlertDialog alert = builder.create();
			alert.show();
			IsEnable.set(true);
		}
	};

	public Command ChangeTone = new Command() {

		@Override
		public void Invoke(View arg0, Object... arg1) {
			IsEnable.set(true);
			Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
			// Preselects the current alert and offers the Default and Silent entries for alarm
			// tones; the pick returns through activityResult.
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, alert);
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);

			activity.startActivityForResult(intent, INTENT_CODE_RINGTONE);
		}
	};

	public Command SnapNow = new Command() {

		@Override
		public void Invoke(View arg0, Object... arg1) {
			Intent intent = new Intent( activity, TakePhoto.class);
			intent.putExtra("TAKE_PHOTO_NOW", true);
			activity.startActivity(intent);
		}
	};

	/**
	 * Once new data is selected in Set Alarm activity this
	 * method will be called in order to save it.
	 */
	public Command EnableAlarm = new Command() {

		@Override
		public void Invoke(View arg0, Object... arg1) {
			saveAlarm();
		}
	};
	// #endregion

	// #region Listeners
	/**
	 * Listener on the time picker in the
	 * Set Alarm activity.
	 */
	private TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// Both values are set before saving, because saveAlarm reads them back from the
			// observables.
			Hours.set(hourOfDay);
			Minutes.set(minute);

			saveAlarm();
		}
	};

	/**
	 * Listener so as to allow
	 * selecting the days of the week
	 * in the Set Alarm activity.
	 */
	private DialogInterface.OnClickListener daysOfWeekListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			DaysOfWeek.set(nDaysOfWeek);
			saveAlarm();
		}
	};
	// #endregion



	public AlarmSetupViewModel(Activity activity) {
		super(activity);
		this.activity = activity;
		preferences = GlobalPreferences.getPreferences(activity);
		// restoreAlarm needs activity and preferences set first, and it may finish the activity.
		restoreAlarm();
	}

	// #region Restore and Save Alarm
	/**
	 * Alarm data is retrieved here
	 * from the model on loading the activity.
	 * If no alarm has been initialised for the application
	 * it creates a new alarm object.
	 */
	@SuppressWarnings("deprecation")
	private void restoreAlarm() {

		// -1 marks an alarm not yet stored. Only column 0 of the first row is read, so any later
		// rows are ignored.
		mId = -1;
		Cursor mCursor = Alarms.getAlarmsCursor(activity.getContentResolver());

		if (mCursor.moveToFirst()) {
			mId = mCursor.getInt(0);
		} else {
			Log.wtf(TAG, "Empty cursor! - no alarm");
		}

		mCursor.close();
		Alarm alarm;

		// With no stored alarm, a new Alarm supplies the defaults. A stored id whose alarm comes
		// back null finishes the activity and leaves the observables at their initial values.
		if (mId == -1) {
			alarm = new Alarm();
		} else {
			alarm = Alarms.getAlarm(activity.getContentResolver(), mId);

			if (alarm == null) {
				activity.finish();
				return;
			}
		}

		mId = alarm.id;
		IsEnable.set(alarm.enabled);
		Hours.set(alarm.hour);
		Minutes.set(alarm.minutes);
		DaysOfWeek.set(alarm.daysOfWeek);
		nDaysOfWeek = alarm.daysOfWeek;
		alert = alarm.alert;
	}

	/**
	 * When new data is saved, it is converted
	 * to an alarm object and saved on the model.
	 */
	private long saveAlarm() {

		Log.d(TAG, "Alarm saved!!!");
		// A fresh Alarm is built on every save, with vibrate always on and the label taken from
		// resources.
		Alarm alarm = new Alarm();
		alarm.id = mId;
		alarm.enabled = IsEnable.get();
		alarm.hour = Hours.get();
		alarm.minutes = Minutes.get();
		alarm.daysOfWeek = DaysOfWeek.get();
		alarm.vibrate = true;
		alarm.label = activity.getString(R.string.alarm_label);
		alarm.alert = alert;

		long time;

		// mId is read back from alarm.id after addAlarm, so once an id is assigned, later saves
		// take the update branch.
		if (alarm.id == -1) {
			time = Alarms.addAlarm(activity, alarm);
			mId = alarm.id;
		} else {
			time = Alarms.setAlarm(activity, alarm);
		}

		return time;
	}
	// #endregion

	// #region Activity Requests Handling
	public void activityResult(int requestCode, int resultCode, Intent intent) {
		// resultCode is not checked. A null intent keeps the old alert, while the Silent entry
		// yields a null URI, which is saved.
		switch (requestCode) {
			case INTENT_CODE_RINGTONE:
				if (intent != null) {
					alert = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
					saveAlarm();
				}
				break;
		}
	}
	// #endregion
}
