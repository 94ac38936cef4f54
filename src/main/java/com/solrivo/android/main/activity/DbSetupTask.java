/*
 * Background job that sets up the app's database and reports the result through the activity and a
 * progress dialog. It makes sure the database directory exists, copies the bundled database with
 * copyAssetDatabase, opens it and checks for a words table. If setup is not yet marked done, it
 * runs the upgrade, builds b_only, indexes, import, user data, settings, word list and statistics,
 * each step guarded on its own. On success it closes the dialog on the UI thread and posts
 * ResumeActivityTask; on failure it calls onSetupFailed.
 */
package com.solrivo.android.main.activity;

import android.app.Dialog;

import com.solrivo.android.main.utility.ActivityBootstrap;
import com.solrivo.android.main.utility.AnalyticsTracker;
import com.solrivo.android.main.utility.AppPaths;
import com.solrivo.android.main.utility.Util;

import java.io.File;

import database.SqlDatabase;

class DbSetupTask implements Runnable {
    final DBhandlerActivityActivity activity;
    final Dialog dialog;

    DbSetupTask(DBhandlerActivityActivity dBhandlerActivityActivity, Dialog dialog) {
        this.activity = dBhandlerActivityActivity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        boolean success = false;
        // The database file's parent directory must exist before the copy; mkdirs runs only when
        // the directory is missing.
        File defaultDirectory = new File(AppPaths.databaseFilePath(activity)).getParentFile();
        if (defaultDirectory.exists() || defaultDirectory.mkdirs()) {
            try {
                // Only a true return counts as success; a false return or an exception leaves
                // success false and leads to onSetupFailed.
                boolean opened = activity.copyAssetDatabase("font");
                if (opened) {
                    success = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (success) {

            DBhandlerActivityActivity dbActivity = activity;
            dbActivity.openDatabase();
            SqlDatabase localDb = dbActivity.database;
            // A database that opened but has no words table is treated as failed: it is closed,
            // its file deleted and failure reported.
            boolean hasWordsTable = localDb != null && Util.tableExists(localDb, "words");
            if (hasWordsTable) {
                // setupInProgress is cleared as soon as the words table is confirmed, before the
                // remaining steps run.
                dbActivity.setupInProgress = false;
                if (!dbActivity.isSetupDone()) {
                    // The upgrade may replace the activity's database handle, so localDb is read
                    // again from the activity afterwards.
                    Util.upgradeDatabase(dbActivity, dbActivity.database);
                    localDb = dbActivity.database;

                    try {
                        // b_only is filled only when it does not exist yet; it gets every distinct
                        // meaning from the second and words tables, with word as primary key.
                        boolean hasBOnly = Util.tableExists(localDb, "b_only");
                        if (!hasBOnly) {
                            localDb.beginTransaction();
                            String createTable = "create table if not exists b_only(word TEXT PRIMARY KEY)";
                            localDb.execSQL(createTable);

                            String insertQuery = "INSERT INTO b_only ( word ) " +
                                    "SELECT DISTINCT w FROM ( " +
                                    "SELECT meaning AS w FROM second " +
                                    "UNION SELECT meaning AS w FROM words)";
                            localDb.execSQL(insertQuery);
                            localDb.endTransaction();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Ends a transaction that may still be open if the block above threw after
                        // beginTransaction; any exception from this call is ignored.
                        localDb.endTransaction();
                    } catch (Exception ignored) {

                    }

                    // Each following step has its own try block, so a failure is only printed and
                    // later steps still run; ActivityBootstrap.init has none, so an exception
                    // there ends this run before the UI callback.
                    try {
                        Util.createIndexes(dbActivity.database);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Util.importFromFile(dbActivity,
                                dbActivity.database,
                                new File(AppPaths.importFilePath(dbActivity)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Util.migrateUserData(dbActivity, dbActivity.database);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ActivityBootstrap.init(dbActivity);
                    try {
                        Util.initUserTables(dbActivity, dbActivity.database);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Util.loadSettings(dbActivity, dbActivity.database);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Util.loadWordList(dbActivity.database, null, 0, dbActivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Util.updateStatistics(dbActivity, dbActivity.database);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs whether or not the setup steps above were needed, because the dialog and
                // the UI refresh must be handled on the UI thread.
                dbActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AnalyticsTracker.putInt(dbActivity, "a43", 16);
                        try {
                            // Any exception from dismiss is ignored so the UI refresh and the
                            // resume still happen.
                            dialog.dismiss();
                        } catch (Exception ignored) {

                        }
                        Util.refreshUi(dbActivity);
                        DBhandlerActivityActivity handlerActivity = activity;
                        // The database is opened again on the UI thread; ResumeActivityTask is
                        // posted only if that leaves a non-null handle.
                        handlerActivity.openDatabase();

                        if (handlerActivity.database != null) {
                            handlerActivity.runOnUiThread(new ResumeActivityTask(handlerActivity));
                        }
                    }
                });
            } else {
                if (dbActivity.database != null) {
                    dbActivity.database.close();
                }
                // Deleting the file means the next setup attempt does not find this database on
                // disk.
                new File(AppPaths.databaseFilePath(dbActivity)).delete();
                dbActivity.database = null;
                dbActivity.onSetupFailed(dialog);
            }
        } else {
            // Reached when the directory cannot be created or the asset copy did not succeed.
            activity.setupInProgress = false;
            activity.onSetupFailed(dialog);

        }
    }
}
