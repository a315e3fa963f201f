/*
 * Either rings the alarm named by the ALARM_ID extra and opens MyCamera when the dialog's OK is
 * pressed, or, with TAKE_PHOTO_NOW, opens MyCamera at once. MyCamera writes its picture to one
 * fixed cache file, and onActivityResult decodes that file and looks for a face. When it finds
 * one, it stores the cropped face through DataHelper and tells PhotoVideoController, which may
 * encode the video again. With no face, a retry dialog reopens the camera, and a cancelled camera
 * ends the activity. The player and vibrator fields are released by stopRinging, which the OK
 * button and onDestroy both call.
 */
package com.torvirex.cutieface.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.AudioAttributes;
import android.media.FaceDetector;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import com.torvirex.cutieface.R;
import com.torvirex.cutieface.alarm.Alarm;
import com.torvirex.cutieface.alarm.Alarms;
import com.torvirex.cutieface.model.PhotoVideoController;
import com.torvirex.cutieface.util.DataHelper;
import com.torvirex.cutieface.util.ImageUtil;
import com.torvirex.cutieface.widget.CustomDialog;

import java.io.File;

/**
 * Takes the day's photo. Started by the alarm it rings and asks first; with TAKE_PHOTO_NOW it opens
 * the camera at once. Only a photo with a face is kept, cropped to the face.
 */
public class TakePhoto extends Activity {

	private static final String TAG = "TakePhoto";

	public static final String TAKE_PHOTO_NOW = "TAKE_PHOTO_NOW";

	private static final int INTENT_CODE_CAMERA = 1;
	/**
	 * No delay, then 500 ms on and 500 ms off; the repeat index 0 given to vibrate loops the
	 * pattern until cancel is called.
	 */
	private static final long[] VIBRATE_PATTERN = {0, 500, 500};

	private String photoPath;
	private MediaPlayer player;
	private Vibrator vibrator;
	private PhotoVideoController photoVideoController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One fixed file, so each new shot overwrites the one before.
		photoPath = new File(getCacheDir(), "camera.jpg").getPath();
		photoVideoController = new PhotoVideoController(this);
		if (getIntent().getBooleanExtra(TAKE_PHOTO_NOW, false)) {
			openCamera();
		} else {
			// A missing ALARM_ID extra passes -1; ring ends the activity if no alarm comes back.
			ring(Alarms.getAlarm(getContentResolver(), getIntent().getIntExtra(Alarms.ALARM_ID, -1)));
		}
	}

	/**
	 * Rings with the alarm's tone, vibrates if asked, arms the alarm for its next time and asks
	 * for the photo.
	 */
	private void ring(Alarm alarm) {
		if (alarm == null) {
			Log.e(TAG, "no alarm to ring");
			finish();
			return;
		}
		if (alarm.alert != null) {
			try {
				player = new MediaPlayer();
				player.setDataSource(this, alarm.alert);
				player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
				// Plays until stopRinging releases the player.
				player.setLooping(true);
				player.prepare();
				player.start();
			} catch (Exception e) {
				Log.e(TAG, "alarm tone not played", e);
			}
		}
		if (alarm.vibrate) {
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_PATTERN, 0);
		}
		// Arms the alarm again for its next time, because AlarmManager.set fires only once.
		Alarms.setAlarm(this, alarm);
		showMessage(R.string.app_name, R.string.time_to_take_photo, new View.OnClickListener() {
			public void onClick(View v) {
				stopRinging();
				openCamera();
			}
		});
	}

	private void stopRinging() {
		if (player != null) {
			player.release();
			player = null;
		}
		if (vibrator != null) {
			vibrator.cancel();
			vibrator = null;
		}
	}

	private void openCamera() {
		Intent intent = new Intent(this, MyCamera.class);
		intent.putExtra(MyCamera.PHOTO_PATH, photoPath);
		// The result comes back to onActivityResult under INTENT_CODE_CAMERA.
		startActivityForResult(intent, INTENT_CODE_CAMERA);
	}

	private void showMessage(int titleResource, int messageResource, View.OnClickListener okListener) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitleResource(titleResource);
		builder.setMessageResource(messageResource);
		builder.setOkButtonListener(okListener);
		builder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != INTENT_CODE_CAMERA) {
			return;
		}
		// A cancelled camera ends the activity without a photo.
		if (resultCode != RESULT_OK) {
			finish();
			return;
		}
		// decodeFile gives null when the file is missing or can't be decoded, and that case counts
		// as no face.
		Bitmap picture = BitmapFactory.decodeFile(photoPath);
		Bitmap face = (picture == null) ? null : cropToFace(picture);
		if (face == null) {
			showMessage(R.string.try_again, R.string.no_face_detected_message, new View.OnClickListener() {
				public void onClick(View v) {
					// Each failed photo reopens the camera; backing out of the camera is the way
					// to end the loop.
					openCamera();
				}
			});
			return;
		}
		// A failed write or insert is only logged, and the activity still finishes.
		try {
			DataHelper.addPhoto(getContentResolver(), face);
			photoVideoController.photoAdded();
		} catch (Exception e) {
			Log.e(TAG, "photo not kept", e);
		}
		finish();
	}

	/**
	 * The picture cropped to its face, or null when it shows none.
	 */
	private Bitmap cropToFace(Bitmap picture) {
		// FaceDetector takes RGB_565 bitmaps only.
		Bitmap bitmap = ImageUtil.processBitmap(picture, ImageFormat.JPEG);
		// One slot, so at most the first face found is used.
		FaceDetector.Face[] faces = new FaceDetector.Face[1];
		int found = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), faces.length).findFaces(bitmap, faces);
		return (found > 0) ? ImageUtil.cropToFace(bitmap, faces[0]) : null;
	}

	@Override
	protected void onDestroy() {
		// Stops a ring that is still going if the activity ends before OK is pressed.
		stopRinging();
		photoVideoController.release();
		super.onDestroy();
	}
}
