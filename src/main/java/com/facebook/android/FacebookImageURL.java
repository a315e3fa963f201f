/*
 * One image size of a photo, parsed from JSON by GetPhotoImages.
 */
package com.facebook.android;

public class FacebookImageURL {

	public int height;
	public int width;
	public String source;
}
