/*
 * Built only from the launching Intent: onCreate inflates activity_webview before looking up
 * either view, because both IDs exist only in that layout, then fills them from the extras.
 */
package com.quadalio.dream;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Shows the "title" extra and loads the "url" extra in a WebView.
 */
public class WebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		Intent intent = getIntent();
		TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
		titleTextView.setText(intent.getStringExtra("title"));
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.loadUrl(intent.getStringExtra("url"));
	}
}
