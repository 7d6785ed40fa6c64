package com.a.lib;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the ad and offer-wall service: it shows no ad and answers 0 points (unpaid).
 */
public class JarLib {
	private static boolean inited = false;

	public static boolean adInited() {
		return inited;
	}

	public static void init(Context context, String appId, String jarName, String channel) {
		inited = true;
	}

	public static void initADInfo() {
	}

	public static void initFunAd(Context context) {
	}

	public static void showOffers(Context context) {
	}

	public static void showMore(Context context) {
	}

	public static void showPopDialog(Context context) {
	}

	public static Dialog getPopDialog() {
		return null;
	}

	/**
	 * Answers the points through the context's own getUpdatePoints(String, int).
	 */
	public static void getPoints(Class<?> cls, Context context) {
		try {
			cls.getMethod("getUpdatePoints", String.class, int.class).invoke(context, "points", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void close() {
		inited = false;
	}
}
