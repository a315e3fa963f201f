package com.torvirex.cutieface.activities;

import android.app.Activity;
import android.os.Bundle;

import com.torvirex.cutieface.R;
import com.torvirex.cutieface.view_model.MyCameraViewModel;

import gueei.binding.Binder;

/**
 * The camera screen: writes one picture to the path it is given and returns RESULT_OK.
 */
public class MyCamera extends Activity {

	public static final String PHOTO_PATH = "PHOTO_PATH";

	private MyCameraViewModel viewModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewModel = new MyCameraViewModel(this, getIntent().getStringExtra(PHOTO_PATH));
		Binder.setAndBindContentView(this, R.layout.my_camera, viewModel);
	}

	@Override
	protected void onDestroy() {
		viewModel.stop();
		super.onDestroy();
	}
}
