package com.torvirex.cutieface.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torvirex.cutieface.R;
import com.torvirex.cutieface.model.PhotoVideoController;
import com.torvirex.cutieface.view_model.AlarmSetupViewModel;
import com.torvirex.cutieface.view_model.FacebookAccessViewModel;
import com.torvirex.cutieface.view_model.VideoViewModel;

import gueei.binding.Binder;

/**
 * The launcher: the alarm, the video and the Facebook settings on one screen.
 */
public class Settings extends Activity {

	private AlarmSetupViewModel alarmSetupViewModel;
	private PhotoVideoController photoVideoController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		alarmSetupViewModel = new AlarmSetupViewModel(this);
		photoVideoController = new PhotoVideoController(this);
		// The video view model comes first, so that its VideoTitle is the one bound.
		Binder.setAndBindContentView(this, R.layout.settings, new VideoViewModel(this, photoVideoController), photoVideoController,
				alarmSetupViewModel, new FacebookAccessViewModel(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		alarmSetupViewModel.activityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		photoVideoController.release();
		super.onDestroy();
	}
}
