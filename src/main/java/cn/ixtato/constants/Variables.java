/*
 * Holds static main-screen and screen-size fields; the sizes start at zero.
 */
package cn.ixtato.constants;

import cn.bririrel.activity.main.MainActivityNew;

public class Variables {
	public static MainActivityNew mainActivityNew;
	public static int screenW;
	public static int screenH;
}
