package com.facebook.android;

/**
 * One action link of a wall post, as the Graph API takes it.
 */
public class FacebookAction {
	public String name;
	public String link;
}
