package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics and online-parameter service. The online parameters are read from a
 * local store, the app's SharedPreferences "online_config"; nothing is sent.
 */
public class MobclickAgent {
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getString(key, "");
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
