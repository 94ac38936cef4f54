package com.solrivo.android.main.activity;

import android.view.View;

import com.bddroid.android.persian.R;

class ThemeOptionClickListener implements View.OnClickListener {
    final WordSearchActivity activity;

    ThemeOptionClickListener(WordSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the other option listeners, leaves activity.options unchanged; only key and title are
     * set before page 2.
     */
    @Override
    public void onClick(View v) {
        activity.prefKey = "b15";
        activity.dialogTitle = activity.getResources().getString(R.string.tema);
        activity.showPage(2);
    }
}
