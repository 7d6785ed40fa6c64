/*
 * Holds app-wide state and reads remote configuration for the app. At startup, onCreate sets up
 * FinalBitmap with a cache directory, records whether a fixed package name is installed, and
 * touches the "ad_on_off" preferences. Public static flags and strings serve as process-wide
 * globals that other classes read and write directly. Instance fields such as the home list, the
 * path map and the clock value are reached through getters and setters on the Application object.
 * A one-second Timer advances a shared clock that setCurTime can overwrite. A long run of accessor
 * methods each query a MobclickAgent online parameter by key and return either the fetched string
 * or a fixed literal.
 */
package cn.bririrel;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import cn.ixtato.bitmap.FinalBitmap;
import cn.bririrel.activity.main.MainActivityNew;
import cn.bririrel.beans.home.LiveHomeBean;
import cn.bririrel.log.Logs;
import cn.bririrel.utils.StringTools;
import cn.bririrel.utils.UmContants;

import com.umeng.analytics.MobclickAgent;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * 主配置类
 * 
 * @ClassName: MainApplication
 * 
 * @Description: 牵扯所有主配置 以及全局性使用的
 * 
 */
public class MainApplication extends Application {
	/**
	 * Static fields live as long as the process and are shared by every activity and service in
	 * it, so a value written anywhere is seen everywhere without being passed along.
	 */
	public static Handler handler;
	public static String version;
	public static String urlHead;
	private HashMap<String, String> paths = new HashMap<String, String>();
	public HashMap<String, String> map;
	/**
	 * isExituc is filled once in onCreate from existUc. No other flag in this group is assigned
	 * anywhere in this class.
	 */
	public static boolean isUm = false;
	public static boolean isExituc = false;
	public static boolean isShowAd = false;
	public static boolean hasNew = false;
	public static boolean isShowAdGet = false;
	private List<LiveHomeBean> homeBeans;
	private String date;
	public static boolean isHuikan = true;// 是否显示回看
	/**
	 * Starts as an empty string. tvmaoepg overwrites it on every call.
	 */
	public static String epg_canshu = "";
	public static int startTimeDb = 0;
	public static String ip = "203.0.113.190";
	public static boolean showotherAd = false;

	public String getLocalHostIp() {
		String ipaddress = "127.0.0.1";
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface nif = en.nextElement();
				for (Enumeration<InetAddress> inet = nif.getInetAddresses(); inet.hasMoreElements();) {
					// This local variable shadows the static field ip, so the static value is not
					// changed here.
					InetAddress ip = inet.nextElement();
					if (!ip.isLoopbackAddress() && InetAddressUtils.isIPv4Address(ip.getHostAddress())) {
						ipaddress = ip.getHostAddress();
						return ipaddress;
					}
				}
			}
		} catch (SocketException e) {
			Log.e("MainApplication", "获取本地ip地址失败");
			e.printStackTrace();
		}
		return ipaddress;
	}

	/**
	 * The setter stores the caller's list reference as is, so callers of getHomeBeans share that
	 * same list instance.
	 */
	public List<LiveHomeBean> getHomeBeans() {
		return homeBeans;
	}

	public void setHomeBeans(List<LiveHomeBean> homeBeans) {
		this.homeBeans = homeBeans;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Runs before any activity is created, so bitmap loading code can assume FinalBitmap has
		// already been created with this context and directory.
		FinalBitmap.create(getApplicationContext(), "/sdcard/jsx/epg/cache");
		// The scan runs once per process. Later checks read the cached flag and do not query the
		// package manager again.
		isExituc = existUc();
		// The returned preferences object is not kept.
		getSharedPreferences("ad_on_off", Context.MODE_PRIVATE);
	}

	/**
	 * Lists all installed packages with no extra flags and stops at the first exact,
	 * case-sensitive package name match. Returns false for an empty list.
	 */
	public boolean existUc() {
		PackageManager pm = getPackageManager();
		List<PackageInfo> list = pm.getInstalledPackages(0);
		boolean existuc = false;
		for (int i = 0; i < list.size(); i++) {
			PackageInfo p = list.get(i);
			if (p.packageName.equals("com.UCMobile")) {
				existuc = true;
				break;
			}

		}
		return existuc;
	}

	private Timer timer;
	public volatile boolean timerStatus = false;
	/**
	 * The field is volatile, so getCurTime's unsynchronized read sees the latest value. Increments
	 * still take the lock because ++ is a read-modify-write that is not atomic on its own.
	 */
	private volatile long curTime = 0;

	/**
	 * Runs on the Timer's own thread, not the UI thread. Each run adds one to curTime, then stops
	 * the timer if timerStatus has been set.
	 */
	class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			synchronized (MainApplication.this) {
				// Locks the same monitor as setCurTime, so a tick cannot land between a caller's
				// store and its date update.
				curTime++;
			}
			// The check comes after the increment, so the tick that sees the flag still counts.
			// Calling cancel inside the task lets that run finish and blocks any later run.
			if (timerStatus) {

				timer.cancel();
			}
		}
	}

	/**
	 * Starts ticking at once and then every 1000 ms. For example, after setCurTime(500) and three
	 * ticks, getCurTime returns 503.
	 */
	public void timerClock() {
		timer = new Timer();
		// Cleared before scheduling so that a stop request left from an earlier run does not
		// cancel the new timer on its first tick.
		timerStatus = false;
		timer.schedule(new MyTimerTask(), 0, 1000);
	}

	/**
	 * The date string changes only here. Ticks advance curTime but leave date as computed for the
	 * last value set, so getDate can lag getCurTime.
	 */
	public synchronized void setCurTime(long curTime) {
		this.curTime = curTime;
		setDate(StringTools.getDateString(curTime));
	}

	public long getCurTime() {
		return curTime;
	}

	public String getDate() {
		return date;
	}

	/**
	 * Returns the live map, not a copy, so changes made by callers show up for every other holder.
	 */
	public HashMap<String, String> getPaths() {
		return paths;
	}

	public void setPaths(HashMap<String, String> paths) {
		this.paths = paths;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Returns the SDK's string for the key unchanged, with no default applied, so any null or
	 * empty handling falls to the caller.
	 */
	public String isShowAppRec() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), UmContants.isShowAppRec);
		return miniString;
	}

	/**
	 * The parameter is fetched, but the method returns the literal "0" in every case. Accessors
	 * below that return a literal follow the same pattern.
	 */
	public String showAppRecCat() {
		MobclickAgent.getConfigParams(getApplicationContext(), UmContants.showAppRecCat);
		return "0";
	}

	public String isShowBackLive() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), UmContants.isShowBackLive);
		return miniString;
	}

	public String syYSAdPosition() {
		MobclickAgent.getConfigParams(getApplicationContext(), UmContants.syYSAdPosition);
		return "1";
	}

	public String syWSAdPosition() {
		MobclickAgent.getConfigParams(getApplicationContext(), UmContants.syWSAdPosition);
		return "1";
	}

	public String syDFAdPosition() {
		MobclickAgent.getConfigParams(getApplicationContext(), UmContants.syDFAdPosition);
		return "1";
	}

	public String syDownloadImedit() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), UmContants.syDownloadImedit);
		return miniString;
	}

	public String syTopMini() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), UmContants.syTopMini);
		return miniString;
	}

	public String epgResumeCP() {
		MobclickAgent.getConfigParams(getApplicationContext(), UmContants.epgResumeCP);
		return "1";
	}

	public String epgClickZhiboDownCount() {
		MobclickAgent.getConfigParams(getApplicationContext(), UmContants.epgClickZhiboDownCount);
		return "5";
	}

	public String epgSearchScore() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), UmContants.epgSearchScore);
		return miniString;
	}

	public String isShowUninstallAd() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), UmContants.isShowUninstallAd);
		return miniString;
	}

	public String syHdAd() {
		MobclickAgent.getConfigParams(getApplicationContext(), UmContants.syHdAd);
		return "1";
	}

	public String tvmaoepgHd() {
		MobclickAgent.getConfigParams(getApplicationContext(), UmContants.tvmaoepgHd);
		return "1";
	}

	public String tvmaoepgSocre() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), UmContants.tvmaoepgSocre);
		return miniString;
	}

	public String isShowGAT() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), UmContants.isShowGAT);
		return miniString;
	}

	public String tvmaoEpgClick() {
		MobclickAgent.getConfigParams(getApplicationContext(), UmContants.tvmaoEpgClick);
		return "1";
	}

	public String searchParmes() {
		// Passes a string literal as the key instead of a UmContants constant. Renaming this key
		// means matching the remote parameter name exactly.
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "searchParmes");
		return miniString;
	}

	public String searchParmesVst() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "searchParmesVst");
		return miniString;
	}

	public String adScroce() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), UmContants.adScroce);
		return miniString;
	}

	/**
	 * Returns "0" without querying while MainActivityNew.isNeedshowAd is false. Otherwise it
	 * returns whatever the SDK holds for the key.
	 */
	public String isShowRemoveAd() {
		String iss = "0";
		if (MainActivityNew.isNeedshowAd) {
			iss = MobclickAgent.getConfigParams(getApplicationContext(), UmContants.isShowRemoveAd);
		}
		return iss;
	}

	public String isShowLivePic() {
		MobclickAgent.getConfigParams(getApplicationContext(), UmContants.isShowLivePic);
		return "1";
	}

	public String showNew() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "showneworhot");
		return miniString;
	}

	public String hotScore() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "isneedscorehot");
		return miniString;
	}

	public String hitWords() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "hitword");
		return miniString;
	}

	public String channelListId() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "playingId");
		// The empty-string prefix turns a null value into the text "null" in the log instead of
		// throwing.
		Logs.e("jsx=playingId=", "" + miniString);
		return miniString;
	}

	public String isAllGet() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "isAllGet");
		return miniString;
	}

	public String isCntvMode() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "isCntvMode");
		return miniString;
	}

	public String liveDelayTime() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "liveDelayTime");
		return miniString;
	}

	public String iscanDelayLive() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "iscanDelayLive");
		return miniString;
	}

	public String haopingDialog() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "haopingDialog");
		return miniString;
	}

	public String downadbackground() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "downadbackground");
		return miniString;
	}

	public String downadbackgroundcount() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "downadbackgroundcount");
		return miniString;
	}

	public String startCount() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "startCount");
		return miniString;
	}

	public String adshowCount() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "adshowCount");
		return miniString;
	}

	public String timenoad() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "timenoad");
		return miniString;
	}

	/**
	 * Also writes the result into the static epg_canshu, so other classes that read the field see
	 * the last value returned here.
	 */
	public String tvmaoepg() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "tvmaoepg");
		// Null and empty are both treated as unset. For example, a value of "" yields "timetable
		// font15", while any non-empty value is used verbatim.
		if (miniString != null && !miniString.equals("")) {
			epg_canshu = miniString;
		} else {
			epg_canshu = "timetable font15";
		}
		return epg_canshu;
	}

	public String zdy() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "zdy");
		return miniString;
	}

	public String zdy1() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "zdy1");
		return miniString;
	}

	public String zdys() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "zdys");
		return miniString;
	}

	public String shareUrl() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "shareUrl");
		return miniString;
	}

	public String letv1() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "letv1");
		return miniString;
	}

	public String letv2() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "letv2");
		return miniString;
	}

	public String letv3() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "letv3");
		return miniString;
	}

	public String acfunuu() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "acfunuu");
		return miniString;
	}

	public String letvidsig() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "letvidsig");
		return miniString;
	}

	public String scoreitems() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "scoreitems");
		return miniString;
	}

	public String version() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "version");
		return miniString;
	}

	public String urlhead() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "urlhead");
		return miniString;
	}

	public String timeadlittle() {
		String miniString = MobclickAgent.getConfigParams(getApplicationContext(), "timeadlittle");
		return miniString;
	}
}
