/*
 * Drawer callback bound to one activity; each time the drawer finishes opening it asks that
 * activity to refresh its drawer menu.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Only onDrawerOpened does work, refreshing the drawer menu; the other three are intentionally
 * empty.
 */
class DrawerMenuListener implements DrawerLayout.DrawerListener {
    final DBhandlerActivityActivity activity;
    DrawerMenuListener(DBhandlerActivityActivity dBhandlerActivityActivity) {
        this.activity = dBhandlerActivityActivity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Called once the drawer has fully opened, not during the slide, so the refresh runs once
        // per opening.
        activity.refreshDrawerMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }
}
