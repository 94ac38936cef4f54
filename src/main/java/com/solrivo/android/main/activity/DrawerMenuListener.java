package com.solrivo.android.main.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Only callback a(...) does work, refreshing the drawer menu; the other three are intentionally
 * empty.
 */
class DrawerMenuListener implements DrawerLayout.d_2 {
    final DBhandlerActivityActivity activity;
    DrawerMenuListener(DBhandlerActivityActivity dBhandlerActivityActivity) {
        this.activity = dBhandlerActivityActivity;
    }

    @Override
    public void d(View drawerView, float slideOffset) {

    }

    @Override
    public void c(int newState) {
    }

    @Override
    public void a(View drawerView) {
        activity.refreshDrawerMenu();
    }

    @Override
    public void b(View drawerView) {
    }
}
