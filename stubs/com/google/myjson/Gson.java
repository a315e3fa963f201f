package com.google.myjson;

/**
 * Stand-in for the repackaged Gson the project was built with (no registry serves that copy); it
 * hands on to com.google.code.gson.
 */
public class Gson {

	private final com.google.gson.Gson gson = new com.google.gson.Gson();

	public String toJson(Object src) {
		return gson.toJson(src);
	}

	public <T> T fromJson(String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}
}
