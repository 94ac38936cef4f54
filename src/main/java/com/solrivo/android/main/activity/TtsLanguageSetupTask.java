/*
 * Runnable that sets the text-to-speech language to match the app's language by looking it up in
 * parallel arrays of language names and codes.
 */
package com.solrivo.android.main.activity;

import com.solrivo.android.main.utility.AppPaths;
import com.solrivo.android.main.utility.Util;

import java.util.Locale;

class TtsLanguageSetupTask implements Runnable {
    final DBhandlerActivityActivity activity;
    TtsLanguageSetupTask(DBhandlerActivityActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Index 0 is the fallback, so a language not found in languageNames uses codes[0].
            int index = 0;
            String[] languages = AppPaths.languageNames;
            String[] codes = AppPaths.languageCodes;
            String language = Util.getLanguage(activity);
            for (int i = 0; i < languages.length; i++) {
                // Names are lowercased before comparing, so the value from Util.getLanguage must
                // already be lowercase to match.
                if (languages[i].toLowerCase().equals(language)) {
                    index = i;
                    break;
                }
            }
            String targetCode = codes[index];
            Locale targetLocale = new Locale(targetCode);
            activity.textToSpeech.setLanguage(targetLocale);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
