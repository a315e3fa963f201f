/*
 * No network is ever reached: sign-in, logout and every request run against static state that all
 * instances share under the class lock, and a finishing activity is the only way sign-in can fail.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Facebook SDK's session, its sign-in dialog and the Graph server, which can't be
 * had here. One in-memory graph serves the whole process: sign-in is granted at once to one local
 * user, and requests are answered in Graph-style JSON from that graph.
 */
public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private static final long SESSION_LENGTH = 60L * 24 * 60 * 60 * 1000;
	private static final Pattern FQL_TABLE = Pattern.compile("(?i)\\bFROM\\s+(\\w+)");

	// The graph: objects by id, FQL rows by table, and the tokens it has issued.
	private static final Map<String, JSONObject> objects = new HashMap<String, JSONObject>();
	private static final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
	private static final Set<String> tokens = new HashSet<String>();
	private static long lastId = 100000;
	private static String userId;

	private String accessToken;
	private long accessExpires;

	/**
	 * The app id is ignored and may be null in this stub, unlike the SDK, which throws
	 * IllegalArgumentException for a null app id.
	 */
	public Facebook(String appId) {
	}

	/**
	 * Signs in at once and hands the new token to the listener. The dialog needs a running
	 * activity to show on.
	 */
	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		if (activity.isFinishing()) {
			listener.onError(new DialogError("the sign-in dialog needs a running activity"));
			return;
		}
		synchronized (Facebook.class) {
			if (userId == null) {
				userId = add(object("name", "Local User", "email", "user@localhost"));
			}
			accessToken = UUID.randomUUID().toString();
			tokens.add(accessToken);
		}
		accessExpires = System.currentTimeMillis() + SESSION_LENGTH;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(SESSION_LENGTH / 1000));
		listener.onComplete(values);
	}

	/**
	 * This always returns "true" without asking any server, whereas the SDK asks the server to
	 * expire the session and returns its answer.
	 */
	public String logout(Context context) {
		synchronized (Facebook.class) {
			tokens.remove(accessToken);
		}
		accessToken = null;
		accessExpires = 0;
		return "true";
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public String request(String graphPath) throws IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(String graphPath, Bundle params, String httpMethod) throws FileNotFoundException, IOException {
		return answer(graphPath, params, httpMethod, null);
	}

	/**
	 * Sends the file at params "filepath" with the request.
	 */
	public String upload(String graphPath, Bundle params, String httpMethod) throws FileNotFoundException, IOException {
		File file = new File(params.getString("filepath"));
		InputStream in = new FileInputStream(file);
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				data.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		params.putString("source", Uri.fromFile(file).toString());
		return answer(graphPath, params, httpMethod, data.toByteArray());
	}

	private String answer(String graphPath, Bundle params, String httpMethod, byte[] file) throws IOException {
		synchronized (Facebook.class) {
			if (accessToken == null || !tokens.contains(accessToken)) {
				return error("OAuthException", "An active access token must be used to query information about the current user.");
			}
			try {
				String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
				if (path.equals("fql")) {
					return fql(params.getString("q"));
				}
				String[] parts = path.split("/");
				String id = parts[0].equals("me") ? userId : parts[0];
				if (!objects.containsKey(id)) {
					return error("GraphMethodException", "Unsupported get request: " + parts[0]);
				}
				if (parts.length == 1 && httpMethod.equals("GET")) {
					return objects.get(id).toString();
				}
				if (parts.length == 2 && httpMethod.equals("POST")) {
					return create(id, parts[1], params, file);
				}
				return error("GraphMethodException", "Unsupported " + httpMethod + " request: " + path);
			} catch (JSONException e) {
				throw new IOException(e);
			}
		}
	}

	private static String create(String ownerId, String edge, Bundle params, byte[] file) throws JSONException {
		String id;
		if (edge.equals("albums")) {
			id = add(object("from", ownerId, "name", params.getString("name"), "description", params.getString("message")));
			row("album", object("aid", id, "name", params.getString("name"), "description", params.getString("message")));
		} else if (edge.equals("feed")) {
			JSONObject post = object("from", ownerId, "message", params.getString("message"), "name", params.getString("name"),
					"caption", params.getString("caption"), "description", params.getString("description"),
					"picture", params.getString("picture"), "link", params.getString("link"));
			if (params.getString("actions") != null) {
				post.put("actions", new JSONArray(params.getString("actions")));
			}
			id = add(post);
		} else if (edge.equals("photos") && file != null) {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(file, 0, file.length, bounds);
			if (bounds.outWidth <= 0) {
				return error("OAuthException", "(#324) Requires upload file");
			}
			JSONObject image = object("width", bounds.outWidth, "height", bounds.outHeight, "source", params.getString("source"));
			id = add(object("from", ownerId, "name", params.getString("description"))
					.put("images", new JSONArray().put(image)));
		} else if (edge.equals("videos") && file != null) {
			id = add(object("from", ownerId, "title", params.getString("title"), "description", params.getString("description"),
					"size", file.length));
		} else {
			return error("GraphMethodException", "Unsupported POST request: " + edge);
		}
		return object("id", id).toString();
	}

	private static String fql(String query) throws JSONException {
		Matcher table = FQL_TABLE.matcher(query == null ? "" : query);
		if (!table.find()) {
			return error("OAuthException", "(#601) Parser error: unexpected end of query.");
		}
		List<JSONObject> rows = tables.get(table.group(1).toLowerCase());
		return object("data", new JSONArray(rows == null ? new ArrayList<JSONObject>() : rows)).toString();
	}

	private static String add(JSONObject object) {
		String id = String.valueOf(++lastId);
		try {
			objects.put(id, object.put("id", id));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return id;
	}

	private static void row(String table, JSONObject row) {
		if (!tables.containsKey(table)) {
			tables.put(table, new ArrayList<JSONObject>());
		}
		tables.get(table).add(row);
	}

	private static JSONObject object(Object... keysAndValues) {
		JSONObject object = new JSONObject();
		try {
			for (int i = 0; i < keysAndValues.length; i += 2) {
				object.put((String) keysAndValues[i], keysAndValues[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return object;
	}

	private static String error(String type, String message) {
		return "{\"error\":" + object("type", type, "message", message) + "}";
	}
}
