package com.lemon.android.animation;

import android.view.View;

/**
 * Stand-in for the click-animation library: a short press, then the listener.
 */
public class LemonAnimationUtils {
	public interface DoingAnimationListener {
		void onDoingAnimationEnd();
	}

	public static void doingClickAnimation(final View view, final DoingAnimationListener listener) {
		view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction(new Runnable() {
			@Override
			public void run() {
				view.animate().scaleX(1f).scaleY(1f).setDuration(100).withEndAction(new Runnable() {
					@Override
					public void run() {
						listener.onDoingAnimationEnd();
					}
				});
			}
		});
	}
}
