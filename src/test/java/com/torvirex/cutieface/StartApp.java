/*
 * Runs the launcher activity on Robolectric and turns its view tree into text, one line per view,
 * so the first screen can be checked when there are no photos and no alarm yet. The video service
 * is bound first, the launcher class is found with a MAIN/LAUNCHER query limited to the app's
 * package, and print walks the views depth-first into one buffer that is both printed and asserted
 * on.
 */
package com.torvirex.cutieface;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The start: runs the app's launcher activity, found through the manifest, and prints what its
 * screen shows: each view's text, with its checked state where it has one, and hidden or disabled
 * where it is.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void launcherScreenShowsItsBoundViews() throws Exception {
		// This must come before the activity is built, because the screen binds the service during
		// setup and Robolectric connects only a bind that was registered beforehand.
		Host.bindVideoService();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launchers.get(0).activityInfo.name);
		Activity activity = Robolectric.buildActivity(launcher, main).setup().get();

		StringBuilder screen = new StringBuilder();
		print(activity.getWindow().getDecorView(), screen);
		System.out.print(screen);
		// Each entry ends in '\n', so contains checks views that sit next to each other in tree
		// order: the time text is invisible but not gone, and the unchecked alarm box comes right
		// after it.
		assertTrue(screen.toString(), screen.toString().contains("00:00 AM (hidden)\nAlarm on [ ]"));
		assertTrue(screen.toString(), screen.toString().contains("No photos yet\nTake a photo first\nLog in to Facebook"));
	}

	private static void print(View view, StringBuilder screen) {
		// A gone view and its whole subtree are skipped, while an invisible view is still printed
		// and marked hidden.
		if (view.getVisibility() == View.GONE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			screen.append(((TextView) view).getText());
			if (view instanceof CompoundButton) {
				screen.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
			}
			screen.append(view.getVisibility() == View.VISIBLE ? "" : " (hidden)");
			screen.append(view.isEnabled() ? "" : " (disabled)").append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), screen);
			}
		}
	}
}
