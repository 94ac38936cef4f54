/*
 * Background job that gets the word to share from the activity, then on the handler's thread
 * dismisses the progress dialog and either shares the word as text or posts a No word to share
 * message when it is null or empty.
 */
package com.solrivo.android.main.activity;

import android.app.Dialog;

import com.solrivo.android.main.utility.Util;

class ShareWordTask implements Runnable {
    final DictionaryActivity activity;
    final Dialog dialog;

    ShareWordTask(DictionaryActivity dictionaryActivity, Dialog dialog) {
        this.activity = dictionaryActivity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            // Fetched on the calling thread; if this throws, the exception is printed and the
            // dialog is not dismissed.
            final String word = DictionaryActivity.getWordToShare(activity);
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        dialog.dismiss();
                    } catch (Exception e1) {
                    }
                    if (word == null || word.isEmpty()) {
                        activity.handler.post(new ShowMessageTask(activity, "No word to share"));
                    } else {
                        Util.shareText(activity, word);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
