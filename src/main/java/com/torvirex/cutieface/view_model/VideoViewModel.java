/*
 * Turns the controller's current video state into a title, a subtitle and a tap action for views
 * bound through the gueei binding library. The two DependentObservable fields compute their text
 * from CurrentVideoState, and the Command reads the same state to decide what a tap does. The
 * constructor registers CurrentVideoState as a dependency of both observables, so a change of
 * state recomputes both texts. All three members share the activity, which gives string resources
 * and starts screens, and the controller, which gives state, duration and generation.
 */
package com.torvirex.cutieface.view_model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torvirex.cutieface.R;
import com.torvirex.cutieface.activities.ShowVideo;
import com.torvirex.cutieface.model.PhotoVideoController;
import com.torvirex.cutieface.model.VideoState;
import com.torvirex.cutieface.util.DataHelper;

import gueei.binding.Command;
import gueei.binding.DependentObservable;

public class VideoViewModel {
    
    private Activity activity;
    private PhotoVideoController photoVideoController;
    
    public VideoViewModel(Activity activity, PhotoVideoController photoVideoController) {
        this.activity = activity;
        this.photoVideoController = photoVideoController;
        // This registration has to sit in the constructor: field initializers run before the
        // constructor body, so the anonymous observables are built while photoVideoController is
        // still unassigned.
        VideoTitle.addDependents(photoVideoController.CurrentVideoState);
        VideoSubTitle.addDependents(photoVideoController.CurrentVideoState);
    }

    public DependentObservable<String> VideoTitle = new DependentObservable<String>(String.class) {
        @Override
        public String calculateValue(Object... dependents) throws Exception {
            // The empty string is returned only for a state that no case below names.
            String result = "";
            switch (photoVideoController.CurrentVideoState.get()) {
                case NO_PHOTOS:
                    result = activity.getString(R.string.settings_button_no_photos);
                    break;
                case NO_VIDEO:
                    result = activity.getString(R.string.settings_button_generate);
                    break;
                case GENERATING:
                    result = activity.getString(R.string.settings_button_generating);
                    break;
                // Both states get the same title, so the title alone does not tell a stale video
                // from a current one.
                case UP_TO_DATE:
                case OUT_OF_DATE:
                    result = activity.getString(R.string.settings_button_view);
                    break;
            }
            return result;
        }
    };

    public DependentObservable<String> VideoSubTitle = new DependentObservable<String>(String.class) {
        @Override
        public String calculateValue(Object... dependents) throws Exception {
            String result = "";
            switch (photoVideoController.CurrentVideoState.get()) {
                case NO_PHOTOS:
                    result = activity.getString(R.string.setting_no_photos);
                    break;
                case NO_VIDEO:
                    result = activity.getString(R.string.setting_generate_video);
                    break;
                case GENERATING:
                    result = activity.getString(R.string.setting_generate_video);
                    break;
                case UP_TO_DATE:
                case OUT_OF_DATE:
                    // The photo count is queried again on every recompute and feeds both the text
                    // and the duration. With 12 photos the result is "12", then the images string,
                    // "/", getVideoDuration(12), then the seconds suffix.
                    int count = DataHelper.getPhotosCount(activity.getContentResolver());
                    result = count + activity.getString(R.string.images) + "/"
                    + photoVideoController.getVideoDuration(count) + activity.getString(R.string.short_seconds);
                    break;
            }
            return result;
        }
    };
   
    /**
     * Only NO_VIDEO (start generation) and UP_TO_DATE or OUT_OF_DATE (open the player) act on a
     * tap. The other states ignore it.
     */
    public Command Video = new Command() {
        @Override
        public void Invoke(View view, Object... arguments) {
            // The state is read once, so the branch taken matches a single snapshot of the state.
            final VideoState state = photoVideoController.CurrentVideoState.get();
            switch(state) {
            case NO_PHOTOS:
                break;
            case NO_VIDEO:
                photoVideoController.generateVideo();
                break;
            case GENERATING:
                break;
            case UP_TO_DATE:
            case OUT_OF_DATE:
                // ShowVideo is started without extras, so it has to find the video by itself.
                Intent showVideoIntent = new Intent(activity, ShowVideo.class);
                activity.startActivity(showVideoIntent);
                break;
            }
        }
    };
   
}
