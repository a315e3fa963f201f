/*
 * Phases of an encoding run, from not started through generating to finished or error.
 */
package com.torvirex.video;

public enum EncodingState {
    NOT_STARTED,
    GENERATING,     // Still generating...
    FINISHED,
    ERROR
}
