/*
 * Stand-in for Umeng's feedback service, which is not rebuilt here: each member logs what was
 * asked and does nothing else.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {

	private static final String TAG = "FeedbackAgent";

	public FeedbackAgent(Context context) {
		Log.i(TAG, "feedback agent created");
	}

	public void closeAudioFeedback() {
		Log.i(TAG, "closeAudioFeedback");
	}

	public void sync() {
		Log.i(TAG, "sync");
	}

	public void startFeedbackActivity() {
		Log.i(TAG, "startFeedbackActivity");
	}
}
