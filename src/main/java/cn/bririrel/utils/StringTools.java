package cn.bririrel.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringTools {
	public static boolean isEmpty(String s) {
		return s == null || s.equals("");
	}

	public static boolean isEqualOne(String s) {
		return "1".equals(s);
	}

	/**
	 * seconds counts seconds since the epoch, as MainApplication's curTime does.
	 */
	public static String getDateString(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
	}

	/**
	 * The market page of this app, for rating it.
	 */
	public static Intent getIntent(Context context) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
	}
}
