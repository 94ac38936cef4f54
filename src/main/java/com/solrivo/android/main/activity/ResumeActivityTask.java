/*
 * Runnable that calls the activity's onDatabaseReady; DbSetupTask posts it to the UI thread once
 * the database has opened.
 */
package com.solrivo.android.main.activity;

class ResumeActivityTask implements Runnable {
    final DBhandlerActivityActivity activity;

    ResumeActivityTask(DBhandlerActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onDatabaseReady();
    }
}
