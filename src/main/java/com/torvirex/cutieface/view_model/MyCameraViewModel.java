package com.torvirex.cutieface.view_model;

import android.app.Activity;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;

import com.torvirex.cutieface.util.CameraManager;

import gueei.binding.Command;

import java.io.FileOutputStream;

/**
 * Takes a picture with the camera
 * and saves it to the given path.
 */
public class MyCameraViewModel {

	private static final String TAG = "MyCameraViewModel";

	// #region Data
	public Camera NativeCamera;

	/**
	 * Set on a tap and cleared only when the picture can't be saved, so each instance saves at most
	 * one picture.
	 */
	private boolean taken = false;

	private Activity activity;

	private String photoPath;

	private OrientationEventListener orientationListener;
	// #endregion

	// #region Commands
	public Command TakePhoto = new Command() {

		@Override
		public void Invoke(View arg0, Object... arg1) {
			if (!taken) {
				taken = true;
				// Only the JPEG callback is given; shutter and raw are null.
				NativeCamera.takePicture(null, null, jpegPictureCallback);
			}
		}
	};
	// #endregion

	// #region Constructor
	public MyCameraViewModel(Activity activity, String photoPath) {
		this.activity = activity;
		this.photoPath = photoPath;
		// The torch is switched off before the camera is acquired.
		CameraManager.setTorchMode(false);
		NativeCamera = CameraManager.getCameraInstance(activity.getWindowManager().getDefaultDisplay());
		orientationListener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
			@Override
			public void onOrientationChanged(int orientation) {
				Log.d(TAG, "New Orientation->" + orientation);
			}
		};
	}
	// #endregion

	// #region Callbacks
	private Camera.PictureCallback jpegPictureCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			Log.d(TAG, "jpegPictureCallback called");
			//write the data to the photo path
			try (FileOutputStream outStream = new FileOutputStream(photoPath)) {
				outStream.write(data);
				activity.setResult(Activity.RESULT_OK);
				activity.finish();

				Log.d(TAG, "onPictureTaken - wrote bytes: " + data.length);
			} catch(Exception e) { 
				Log.e(TAG, "Error saving the image");
				// Taking a picture stops the preview, so it is started again for the next tap.
				taken = false;
				camera.startPreview();
			}
		} 
	};
	// #endregion

	// #region Public API
	public void stop() {
		// Both fields are nulled, so a second stop throws NullPointerException.
		NativeCamera.release();
		NativeCamera = null;
		orientationListener.disable();
		orientationListener = null;
	}
	// #endregion
}
