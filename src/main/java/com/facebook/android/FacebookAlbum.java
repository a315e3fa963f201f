/*
 * Plain holder for an album's aid, name and description.
 */
package com.facebook.android;

public class FacebookAlbum {
	public String aid;
	public String name;
	public String description;
}
