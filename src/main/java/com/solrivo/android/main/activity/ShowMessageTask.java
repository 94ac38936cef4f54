/*
 * A Runnable that shows message as a short toast; posting it to a main-looper handler puts the
 * toast on the UI thread.
 */
package com.solrivo.android.main.activity;

import android.widget.Toast;

import com.solrivo.android.main.utility.Util;

class ShowMessageTask implements Runnable {
    final DBhandlerActivityActivity activity;
    final String message;

    ShowMessageTask(DBhandlerActivityActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Util.showToast(activity, message, Toast.LENGTH_SHORT);
    }
}
