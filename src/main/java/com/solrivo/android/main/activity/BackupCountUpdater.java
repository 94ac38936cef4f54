/*
 * Runnable that writes a backup count into the count_backup text view, formatting the number
 * through the backup_found_count string resource.
 */
package com.solrivo.android.main.activity;

import android.widget.TextView;

import com.bddroid.android.persian.R;

class BackupCountUpdater implements Runnable {

    final ActivitySubtitle activity;
    final int count;

    BackupCountUpdater(ActivitySubtitle activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {

        // This touches a view, so the Runnable must be run on the UI thread.
        TextView count_backup = (TextView) activity.findViewById(R.id.count_backup);


        count_backup.setText(activity.getString(R.string.backup_found_count, count));

    }
}
