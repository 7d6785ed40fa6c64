/*
 * Robolectric tests of reservation alarms: save writes five rows straight into the reservation
 * table and has MyAlarmManager schedule alarms for them, then the tests inspect the shadow
 * AlarmManager. An alarm is expected five minutes before each future show with a readable date and
 * time, and the stop methods must cancel the alarms.
 */
package cn.bririrel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import cn.bririrel.beans.home.ReservationBean;
import cn.bririrel.services.MyAlarmManager;
import cn.ixtato.db.DBOpenHelper;
import cn.ixtato.db.MyReservationDao;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class ReservationTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

	@Before
	public void save() {
		// The rows are two future shows (the second with an undashed date), one past show, one
		// whose time is no clock time, and a copy of the first on CCTV-2.
		String[][] shows = { { "新闻联播", "2099-01-01", "19:00", "1" }, { "天气预报", "20990102", "19:30", "2" },
				{ "旧节目", "2000-01-01", "19:00", "3" }, { "没有时间", "2099-01-01", "晚上", "4" },
				{ "新闻联播", "2099-01-01", "19:00", "1", "CCTV-2" } };
		DBOpenHelper helper = new DBOpenHelper(context);
		for (String[] show : shows) {
			ContentValues row = new ContentValues();
			row.put("channel", show.length > 4 ? show[4] : "CCTV-1");
			row.put("title", show[0]);
			row.put("showdate", show[1]);
			row.put("showtime", show[2]);
			row.put("starttime", show[3]);
			// starttime doubles as the URL suffix, so each alarm's shareUrl names the row it came
			// from.
			row.put("shareUrl", "http://localhost/" + show[3]);
			helper.getWritableDatabase().insert(DBOpenHelper.RES_TBL_NAME, null, row);
		}
		helper.close();
		MyAlarmManager.getInstance().startAllAlarmTime(context);
	}

	@Test
	public void alarmsFiveMinutesBeforeEachFutureShow() throws Exception {
		List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		// Both future shows plus the CCTV-2 copy get an alarm; the past row and the row without a
		// clock time get none.
		assertEquals(3, scheduled.size());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long[] at = { format.parse("2099-01-01 18:55").getTime(), format.parse("2099-01-02 19:25").getTime() };
		String[] titles = { "新闻联播", "天气预报" };
		String channels = "";
		for (ScheduledAlarm alarm : scheduled) {
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			// Rows one and five share title and starttime, so both are checked against index 0 and
			// the /1 URL.
			int i = titles[0].equals(intent.getStringExtra("title")) ? 0 : 1;
			assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
			assertEquals(at[i], alarm.getTriggerAtMs());
			assertEquals("http://localhost/" + (i + 1), intent.getStringExtra("shareUrl"));
			channels += intent.getStringExtra("channel") + " ";
		}
		// The count alone would pass if an alarm carried the wrong channel; this check proves the
		// copy keeps CCTV-2.
		assertTrue(channels.contains("CCTV-2"));
	}

	@Test
	public void everyStopCancels() {
		MyAlarmManager manager = MyAlarmManager.getInstance();
		List<ReservationBean> beans = new MyReservationDao(context).queryInfo();
		manager.stopSigleAlarmTime(context, beans.get(0));
		// Cancelling one bean's reservation must remove just its alarm, leaving the other two.
		assertEquals(2, alarms.getScheduledAlarms().size());
		manager.stopAllAlarmTime(context);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		manager.startAllAlarmTime(context);
		manager.stopAllAlarmTime(context, beans);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}
}
