package com.quadalio.dream;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Superclass of the app's activities; logs Umeng events with one key and value.
 */
public class BaseActivity extends Activity {

	protected void UmengEvent(String eventId, String key, String value) {
		Map<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		MobclickAgent.onEvent(this, eventId, map);
	}
}
