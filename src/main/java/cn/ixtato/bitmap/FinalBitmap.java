package cn.ixtato.bitmap;

import android.content.Context;

/**
 * Holds the image cache of the app: one instance, made with its cache folder at start-up.
 */
public class FinalBitmap {
	private static FinalBitmap instance;
	private final Context context;
	private final String cachePath;
	private boolean exitTasksEarly = false;

	private FinalBitmap(Context context, String cachePath) {
		this.context = context;
		this.cachePath = cachePath;
	}

	public static synchronized FinalBitmap create(Context context, String cachePath) {
		if (instance == null) {
			instance = new FinalBitmap(context.getApplicationContext(), cachePath);
		}
		return instance;
	}

	public static FinalBitmap create(Context context) {
		return create(context, context.getCacheDir().getPath());
	}

	/**
	 * true stops loading tasks at once; false lets them run again.
	 */
	public void exitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
	}

	public void onDestroy() {
		exitTasksEarly = true;
	}
}
