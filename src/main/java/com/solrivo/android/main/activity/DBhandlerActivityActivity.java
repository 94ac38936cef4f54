/*
 * Shared base for the screens. onCreate reads preferences, binds handler to the main looper and
 * starts text-to-speech. It then either opens the existing database and posts a resume or reset
 * task, or shows a progress dialog and runs the setup task on a background thread. Subclasses set
 * their content view after super.onCreate and implement the three abstract hooks.
 */
package com.solrivo.android.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.bddroid.android.persian.R;
import com.solrivo.android.main.utility.AppPaths;
import com.solrivo.android.main.utility.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import database.SqlDatabase;

/** Base of the screens: sets the database up on the first start, opens it later; speech and theme. */
public abstract class DBhandlerActivityActivity extends Activity {
    public SharedPreferences preferences;
    public SqlDatabase database;
    public List<String> wordList = new ArrayList<>();
    boolean setupInProgress;
    Handler handler;
    TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        handler = new Handler(Looper.getMainLooper());
        // The listener and language are set only when the engine reports SUCCESS.
        textToSpeech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setOnUtteranceProgressListener(new TtsProgressListener(this));
                new TtsLanguageSetupTask(this).run();
            }
        });
        handler.post(new ApplyPreferencesTask(this));
        if (isSetupDone()) {
            // Opened synchronously; a failed open leaves database null, which selects
            // ResetCorruptedDbTask below.
            openDatabase();
            // Posted, so that the subclass has set its content view first.
            handler.post(database != null ? new ResumeActivityTask(this) : new ResetCorruptedDbTask(this));
        } else {
            // A non-cancelable, indeterminate dialog; the setup task receives it so it can be
            // dismissed later, as onSetupFailed does.
            Dialog dialog = ProgressDialog.show(this, null, getString(R.string.preparing), true);
            setupInProgress = true;
            new Thread(new DbSetupTask(this, dialog)).start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(new ApplyPreferencesTask(this));
    }

    /**
     * Setup counts as done only while preference "a43" holds 16. Util.resetDatabase writes 0
     * there, which sends the next start back through setup.
     */
    boolean isSetupDone() {
        return preferences.getInt("a43", 0) == 16;
    }

    /** Keeps an existing database as "<database>.old" for Util.migrateUserData. */
    boolean copyAssetDatabase(String asset) throws IOException {
        File file = new File(AppPaths.databaseFilePath(this));
        if (file.exists()) {
            // Files.copy without options does not overwrite, so this move must clear the path; if
            // the file is still there, the copy throws FileAlreadyExistsException.
            file.renameTo(new File(file.getPath() + ".old"));
        }
        try (InputStream in = getAssets().open(asset)) {
            Files.copy(in, file.toPath());
        }
        return true;
    }

    void openDatabase() {
        if (database != null) {
            database.close();
        }
        try {
            database = SqlDatabase.open(AppPaths.databaseFilePath(this));
        } catch (Exception e) {
            // Any open failure, such as a missing or corrupted file, ends up as null for callers
            // to test.
            database = null;
        }
    }

    /**
     * Can be called from the setup thread, because the dismiss and the toast are moved to the main
     * thread; a null dialog is skipped.
     */
    void onSetupFailed(Dialog dialog) {
        runOnUiThread(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            Util.showToast(this, getString(R.string.setup_failed), Toast.LENGTH_LONG);
        });
    }

    abstract void onDatabaseReady();

    abstract void onUtteranceDone(String utteranceId);

    abstract void refreshDrawerMenu();
}
