package com.ikimuhendis.ldrawer;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Stand-in for the drawer-arrow library's toggle: shows the DrawerArrowDrawable as the action
 * bar's home indicator and turns it into an arrow as the drawer opens.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
	private final Activity activity;
	private final DrawerLayout drawerLayout;
	private final DrawerArrowDrawable drawable;
	private final int openDescription;
	private final int closeDescription;

	public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, DrawerArrowDrawable drawable,
			int openDescription, int closeDescription) {
		this.activity = activity;
		this.drawerLayout = drawerLayout;
		this.drawable = drawable;
		this.openDescription = openDescription;
		this.closeDescription = closeDescription;
	}

	/**
	 * Sets the indicator to the drawer's state.
	 */
	public void syncState() {
		boolean open = drawerLayout.isDrawerOpen(GravityCompat.START);
		drawable.setProgress(open ? 1 : 0);
		ActionBar actionBar = activity.getActionBar();
		actionBar.setHomeAsUpIndicator(drawable);
		actionBar.setHomeActionContentDescription(open ? closeDescription : openDescription);
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		drawable.setProgress(slideOffset);
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		syncState();
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		syncState();
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}
}
