/*
 * Click handler that points the activity's option page at the difficulty choices: it sets the
 * preference key b16, the option list and the title, then shows page 2.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import com.bddroid.android.persian.R;

class DifficultyOptionClickListener implements View.OnClickListener {
    final WordSearchActivity activity;

    DifficultyOptionClickListener(WordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prefKey = "b16";
        activity.options = activity.difficultyOptions;
        activity.dialogTitle = activity.getResources().getString(R.string.dificultat);
        activity.showPage(2);
    }
}
