package com.torvirex.cutieface.util;

import android.content.Context;
import android.content.SharedPreferences;

public class GlobalPreferences {

	private static final String PREFERENCES_NAME = "GLOBAL_PREFERENCES";

	/**
	 * The app's one private preferences file, shared by every screen.
	 */
	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
}
