/*
 * Robolectric tests of MainApplication: setUp asks Host for a new process and takes its
 * application. Each test then checks one area: the online-parameter getters, the UC browser check,
 * the seconds clock, the local IP or the services.
 */
package cn.bririrel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;

import cn.bririrel.activity.main.MainActivityNew;
import cn.bririrel.services.DownloadService;
import cn.bririrel.services.MainService;

import java.net.InetAddress;

import org.apache.http.conn.util.InetAddressUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
	private MainApplication app;

	@Before
	public void setUp() {
		Host.newProcess();
		app = Host.app();
	}

	@Test
	public void gettersAnswerTheOnlineParameters() {
		assertEquals("", app.isShowAppRec());
		Host.online("isShowAppRec1.7rdxiaomi", "1");
		Host.online("hitword", "新节目");
		assertEquals("1", app.isShowAppRec());
		assertEquals("新节目", app.hitWords());
		// these keep their literal
		Host.online("showAppRecCat1.7rdxiaomi", "1");
		Host.online("epgClickZhiboDownCount1.7rdxiaomi", "9");
		Host.online("syYSAdPosition1.7rdxiaomi", "0");
		assertEquals("0", app.showAppRecCat());
		assertEquals("5", app.epgClickZhiboDownCount());
		assertEquals("1", app.syYSAdPosition());
	}

	@Test
	public void tvmaoepgFallsBackAndSetsEpgCanshu() {
		// With tvmaoepg unset, the getter falls back to this default; once the key is set it
		// returns the online value and copies it into the static epg_canshu.
		assertEquals("timetable font15", app.tvmaoepg());
		Host.online("tvmaoepg", "timetable font18");
		assertEquals("timetable font18", app.tvmaoepg());
		assertEquals("timetable font18", MainApplication.epg_canshu);
	}

	@Test
	public void removeAdIsReadOnlyWhenAdsAreNeeded() {
		Host.online("isShowRemoveAd1.7rdxiaomi", "1");
		// The online "1" is passed through only while MainActivityNew.isNeedshowAd is true;
		// otherwise the getter answers "0".
		assertEquals("0", app.isShowRemoveAd());
		MainActivityNew.isNeedshowAd = true;
		assertEquals("1", app.isShowRemoveAd());
	}

	@Test
	public void existUcFindsTheInstalledBrowser() {
		assertFalse(app.existUc());
		PackageInfo uc = new PackageInfo();
		uc.packageName = "com.UCMobile";
		shadowOf(app.getPackageManager()).installPackage(uc);
		assertTrue(app.existUc());
	}

	@Test
	public void timerCountsSecondsUntilStopped() throws Exception {
		long noon = 1767268800L; // 2026-01-01 12:00 UTC
		app.setCurTime(noon);
		app.timerClock();
		Thread.sleep(1500);
		// Times are in seconds; reaching noon + 2 within 1.5 seconds takes two ticks, so one tick
		// comes as the clock starts.
		assertEquals(noon + 2, app.getCurTime());
		app.timerStatus = true;
		// Setting timerStatus stops the clock, and this wait lets a tick due before the stop land
		// before the value is taken.
		Thread.sleep(1000);
		long stopped = app.getCurTime();
		Thread.sleep(1200);
		assertEquals(stopped, app.getCurTime());
		assertEquals("2026-01-01", app.getDate());
	}

	@Test
	public void localHostIpIsIpv4AndNotLoopbackUnlessNoneIs() throws Exception {
		String ip = app.getLocalHostIp();
		assertTrue(InetAddressUtils.isIPv4Address(ip));
		assertTrue(ip.equals("127.0.0.1") || !InetAddress.getByName(ip).isLoopbackAddress());
	}

	@Test
	public void services() {
		MainService main = Robolectric.setupService(MainService.class);
		assertSame(main, ((MainService.MainServiceBinder) main.onBind(new Intent())).getService());
		Host.launch();
		Intent download = null;
		// Launching the main activity starts DownloadService, and the loop keeps the last started
		// intent that names it.
		for (Intent started : shadowOf(app).getAllStartedServices()) {
			if (started.getComponent().getClassName().equals(DownloadService.class.getName())) {
				download = started;
			}
		}
		// Built from that same intent, the service must answer START_STICKY so the system restarts
		// it after killing it.
		assertEquals(Service.START_STICKY,
				Robolectric.buildService(DownloadService.class, download).create().get().onStartCommand(download, 0, 1));
	}
}
