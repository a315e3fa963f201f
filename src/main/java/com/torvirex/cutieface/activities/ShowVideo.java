/*
 * Binds the activity itself as the view model of the show_video layout, so the layout reads its
 * three public fields for the video's source, looping and playing state.
 */
package com.torvirex.cutieface.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.torvirex.cutieface.R;
import com.torvirex.cutieface.util.DataHelper;
import com.torvirex.cutieface.widget.BindableVideoView.BindableVideoViewState;

import gueei.binding.Binder;

import java.io.File;

/**
 * Plays the video of the photos, over and over.
 */
public class ShowVideo extends Activity {

	// #region Data
	public Uri VideoSource;

	public Boolean Looping = true;

	public BindableVideoViewState VideoState = BindableVideoViewState.Playing;
	// #endregion

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the bind below, so the view gets the file's URI when it first reads it;
		// getVideoPath also makes the app folder if it is missing.
		VideoSource = Uri.fromFile(new File(DataHelper.getVideoPath()));
		Binder.setAndBindContentView(this, R.layout.show_video, this);
	}
}
