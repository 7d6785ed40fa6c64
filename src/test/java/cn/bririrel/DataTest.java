/*
 * Checks the database, and the list screens built on it, under Robolectric. A fresh DBOpenHelper
 * creates every table, and an older file is upgraded. Each list screen and main-screen page shows
 * the rows inserted just before it opens, and the shared-page screen loads its extras. Each test
 * starts from reset statics and its own helper, which tearDown closes.
 */
package cn.bririrel;

import static cn.ixtato.db.DBOpenHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.bririrel.activity.FavActivity;
import cn.bririrel.activity.ShareHotActivity;
import cn.bririrel.activity.main.MainActivityNew;
import cn.bririrel.activity.mainnew.SearchActivity;
import cn.bririrel.activity.more.DownLoadMrgActivity;
import cn.bririrel.activity.my.CollectionActivity;
import cn.bririrel.activity.my.VideoHistoryActivity;
import cn.bririrel.dmsj.R;
import cn.ixtato.db.DBOpenHelper;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
	private DBOpenHelper helper;

	@Before
	public void setUp() {
		// Resets the statics and reruns the application's onCreate, so no test sees flags left by
		// another.
		Host.newProcess();
		helper = new DBOpenHelper(Host.app());
	}

	@After
	public void tearDown() {
		helper.close();
	}

	/**
	 * Reads table names from sqlite_master, so a test can check which tables exist without knowing
	 * their columns.
	 */
	private static Set<String> tables(SQLiteDatabase db) {
		Set<String> tables = new HashSet<String>();
		Cursor c = db.rawQuery("select name from sqlite_master where type = 'table'", null);
		while (c.moveToNext()) {
			tables.add(c.getString(0));
		}
		c.close();
		return tables;
	}

	private void insert(String table, String column, String value) {
		ContentValues row = new ContentValues();
		row.put(column, value);
		helper.getWritableDatabase().insert(table, null, row);
	}

	@Test
	public void newDatabaseHasEveryTable() {
		assertTrue(tables(helper.getReadableDatabase()).containsAll(Arrays.asList(SEARCH_HIST_TBL_NAME, FAV_TBL_NAME,
				LIVE_CHANNEL_TBL_NAME, DIANBO_COLLECTION_TBL_NAME, HIS_TBL_NAME, RES_TBL_NAME, LIVE_HIS_NAME,
				DOWNLOAD_RECODE_NAME, CollectInfo, SEARCH_HIST_TBL_NAME_Vst, HIS_TBL_NAMENEw)));
	}

	@Test
	public void upgradeDropsItsTablesAndKeepsTheOthersRows() {
		// Builds a file at the helper's own database path, so the helper opens this file instead
		// of creating a new one.
		File file = Host.app().getDatabasePath(DBNAME);
		file.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		old.execSQL("create table " + FAV_TBL_NAME + " (_id integer primary key, channel_title text)");
		old.execSQL("create table " + LIVE_CHANNEL_TBL_NAME + " (_id integer primary key, title text)");
		old.execSQL("create table " + HOME_BIGITEMS_TBL_NAME + " (_id integer primary key)");
		for (String table : new String[] { FAV_TBL_NAME, LIVE_CHANNEL_TBL_NAME }) {
			ContentValues row = new ContentValues();
			row.put(table.equals(FAV_TBL_NAME) ? "channel_title" : "title", "CCTV-1");
			old.insert(table, null, row);
		}
		// One below VERSION makes the helper's first open run the upgrade rather than the create
		// step, as SQLiteOpenHelper does for an older version.
		old.setVersion(VERSION - 1);
		old.close();

		SQLiteDatabase db = helper.getReadableDatabase();
		// After the upgrade, the extra old table is gone and the channel table has lost its row.
		// The favourites row stays, and the reservation table now exists.
		assertFalse(tables(db).contains(HOME_BIGITEMS_TBL_NAME));
		assertEquals(0, db.query(LIVE_CHANNEL_TBL_NAME, null, null, null, null, null, null).getCount());
		assertEquals(1, db.query(FAV_TBL_NAME, null, null, null, null, null, null).getCount());
		assertTrue(tables(db).contains(RES_TBL_NAME));
	}

	@Test
	public void screensListTheirTablesRows() {
		Object[][] screens = { { FavActivity.class, FAV_TBL_NAME, "channel_title" },
				{ CollectionActivity.class, CollectInfo, "title" }, { VideoHistoryActivity.class, HIS_TBL_NAMENEw, "title" },
				{ DownLoadMrgActivity.class, DOWNLOAD_RECODE_NAME, "pidName" },
				{ SearchActivity.class, SEARCH_HIST_TBL_NAME_Vst, "key" } };
		for (Object[] screen : screens) {
			ContentValues row = new ContentValues();
			row.put((String) screen[2], "row of " + screen[1]);
			// == works here because screen[1] holds the very same constant objects. These two
			// tables also get a uuid value.
			if (screen[1] == CollectInfo || screen[1] == HIS_TBL_NAMENEw) {
				row.put("uuid", "u1");
			}
			// A failed insert returns -1 without throwing, and the count of 1 below would catch
			// that.
			helper.getWritableDatabase().insert((String) screen[1], null, row);
			@SuppressWarnings("unchecked")
			ListActivity a = Robolectric.setupActivity((Class<? extends ListActivity>) screen[0]);
			assertEquals(1, a.getListAdapter().getCount());
			assertEquals("row of " + screen[1], a.getListAdapter().getItem(0));
		}
	}

	@Test
	public void pagesListTheirTablesRows() {
		insert(LIVE_CHANNEL_TBL_NAME, "title", "CCTV-1");
		insert(SEARCH_HIST_TBL_NAME, "key", "春晚");
		MainActivityNew a = Host.launch();
		assertEquals("CCTV-1", page(a, "channel").getListAdapter().getItem(0));
		a.findViewById(R.id.rbSearch).performClick();
		// The tab click commits its page asynchronously, so idling the main looper lets the page
		// attach and fill its list.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("春晚", page(a, "search").getListAdapter().getItem(0));
	}

	/**
	 * Finds a page by the tag the main screen gave it; the cast fails if that page is not a list.
	 */
	private static ListFragment page(MainActivityNew a, String tag) {
		return (ListFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
	}

	@Test
	public void shareHotShowsThePageOfItsExtras() {
		Intent intent = new Intent(Host.app(), ShareHotActivity.class).putExtra("ish5title", "春晚节目单")
				.putExtra("ish5phoneurl", "http://localhost/h5");
		ShareHotActivity a = Robolectric.buildActivity(ShareHotActivity.class, intent).setup().get();
		assertEquals("春晚节目单", a.getTitle());
		// setContentView makes the WebView the only child of the content frame, so child 0 is the
		// WebView.
		WebView page = (WebView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://localhost/h5", shadowOf(page).getLastLoadedUrl());
	}
}
