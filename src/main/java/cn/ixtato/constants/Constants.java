/*
 * Holds one public static Activity field, which is null until something assigns it.
 */
package cn.ixtato.constants;

import android.app.Activity;

public class Constants {
	public static Activity MAINACTIVITY;
}
