package com.torvirex.cutieface.util;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;

import java.util.List;

/**
 * Opens the camera for a face photo and sets it up for the preview.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

	private static final String TAG = "CameraManager";

	private static boolean torchMode = false;

	/**
	 * Applied to the camera by the next setCameraParameters.
	 */
	public static void setTorchMode(boolean on) {
		torchMode = on;
	}

	/**
	 * Opens the front camera, or the first one where there is none, turned to the display's
	 * rotation. Null when no camera can be opened.
	 */
	public static Camera getCameraInstance(Display display) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		int cameraId = 0;
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				cameraId = i;
				break;
			}
		}
		try {
			Camera camera = Camera.open(cameraId);
			if (Camera.getNumberOfCameras() > 0) {
				Camera.getCameraInfo(cameraId, info);
				int degrees = display.getRotation() * 90;
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					// The front camera's preview is mirrored.
					camera.setDisplayOrientation((360 - (info.orientation + degrees) % 360) % 360);
				} else {
					camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
				}
			}
			return camera;
		} catch (RuntimeException e) {
			Log.e(TAG, "camera " + cameraId + " not available", e);
			return null;
		}
	}

	/**
	 * JPEG pictures, the torch as set, and continuous focus where the camera has it.
	 */
	public static void setCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPictureFormat(ImageFormat.JPEG);
		String flashMode = torchMode ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
		List<String> flashModes = parameters.getSupportedFlashModes();
		if (flashModes != null && flashModes.contains(flashMode)) {
			parameters.setFlashMode(flashMode);
		}
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		}
		camera.setParameters(parameters);
	}
}
