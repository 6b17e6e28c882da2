package com.quadalio.dream.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A link button read from an online-config value such as {"title": "...", "url": "..."}.
 */
public class WeiDian {

	private String title = "";
	private String url = "";

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	// A null, empty or malformed value leaves title and url empty, so the button stays hidden.
	public void parseWeidian(String value) {
		if (value == null || value.length() == 0) {
			return;
		}
		try {
			JSONObject json = new JSONObject(value);
			title = json.optString("title");
			url = json.optString("url");
		} catch (JSONException e) {
		}
	}
}
