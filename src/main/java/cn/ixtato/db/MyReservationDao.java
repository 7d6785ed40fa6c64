/*
 * Reads every row of the reservation table into ReservationBean objects. It works through one
 * DBOpenHelper that is made at construction and kept open until close.
 */
package cn.ixtato.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.bririrel.beans.home.ReservationBean;

import java.util.ArrayList;
import java.util.List;

public class MyReservationDao {
	private final DBOpenHelper helper;

	public MyReservationDao(Context context) {
		helper = new DBOpenHelper(context);
	}

	/**
	 * Every saved reservation. A starttime that is not a number reads as 0.
	 */
	public List<ReservationBean> queryInfo() {
		List<ReservationBean> beans = new ArrayList<ReservationBean>();
		SQLiteDatabase db = helper.getReadableDatabase();
		// A null column list selects every column, so get can look up each column by name.
		Cursor c = db.query(DBOpenHelper.RES_TBL_NAME, null, null, null, null, null, "_id");
		// The finally block closes the cursor even when a column lookup throws.
		try {
			while (c.moveToNext()) {
				long startTime = 0;
				try {
					startTime = Long.parseLong(get(c, "starttime"));
				} catch (NumberFormatException e) {
				}
				beans.add(new ReservationBean(get(c, "channel"), get(c, "title"), get(c, "showdate"), get(c, "showtime"),
						get(c, "p2p_url"), get(c, "showChannel"), get(c, "url"), get(c, "shareUrl"), startTime));
			}
		} finally {
			c.close();
		}
		return beans;
	}

	private static String get(Cursor c, String column) {
		// getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, instead
		// of reading a wrong index.
		return c.getString(c.getColumnIndexOrThrow(column));
	}

	public void close() {
		helper.close();
	}
}
