/*
 * Robolectric tests that build CustomIconTextButton from attribute sets and check its child views,
 * bound view attributes, drawable state and stateful background, the last one for every
 * VideoState.
 */
package com.torvirex.cutieface.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvirex.cutieface.R;
import com.torvirex.cutieface.model.VideoState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CustomIconTextButtonTest {

	/**
	 * JUnit creates a new test instance for each test method, so each test gets its own set-up
	 * activity to host the button.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Membership test on a drawable-state array that ignores order: has({5, 9}, 9) is true, and
	 * has({}, 9) is false.
	 */
	private static boolean has(int[] states, int state) {
		return Arrays.stream(states).anyMatch(s -> s == state);
	}

	@Test
	public void readsItsXmlAttributes() {
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.icon, "@drawable/ic_view")
				.addAttribute(R.attr.primaryText, "Watch")
				.addAttribute(R.attr.secondaryText, "12 photos")
				.addAttribute(R.attr.enabled, "true")
				.addAttribute(android.R.attr.background, "@drawable/bg_button_selector")
				.build();
		CustomIconTextButton button = new CustomIconTextButton(activity, attrs);

		assertNotNull(((ImageView) button.findViewById(R.id.icon)).getDrawable());
		assertEquals("Watch", ((TextView) button.findViewById(R.id.primary)).getText().toString());
		TextView secondary = (TextView) button.findViewById(R.id.secondary);
		assertEquals(View.VISIBLE, secondary.getVisibility());
		assertEquals("12 photos", secondary.getText().toString());
		// The attribute string "true" must come back through the view attribute as Boolean.TRUE,
		// not as text.
		assertEquals(Boolean.TRUE, button.getViewAttribute("enabled").get());
		// R.attr.enabled is the app's own attribute, not android's, so this checks that the button
		// puts it into its drawable state itself.
		assertTrue(has(button.getDrawableState(), R.attr.enabled));
		// The selector background must be stateful, or the drawable-state changes checked in the
		// next test would not change what is drawn.
		assertTrue(button.getBackground().isStateful());

		// Bound empty text keeps what is shown.
		button.getViewAttribute("primaryText").set("");
		assertEquals("Watch", ((TextView) button.findViewById(R.id.primary)).getText().toString());
	}

	@Test
	public void drawableStateAndBackgroundFollowVideoState() {
		// Only a style is given here, so the background and every other setting come from
		// settings_buttons.
		CustomIconTextButton button = new CustomIconTextButton(activity,
				Robolectric.buildAttributeSet().setStyleAttribute("@style/settings_buttons").build());
		// Rows are indexed by VideoState ordinal, so they must follow the enum's declaration
		// order. Each constant needs a row, and a constant past the last row fails at
		// expected[state.ordinal()] with ArrayIndexOutOfBoundsException.
		int[][] expected = {
				// video, sync, background colour
				{0, 0, R.color.grey}, {1, 0, R.color.ampm_off}, {0, 1, R.color.red}, {1, 1, R.color.ampm_on}, {1, 1, R.color.ampm_on}};
		for (VideoState state : VideoState.values()) {
			button.getViewAttribute("videoState").set(state);
			int[] drawableState = button.getDrawableState();
			// For example, ordinal 2 picks {0, 1, red}: video_state_video absent, video_state_sync
			// present and a red background.
			int[] want = expected[state.ordinal()];
			assertEquals(state.name(), want[0] == 1, has(drawableState, R.attr.video_state_video));
			assertEquals(state.name(), want[1] == 1, has(drawableState, R.attr.video_state_sync));
			// getCurrent gives the item the selector has picked for the present state, and the
			// cast needs every picked item to be a plain colour.
			assertEquals(state.name(), activity.getColor(want[2]), ((ColorDrawable) button.getBackground().getCurrent()).getColor());
		}
	}
}
