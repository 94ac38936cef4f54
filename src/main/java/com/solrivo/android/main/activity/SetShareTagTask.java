/*
 * Runnable that stores one string as the tag of both the share and open views inside the
 * activity's actions view, so both carry the same value.
 */
package com.solrivo.android.main.activity;

import com.bddroid.android.persian.R;

class SetShareTagTask implements Runnable {
    final ActivitySubtitle activity;
    final String tag;

    SetShareTagTask(ActivitySubtitle activity, String s) {
        this.activity = activity;
        this.tag = s;
    }

    @Override
    public void run() {
        activity.actionsView.findViewById(R.id.share).setTag(tag);
        activity.actionsView.findViewById(R.id.open).setTag(tag);
    }
}
