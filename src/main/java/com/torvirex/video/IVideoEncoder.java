/*
 * Contract for a video encoder: initialise it, attach a listener, encode a list of photos given as
 * strings, query its state and stop it.
 */
package com.torvirex.video;

import java.util.List;

public interface IVideoEncoder {

    public void init(Object... params);

    public void setVideoEncoderListener(IVideoEncoderListener listerner);

    public IVideoEncoderListener getVideoEnconderListener();

    public VideoEncoderState getState();

    public double calculateVideoDuration(int photosCount);

    public void encodeVideo(List<String> photos);

    public void stop();
}
