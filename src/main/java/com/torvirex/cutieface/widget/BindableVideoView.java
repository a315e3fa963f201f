/*
 * A VideoView that the binding library can drive through four named attributes, resolved in
 * getViewAttribute: videoSource, onPrepare, videoState and looping. Setting the source loads the
 * video, and setting the state starts, pauses or stops playback. The view is its own prepared
 * listener: once the player is ready it runs the bound prepare command and then applies the
 * looping flag to that player.
 */
package com.torvirex.cutieface.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import gueei.binding.Command;
import gueei.binding.IBindableView;
import gueei.binding.ViewAttribute;

public class BindableVideoView extends VideoView implements IBindableView<BindableVideoView>, MediaPlayer.OnPreparedListener {

    private Uri videoSource;
    private Command prepareCommand;
    private boolean isLooping = false;

    public BindableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If another prepared listener replaces this one, the prepare command and the looping flag
        // are no longer applied.
        this.setOnPreparedListener(this);
    }

    @Override
    public ViewAttribute<BindableVideoView, ?> getViewAttribute(String attributeId) {
        if (attributeId.equals("videoSource")) {
            return VideoSourceAttribute;
        } else if (attributeId.equals("onPrepare")) {
            return onPrepareCommandVA;
        } else if (attributeId.equals("videoState")) {
            return this.videoStateVA;
        } else if (attributeId.equals("looping")) {
            return this.isLoopingAttribute;
        }
        // Any other attribute name yields null, meaning the view does not support it.
        return null;
    }

    private ViewAttribute<BindableVideoView, Uri> VideoSourceAttribute = new ViewAttribute<BindableVideoView, Uri>(
            Uri.class, this, "videoSource") {
        @Override
        protected void doSetAttributeValue(Object newValue) {
            // Null or wrongly typed values are ignored and the previous source stays. The
            // instanceof check alone already rejects null.
            if ((newValue != null) && (newValue instanceof Uri)) {
                videoSource = (Uri) newValue;
                // Loading starts here, and onPrepared follows once the player is ready for this
                // URI.
                setVideoURI(videoSource);
            }
        }

        @Override
        public Uri get() {
            return videoSource;
        }

    };

    private ViewAttribute<BindableVideoView, Command> onPrepareCommandVA = new ViewAttribute<BindableVideoView, Command>(
            Command.class, this, "onPrepare") {
        @Override
        public Command get() {
            return prepareCommand;
        }

        @Override
        protected void doSetAttributeValue(Object newValue) {
            if ((newValue != null) && (newValue instanceof Command)) {
                prepareCommand = (Command) newValue;
            }
        }
    };

    private ViewAttribute<BindableVideoView, Boolean> isLoopingAttribute = new ViewAttribute<BindableVideoView, Boolean>(
            Boolean.class, this, "looping") {

        @Override
        public Boolean get() {
            return isLooping;
        }

        @Override
        protected void doSetAttributeValue(Object newValue) {
            if ((newValue != null) && (newValue instanceof Boolean)) {
                // The flag only reaches the player in onPrepared, so changing it after preparation
                // leaves the current player's looping unchanged until the next source is prepared.
                isLooping = (Boolean) newValue;
            }
        }
    };

    public enum BindableVideoViewState {
        Stopped, Playing, Paused
    }

    /**
     * Holds the last state that was bound, not the player's real state. Nothing here sets it back
     * when playback ends on its own.
     */
    private BindableVideoViewState state = BindableVideoViewState.Stopped;

    public ViewAttribute<BindableVideoView, BindableVideoViewState> videoStateVA = new ViewAttribute<BindableVideoView, BindableVideoViewState>(
            BindableVideoViewState.class, this, "videoState") {

        @Override
        public BindableVideoViewState get() {
            return state;
        }

        @Override
        protected void doSetAttributeValue(Object newValue) {
            if ((newValue != null) && (newValue instanceof BindableVideoViewState)) {
                // The field is stored before the playback call, so get() returns the requested
                // state right away.
                state = (BindableVideoViewState) newValue;
                switch (state) {
                case Stopped:
                    stopPlayback();
                    break;
                case Playing:
                    start();
                    break;
                case Paused:
                    pause();
                    break;
                default:
                    break;
                }
            }
        }
    };

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (prepareCommand != null) {
            // The command gets this view and no arguments, and it runs before looping is applied.
            prepareCommand.Invoke(this);
        }
        mp.setLooping(isLooping);
    }
}
