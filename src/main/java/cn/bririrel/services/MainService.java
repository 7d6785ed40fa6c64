/*
 * Returns, on every bind, the one binder made together with the service. Its getService hands back
 * this service object so that callers can call it directly.
 */
package cn.bririrel.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The bound service of the main screen.
 */
public class MainService extends Service {
	private final IBinder binder = new MainServiceBinder();

	public class MainServiceBinder extends Binder {
		public MainService getService() {
			return MainService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
