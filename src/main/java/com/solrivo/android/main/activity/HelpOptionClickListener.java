/*
 * Click handler that sets the activity's preference key to b18, its options to helpOptions and its
 * dialog title from the ajuda string, then shows page 2.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import com.bddroid.android.persian.R;

class HelpOptionClickListener implements View.OnClickListener {
    final WordSearchActivity activity;

    HelpOptionClickListener(WordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prefKey = "b18";
        activity.options = activity.helpOptions;
        activity.dialogTitle = activity.getResources().getString(R.string.ajuda);
        activity.showPage(2);
    }
}
