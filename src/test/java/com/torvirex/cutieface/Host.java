package com.torvirex.cutieface;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvirex.cutieface.activities.Settings;
import com.torvirex.cutieface.widget.CustomIconTextButton;
import com.torvirex.video.VideoEncodingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * What the device would do for the app and Robolectric does not, and ways to reach the screens.
 */
public class Host {

	/** The device runs the service that the app binds; Robolectric needs to be handed it. */
	public static VideoEncodingService bindVideoService() {
		Application app = RuntimeEnvironment.getApplication();
		VideoEncodingService service = Robolectric.setupService(VideoEncodingService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VideoEncodingService.class), service.onBind(null));
		return service;
	}

	public static Settings openSettings() {
		bindVideoService();
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return settings;
	}

	/** The settings button whose primary text is that string. */
	public static CustomIconTextButton button(Activity activity, int textId) {
		return find(activity.getWindow().getDecorView(), activity.getString(textId));
	}

	private static CustomIconTextButton find(View view, String text) {
		if (view instanceof CustomIconTextButton
				&& text.equals(((TextView) view.findViewById(R.id.primary)).getText().toString())) {
			return (CustomIconTextButton) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				CustomIconTextButton found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A real JPEG, as a camera writes it. */
	public static void writeJpeg(File file, int width, int height, Color color) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				image.setRGB(x, y, (x * 255 / width) << 8 | color.getRGB());
			}
		}
		ImageIO.write(image, "jpg", file);
	}
}
