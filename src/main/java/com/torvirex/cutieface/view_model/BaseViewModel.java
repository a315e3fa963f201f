/*
 * Gives each view model built on it a PrimaryFontType, loaded in the constructor from the
 * activity's assets.
 */
package com.torvirex.cutieface.view_model;

import android.app.Activity;
import android.graphics.Typeface;

import com.torvirex.cutieface.util.FontHelper;

public class BaseViewModel {
	public Typeface PrimaryFontType;

	public BaseViewModel(Activity activity) {
		PrimaryFontType = FontHelper.getFont(1, activity.getAssets());
	}
}
