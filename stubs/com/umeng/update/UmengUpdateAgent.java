/*
 * Stand-in for Umeng's update service, which is not rebuilt here: each member logs what was
 * asked and does nothing else.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

	private static final String TAG = "UmengUpdateAgent";

	public static void update(Context context) {
		Log.i(TAG, "update");
	}

	public static void silentUpdate(Context context) {
		Log.i(TAG, "silentUpdate");
	}
}
