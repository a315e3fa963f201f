package com.torvirex.cutieface.model;

/**
 * Where the video of the photos stands.
 */
public enum VideoState {
	NO_PHOTOS,
	NO_VIDEO,
	GENERATING,
	UP_TO_DATE,
	OUT_OF_DATE
}
