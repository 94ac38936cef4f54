/*
 * Runnable that shows a long toast and then asks Util.resetDatabase to reset the activity's
 * database, passing its handler and false.
 */
package com.solrivo.android.main.activity;

import android.widget.Toast;

import com.solrivo.android.main.utility.Util;

class ResetCorruptedDbTask implements Runnable {
    final DBhandlerActivityActivity activity;

    ResetCorruptedDbTask(DBhandlerActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Util.showToast(activity, "Data is corrupted, Trying to reset", Toast.LENGTH_LONG);
        Util.resetDatabase(activity, activity.database, activity.handler, false);
    }
}
