package com.solrivo.android.main.activity;

import android.view.View;

import com.bddroid.android.persian.R;

class ThemeOptionClickListener implements View.OnClickListener {
    final WordSearchActivity activity;

    ThemeOptionClickListener(WordSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Key, options and title must all be set before showPage(2), which shows them; a later cell
     * tap saves under "b15".
     */
    @Override
    public void onClick(View v) {
        activity.prefKey = "b15";
        activity.options = activity.themeOptions;
        activity.dialogTitle = activity.getResources().getString(R.string.tema);
        activity.showPage(2);
    }
}
