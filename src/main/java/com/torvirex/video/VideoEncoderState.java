/*
 * Two states an encoder reports: idle, or encoding on a background task.
 */
package com.torvirex.video;

public enum VideoEncoderState {
	STOPPED,
	RUNNING,
}
