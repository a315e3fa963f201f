package com.torvirex.cutieface.util;

public class Constants {

	/**
	 * Asked for at login: the user's e-mail, his photos and albums, and posting to his wall.
	 */
	public static final String[] FB_PERMISSIONS = {"email", "user_photos", "publish_stream"};
}
