/*
 * Runnable that, when run, hands the activity's preferences and the activity itself to
 * Util.applyPreferences and keeps no other state.
 */
package com.solrivo.android.main.activity;

import com.solrivo.android.main.utility.Util;

class ApplyPreferencesTask implements Runnable {
    final DBhandlerActivityActivity activity;

    ApplyPreferencesTask(DBhandlerActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Util.applyPreferences(activity.preferences, activity);
    }
}
