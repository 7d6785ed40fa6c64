/*
 * Shares one eagerly built instance that shows a short toast of a string resource id.
 */
package cn.bririrel.utils;

import android.content.Context;
import android.widget.Toast;

public class DialogUtils {
	private static DialogUtils instance = new DialogUtils();

	public static DialogUtils getInstance() {
		return instance;
	}

	public void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
