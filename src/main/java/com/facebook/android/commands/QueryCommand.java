/*
 * Runs an FQL query by sending it as the q parameter of a GET to fql. It parses the JSON reply
 * with Gson into the given class. On any exception it logs and returns null.
 */
package com.facebook.android.commands;

import android.os.Bundle;
import android.util.Log;

import com.facebook.android.Facebook;
import com.google.myjson.Gson;

public class QueryCommand<T> extends BaseCommand<T> {
	
	private static final String TAG = "QueryCommand";

	private String query;
	private Class<?> type;

	public QueryCommand(Facebook mFB, String query, Class<?> type) {
		super(mFB);
		this.query = query;
		this.type = type;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public T execute() {
		T result = null;
		try {
			Bundle params = new Bundle();
			params.putString("q", this.query);
			String json = this.mFB.request("fql", params, "GET");
			Gson gson = new Gson();
			// The cast is unchecked under erasure, so a type that does not match T fails only
			// where the caller uses the result.
			result = (T)gson.fromJson(json, this.type);
		} catch (Exception ex) {
			Log.e(TAG, ex.getMessage());
		}
		return result;
	}
}
