/*
 * Drives the main screen under Robolectric, often with several launches in one test, after
 * Host.newProcess resets the statics. Preferences written by one launch carry over to the next
 * within a test. So tests set online parameters or stored values, launch, and then read back flags
 * such as isNeedshowAd, isShowAd and showotherAd. Helpers click views and advance the main
 * looper's clock.
 */
package cn.bririrel;

import static cn.bririrel.MainApplication.isExituc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import cn.bririrel.activity.FavActivity;
import cn.bririrel.activity.main.MainActivityNew;
import cn.bririrel.activity.mainnew.SearchActivity;
import cn.bririrel.activity.more.DownLoadMrgActivity;
import cn.bririrel.activity.my.CollectionActivity;
import cn.bririrel.activity.my.VideoHistoryActivity;
import cn.bririrel.dmsj.R;
import cn.bririrel.fragment.CollectFragment;
import cn.bririrel.fragment.MainNewFragment;
import cn.bririrel.fragment.SearchFragment;
import cn.bririrel.fragment.SettingFragment;
import cn.bririrel.fragment.TopicFragment;
import cn.ixtato.db.DBOpenHelper;

import android.content.ContentValues;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {
	/**
	 * This is an online-parameter key. The value "1" shows the topic tab and the search button,
	 * starts with the drawer closed and lets the hit-word dialog appear.
	 */
	private static final String REMOVE_AD = "isShowRemoveAd1.7rdxiaomi";

	@Before
	public void setUp() {
		Host.newProcess();
	}

	/**
	 * These preferences hold the launch count ad_count, the first start time xjs_startbyhour and
	 * the stored score ad_scroce.
	 */
	private static SharedPreferences ad() {
		return Host.app().getSharedPreferences("ad_on_off", Context.MODE_PRIVATE);
	}

	private static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void click(MainActivityNew a, int id) {
		a.findViewById(id).performClick();
		// The 500 ms let fragment transactions, and anything the click posts, finish before the
		// test looks.
		wait(500);
	}

	private static String started(MainActivityNew a) {
		// Each call consumes the next recorded start, so checks follow the order of the clicks.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/** The drawer's slide, run to its end as the frames drawn in that time would. */
	private static void settle(MainActivityNew a) {
		wait(1000);
		// computeScroll is called by hand after the clock moves on, and wait(0) runs whatever that
		// posts.
		a.findViewById(R.id.drawer_layout).computeScroll();
		wait(0);
	}

	private static boolean drawerOpen(MainActivityNew a) {
		return ((DrawerLayout) a.findViewById(R.id.drawer_layout)).isDrawerOpen(a.findViewById(R.id.rlDrawer));
	}

	@Test
	public void launchCountsAndRecordsTheFirstStart() {
		Host.launch();
		// Only the first launch writes this value; the second launch must leave it unchanged.
		long first = ad().getLong("xjs_startbyhour", 0);
		assertTrue(first > 0);
		Host.launch();
		// Each launch adds one to ad_count, so two launches give 2. startTimeDb is 1 here and 1000
		// where an ad is due.
		assertEquals(2, ad().getInt("ad_count", 0));
		assertEquals(1, MainApplication.startTimeDb);
		assertEquals(first, ad().getLong("xjs_startbyhour", 0));
	}

	@Test
	public void adWindows() {
		// A stored score above this 10 suppresses the ad, as the last block shows.
		Host.online("adScroce1.7rdxiaomi", "10");
		Host.launch();
		assertFalse(MainActivityNew.isNeedshowAd || MainApplication.showotherAd || MainApplication.isShowAd);
		assertTrue(isExituc);

		// 45 minutes after the first start: past 30 minutes without ads, within 1 hour without other ads
		ad().edit().putLong("xjs_startbyhour", System.currentTimeMillis() - 45 * 60000).commit();
		Host.online("timenoad", "30");
		Host.online("timeadlittle", "1");
		Host.launch();
		assertTrue(MainActivityNew.isNeedshowAd && MainApplication.isShowAd);
		assertEquals(1000, MainApplication.startTimeDb);
		assertFalse(MainApplication.showotherAd);
		assertTrue(isExituc);

		// 11 hours after it, with the defaults of 60 minutes and 10 hours
		Host.newProcess();
		// A value that is not a number, and an empty value, both fall back to the defaults named
		// above.
		Host.online("timenoad", "x");
		Host.online("timeadlittle", "");
		ad().edit().putLong("xjs_startbyhour", System.currentTimeMillis() - 11 * 3600000L).commit();
		Host.launch();
		assertTrue(MainActivityNew.isNeedshowAd && MainApplication.showotherAd && MainApplication.isShowAd);
		assertFalse(isExituc);

		// a stored score over 10 shows no ad
		ad().edit().putInt("ad_scroce", 20).commit();
		// There is no newProcess here, so only isShowAd is checked. Because 20 is above adScroce's
		// 10, isShowAd clears and isExituc returns to true.
		Host.launch();
		assertFalse(MainApplication.isShowAd);
		assertTrue(isExituc);
	}

	@Test
	public void noAdFreeStartWithTimenoadZeroOrUm() {
		// A timenoad of 0 leaves no ad-free span, so even the first launch wants an ad.
		Host.online("timenoad", "0");
		Host.launch();
		assertTrue(MainActivityNew.isNeedshowAd);
		assertEquals(1000, MainApplication.startTimeDb);
		Host.newProcess();
		// The launch above already recorded the first start moments ago, and timenoad is empty
		// here; isUm is what this check relies on.
		Host.online("timenoad", "");
		MainApplication.isUm = true;
		Host.launch();
		assertTrue(MainActivityNew.isNeedshowAd);
	}

	@Test
	public void hitDialogShowsOncePerNewWord() {
		Host.online(REMOVE_AD, "1");
		Host.online("hitword", "今晚有新节目");
		Host.launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		MainApplication.isUm = true;
		Host.launch();
		assertEquals("今晚有新节目", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// reset clears the latest dialog, so the null check below sees only a dialog from the next
		// launch.
		ShadowAlertDialog.reset();
		Host.launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		Host.online("hitword", "xjs");
		Host.launch();
		// The word "xjs" shows no dialog, and neither does a new word while REMOVE_AD is "0".
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Host.online(REMOVE_AD, "0");
		Host.online("hitword", "另一条");
		Host.launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void updateCheck() {
		SharedPreferences server = Host.app().getSharedPreferences("update_server", Context.MODE_PRIVATE);
		server.edit().putInt("version_code", 1).commit();
		// A version_code of 1 gives no update and no dialog. A version_code of 2 sets hasNew and
		// shows update_log as the dialog's message.
		Host.launch();
		assertFalse(MainApplication.hasNew);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		server.edit().putInt("version_code", 2).putString("version_name", "1.1").putString("update_log", "新增回看").commit();
		Host.launch();
		assertTrue(MainApplication.hasNew);
		assertEquals("新增回看", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void tabsPlaceTheirPagesOnce() {
		MainActivityNew a = Host.launch();
		Fragment channel = a.getSupportFragmentManager().findFragmentByTag("channel");
		int[] tabs = { R.id.rbSearch, R.id.rbVst, R.id.rbCollect, R.id.rbZhuangti, R.id.rbSetting };
		String[] tags = { "search", "vst", "collect", "topic", "setting" };
		Class<?>[] pages = { SearchFragment.class, MainNewFragment.class, CollectFragment.class, TopicFragment.class,
				SettingFragment.class };
		int[] icons = { R.drawable.xjs_xdh_lanmu_p_2, R.drawable.xjs_xdh_dianbo_p_2, R.drawable.xjs_xdh_dianbo_p_2,
				R.drawable.xjs_xdh_live_p_2, R.drawable.xjs_xdh_wode_p_2 };
		for (int i = 0; i < tabs.length; i++) {
			// performClick runs even on tabs hidden at this launch, such as rbCollect and
			// rbZhuangti.
			click(a, tabs[i]);
			Fragment page = a.getSupportFragmentManager().findFragmentByTag(tags[i]);
			// The channel page is only hidden, not removed; the same instance comes back below.
			assertTrue(pages[i].isInstance(page) && page.isVisible() && channel.isHidden());
			assertEquals(icons[i], icon(a, tabs[i]));
		}
		assertEquals(R.drawable.xjs_xdh_live_n_2, icon(a, R.id.rbChannel));
		click(a, R.id.rbChannel);
		assertTrue(channel == a.getSupportFragmentManager().findFragmentByTag("channel") && channel.isVisible());
		assertTrue(a.getSupportFragmentManager().findFragmentByTag("setting").isHidden());
		assertEquals(R.drawable.xjs_xdh_live_p_2, icon(a, R.id.rbChannel));
	}

	private static int icon(MainActivityNew a, int tab) {
		// Index 1 of getCompoundDrawables is the top drawable, whose resource id the shadow
		// reports.
		return shadowOf(((RadioButton) a.findViewById(tab)).getCompoundDrawables()[1]).getCreatedFromResId();
	}

	@Test
	public void collectPageReloadsWhenShownAgain() {
		MainActivityNew a = Host.launch();
		click(a, R.id.rbCollect);
		CollectFragment collect = (CollectFragment) a.getSupportFragmentManager().findFragmentByTag("collect");
		assertEquals(0, collect.getListAdapter().getCount());
		ContentValues row = new ContentValues();
		row.put("vset_id", "7");
		row.put("title", "新闻联播");
		new DBOpenHelper(a).getWritableDatabase().insert(DBOpenHelper.DIANBO_COLLECTION_TBL_NAME, null, row);
		click(a, R.id.rbChannel);
		click(a, R.id.rbCollect);
		// The same fragment object now lists the new row, so showing the page again rereads the
		// table.
		assertEquals("新闻联播", collect.getListAdapter().getItem(0));
	}

	@Test
	public void huikanAndRemoveAdSetTheTabsAndTheDrawer() {
		// vst, collect, topic, search button; drawer open
		assertVisible(Host.launch(), true, false, false, false, true);
		Host.online(REMOVE_AD, "1");
		assertVisible(Host.launch(), true, false, true, true, false);
		MainApplication.isHuikan = false;
		// With isHuikan false, vst is swapped for collect, and topic and search are hidden even
		// though REMOVE_AD is still "1".
		assertVisible(Host.launch(), false, true, false, false, false);
	}

	private static void assertVisible(MainActivityNew a, boolean vst, boolean collect, boolean topic, boolean search,
			boolean drawer) {
		int[] ids = { R.id.rbVst, R.id.rbCollect, R.id.rbZhuangti, R.id.ibSearch };
		boolean[] shown = { vst, collect, topic, search };
		for (int i = 0; i < ids.length; i++) {
			// Only VISIBLE counts as shown, so INVISIBLE and GONE both pass as hidden.
			assertEquals(shown[i], a.findViewById(ids[i]).getVisibility() == View.VISIBLE);
		}
		assertEquals(drawer, drawerOpen(a));
	}

	@Test
	public void toolbarAndMenuOpenTheirScreens() {
		Host.online(REMOVE_AD, "1");
		MainActivityNew a = Host.launch();
		click(a, R.id.ibFav);
		assertEquals(FavActivity.class.getName(), started(a));
		click(a, R.id.ibSearch);
		assertEquals(SearchActivity.class.getName(), started(a));
		a.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
		assertEquals(SearchActivity.class.getName(), started(a));
		// The home item toggles the drawer, and settle runs the slide before the state is read.
		a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		settle(a);
		assertTrue(drawerOpen(a));
		a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		settle(a);
		assertFalse(drawerOpen(a));
	}

	@Test
	public void drawerRows() {
		MainActivityNew a = Host.launch();
		click(a, R.id.llHis);
		assertEquals(VideoHistoryActivity.class.getName(), started(a));
		click(a, R.id.llVstCollect);
		assertEquals(CollectionActivity.class.getName(), started(a));
		click(a, R.id.llHaop);
		Intent market = shadowOf(a).getNextStartedActivity();
		assertEquals("market://details?id=cn.bririrel.dmsj", market.getDataString());

		click(a, R.id.llYijian);
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(box).getView()).setText("希望加快换台");
		box.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		wait(0);
		assertTrue(Host.app().getSharedPreferences("feedback", 0).getAll().containsValue("希望加快换台"));

		click(a, R.id.llVstAbout);
		assertTrue(a.isFinishing());
	}

	@Test
	public void backTwiceWithinThreeSecondsExits() throws InterruptedException {
		MainActivityNew a = Host.launch();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(a.getString(R.string.exit_cbox), ShadowToast.getTextOfLatestToast());
		// A real sleep of 3100 ms puts the next press past the 3-second window, so that press
		// counts as a first press again.
		Thread.sleep(3100);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(a.isFinishing());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(a.isFinishing());
	}

	@Test
	public void downloadIntentOpensTheDownloadScreen() {
		MainActivityNew a = Host.launch(new Intent(Host.app(), MainActivityNew.class).putExtra("isDownload", true)).get();
		assertEquals(DownLoadMrgActivity.class.getName(), started(a));
	}

	@Test
	public void pointsAreStoredAndReadAtTheNextLaunch() {
		MainApplication.isUm = true;
		Host.online("adScroce1.7rdxiaomi", "10");
		// A stored score of 50 is over adScroce's 10. So this launch shows no ad and resets the
		// stored score to 0, which lets the next launch show the ad.
		ad().edit().putInt("ad_scroce", 50).commit();
		Host.launch();
		assertFalse(MainApplication.isShowAd);
		assertEquals(0, ad().getInt("ad_scroce", -1));
		Host.launch();
		assertTrue(MainApplication.isShowAd);
	}

	@Test
	public void settingChoosesTheLanguageOfTheNextStart() {
		MainActivityNew a = Host.launch();
		assertEquals("频道", ((RadioButton) a.findViewById(R.id.rbChannel)).getText().toString());
		click(a, R.id.rbSetting);
		((CheckBox) a.getSupportFragmentManager().findFragmentByTag("setting").getView()).performClick();
		a = Host.launch();
		assertEquals("Channels", ((RadioButton) a.findViewById(R.id.rbChannel)).getText().toString());
		click(a, R.id.rbSetting);
		((CheckBox) a.getSupportFragmentManager().findFragmentByTag("setting").getView()).performClick();
		a = Host.launch();
		assertEquals("频道", ((RadioButton) a.findViewById(R.id.rbChannel)).getText().toString());
	}
}
