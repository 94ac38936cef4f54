/*
 * Utterance callback that passes every finished utterance id except "stop" to the activity's
 * onUtteranceDone; start and error events do nothing.
 */
package com.solrivo.android.main.activity;

import android.speech.tts.UtteranceProgressListener;

class TtsProgressListener extends UtteranceProgressListener{
    final DBhandlerActivityActivity activity;
    TtsProgressListener(DBhandlerActivityActivity activity){
        this.activity = activity;
    }
    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        // An utterance queued with the id "stop" finishes without reaching the activity.
        if (utteranceId.equals("stop")) {
            return;
        }
        activity.onUtteranceDone(utteranceId);
    }

    @Deprecated
    @Override
    public void onError(String utteranceId) {
    }

}
