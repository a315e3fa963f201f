/*
 * Drives the photo flow on Robolectric. Settings or an alarm opens TakePhoto, TakePhoto starts
 * MyCamera for a result, and the picture then goes through face detection, cropping and storage.
 * Robolectric's camera gives no real picture, so the tests overwrite the path named in the camera
 * intent with a JPEG from Host.writeJpeg and hand the result back themselves. Idling the main
 * looper lets posted work run before each check. Dialogs are read as the latest one shown, and
 * OneFace replaces findFaces where a face must be found.
 */
package com.torvirex.cutieface.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.FaceDetector;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torvirex.cutieface.Host;
import com.torvirex.cutieface.R;
import com.torvirex.cutieface.alarm.Alarm;
import com.torvirex.cutieface.alarm.Alarms;
import com.torvirex.cutieface.util.DataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoTest {

	/** A face detector that sees one face, centred at (150, 200) with eyes 40 apart. */
	@Implements(FaceDetector.class)
	public static class OneFace {
		/**
		 * Robolectric injects the FaceDetector being shadowed, and it is needed as the enclosing
		 * instance of each Face built.
		 */
		@RealObject
		private FaceDetector detector;

		@Implementation
		protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
			// The test fails if the app hands the detector a bitmap in any other config.
			if (bitmap.getConfig() != Bitmap.Config.RGB_565) {
				throw new IllegalArgumentException("only RGB_565 is supported");
			}
			// Only slot 0 is filled, so faces must have at least one entry; the return value 1
			// tells the caller how many entries to read.
			faces[0] = face(detector, 150, 200, 40);
			return 1;
		}
	}

	public static FaceDetector.Face face(FaceDetector detector, float x, float y, float eyesDistance) {
		// Face's constructor takes its enclosing detector, and the class offers no setters, so the
		// midpoint and eye distance are written into its private fields by name.
		FaceDetector.Face face = ReflectionHelpers.callConstructor(FaceDetector.Face.class, ClassParameter.from(FaceDetector.class, detector));
		ReflectionHelpers.setField(face, "mMidPointX", x);
		ReflectionHelpers.setField(face, "mMidPointY", y);
		ReflectionHelpers.setField(face, "mEyesDist", eyesDistance);
		return face;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Button okButton() {
		return (Button) ShadowDialog.getLatestDialog().findViewById(R.id.okButton);
	}

	private static String dialogMessage() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
	}

	/**
	 * Searches depth-first in child order and returns the first Button, or null if there is none;
	 * the camera screen's capture button is expected to be that first one.
	 */
	private static Button findButton(View view) {
		if (view instanceof Button) {
			return (Button) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button found = findButton(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	@Config(shadows = OneFace.class)
	public void snapNowStoresTheFaceCroppedPhoto() throws Exception {
		Settings settings = Host.openSettings();
		// Snap now asks Settings to start TakePhoto; the started intent is captured and used to
		// build that activity.
		Host.button(settings, R.string.settings_button_snap_now).performClick();
		Intent snap = shadowOf(settings).getNextStartedActivity();
		TakePhoto takePhoto = Robolectric.buildActivity(TakePhoto.class, snap).setup().get();

		// TakePhoto opens the camera for a result during setup, and this intent also carries the
		// picture path in PHOTO_PATH.
		Intent camera = shadowOf(takePhoto).getNextStartedActivityForResult().intent;
		assertEquals(MyCamera.class.getName(), camera.getComponent().getClassName());
		MyCamera cameraScreen = Robolectric.buildActivity(MyCamera.class, camera).setup().get();
		findButton(cameraScreen.getWindow().getDecorView()).performClick();
		// A successful capture finishes the camera screen with RESULT_OK.
		assertTrue(cameraScreen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(cameraScreen).getResultCode());

		// The device's camera writes a real picture where Robolectric's writes none.
		String picturePath = camera.getStringExtra(MyCamera.PHOTO_PATH);
		assertTrue(new File(picturePath).exists());
		// A 300x400 picture puts the face at (150, 200), with eye distance 40, far enough from
		// every edge that the crop is not cut.
		Host.writeJpeg(new File(picturePath), 300, 400, Color.PINK);
		shadowOf(takePhoto).receiveResult(camera, Activity.RESULT_OK, null);
		// Runs the work that result handling posts to the main looper before the finish and
		// storage are checked.
		idle();

		assertTrue(takePhoto.isFinishing());
		List<String> photos = DataHelper.getPhotoPaths(settings.getContentResolver());
		assertEquals(1, photos.size());
		BufferedImage photo = ImageIO.read(new File(photos.get(0)));
		// 120x160 is 3 by 4 eye distances. These sizes fit a box centred on x that starts 1.5 eye
		// distances above y, so it spans 90..210 across and 140..300 down, inside the picture.
		assertEquals(120, photo.getWidth());
		assertEquals(160, photo.getHeight());
		// Host.button returns null when no button has that text, so this checks that the video
		// button now offers generation once a photo is stored.
		assertNotNull("the video part is told", Host.button(settings, R.string.settings_button_generate));
	}

	@Test
	public void alarmRingsAsksAndIsArmedAgain() {
		Context app = RuntimeEnvironment.getApplication();
		Alarm alarm = new Alarm();
		alarm.enabled = true;
		alarm.vibrate = true;
		alarm.alert = Uri.parse("content://media/internal/audio/media/5");
		Alarms.addAlarm(app, alarm);
		ShadowAlarmManager alarmManager = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Adding an enabled alarm schedules it, and the saved intent of its PendingIntent is used
		// to launch TakePhoto the way the ringing alarm would.
		Intent goesOff = shadowOf(alarmManager.getNextScheduledAlarm().operation).getSavedIntent();

		// Registers 1000 ms of media for the alert URI so the shadow player has a source it can
		// prepare and start.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, alarm.alert), new ShadowMediaPlayer.MediaInfo(1000, 0));
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Records every MediaPlayer created from here on, so the test can check that exactly one
		// was made for the alert.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Host.bindVideoService();
		TakePhoto takePhoto = Robolectric.buildActivity(TakePhoto.class, goesOff).setup().get();

		assertEquals(1, players.size());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
		assertTrue(players.get(0).isLooping());
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		// peek, unlike get, leaves the scheduled alarm in place; ringing has re-armed the alarm
		// for its next time.
		assertNotNull("armed for its next time", alarmManager.peekNextScheduledAlarm());
		assertEquals(takePhoto.getString(R.string.time_to_take_photo), dialogMessage());

		okButton().performClick();
		// OK releases the player, which moves it to END, and cancels the vibration before the
		// camera opens.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		assertTrue(shadowOf(vibrator).isCancelled());
		assertEquals(MyCamera.class.getName(), shadowOf(takePhoto).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void noFaceAsksAgainAndACancelledCameraEnds() throws Exception {
		Host.bindVideoService();
		// TAKE_PHOTO_NOW launches TakePhoto directly, with no settings screen or alarm involved.
		Intent now = new Intent(RuntimeEnvironment.getApplication(), TakePhoto.class).putExtra(TakePhoto.TAKE_PHOTO_NOW, true);
		TakePhoto takePhoto = Robolectric.buildActivity(TakePhoto.class, now).setup().get();
		Intent camera = shadowOf(takePhoto).getNextStartedActivityForResult().intent;
		// Without the OneFace shadow, this gray picture is expected to give no face.
		Host.writeJpeg(new File(camera.getStringExtra(MyCamera.PHOTO_PATH)), 300, 400, Color.GRAY);
		shadowOf(takePhoto).receiveResult(camera, Activity.RESULT_OK, null);

		assertEquals(takePhoto.getString(R.string.no_face_detected_message), dialogMessage());
		// Nothing is stored for a picture without a face.
		assertEquals(0, DataHelper.getPhotosCount(takePhoto.getContentResolver()));
		okButton().performClick();
		// OK on the no-face dialog opens the camera again.
		Intent again = shadowOf(takePhoto).getNextStartedActivityForResult().intent;
		assertEquals(MyCamera.class.getName(), again.getComponent().getClassName());

		// A cancelled camera result ends TakePhoto without storing a photo.
		shadowOf(takePhoto).receiveResult(again, Activity.RESULT_CANCELED, null);
		assertTrue(takePhoto.isFinishing());
	}

	@Test
	public void cameraTakesAgainWhenThePictureCannotBeSaved() {
		// The folder is never created here, so the first save has nowhere to write the picture.
		File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "not_yet");
		Intent camera = new Intent(RuntimeEnvironment.getApplication(), MyCamera.class)
				.putExtra(MyCamera.PHOTO_PATH, new File(folder, "picture.jpg").getPath());
		MyCamera cameraScreen = Robolectric.buildActivity(MyCamera.class, camera).setup().get();
		Button take = findButton(cameraScreen.getWindow().getDecorView());
		take.performClick();
		// A failed save keeps the camera screen open so the picture can be taken again.
		assertFalse(cameraScreen.isFinishing());

		// mkdirs returns true only when it creates the folder, which confirms the folder did not
		// exist before.
		assertTrue(folder.mkdirs());
		take.performClick();
		assertTrue(cameraScreen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(cameraScreen).getResultCode());
	}
}
