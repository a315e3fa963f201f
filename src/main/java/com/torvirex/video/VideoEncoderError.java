package com.torvirex.video;

/**
 * Reason passed to the listener's onError together with a message.
 */
public enum VideoEncoderError {
    UNKNONW,        // Unknown error, most likely not know about what the problem is
                    // associated to video...
    ALREADY_RUNNING,    // Could not generate now... Needs to wait that previous running
    NO_PHOTOS        // Not enough photos to generate the video.
}
