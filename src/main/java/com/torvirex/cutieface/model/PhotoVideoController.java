package com.torvirex.cutieface.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.torvirex.cutieface.util.DataHelper;
import com.torvirex.cutieface.util.GlobalPreferences;
import com.torvirex.video.IVideoEncoderListener;
import com.torvirex.video.VideoEncoderError;
import com.torvirex.video.VideoEncoderType;
import com.torvirex.video.VideoEncodingService;

import gueei.binding.Observable;

import java.util.Collection;

/**
 * Makes the video of the stored photos through VideoEncodingService and keeps its state.
 */
public class PhotoVideoController implements IVideoEncoderListener {

	private static final String TAG = "PhotoVideoController";

	private static final String VIDEO_STATE_KEY = "VIDEO_STATE_KEY";

	// Encoding parameters, in the order SimpleBlendVideoEncoder.init reads them.
	private static final int VIDEO_WIDTH = 240;
	private static final int VIDEO_HEIGHT = 320;
	private static final int FRAME_RATE = 10;
	private static final String VIDEO_FORMAT = "mp4";
	private static final int INTRO_FRAMES = 0;
	private static final int IMAGE_CHANNELS = 3;
	private static final int BLEND_FRAMES = 5;
	private static final int FRAMES_PER_PHOTO = 10;

	private Context context;
	private SharedPreferences preferences;
	private VideoEncodingService service;

	// #region Data
	/**
	 * Kept in the global preferences, under the key AlarmSetupViewModel reads, so that every
	 * screen sees one state.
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
	// #endregion

	// #region Listeners
	/**
	 * A state that another controller stores reaches the views bound to this one too.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener stateListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			if (VIDEO_STATE_KEY.equals(key)) {
				CurrentVideoState.notifyChanged();
			}
		}
	};

	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			service = ((VideoEncodingService.VideoEncodingBinder) binder).getService();
			service.setEncoder(VideoEncoderType.SimpleBlend, new Object[] {DataHelper.getVideoPath(), VIDEO_WIDTH, VIDEO_HEIGHT,
					FRAME_RATE, VIDEO_FORMAT, INTRO_FRAMES, IMAGE_CHANNELS, BLEND_FRAMES, FRAMES_PER_PHOTO});
			service.attachVideoEncodingListener(PhotoVideoController.this);
			// The video's duration can be told from now on.
			CurrentVideoState.notifyChanged();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			service = null;
		}
	};
	// #endregion

	/**
	 * Starts the service, so that it outlives its clients while it encodes, and binds to it.
	 */
	public PhotoVideoController(Context context) {
		this.context = context.getApplicationContext();
		preferences = GlobalPreferences.getPreferences(context);
		preferences.registerOnSharedPreferenceChangeListener(stateListener);
		Intent intent = new Intent(this.context, VideoEncodingService.class);
		this.context.startService(intent);
		this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	// #region Public API
	public void generateVideo() {
		CurrentVideoState.set(VideoState.GENERATING);
		service.encodeVideo(DataHelper.getPhotoPaths(context.getContentResolver()), true);
	}

	/**
	 * A new photo: the photos now make a video, and a video made or being made is made again with
	 * the new photo.
	 */
	public void photoAdded() {
		VideoState state = CurrentVideoState.get();
		if (state == VideoState.NO_PHOTOS) {
			CurrentVideoState.set(VideoState.NO_VIDEO);
		} else if (state == VideoState.UP_TO_DATE) {
			CurrentVideoState.set(VideoState.OUT_OF_DATE);
		}
		state = CurrentVideoState.get();
		if ((state == VideoState.OUT_OF_DATE || state == VideoState.GENERATING) && service != null) {
			generateVideo();
		}
	}

	/**
	 * In seconds; -1 until the service is bound.
	 */
	public double getVideoDuration(int photosCount) {
		return service == null ? -1 : service.getVideoDuration(photosCount);
	}

	public void release() {
		preferences.unregisterOnSharedPreferenceChangeListener(stateListener);
		context.unbindService(connection);
	}
	// #endregion

	// #region Encoder Listener
	@Override
	public void photosToEncode(Context context, int photosCount) {
		Log.d(TAG, "photos to encode: " + photosCount);
	}

	@Override
	public void onPhotoEncoded(Context context, int photoIndex, int maxPhotos) {
		Log.d(TAG, "photo encoded: " + photoIndex + "/" + maxPhotos);
	}

	@Override
	public void onFinish(Context context, String mp4) {
		Log.d(TAG, "video made: " + mp4);
		CurrentVideoState.set(VideoState.UP_TO_DATE);
	}

	@Override
	public void onError(Context context, VideoEncoderError error, String message) {
		Log.e(TAG, "video not made: " + error + " " + message);
		CurrentVideoState.set(error == VideoEncoderError.NO_PHOTOS ? VideoState.NO_PHOTOS : VideoState.NO_VIDEO);
	}

	@Override
	public void onStop(Context context) {
		Log.d(TAG, "encoding stopped");
	}
	// #endregion
}
