/*
 * Robolectric tests that click the Facebook sign-in and sign-out buttons in Settings, then check
 * which title the button shows and which toast appears.
 */
package com.torvirex.cutieface.view_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.torvirex.cutieface.Host;
import com.torvirex.cutieface.R;
import com.torvirex.cutieface.activities.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookAccessViewModelTest {

	@Test
	public void loginAndLogoutTurnTheTitle() {
		Settings settings = Host.openSettings();
		Host.button(settings, R.string.fb_login_title).performClick();
		assertNotNull(Host.button(settings, R.string.fb_logout_title));

		// A fresh Settings must open with the logout title, so the signed-in state has to outlive
		// the activity that created it.
		Settings reopened = Host.openSettings();
		Host.button(reopened, R.string.fb_logout_title).performClick();
		assertNotNull(Host.button(reopened, R.string.fb_login_title));
	}

	@Test
	public void loginErrorShowsTheToast() {
		Settings settings = Host.openSettings();
		// The activity is already finishing when the button is clicked. The Facebook stub's
		// authorize rejects a finishing activity through onError, and the test expects that to
		// show fb_error and keep the login title.
		settings.finish();
		Host.button(settings, R.string.fb_login_title).performClick();
		assertEquals(settings.getString(R.string.fb_error), ShadowToast.getTextOfLatestToast());
		assertNotNull(Host.button(settings, R.string.fb_login_title));
	}
}
