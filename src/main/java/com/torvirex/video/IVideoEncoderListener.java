package com.torvirex.video;

import android.content.Context;

/**
 * Receives the count, per-photo progress, result, failure and stop of an encoding run; every
 * callback gets a Context.
 */
public interface IVideoEncoderListener {

    // Reports how many photos are going to be encoded.
    public void photosToEncode(Context context, int photosCount);

    // Called after each photo has been encoded.
    public void onPhotoEncoded(Context context,int photoIndex, int maxPhotos);

    // Called when encoding has finished, with the resulting video file.
    public void onFinish(Context context, String mp4);

    // Called when video encoding has failed.
    public void onError(Context context, VideoEncoderError error, String message);

    // Called once the encoder has stopped.
    public void onStop(Context context);

}
