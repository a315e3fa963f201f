package com.torvirex.cutieface;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import org.robolectric.RuntimeEnvironment;

import com.torvirex.video.VideoEncodingService;

import org.robolectric.Robolectric;

/**
 * What the device would do for the app and Robolectric does not: run the service it binds.
 */
public class Host {

	public static VideoEncodingService bindVideoService() {
		Application app = RuntimeEnvironment.getApplication();
		VideoEncodingService service = Robolectric.setupService(VideoEncodingService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VideoEncodingService.class), service.onBind(null));
		return service;
	}
}
