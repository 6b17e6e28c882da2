/*
 * Stand-in for Umeng's online-config agent (no registry serves it). Instead of Umeng's
 * online-parameter server, it loads the parameters from a local UTF-8 properties file whose path
 * the system property "umeng.onlineconfig" gives.
 */
package com.umeng.onlineconfig;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class OnlineConfigAgent {

	private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

	private Properties params = new Properties();

	public static OnlineConfigAgent getInstance() {
		return INSTANCE;
	}

	// Loads nothing when the property is unset or the file can't be read.
	public void updateOnlineConfig(Context context) {
		Properties loaded = new Properties();
		String path = System.getProperty("umeng.onlineconfig");
		if (path != null) {
			try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
				loaded.load(reader);
			} catch (IOException e) {
				loaded.clear();
			}
		}
		params = loaded;
	}

	public String getConfigParams(Context context, String key) {
		return params.getProperty(key, "");
	}
}
