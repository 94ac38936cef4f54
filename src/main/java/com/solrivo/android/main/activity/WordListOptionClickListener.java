/*
 * Click handler that opens the option page for the word list: it sets the key b17, the
 * wordListOptions list and the paraules title, then shows page 2.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import com.bddroid.android.persian.R;

class WordListOptionClickListener implements View.OnClickListener {
    final WordSearchActivity activity;

    WordListOptionClickListener(WordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prefKey = "b17";
        activity.options = activity.wordListOptions;
        activity.dialogTitle = activity.getResources().getString(R.string.paraules);
        activity.showPage(2);
    }
}
