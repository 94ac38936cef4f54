/*
 * Manages local backups of the word book. A background scan counts the files in the backup folder
 * and finds the newest by modification time, then posts the count and that file's path back
 * through the main-looper handler. backUp writes every word-book entry, one per line, to a fixed
 * file in that folder and scans again. The share and open buttons act on the path held in their
 * own view tag: share sends the file's text, and open imports its lines into the database.
 */
package com.solrivo.android.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bddroid.android.persian.R;
import com.solrivo.android.main.utility.ActivityBootstrap;
import com.solrivo.android.main.utility.AppPaths;
import com.solrivo.android.main.utility.Util;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Backups: counts them, backs the word book up, shares or opens the newest backup. */
public class ActivitySubtitle extends DBhandlerActivityActivity {
    View actionsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.backups);
        actionsView = findViewById(R.id.actions);
        ((TextView) findViewById(R.id.count_backup)).setTextColor(Util.getTextColor(this));
        findViewById(R.id.backup).setOnClickListener(v -> backUp());
        actionsView.findViewById(R.id.share).setOnClickListener(v -> useBackup(v, true));
        actionsView.findViewById(R.id.open).setOnClickListener(v -> useBackup(v, false));
    }

    /**
     * Returns at once while the button has no tag; otherwise the tag must be a String path. Read
     * or import failures are only printed, and then no toast appears.
     */
    void useBackup(View button, boolean share) {
        if (button.getTag() == null) {
            return;
        }
        File file = new File((String) button.getTag());
        try {
            if (share) {
                Util.shareText(this, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } else {
                Util.importFromFile(this, database, file);
                Util.showToast(this, getString(R.string.word_book_restored), Toast.LENGTH_SHORT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    void onDatabaseReady() {
        scan();
    }

    void scan() {
        new Thread(() -> {
            File[] files = AppPaths.backups(this);
            File newest = null;
            for (File file : files) {
                // Strictly greater, so among equal times the file listed first wins.
                if (newest == null || file.lastModified() > newest.lastModified()) {
                    newest = file;
                }
            }
            handler.post(new BackupCountUpdater(this, files.length));
            // With no backups, only the count of zero is posted and no path is set.
            if (newest != null) {
                handler.post(new SetShareTagTask(this, newest.getPath()));
            }
        }).start();
    }

    void backUp() {
        // The folder must exist first, because PrintWriter cannot create missing directories and
        // would throw.
        ActivityBootstrap.init(this);
        // Each backup overwrites the same file in UTF-8, the charset that the share path reads it
        // back with.
        try (PrintWriter out = new PrintWriter(AppPaths.importFilePath(this), "UTF-8")) {
            WordBookActivity.wordBook(database).forEach(out::println);
        } catch (IOException e) {
            e.printStackTrace();
        }
        scan();
    }

    @Override
    void onUtteranceDone(String utteranceId) {
    }

    @Override
    void refreshDrawerMenu() {
    }
}
