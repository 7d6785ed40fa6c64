/*
 * Hosts the app's main screen: a bottom radio-group tab bar that swaps fragments inside
 * R.id.Container, plus a left navigation drawer with shortcut entries. onCreate first turns remote
 * config values from MainApplication and counters in the "ad_on_off" preferences into static ad
 * flags on MainApplication. Only then does it inflate the layout and run initLDrawer, initView,
 * initAction and initData, because those read the flags and initData's channel-tab check triggers
 * the first placeView. Leaving needs two back presses within three seconds, and reported point
 * totals are kept in totalScore and the preferences.
 */
package cn.bririrel.activity.main;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixtato.bitmap.FinalBitmap;
import cn.ixtato.constants.Constants;
import cn.ixtato.constants.Variables;
import cn.bririrel.MainApplication;
import cn.bririrel.activity.FavActivity;
import cn.bririrel.activity.ShareHotActivity;
import cn.bririrel.activity.mainnew.SearchActivity;
import cn.bririrel.activity.more.DownLoadMrgActivity;
import cn.bririrel.activity.my.CollectionActivity;
import cn.bririrel.activity.my.VideoHistoryActivity;
import cn.bririrel.beans.HotBean;
import cn.bririrel.dmsj.R;
import cn.bririrel.fragment.ChannelFragment;
import cn.bririrel.fragment.CollectFragment;
import cn.bririrel.fragment.MainNewFragment;
import cn.bririrel.fragment.SearchFragment;
import cn.bririrel.fragment.SettingFragment;
import cn.bririrel.fragment.TopicFragment;
import cn.bririrel.log.Logs;
import cn.bririrel.services.DownloadService;
import cn.bririrel.services.MainService;
import cn.bririrel.utils.DialogUtils;
import cn.bririrel.utils.StringTools;
import cn.bririrel.utils.UmContants;

import com.a.lib.JarLib;
import com.ikimuhendis.ldrawer.ActionBarDrawerToggle;
import com.ikimuhendis.ldrawer.DrawerArrowDrawable;
import com.lemon.android.animation.LemonAnimationUtils;
import com.lemon.android.animation.LemonAnimationUtils.DoingAnimationListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Also acts as the RadioGroup listener, so each tab change arrives in onCheckedChanged and ends in
 * placeView.
 */
public class MainActivityNew extends FragmentActivity implements OnCheckedChangeListener {
	private static final int NOTIFY = 9527;
	private static final int STOP_P2P_DEALAY = 9529;
	/**
	 * Message code whose handling in p2pHandler sets mCanClickBoolean back to true;
	 * MSG_CLICK_DURATION holds an 800 ms value beside it.
	 */
	private static final int MSG_CLICK = 55523;
	private static final int MSG_CLICK_DURATION = 800;
	private RadioGroup rgMain;	
	private MainApplication mMainApplication;
	/**
	 * Static, so every screen in the process sees it; onCreate overwrites it with the
	 * application's channelListId.
	 */
	public static String playingId = "timetable playing blank";
	/**
	 * Static flag set in onCreate from StringTools.isEqualOne on the application's isCntvMode
	 * value.
	 */
	public static boolean isCntvMode = false;
	private int tryLiveRestrictCount = 0;
	private int mFragmentPreIndex = 0;
	private Boolean mCanClickBoolean = true;
	private HotBean mHotBean;
	private ImageButton mFeedBackImageButton;
	private ImageButton mRecommendAppImageButton;

	private Context that;
	private ImageButton mFavImageButton;
	private ImageButton mSearchImageButton;
	private RadioButton rbVstRadioButton;
	private RadioButton rbChannelPage;
	private RadioButton rbSearchPage;
	private RadioButton rbCollectPage;
	private RadioButton rbSettingPage;
	private RadioButton rbTopicRadioButton;
	
	/**
	 * Built with no Looper argument during activity construction, so it binds to the main thread's
	 * looper and its handleMessage runs on the UI thread; this lets getHotUrl's background thread
	 * hand results over by message code.
	 */
	private Handler p2pHandler = new Handler() {

		public void handleMessage(Message msg) {
			int msgNum = msg.what;
			switch (msgNum) {
			// Code 8 is sent only by getHotUrl after mHotBean has been parsed, so the listener
			// installed here can read mHotBean's title and phone URL.
			case 8:
				mFeedBackImageButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Ad-mode users whose hotScore config matches isEqualOne and who hold
						// fewer than 10 points get the score dialog. For example, totalScore 4
						// shows the dialog, while totalScore 12 opens ShareHotActivity.
						if (MainApplication.isShowAd && StringTools.isEqualOne(mMainApplication.hotScore())&&totalScore<10) {
							showOpenScoreDialog();
						} else {
							Intent intent = new Intent(that,
									ShareHotActivity.class);
							intent.putExtra("ish5title", mHotBean.getTitle());
							intent.putExtra("ish5phoneurl",
									mHotBean.getPhoneUrl());
							startActivity(intent);
							overridePendingTransition(R.anim.task_slide_in_right, R.anim.task_slide_out_left);
						}
					}
				});
				break;
			case MSG_CLICK:
				mCanClickBoolean = true;
				break;
			}
			super.handleMessage(msg);
		}

	};
	/**
	 * The binder is cast to MainService.MainServiceBinder on connect, but the service reference is
	 * kept only in a local variable, and disconnects do nothing.
	 */
	private final ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			MainService mainService = ((MainService.MainServiceBinder) service)
					.getService();
		}
	};
	public String ex_page;
	/**
	 * 需不需要显示应用推荐
	 */
	private boolean isShowRecApp = false;
	/**
	 * Chooses the recommend-app button's action: "0" opens JarLib offers, "1" opens JarLib more,
	 * and any other value makes the click do nothing. onCreate replaces it with showAppRecCat.
	 */
	private String recAp = "1";
	/**
	 * Ad threshold parsed from the adScroce config; ads stay on only while the stored point score
	 * is below it.
	 */
	int adScroceInt = 0;
	/**
	 * Fragment currently visible in the container; placeView hides it before showing the next one,
	 * and the exit paths set it to null.
	 */
	private Fragment exFragment = null;
	private ChannelFragment mChannelFragment = null;
	private SearchFragment mSearchFragment = null;
	private CollectFragment mCollectFragment = null;
	private SettingFragment mSettingFragment = null;
	/**
	 * Tag of the last fragment placeView chose, one of channel, search, collect, vst, topic or
	 * setting.
	 */
	private String mCurrentFragmentTag;
	private boolean isNeedReload = false;
	private MainNewFragment mMainNewFragment =null;
	private TopicFragment mTopicFragment=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mMainApplication = (MainApplication) getApplication();
		that = this;
		// Static back-reference that other classes can reach; both exit paths reset it to null
		// before finish().
		Variables.mainActivityNew = this;
		bindMainService();

		// 开启下载服务
		Intent downintent = new Intent(this, DownloadService.class);
		startService(downintent);
		// The Umeng update listener acts only on status 0, where it shows the update dialog and
		// sets MainApplication.hasNew. forceUpdate on the next lines starts the check.
		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(that, updateInfo);
					MainApplication.hasNew = true;
					break;
				case 1: // has no update
					break;
				case 2: // none wifi
					break;
				case 3: // time out
					break;
				}
			}
		});
		UmengUpdateAgent.forceUpdate(this);

		String adScroce = mMainApplication.adScroce();
		String hitWord = mMainApplication.hitWords();
		playingId = mMainApplication.channelListId();
		// The "ad_on_off" file holds the stored point score (ad_scroce), launch count (ad_count),
		// first-launch time in ms (xjs_startbyhour), last shown hit word, market-dialog count and
		// an ad_start marker.
		SharedPreferences spt = getSharedPreferences("ad_on_off", Context.MODE_PRIVATE);
		int dbScroce = spt.getInt("ad_scroce", 0);
		/**记录命中times*/
		int ad_hit = spt.getInt("hit_count", 0);
		// Reads the previous launch count before storing it plus one. The no-ad window check below
		// may raise startTimeDb to 1000.
		MainApplication.startTimeDb = spt.getInt("ad_count", 0);
		spt.edit().putInt("ad_count", MainApplication.startTimeDb + 1)
				.commit();
		long startByHour = spt.getLong("xjs_startbyhour", 0);
		// Empty config values fall back to built-in defaults for both version and urlHead.
		if (StringTools.isEmpty(mMainApplication.version())) {
			MainApplication.version = "3071";
		} else {
			MainApplication.version = mMainApplication.version();
		}
		if (StringTools.isEmpty(mMainApplication.urlhead())) {
			MainApplication.urlHead = "http://api3.91vst.com/api3.0/";
		} else {
			MainApplication.urlHead = mMainApplication.urlhead();
		}
		/**首次启动后无广告的分钟数*/
		int timenoadUm = 60;
		// If the config is missing or non-numeric, the parse throws and the 60-minute default
		// stays.
		try{
			timenoadUm = Integer.valueOf(mMainApplication.timenoad());
		}catch(Exception e){
		}
		/**记录首次启动时间，超过无广告时长后显示广告*/
		if (startByHour == 0) {
			spt.edit().putLong("xjs_startbyhour", System.currentTimeMillis())
					.commit();
		}else{
			// Worked example: timenoadUm 60 gives 1000*60*60 = 3,600,000 ms. A first launch more
			// than one hour ago turns isNeedshowAd on. On the very first launch the timestamp is
			// only being written, so this branch is skipped.
			if (System.currentTimeMillis() - startByHour > 1000 * 60 * timenoadUm) {
				MainApplication.startTimeDb = 1000;
				isNeedshowAd = true;
			}
		}

		/**首次启动后不显示其他广告的小时数*/
		long timeadlittle = 10;
		// Parse failures keep the 10-hour default.
		try{
			timeadlittle = Long.valueOf(mMainApplication.timeadlittle());
		}catch(Exception e){
		}
		
		Logs.e("jsx=timeadlittle=", timeadlittle+"");
		Logs.e("jsx=System.currentTimeMillis()=", System.currentTimeMillis()+"");
		Logs.e("jsx=spt.getLong(xjs_startbyhour, 0)=", spt.getLong("xjs_startbyhour", 0)+"");
		Logs.e("jsx=timeadlittle=cha", (System.currentTimeMillis() - spt.getLong("xjs_startbyhour", 0))+"");
		Logs.e("jsx= timeadlittle*3600*1000=", (timeadlittle*3600*1000)+"");
		// The product is computed as long because timeadlittle is a long. With the default 10 the
		// quiet period is 36,000,000 ms, so showotherAd stays false for ten hours after the first
		// launch. A value of 0 makes the difference never smaller, so showotherAd turns true at
		// once.
		if (System.currentTimeMillis() - spt.getLong("xjs_startbyhour", 0) < timeadlittle*3600*1000) {
			Logs.e("jsx=timeadlittle=", "false");
			MainApplication.showotherAd=false;
		}else{
			MainApplication.showotherAd=true;
			Logs.e("jsx=timeadlittle=", "true");
		}
		// Either the isUm flag or a configured 0-minute window skips the waiting period entirely.
		if(MainApplication.isUm||timenoadUm==0){
			isNeedshowAd = true;
			MainApplication.startTimeDb = 1000;
		}
		
		// A null or non-numeric adScroce becomes 0, and then the isShowAd check below passes only
		// for a negative stored score.
		try {
			adScroceInt = Integer.valueOf(adScroce);
		} catch (Exception e) {
			adScroceInt = 0;
		}
		
		// totalScore is static and can already hold a fresher value from getUpdatePoints, so only
		// a larger stored score replaces it.
		if(dbScroce>totalScore){
			totalScore = dbScroce;
		}
		
		/**屏蔽广告*/
		if(dbScroce>10||!isNeedshowAd||!MainApplication.showotherAd){
			// This class only ever sets isExituc to true, never back to false. It turns on when
			// the stored score exceeds 10, when the no-ad window hasn't passed, or while inside
			// the quiet hours.
			MainApplication.isExituc = true;
		}
		Logs.e("jsx=hitWord=", hitWord+"22");
		String exHitword = spt.getString("hit_word", "xjs");
		Logs.e("jsx=timenoadUm=",timenoadUm+"");
		Logs.e("jsx=isNeedshowAd=",isNeedshowAd+"");
		/**是否显示广告*/
		if (dbScroce < adScroceInt && isNeedshowAd) {
			MainApplication.isShowAd = true;
		} else {
			MainApplication.isShowAd = false;
		}
		spt.edit().putInt("ad_start", 1).commit();
		// initAd reads isShowAd, so it has to run after the flag is decided above.
		initAd();
		// The locale is applied before setContentView so the layout inflates with the chosen
		// language.
		initLanguage();
		setContentView(R.layout.activity_main);
		isShowRecApp = StringTools.isEqualOne(mMainApplication
				.isShowRemoveAd());
		/**需要展示才展示命中*/
		if(isNeedshowAd){
			MainApplication.isShowAdGet = isShowRecApp;
		}else{
			MainApplication.isShowAdGet = false;
		}
		recAp = mMainApplication.showAppRecCat();
		isCntvMode = StringTools.isEqualOne(mMainApplication
				.isCntvMode());
		// The init calls need the inflated layout. initView reads isShowAdGet, which is set just
		// above. initData checks the channel tab, so initAction must register the group listener
		// first.
		initLDrawer();
		initView();
		initAction();
		initData();
		if (MainApplication.isShowAdGet) {
			// The hit word is shown only when it is non-empty, not the "xjs" default, and
			// different from the word stored last time. Saving it afterwards stops the same word
			// from showing again on later launches.
			if (hitWord != null && !hitWord.equals("") && !hitWord.equals("xjs")
					&& !hitWord.equals(exHitword)) {
				showHitDialog(hitWord);
				spt.edit().putString("hit_word", hitWord).commit();
			}
		}
	}

	/**
	 * Non-cancelable notice; only the OK button, whose handler does nothing, closes it.
	 */
	private void showHitDialog(String hitWord) {
		AlertDialog.Builder builder = new AlertDialog.Builder(that);
		builder.setCancelable(false);
		builder.setTitle("温馨提示").setMessage(hitWord)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	private void initAd() {
		try {

			// JarLib is initialised once while adInited reports false. Ad info and fun ads load
			// only in ad mode, and any exception is swallowed so startup carries on without ads.
			if (!JarLib.adInited()) {
				JarLib.init(this, "YOUR_JARLIB_APP_ID", "addex0710.jar",
						"");
				if (MainApplication.isShowAd) {
					JarLib.initADInfo();
					JarLib.initFunAd(this);
				}
				StringTools.isEqualOne(mMainApplication
						.isShowUninstallAd());
			}

		} catch (Exception e) {
		}
	}

	/**
	 * locale_on_off equal to "1" selects English. Any other stored value, including the ""
	 * default, selects Simplified Chinese. Either way the change is applied to this context's
	 * Resources.
	 */
	private void initLanguage() {

		String value = this.getSharedPreferences("setting_on_off", Context.MODE_PRIVATE).getString(
				"locale_on_off", "");
		if (value.equals("1")) {
			Resources res = getResources();
			Configuration config = res.getConfiguration();
			config.locale = Locale.ENGLISH;
			DisplayMetrics dm = res.getDisplayMetrics();
			res.updateConfiguration(config, dm);
		} else {
			Resources res = getResources();
			Configuration config = res.getConfiguration();
			config.locale = Locale.SIMPLIFIED_CHINESE;
			DisplayMetrics dm = res.getDisplayMetrics();
			res.updateConfiguration(config, dm);
		}

	}

	private void initView() {
		rgMain = (RadioGroup) findViewById(R.id.rgMain);
		rbVstRadioButton = (RadioButton) findViewById(R.id.rbVst);
		rbChannelPage = (RadioButton) findViewById(R.id.rbChannel);
		rbSearchPage = (RadioButton) findViewById(R.id.rbSearch);
		rbCollectPage = (RadioButton) findViewById(R.id.rbCollect);
		rbSettingPage = (RadioButton) findViewById(R.id.rbSetting);
		rbTopicRadioButton = (RadioButton) findViewById(R.id.rbZhuangti);
		mFeedBackImageButton = (ImageButton) findViewById(R.id.recommend_image_button);
		mRecommendAppImageButton = (ImageButton) findViewById(R.id.recommend_image_button_app);
		mFavImageButton = (ImageButton) findViewById(R.id.ibFav);
		mSearchImageButton = (ImageButton) findViewById(R.id.ibSearch);
		// Both top buttons follow isShowAdGet here, but initData hides the feedback button again.
		// It becomes usable only through the handler's listener once hot data arrives.
		if(MainApplication.isShowAdGet){
			mRecommendAppImageButton.setVisibility(View.VISIBLE);
			mFeedBackImageButton.setVisibility(View.VISIBLE);
		}else{
			mRecommendAppImageButton.setVisibility(View.GONE);
			mFeedBackImageButton.setVisibility(View.GONE);
		}
		String miniString = MobclickAgent.getConfigParams(
				getApplicationContext(), UmContants.isShowRemoveAd);
		// With isHuikan set, the video-on-demand tab always shows and collect is hidden, while the
		// remote isShowRemoveAd flag toggles the topic tab and search button. Otherwise only the
		// collect tab is shown among those.
		if(MainApplication.isHuikan){
			if (StringTools.isEqualOne(miniString)) {
				rbVstRadioButton.setVisibility(View.VISIBLE);
				rbCollectPage.setVisibility(View.GONE);
				rbTopicRadioButton.setVisibility(View.VISIBLE);
				mSearchImageButton.setVisibility(View.VISIBLE);
			} else {
				rbCollectPage.setVisibility(View.GONE);
				rbVstRadioButton.setVisibility(View.VISIBLE);
				rbTopicRadioButton.setVisibility(View.GONE);
				mSearchImageButton.setVisibility(View.GONE);
			}
		}else{
			rbCollectPage.setVisibility(View.VISIBLE);
			rbVstRadioButton.setVisibility(View.GONE);
			rbTopicRadioButton.setVisibility(View.GONE);
			mSearchImageButton.setVisibility(View.GONE);
		}
		mSearchImageButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(that, SearchActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Screen size is stored in static Variables for other classes. Checking the channel tab fires
	 * onCheckedChanged, which places the channel fragment as the first screen.
	 */
	private void initData() {
		DisplayMetrics dms = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dms);
		Variables.screenW = dms.widthPixels;
		Variables.screenH = dms.heightPixels;
		rbChannelPage.setChecked(true);
		mFeedBackImageButton.setVisibility(View.GONE);

		/**
		 * 如果带有isDownload标记，去下载界面
		 */
		if (getIntent().getBooleanExtra("isDownload", false)) {
			Intent intent = new Intent();
			intent.setClass(that, DownLoadMrgActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Non-cancelable prompt: the "后退" button only closes it, and "前进" opens the JarLib offers
	 * screen.
	 */
	protected void showOpenScoreDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(that);
		builder.setCancelable(false);
		builder.setTitle("使用确认")
				.setMessage("查看“春晚节目单”需要10个积分，您现在还没有达到\n赶紧去换积分？")
				.setPositiveButton("后退", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.setNegativeButton("前进", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						JarLib.showOffers(that);
					}
				}).show();
	}
	private void initAction() {
		rgMain.setOnCheckedChangeListener(this);
		
		mFavImageButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// The FavActivity launch waits until the click animation reports its end.
				LemonAnimationUtils.doingClickAnimation(view,
						new DoingAnimationListener() {

							@Override
							public void onDoingAnimationEnd() {
								Intent intent = new Intent();
								intent.setClass(that, FavActivity.class);
								startActivity(intent);
							}
						});
			}
		});
		mRecommendAppImageButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(recAp.equals("0")){
					JarLib.showOffers(that);
				}else if(recAp.equals("1")){
					JarLib.showMore(that);
				}
			}
		});
	}

	/**
	 * BIND_AUTO_CREATE creates MainService when it isn't running; onDestroy undoes the binding.
	 */
	private void bindMainService() {
		Intent mainServiceIntent = new Intent(this, MainService.class);
		bindService(mainServiceIntent, mServiceConnection,
				Service.BIND_AUTO_CREATE);
	}

	/**
	 * The onPause/onResume pairing feeds Umeng's session statistics.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logs.e("jsx==MainActivity", "onResume");
		MobclickAgent.onResume(this);
		// Requests the current point total from JarLib with this activity class.
		JarLib.getPoints(MainActivityNew.class, this);

		if(MainApplication.showotherAd){
            // The millisecond clock modulo 10 acts as a cheap random gate, about one resume in
            // ten. The pop dialog is also made non-cancelable when JarLib returns one.
            if (System.currentTimeMillis() % 10 == 0) {
                if(MainApplication.isShowAd){
                    JarLib.showPopDialog(that);
                    Dialog dialog1= JarLib.getPopDialog();
                    if(dialog1!=null){
                        dialog1.setCancelable(false);
                    }
                }
            }
            // The modulo-48 gate runs roughly once in 48 resumes. A lifetime counter in "market"
            // caps the dialog. With haopingDialog "3" it can appear at most three times ever, and
            // an unparsable value leaves setCount 0 so it never appears.
            if (MainApplication.isShowAdGet&& System.currentTimeMillis() % 48 == 0) {
                SharedPreferences spt = getSharedPreferences("ad_on_off", Context.MODE_PRIVATE);
                int count = spt.getInt("market", 0);
                String countString = mMainApplication.haopingDialog();
                Logs.e("jsx=countString=",countString+"");
                Logs.e("jsx=count=",count+"");
                int setCount = 0;
                try{
                    setCount = Integer.valueOf(countString);
                }catch (Exception e){
                }
                if (count<setCount) {
                    count++;
                    spt.edit().putInt("market", count).commit();
                    showMarketDialog();
                }
            }
		}
	}

	/**
	 * Cancelable; "下次再说" only closes it, and "给好评去" starts the intent built by
	 * StringTools.getIntent.
	 */
	private void showMarketDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(that);
		builder.setCancelable(true);
		builder.setTitle(R.string.quit_hit)
				.setMessage("给软件好评将获得更多频道回放和高清线路线路")
				.setPositiveButton("下次再说",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						})
				.setNegativeButton("给好评去", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent=StringTools.getIntent(that);
						startActivity(intent);
					}
				}).show();
	}

	/**
	 * Each tab id maps to a placeView tag. The chosen button gets its pressed (_p_2) icon after
	 * initBottomBtn has reset all six to normal icons.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		Logs.e("jsx==onCheckedChanged","onCheckedChanged");
		initBottomBtn();
		if (checkId == rbChannelPage.getId()) {
			placeView("channel"); // 频道
			exRadioButton = rbChannelPage;
			rbChannelPage.setCompoundDrawablesWithIntrinsicBounds(null,
					this.getResources().getDrawable(R.drawable.xjs_xdh_live_p_2),
					null, null);
		}else if (checkId == rbSearchPage.getId()) {
			placeView("search"); // 搜索
			exRadioButton = rbSearchPage;
			rbSearchPage.setCompoundDrawablesWithIntrinsicBounds(null,
					this.getResources().getDrawable(R.drawable.xjs_xdh_lanmu_p_2),
					null, null);
		}else if (checkId == rbVstRadioButton.getId()) {
			placeView("vst"); // 点播
			exRadioButton = rbVstRadioButton;
			rbVstRadioButton.setCompoundDrawablesWithIntrinsicBounds(null,
					this.getResources().getDrawable(R.drawable.xjs_xdh_dianbo_p_2),
					null, null);
		}else if (checkId == rbCollectPage.getId()) {
			placeView("collect"); // 收藏
			exRadioButton = rbCollectPage;
			rbCollectPage.setCompoundDrawablesWithIntrinsicBounds(null,
					this.getResources().getDrawable(R.drawable.xjs_xdh_dianbo_p_2),
					null, null);
		}else if (checkId == rbTopicRadioButton.getId()) {
			placeView("topic"); // 专题
			exRadioButton = rbTopicRadioButton;
			rbTopicRadioButton.setCompoundDrawablesWithIntrinsicBounds(null,
					this.getResources().getDrawable(R.drawable.xjs_xdh_live_p_2),
					null, null);
		}else if (checkId == rbSettingPage.getId()) {
			placeView("setting"); // 设置
			exRadioButton = rbSettingPage;
			rbSettingPage.setCompoundDrawablesWithIntrinsicBounds(null,
					this.getResources().getDrawable(R.drawable.xjs_xdh_wode_p_2),
					null, null);
		}
	}
	
	/**
	 * Resets all six tabs to their normal (_n_2) icons, so only the tab set afterwards looks
	 * selected.
	 */
	private void initBottomBtn(){
		rbChannelPage.setCompoundDrawablesWithIntrinsicBounds(null,
				this.getResources().getDrawable(R.drawable.xjs_xdh_live_n_2),
				null, null);
		rbSearchPage.setCompoundDrawablesWithIntrinsicBounds(null,
				this.getResources().getDrawable(R.drawable.xjs_xdh_lanmu_n_2),
				null, null);
		rbCollectPage.setCompoundDrawablesWithIntrinsicBounds(null,
				this.getResources().getDrawable(R.drawable.xjs_xdh_dianbo_n_2),
				null, null);
		rbSettingPage.setCompoundDrawablesWithIntrinsicBounds(null,
				this.getResources().getDrawable(R.drawable.xjs_xdh_wode_n_2),
				null, null);
		rbVstRadioButton.setCompoundDrawablesWithIntrinsicBounds(null,
				this.getResources().getDrawable(R.drawable.xjs_xdh_dianbo_n_2),
				null, null);
		rbTopicRadioButton.setCompoundDrawablesWithIntrinsicBounds(null,
				this.getResources().getDrawable(R.drawable.xjs_xdh_live_n_2),
				null, null);
	}
	/**
	 * Fragments are looked up by tag and created only on first use, so a tab keeps its fragment
	 * and state between visits. The index (channel 0, search 1, collect/vst/topic 2, setting 3)
	 * only sets the slide direction.
	 */
	private void placeView(String tag) {
		int fragmentCurIndex = 0;
		Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(
				tag);
		FragmentTransaction fragmentTransaction = this
				.getSupportFragmentManager().beginTransaction();
		if (fragment == null) {
			if (tag.equals("channel")) {
				mCurrentFragmentTag = "channel";
				fragmentCurIndex = 0;
				mChannelFragment = new ChannelFragment();
				fragment = mChannelFragment;
			} else if (tag.equals("search")) {
				mCurrentFragmentTag = "search";
				fragmentCurIndex = 1;
				mSearchFragment = new SearchFragment();
				fragment = mSearchFragment;
			} else if (tag.equals("collect")) {
				mCurrentFragmentTag = "collect";
				fragmentCurIndex = 2;
				mCollectFragment = new CollectFragment();
				fragment = mCollectFragment;
			} else if (tag.equals("vst")) {
				mCurrentFragmentTag = "vst";
				fragmentCurIndex = 2;
				mMainNewFragment = new MainNewFragment();
				fragment = mMainNewFragment;
			} else if (tag.equals("topic")) {
				mCurrentFragmentTag = "topic";
				fragmentCurIndex = 2;
				mTopicFragment = new TopicFragment();
				fragment = mTopicFragment;
			} else if (tag.equals("setting")) {
				mCurrentFragmentTag = "setting";
				fragmentCurIndex = 3;
				mSettingFragment = new SettingFragment();
				fragment = mSettingFragment;
			}
		} else {

			Logs.e("jsx==placeView", "fragment !!== null");
			if (tag.equals("channel")) {
				mCurrentFragmentTag = "channel";
				fragmentCurIndex = 0;
			} else if (tag.equals("search")) {
				mCurrentFragmentTag = "search";
				fragmentCurIndex = 1;
			} else if (tag.equals("collect")) {
				mCurrentFragmentTag = "collect";
				fragmentCurIndex = 2;
			} else if (tag.equals("vst")) {
				mCurrentFragmentTag = "vst";
				fragmentCurIndex = 2;
			} else if (tag.equals("topic")) {
				mCurrentFragmentTag = "topic";
				fragmentCurIndex = 2;
			} else if (tag.equals("setting")) {
				mCurrentFragmentTag = "setting";
				fragmentCurIndex = 3;
			}
		}

		// Example: going from setting (3) to channel (0) gives pre > cur, so the new fragment
		// slides in from the left. Moving between vst and topic, both index 2, gets no animation.
		if (fragmentCurIndex == mFragmentPreIndex) {
		} else if (mFragmentPreIndex > fragmentCurIndex) {
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_left,
					R.anim.slide_out_right);
		} else {
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
					R.anim.slide_out_left);
		}
		mFragmentPreIndex = fragmentCurIndex;
		Logs.e("jsx==tags====", "tag===" + tag);
		// The first placement just adds the fragment. If it is already attached, for example after
		// the manager restored it, an empty transaction is committed.
		if (exFragment == null) {
			exFragment = fragment;
			try{
				// commitAllowingStateLoss avoids the IllegalStateException a plain commit throws
				// after state has been saved, at the cost of this change possibly being lost.
				if (!fragment.isAdded()) {
					fragmentTransaction.add(R.id.Container, fragment, tag)
							.commitAllowingStateLoss();
				} else {
					Logs.e("jsx==exFragment == null==",
							"fragmentTransaction.commitAllowingStateLoss()");
					fragmentTransaction.commitAllowingStateLoss();
				}
			}catch(Exception e){
						
			}

		} else if (exFragment != fragment) {
			Logs.e("jsx==exFragment != fragment", "exFragment != fragment");
			if (!fragment.isAdded()) {
				Logs.e("jsx==isAdded==", "false");
				fragmentTransaction.hide(exFragment)
						.add(R.id.Container, fragment, tag).commitAllowingStateLoss();
			} else {
				Logs.e("jsx==isAdded==", "true");
				fragmentTransaction.hide(exFragment).show(fragment).commitAllowingStateLoss();
				if (fragment == mCollectFragment) {
					mCollectFragment.initData();
				}
			}
			exFragment = fragment;
		}
	}
	/**
	 * -1 means no back press is pending; otherwise it holds the time of the last counted press in
	 * ms.
	 */
	private long mPreviousTime = -1;
	/**
	 * Back is always consumed. The first press only shows a toast. A second within 3000 ms clears
	 * static references and fragments, then finishes. Presses at 0 and 2500 ms exit; presses at 0
	 * and 4000 ms count the second as a new first press.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean bool = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mPreviousTime == -1) {
				mPreviousTime = System.currentTimeMillis();
				DialogUtils.getInstance().showToast(this, R.string.exit_cbox);
			} else {
				long currentTime = System.currentTimeMillis();
				if (currentTime - mPreviousTime < 3000) {
					mPreviousTime = -1;
					// Before finishing, the image cache is torn down and the static activity
					// references are nulled, so a later screen won't reach this instance.
					FinalBitmap.create(getApplicationContext()).onDestroy();
					mMainApplication.timerStatus = true;
					Constants.MAINACTIVITY = null;
					Variables.mainActivityNew = null;
					if(mChannelFragment!=null){
						mChannelFragment.setDestory();
						mChannelFragment = null;
					}
					mSettingFragment = null;
					mCollectFragment =null;
					mSearchFragment = null;
					exFragment=null;
					p2pHandler.removeMessages(STOP_P2P_DEALAY);
					exRadioButton = null;
					finish();
				} else {
					mPreviousTime = currentTime;
					DialogUtils.getInstance().showToast(this, R.string.exit_cbox);
				}
			}
		} else {
			bool = super.onKeyDown(keyCode, event);
		}
		return bool;
	}

	private RadioButton exRadioButton;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * The unbind matches the bind made in onCreate. isDestory is set last, so getUpdatePoints
	 * stops writing preferences once the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		unbindService(mServiceConnection);
		FinalBitmap.create(getApplicationContext()).exitTasksEarly(true);
		FinalBitmap.create(getApplicationContext()).onDestroy();
		JarLib.close();
		super.onDestroy();
		isDestory = true;
	}

	/**
	 * Static, so the value outlives this activity within the process. It is the value compared
	 * against 10 in the feedback click gate.
	 */
	public static int totalScore = 0;
	/**
	 * Set only to true in this class, once the no-ad window has passed or the skip conditions
	 * hold, and it stays true for the rest of the process.
	 */
	public static boolean isNeedshowAd = false;

	/**
	 * Stores any reported total, even a lower one, in totalScore, and persists it as ad_scroce
	 * while the activity is alive so the next onCreate can compare it with adScroce.
	 */
	public void getUpdatePoints(String arg0, int arg1) {

		Logs.e("jsx==获取积分成功===", arg1+"");
		totalScore = arg1;
		if (!isDestory) {
			SharedPreferences spt = getSharedPreferences("ad_on_off", Context.MODE_PRIVATE);
			spt.edit().putInt("ad_scroce", totalScore).commit();
		}
	}

	private boolean isDestory = false;

	/**
	 * A failed points lookup is only logged; totalScore keeps its previous value.
	 */
	public void getUpdatePointsFailed(String arg0) {

		Logs.e("jsx==获取积分失败===", arg0+"");
	}

	/**
	 * Runs the POST on a new thread with 10-second connect and read timeouts. Only an HTTP 200
	 * body is parsed into mHotBean and announced with message 8. Any other status or exception
	 * ends the thread silently.
	 */
	private void getHotUrl(final String url) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					HttpParams httpParams = new BasicHttpParams();
					int timeoutConnection = 10000;
					HttpConnectionParams.setConnectionTimeout(httpParams,
							timeoutConnection);
					int timeoutSocket = 10000;
					HttpConnectionParams.setSoTimeout(httpParams,
							timeoutSocket);
					HttpClient client = new DefaultHttpClient(httpParams);
					HttpPost request = new HttpPost(url);
					HttpResponse response = client.execute(request);
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						String result = EntityUtils.toString(
								response.getEntity(), "UTF-8");
						mHotBean = HotBean.convertFromJsonObject(result);
						Logs.e("jsx==logo=GetPath==", "getPathDone");
						p2pHandler.sendEmptyMessage(8);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}
	
	/**
	 * The home button toggles the drawer and the search action opens SearchActivity; the
	 * superclass result is returned in every case.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (mDrawerLayout.isDrawerOpen(mLdrawRelativeLayout)) {
                mDrawerLayout.closeDrawer(mLdrawRelativeLayout);
            } else {
                mDrawerLayout.openDrawer(mLdrawRelativeLayout);
            }
        } else if (item.getItemId() == R.id.action_search) {
			Intent intent = new Intent();
			intent.setClass(that, SearchActivity.class);
			startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Syncs the arrow drawable with the drawer's restored open or closed state after creation.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
        
    }

	private DrawerArrowDrawable drawerArrow;
	private boolean drawerArrowColor;
	private ActionBarDrawerToggle mDrawerToggle;
	private RelativeLayout mLdrawRelativeLayout;
	private DrawerLayout mDrawerLayout;
	/**
	 * initCbl runs first to wire the drawer entries. The arrow forces left-to-right layout, and
	 * the toggle refreshes the options menu whenever the drawer opens or closes.
	 */
	private void initLDrawer() {
		initCbl();
		ActionBar ab = getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setHomeButtonEnabled(true);

        mLdrawRelativeLayout = (RelativeLayout) findViewById(R.id.rlDrawer);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        
        drawerArrow = new DrawerArrowDrawable(this) {
            @Override
            public boolean isLayoutRtl() {
                return false;
            }
        };
        
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, drawerArrow, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        String miniString = MobclickAgent.getConfigParams(getApplicationContext(), UmContants.isShowRemoveAd);
		// When the remote isShowRemoveAd flag isn't set, the drawer starts open.
		if (!StringTools.isEqualOne(miniString)) {
			mDrawerLayout.openDrawer(Gravity.LEFT);
		}
        
        
	}
	
	/**
	 * action_menu, which holds the search action, is inflated only under isHuikan or the remote
	 * flag; otherwise the bar shows just the drawer toggle.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = this.getMenuInflater();
		String miniString = MobclickAgent.getConfigParams(
				getApplicationContext(), UmContants.isShowRemoveAd);
		if(MainApplication.isHuikan){
			inflater.inflate(R.menu.action_menu, menu);
		}else if(StringTools.isEqualOne(miniString)){
			inflater.inflate(R.menu.action_menu, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}
	/**
	 * Wires the drawer's entries: history, feedback through Umeng's FeedbackAgent, rating through
	 * StringTools.getIntent, the collection list, and the about entry.
	 */
	private void initCbl() {
		
		LinearLayout cacheLinearLayout = (LinearLayout) findViewById(R.id.llHis);
		cacheLinearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				LemonAnimationUtils.doingClickAnimation(v,
						new DoingAnimationListener() {

							@Override
							public void onDoingAnimationEnd() {
								Intent intent = new Intent();
								intent.setClass(that, VideoHistoryActivity.class);
								startActivity(intent);
							}
						});
			}
		});

		TextView hpTextView = (TextView) findViewById(R.id.tvHaoping);
		// The rating text appears only after the quiet hours have passed and the remote
		// isShowRemoveAd flag is set.
		if (MainApplication.showotherAd
				&& StringTools.isEqualOne(mMainApplication
						.isShowRemoveAd())) {
			hpTextView.setVisibility(View.VISIBLE);
		} else {
			hpTextView.setVisibility(View.GONE);
		}
		
		View fankLinearLayout = findViewById(R.id.llYijian);
		fankLinearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedbackAgent agent = new FeedbackAgent(that);
				agent.startFeedbackActivity();
			}
		});

		View llaHaopLinearLayout = findViewById(R.id.llHaop);
		llaHaopLinearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=StringTools.getIntent(that);
				startActivity(intent);
			}
		});
		
		View llVstCollect = findViewById(R.id.llVstCollect);
		llVstCollect.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(that, CollectionActivity.class);
				startActivity(intent);
			}
		});
		// This entry runs the same teardown as the double-back exit and finishes the activity.
		View llVstAbout= findViewById(R.id.llVstAbout);
		llVstAbout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				

				mPreviousTime = -1;
				FinalBitmap.create(getApplicationContext()).onDestroy();
				
				mMainApplication.timerStatus = true;
				Constants.MAINACTIVITY = null;
				Variables.mainActivityNew = null;
				if(mChannelFragment!=null){
					mChannelFragment.setDestory();
					mChannelFragment = null;
				}
				mSettingFragment = null;
				mCollectFragment =null;
				mSearchFragment = null;
				exFragment=null;
				p2pHandler.removeMessages(STOP_P2P_DEALAY);
				exRadioButton = null;
				finish();
			}
		});
	}
}
