/*
 * Holds the id, name and email that GetLoggedInCommand parses from JSON.
 */
package com.facebook.android;

public class FacebookUser {

	public long id;
	public String name;
	public String email;
}
