package cn.bririrel;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.bririrel.activity.main.MainActivityNew;
import cn.bririrel.services.MainService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part: MainApplication and MainActivityNew come from the manifest, and bindService
 * hands MainService's own binder to the main screen.
 */
public class Host {
	public static MainApplication app() {
		return (MainApplication) RuntimeEnvironment.getApplication();
	}

	/** Statics return to their values of a new process. */
	public static void newProcess() {
		MainActivityNew.isNeedshowAd = false;
		MainActivityNew.totalScore = 0;
		MainApplication.isUm = false;
		MainApplication.isHuikan = true;
		MainApplication.hasNew = false;
		app().onCreate();
	}

	/** Sets an online parameter in the MobclickAgent stand-in's store. */
	public static void online(String key, String value) {
		app().getSharedPreferences("online_config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static ActivityController<MainActivityNew> launch(Intent intent) {
		MainService service = Robolectric.setupService(MainService.class);
		shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), MainService.class),
				service.onBind(null));
		return Robolectric.buildActivity(MainActivityNew.class, intent).setup();
	}

	public static MainActivityNew launch() {
		return launch(new Intent(app(), MainActivityNew.class)).get();
	}
}
