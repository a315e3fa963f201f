/*
 * Loads a Typeface from the app's assets by font number, making a new one on every call.
 */
package com.torvirex.cutieface.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontHelper {

	/**
	 * Font N is the asset fonts/fontN.ttf.
	 */
	public static Typeface getFont(int font, AssetManager assets) {
		return Typeface.createFromAsset(assets, "fonts/font" + font + ".ttf");
	}
}
