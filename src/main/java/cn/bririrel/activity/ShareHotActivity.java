package cn.bririrel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page of the extra "ish5phoneurl", titled by "ish5title".
 */
public class ShareHotActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		setTitle(getIntent().getStringExtra("ish5title"));
		webView.loadUrl(getIntent().getStringExtra("ish5phoneurl"));
	}
}
