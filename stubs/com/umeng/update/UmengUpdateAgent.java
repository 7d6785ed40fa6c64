package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Stand-in for the update service. The update server is the app's SharedPreferences
 * "update_server": "version_code", "version_name" and "update_log" of the newest version.
 */
public class UmengUpdateAgent {
	private static UmengUpdateListener listener;

	public static void setDefault() {
		listener = null;
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/**
	 * Compares the app's versionCode with the server's and tells the listener.
	 */
	public static void forceUpdate(Context context) {
		if (listener == null) {
			return;
		}
		SharedPreferences server = context.getSharedPreferences("update_server", Context.MODE_PRIVATE);
		int current;
		try {
			current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		if (server.getInt("version_code", 0) > current) {
			listener.onUpdateReturned(0,
					new UpdateResponse(server.getString("version_name", ""), server.getString("update_log", "")));
		} else {
			listener.onUpdateReturned(1, null);
		}
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context).setTitle("发现新版本 " + response.version).setMessage(response.updateLog)
				.setPositiveButton("好", null).show();
	}
}
