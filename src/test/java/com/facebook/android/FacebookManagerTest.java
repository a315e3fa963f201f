/*
 * Robolectric tests of FacebookManager, where each test first logs in, which must call onLogin
 * once and leave the manager logged in. One test goes through the user lookup, album creation, a
 * photo upload and its image sizes, a video upload, and a wall post with an action. It then runs a
 * query that must find the new album. The other test checks that a missing file and a logged-out
 * manager give null, false or id 0.
 */
package com.facebook.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torvirex.cutieface.Host;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookManagerTest {

	/** The caller's class for the album query. */
	public static class Albums {
		/**
		 * query maps its result into this list, which the test scans for the album it made.
		 */
		public List<FacebookAlbum> data;
	}

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final FacebookManager manager = new FacebookManager(activity, "app");
	/**
	 * An array so the anonymous listener can count the calls to onLogin.
	 */
	private final int[] logins = new int[1];

	@Before
	public void login() {
		manager.login(activity, new String[] {"publish_stream"}, new IFacebookLoginListener() {
			public void onCancel() {
			}

			public void onError(int statusCode, String message) {
			}

			public void onLogin() {
				logins[0]++;
			}
		}, -1);
		assertEquals(1, logins[0]);
		assertTrue(manager.isLoggedIn());
	}

	@Test
	public void callsReachTheGraph() throws Exception {
		FacebookUser user = manager.getLoggedInUser();
		assertTrue(user.id != 0);
		assertNotNull(user.name);

		String albumId = manager.createAlbum("Faces", "one a day");
		assertNotNull(albumId);

		File picture = new File(activity.getCacheDir(), "face.jpg");
		// A 64 by 48 picture; the one image the photo returns must keep these sizes.
		Host.writeJpeg(picture, 64, 48, Color.BLUE);
		String photoId = manager.uploadPhoto(picture.getPath(), "face.jpg", "today", albumId);
		List<FacebookImageURL> images = manager.getPhotoImages(photoId);
		assertEquals(1, images.size());
		assertEquals(64, images.get(0).width);
		assertEquals(48, images.get(0).height);
		assertNotNull(images.get(0).source);

		File video = new File(activity.getCacheDir(), "video.mp4");
		// An eight-byte file is enough for uploadVideo to return true here.
		Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
		assertTrue(manager.uploadVideo(video.getPath(), "video.mp4", "My faces", "a year"));

		FacebookAction action = new FacebookAction();
		action.name = "Get the app";
		action.link = "http://studio.example/apps/";
		FacebookWallPost post = new FacebookWallPost();
		post.setMessage("my faces");
		post.setActions(Arrays.asList(action));
		// The actions go into the bundle as a JSON array string, and the first entry keeps its
		// name.
		assertEquals("Get the app", new JSONArray(post.getBundle().getString("actions")).getJSONObject(0).getString("name"));
		assertTrue(manager.doWallPost(post));

		Albums albums = manager.query("SELECT aid, name, description FROM album WHERE owner = me()", Albums.class);
		FacebookAlbum found = null;
		for (FacebookAlbum album : albums.data) {
			// Keeps the last album whose aid matches; if none matches, found stays null and the
			// next line throws.
			found = album.aid.equals(albumId) ? album : found;
		}
		assertEquals("Faces", found.name);
		assertEquals("one a day", found.description);
	}

	@Test
	public void failuresGiveNothing() throws Exception {
		String missing = new File(activity.getCacheDir(), "missing.jpg").getPath();
		// No album id is given here, and the missing file makes the upload give null.
		assertNull(manager.uploadPhoto(missing, "missing.jpg", "none", null));
		assertFalse(manager.uploadVideo(missing, "missing.mp4", "none", "none"));

		manager.logout(activity);
		assertFalse(manager.isLoggedIn());
		// After logout, a user is still returned, but with id 0.
		assertEquals(0, manager.getLoggedInUser().id);
		assertNull(manager.createAlbum("Faces", "after logout"));
	}
}
