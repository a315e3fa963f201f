package com.torvirex.video;

import com.torvirex.video.encoders.SimpleBlendVideoEncoder;

class VideoEncoderFactory {

    /**
     * Returns a new encoder for each call. Every type, SimpleBlend included, yields a
     * SimpleBlendVideoEncoder, and a null type throws NullPointerException at the switch.
     */
    public static IVideoEncoder getVideoEncoder(VideoEncoderType vEncType) {

        IVideoEncoder videoEncoder = null;
        switch (vEncType) {
            case SimpleBlend:
                videoEncoder = new SimpleBlendVideoEncoder();
                break;
            default:
                videoEncoder = new SimpleBlendVideoEncoder();
                break;
        }

        return videoEncoder;
    }
}
