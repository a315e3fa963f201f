/*
 * Tests the video feature from both ends: the Settings video button as it follows
 * PhotoVideoController's CurrentVideoState, and real MP4 files made by SimpleBlendVideoEncoder,
 * whose frames are counted with FFmpeg. Photos are written as JPEGs into the app folder and
 * inserted as rows into the photos provider. Encoding runs off the main thread, so the tests poll
 * the state while idling the main looper. A video's frame count is the number of photos times
 * FRAMES_PER_PHOTO plus the gaps between photos times BLEND_FRAMES.
 */
package com.torvirex.cutieface.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvirex.cutieface.Host;
import com.torvirex.cutieface.R;
import com.torvirex.cutieface.activities.Settings;
import com.torvirex.cutieface.activities.ShowVideo;
import com.torvirex.cutieface.util.DataHelper;
import com.torvirex.cutieface.widget.BindableVideoView;
import com.torvirex.cutieface.widget.CustomIconTextButton;
import com.torvirex.video.IVideoEncoderListener;
import com.torvirex.video.VideoEncoderError;
import com.torvirex.video.encoders.SimpleBlendVideoEncoder;

import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The video button through its states, and the video made through the service.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoVideoControllerTest {

	// As PhotoVideoController sets the encoder up: frames per photo, blend frames, frame rate.
	private static final int FRAMES_PER_PHOTO = 10;
	/**
	 * Both constants match the last two arguments that encode passes to init, and the frame-count
	 * checks depend on them.
	 */
	private static final int BLEND_FRAMES = 5;

	private final Context app = RuntimeEnvironment.getApplication();
	private Settings settings;
	/**
	 * This controller is separate from the Settings screen, yet a state set through it shows on
	 * the Settings button.
	 */
	private PhotoVideoController controller;
	/**
	 * Counts photos added so far, so file names, dates and colours keep rising across calls within
	 * one test.
	 */
	private int photos;

	@Before
	public void openSettings() {
		Host.bindVideoService();
		settings = Robolectric.buildActivity(Settings.class).setup().get();
		controller = new PhotoVideoController(app);
		// Runs what setup posted to the main looper before any test reads the button.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Photo n gets red n*40 mod 256 and date n, so no two photos added in a test share a name or a
	 * date.
	 */
	private void addPhotos(int count) throws Exception {
		for (int i = 0; i < count; i++, photos++) {
			File file = new File(DataHelper.createAppFolder(), "test_" + photos + ".jpg");
			Host.writeJpeg(file, 120, 160, new Color(photos * 40 % 256, 80, 160));
			ContentValues values = new ContentValues();
			values.put("path", file.getPath());
			values.put("date", photos);
			app.getContentResolver().insert(DataProvider.PHOTOS_URI, values);
		}
	}

	private void waitFor(VideoState state) throws InterruptedException {
		// The deadline is two minutes. Idling in the loop delivers callbacks that the encoding
		// thread posts to the main looper, and the final assert reports the last state seen if
		// time runs out.
		long end = System.currentTimeMillis() + 120000;
		while (controller.CurrentVideoState.get() != state && System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(20);
		}
		assertEquals(state, controller.CurrentVideoState.get());
	}

	/**
	 * The size checks require 240x320 output even though the photos are 120x160.
	 */
	private static int frames(String path) throws Exception {
		FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(path);
		grabber.start();
		assertEquals(240, grabber.getImageWidth());
		assertEquals(320, grabber.getImageHeight());
		int frames = 0;
		while (grabber.grabImage() != null) {
			frames++;
		}
		grabber.stop();
		grabber.release();
		return frames;
	}

	private String text(CustomIconTextButton button, int id) {
		return ((TextView) button.findViewById(id)).getText().toString();
	}

	@Test
	public void videoButtonFollowsTheState() throws Exception {
		// With no photo rows the button shows the no-photos text, which is how Host.button finds
		// it; the same view is then relabelled as the state changes.
		CustomIconTextButton video = Host.button(settings, R.string.settings_button_no_photos);
		assertEquals(settings.getString(R.string.setting_no_photos), text(video, R.id.secondary));
		video.performClick();
		// Tapping in the no-photos state starts nothing.
		assertNull(shadowOf(settings).getNextStartedActivity());

		controller.CurrentVideoState.set(VideoState.NO_VIDEO);
		assertEquals(settings.getString(R.string.settings_button_generate), text(video, R.id.primary));
		assertEquals(settings.getString(R.string.setting_generate_video), text(video, R.id.secondary));
		controller.CurrentVideoState.set(VideoState.GENERATING);
		assertEquals(settings.getString(R.string.settings_button_generating), text(video, R.id.primary));

		addPhotos(12);
		controller.CurrentVideoState.set(VideoState.UP_TO_DATE);
		assertEquals(settings.getString(R.string.settings_button_view), text(video, R.id.primary));
		// 12 x 10 + 11 x 5 frames at 10 a second, in whole seconds
		assertEquals("12" + settings.getString(R.string.images) + "/17.0" + settings.getString(R.string.short_seconds),
				text(video, R.id.secondary));
		// The button also exposes the state through its videoState view attribute.
		assertEquals(VideoState.UP_TO_DATE, video.getViewAttribute("videoState").get());

		controller.CurrentVideoState.set(VideoState.OUT_OF_DATE);
		// An out-of-date video is still shown on tap, not regenerated.
		video.performClick();
		assertEquals(ShowVideo.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tapInNoVideoMakesTheMp4AndTapInUpToDateShowsIt() throws Exception {
		addPhotos(3);
		// With photos stored, photoAdded moves the state from no photos to NO_VIDEO.
		controller.photoAdded();
		assertEquals(VideoState.NO_VIDEO, controller.CurrentVideoState.get());
		CustomIconTextButton video = Host.button(settings, R.string.settings_button_generate);
		video.performClick();
		// The tap switches to GENERATING at once, while the encoding itself runs in the
		// background.
		assertEquals(VideoState.GENERATING, controller.CurrentVideoState.get());
		waitFor(VideoState.UP_TO_DATE);
		// 3 photos give 3 x 10 + 2 x 5 = 40 frames.
		assertEquals(3 * FRAMES_PER_PHOTO + 2 * BLEND_FRAMES, frames(DataHelper.getVideoPath()));

		video.performClick();
		Intent show = shadowOf(settings).getNextStartedActivity();
		assertEquals(ShowVideo.class.getName(), show.getComponent().getClassName());
		ShowVideo showVideo = Robolectric.buildActivity(ShowVideo.class, show).setup().get();
		// The first child of content is ShowVideo's layout, and the layout's first child is the
		// video view.
		ViewGroup layout = (ViewGroup) ((ViewGroup) showVideo.findViewById(android.R.id.content)).getChildAt(0);
		BindableVideoView view = (BindableVideoView) layout.getChildAt(0);
		ShadowVideoView shadow = shadowOf(view);
		assertEquals(Uri.fromFile(new File(DataHelper.getVideoPath())).toString(), shadow.getVideoURIString());
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
		MediaPlayer player = new MediaPlayer();
		// Calling the prepared listener with a fresh player checks that ShowVideo sets the player
		// looping.
		shadow.getOnPreparedListener().onPrepared(player);
		assertTrue(player.isLooping());
	}

	@Test
	public void noPhotosErrorEndsInNoPhotos() throws Exception {
		// Forcing NO_VIDEO with no photo rows makes generation fail, and that error leaves the
		// controller in NO_PHOTOS.
		controller.CurrentVideoState.set(VideoState.NO_VIDEO);
		Host.button(settings, R.string.settings_button_generate).performClick();
		waitFor(VideoState.NO_PHOTOS);
	}

	@Test
	public void photoThatComesInWhileGeneratingRestartsWithIt() throws Exception {
		addPhotos(3);
		controller.photoAdded();
		controller.generateVideo();
		addPhotos(1);
		controller.photoAdded();
		// A photo added during a run leaves the state at GENERATING.
		assertEquals(VideoState.GENERATING, controller.CurrentVideoState.get());
		waitFor(VideoState.UP_TO_DATE);
		// The finished video includes the fourth photo: 4 x 10 + 3 x 5 = 55 frames.
		assertEquals(4 * FRAMES_PER_PHOTO + 3 * BLEND_FRAMES, frames(DataHelper.getVideoPath()));

		addPhotos(1);
		controller.photoAdded();
		// Once the video is UP_TO_DATE, a new photo starts generation again, and 5 photos give 5 x
		// 10 + 4 x 5 = 70 frames.
		assertEquals("a video made is made again", VideoState.GENERATING, controller.CurrentVideoState.get());
		waitFor(VideoState.UP_TO_DATE);
		assertEquals(5 * FRAMES_PER_PHOTO + 4 * BLEND_FRAMES, frames(DataHelper.getVideoPath()));
	}

	@Test
	public void videoDurationNeedsInit() {
		SimpleBlendVideoEncoder encoder = new SimpleBlendVideoEncoder();
		// The duration is -1 before init; a delta of 0 makes the comparison exact.
		assertEquals(-1, encoder.calculateVideoDuration(3), 0);
		encoder.init("video.mp4", 240, 320, 25, "mp4", 0, 3, 10, 30);
		// At 25 frames a second, 3 photos of 30 frames plus 2 blends of 10 make 110 frames, which
		// is 4.4 s and is reported as 4.0 in whole seconds.
		assertEquals(4.0, encoder.calculateVideoDuration(3), 0);
	}

	/** How the encoder's run over these photos ends; stopOnStart stops it as soon as it starts. */
	private static String encode(File video, List<String> paths, boolean stopOnStart) throws InterruptedException {
		final SimpleBlendVideoEncoder encoder = new SimpleBlendVideoEncoder();
		// Output is 240x320 at 10 frames a second, followed by blend frames and frames per photo.
		encoder.init(video.getPath(), 240, 320, 10, "mp4", 0, 3, BLEND_FRAMES, FRAMES_PER_PHOTO);
		final List<String> ends = new ArrayList<String>();
		encoder.setVideoEncoderListener(new IVideoEncoderListener() {
			public void photosToEncode(Context context, int photosCount) {
				// Stopping from photosToEncode stops the run as soon as it begins.
				if (stopOnStart) {
					encoder.stop();
				}
			}
			public void onPhotoEncoded(Context context, int photoIndex, int maxPhotos) {
			}
			public void onFinish(Context context, String mp4) {
				ends.add("finish");
			}
			public void onError(Context context, VideoEncoderError error, String message) {
				ends.add(error.name());
			}
			public void onStop(Context context) {
				ends.add("stop");
			}
		});
		encoder.encodeVideo(paths);
		// Only the first outcome counts. The loop polls for up to a minute, idling the main looper
		// so listener calls posted there can run.
		for (long end = System.currentTimeMillis() + 60000; ends.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
			idle();
		}
		return ends.isEmpty() ? "nothing" : ends.get(0);
	}

	private static boolean isOpen(File file) throws Exception {
		// Each entry in Linux's /proc/self/fd is a link to a file this process holds open, so a
		// match means the video was left open.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			if (Files.isSymbolicLink(fd.toPath()) && file.getCanonicalPath().equals(Files.readSymbolicLink(fd.toPath()).toString())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void encoderClosesTheVideoWhenStoppedOrFailing() throws Exception {
		addPhotos(2);
		List<String> paths = DataHelper.getPhotoPaths(app.getContentResolver());
		File video = new File(DataHelper.createAppFolder(), "closed.mp4");

		assertEquals("stop", encode(video, paths, true));
		assertFalse("the stopped video is closed", isOpen(video));

		// The middle path names no file, so reading it fails partway through the list.
		List<String> unreadable = Arrays.asList(paths.get(0), new File(video.getParent(), "gone.jpg").getPath(), paths.get(1));
		assertEquals(VideoEncoderError.UNKNONW.name(), encode(video, unreadable, false));
		assertFalse("the failed video is closed", isOpen(video));
	}
}
