/*
 * Launches MainActivityNew through Host and prints its title, whether the rlDrawer panel is open,
 * the class of the fragment in Container and each visible tab of rgMain. It asserts nothing, so it
 * fails only if a lookup or cast throws.
 */
package cn.bririrel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bririrel.activity.main.MainActivityNew;
import cn.bririrel.dmsj.R;

import android.support.v4.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host and prints what the main screen shows:
 * mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		MainActivityNew activity = Host.launch();
		System.out.println("title: " + activity.getTitle());
		System.out.println("drawer open: " + ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(activity.findViewById(R.id.rlDrawer)));
		System.out.println("page: " + activity.getSupportFragmentManager().findFragmentById(R.id.Container).getClass().getSimpleName());
		ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.rgMain);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			// Every child of rgMain is cast to TextView, so any other kind of view there would
			// throw.
			TextView tab = (TextView) tabs.getChildAt(i);
			if (tab.getVisibility() == View.VISIBLE) {
				System.out.println("tab: " + tab.getText() + (tab.getId() == R.id.rbChannel ? " (checked)" : ""));
			}
		}
	}
}
