/*
 * Writes one int or String into the default shared preferences; apply() updates memory at once and
 * saves to disk in the background.
 */
package com.solrivo.android.main.utility;

import android.content.Context;
import android.preference.PreferenceManager;

public class AnalyticsTracker {
    public static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
