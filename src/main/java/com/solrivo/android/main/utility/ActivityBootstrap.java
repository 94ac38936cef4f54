/*
 * Creates the backup folder, with any missing parents, before anything is written there.
 */
package com.solrivo.android.main.utility;

import android.app.Activity;

public class ActivityBootstrap {
    public static void init(Activity activity) {
        AppPaths.backupDirectory(activity).mkdirs();
    }
}
