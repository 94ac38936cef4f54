/*
 * Backs local backup files up to Google Drive and restores them. onCreate reuses the account saved
 * under "b47" or starts Google sign-in, whose result goes to GoogleSignInHandler; once a
 * DriveStorage exists, onDriveReady lists the plain-text Drive files. A tap downloads a file into
 * the local backup folder, a long press deletes it and lists again, and the button uploads every
 * local backup into a newly created folder. Success listeners on the returned tasks trigger each
 * next step.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.bddroid.android.persian.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Task;
import com.google.api.services.drive.model.File;
import com.solrivo.android.main.utility.AppPaths;
import com.solrivo.android.main.utility.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import model.LocalFileRef;

public class GDriveTestActivity extends DBhandlerActivityActivity {
    /**
     * Request code that onActivityResult matches against the sign-in result.
     */
    static final int SIGN_IN = 1;
    DriveStorage driveHelper;
    /**
     * Runs parallel to the adapter's names, so a list position indexes the matching Drive file.
     */
    List<File> driveFiles = new ArrayList<>();
    ListView fileList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drive);
        fileList = findViewById(R.id.drive_files);
        findViewById(R.id.backup).setOnClickListener(v -> backUp());
        fileList.setOnItemClickListener((parent, view, position, id) -> restore(driveFiles.get(position)));
        fileList.setOnItemLongClickListener((parent, view, position, id) -> {
            // Returning true consumes the long press, so no click follows.
            driveHelper.deleteFileAsync(driveFiles.get(position)).addOnSuccessListener(result -> onDriveReady());
            return true;
        });
        String accountName = preferences.getString("b47", null);
        if (accountName != null) {
            driveHelper = Util.createDriveHelper(accountName, this);
            onDriveReady();
        } else {
            startActivityForResult(GoogleSignIn.getSignInIntent(), SIGN_IN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_IN) {
            GoogleSignIn.getSignedInAccountFromIntent(data).addOnSuccessListener(new GoogleSignInHandler(this));
        }
    }

    void onDriveReady() {
        driveHelper.listFilesAsync().addOnSuccessListener(result -> {
            List<File> files = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (File file : result.getFiles()) {
                // Only files typed text/plain are kept; any others are dropped from both lists.
                if ("text/plain".equals(file.getMimeType())) {
                    files.add(file);
                    names.add(file.getName());
                }
            }
            // Replaced as a whole, together with the adapter, so positions stay in step.
            driveFiles = files;
            fileList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        });
    }

    /** Puts each local backup into a new Drive folder, then lists again. */
    void backUp() {
        // The folder's success listener runs on the main thread, so the metadata lookup and the
        // file reads move to a new thread.
        driveHelper.createFolderAsync(getString(R.string.app_name)).addOnSuccessListener(folderId -> new Thread(() -> {
            File folder = driveHelper.getFileMetadata(folderId);
            Task<String> last = null;
            for (java.io.File file : AppPaths.backups(this)) {
                try {
                    String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                    last = driveHelper.uploadFileAsync(folder, new LocalFileRef(file), text);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The uploads run in order, so the last one's end is the end of all.
            if (last == null) {
                // No upload started, because there were no backups or every read failed, so the
                // list refreshes at once on the main thread.
                handler.post(this::onDriveReady);
            } else {
                last.addOnSuccessListener(fileId -> onDriveReady());
            }
        }).start());
    }

    void restore(File file) {
        new Thread(() -> {
            File metadata = driveHelper.getFileMetadata(file.getId());
            // A null reader is allowed in try-with-resources and is simply not closed. The write
            // happens only when both the metadata and the reader are present; otherwise nothing is
            // written and no message shows.
            try (BufferedReader in = driveHelper.openFileReader(file.getId())) {
                if (metadata != null && in != null) {
                    // The file is saved under the Drive file's name, replacing any local file of
                    // that name; each line is written in UTF-8 followed by the platform line
                    // separator.
                    Files.write(new java.io.File(AppPaths.backupDirectory(this), metadata.getName()).toPath(), in.lines().collect(Collectors.toList()));
                    handler.post(() -> Util.showToast(this, getString(R.string.restored, metadata.getName()), Toast.LENGTH_SHORT));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    void onDatabaseReady() {
    }

    @Override
    void onUtteranceDone(String utteranceId) {
    }

    @Override
    void refreshDrawerMenu() {
    }
}
