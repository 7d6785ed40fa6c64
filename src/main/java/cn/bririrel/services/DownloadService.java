package cn.bririrel.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the main screen; it keeps running after the screen is gone.
 */
public class DownloadService extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
