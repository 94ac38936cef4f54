/*
 * Database and UI helpers shared by the screens. Schema helpers create the second table, indexes,
 * wordbook and records idempotently. importFromFile and migrateUserData fill the user tables from
 * a text backup or from the database kept as "<database>.old". Results reach activities through
 * wordList and the "words" preference, and resetDatabase clears the setup flag so the recreated
 * activity runs setup again.
 */
package com.solrivo.android.main.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.bddroid.android.persian.R;
import com.google.api.services.drive.Drive;
import com.solrivo.android.main.activity.DBhandlerActivityActivity;
import com.solrivo.android.main.activity.DriveStorage;
import com.solrivo.android.main.activity.GDriveTestActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import database.SqlDatabase;

public class Util {
    public static boolean tableExists(SqlDatabase db, String name) {
        try (Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{name})) {
            return cursor.moveToFirst();
        }
    }

    /** Older bundled dictionaries have no "second" table. */
    public static void upgradeDatabase(Context context, SqlDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS second(word TEXT, meaning TEXT)");
    }

    public static void createIndexes(SqlDatabase db) {
        // Both tables must exist, so upgradeDatabase has to run first; the indexes serve lookups
        // by word.
        db.execSQL("CREATE INDEX IF NOT EXISTS words_word ON words(word)");
        db.execSQL("CREATE INDEX IF NOT EXISTS second_word ON second(word)");
    }

    public static void importFromFile(Context context, SqlDatabase db, File file) throws IOException {
        // A missing file is a no-op, not an error.
        if (!file.exists()) {
            return;
        }
        initUserTables(context, db);
        // Lines are read as UTF-8, trimmed, and blank lines are skipped; repeats and words already
        // stored are ignored because word is the primary key.
        for (String line : Files.readAllLines(file.toPath())) {
            if (!line.trim().isEmpty()) {
                db.execSQL("INSERT OR IGNORE INTO wordbook(word) VALUES (?)", new Object[]{line.trim()});
            }
        }
    }

    /** Copies the word book and records of the database kept as "<database>.old", then deletes it. */
    public static void migrateUserData(Context context, SqlDatabase db) {
        File old = new File(AppPaths.databaseFilePath(context) + ".old");
        if (!old.exists()) {
            return;
        }
        initUserTables(context, db);
        // ATTACH lets one statement per table copy rows across files.
        db.execSQL("ATTACH DATABASE ? AS old", new Object[]{old.getPath()});
        try {
            db.execSQL("INSERT OR IGNORE INTO wordbook(word) SELECT word FROM old.wordbook");
            // Rows are inserted in order of their old id, so AUTOINCREMENT hands out new ids in
            // the same order as before.
            db.execSQL("INSERT INTO records(name, score) SELECT name, score FROM old.records ORDER BY id");
        } finally {
            // The old database is detached even if a copy throws; the exception then propagates
            // and the .old file is not deleted.
            db.execSQL("DETACH DATABASE old");
        }
        old.delete();
    }

    public static void initUserTables(Context context, SqlDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS wordbook(word TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE IF NOT EXISTS records(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, score INTEGER)");
    }

    public static void loadSettings(DBhandlerActivityActivity activity, SqlDatabase db) {
        activity.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public static void loadWordList(SqlDatabase db, String filter, int offset, DBhandlerActivityActivity activity) {
        List<String> words = new ArrayList<>();
        // Matches words that start with the filter, and a null filter matches all words. At most
        // 1000 rows are returned from offset: filter "ab" with offset 1000 gives the second
        // thousand words starting with "ab". LIKE ignores ASCII case, and any % or _ in the filter
        // acts as a wildcard.
        Cursor cursor = db.rawQuery("SELECT word FROM words WHERE word LIKE ? ORDER BY word LIMIT 1000 OFFSET ?",
                new String[]{(filter == null ? "" : filter) + "%", Integer.toString(offset)});
        while (cursor.moveToNext()) {
            words.add(cursor.getString(0));
        }
        cursor.close();
        // A new list replaces wordList; the view changes only when refreshUi or similar code
        // rebinds it.
        activity.wordList = words;
    }

    public static void updateStatistics(Context context, SqlDatabase db) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM words", null);
        cursor.moveToFirst();
        // The count stored under "words" is what refreshUi shows as the subtitle.
        AnalyticsTracker.putInt(context, "words", cursor.getInt(0));
        cursor.close();
    }

    public static void refreshUi(DBhandlerActivityActivity activity) {
        // Callable from background threads; screens without word_list get only the subtitle.
        activity.runOnUiThread(() -> {
            ListView list = activity.findViewById(R.id.word_list);
            if (list != null) {
                list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, activity.wordList));
            }
            activity.getActionBar().setSubtitle(activity.getString(R.string.word_count, activity.preferences.getInt("words", 0)));
        });
    }

    public static void applyPreferences(SharedPreferences prefs, Activity activity) {
        // Sets the content frame's background: white when "b15" is 0, black otherwise.
        activity.findViewById(android.R.id.content).setBackgroundColor(prefs.getInt("b15", 0) == 0 ? Color.WHITE : Color.BLACK);
    }

    /** Black in the light theme; grey in the dark one, which reads on black and on light rows. */
    public static int getTextColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("b15", 0) == 0 ? Color.BLACK : Color.GRAY;
    }

    public static String getLanguage(Context context) {
        // Returns the English display name of the first configured locale in lowercase: a Persian
        // locale gives "persian".
        return context.getResources().getConfiguration().getLocales().get(0).getDisplayLanguage(Locale.ENGLISH).toLowerCase(Locale.ROOT);
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void shareText(Activity activity, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, null));
    }

    public static void resetDatabase(Activity activity, SqlDatabase db, Handler handler, boolean keepFile) {
        if (db != null) {
            db.close();
        }
        if (!keepFile) {
            // keepFile leaves the file on disk; copyAssetDatabase later moves an existing file to
            // ".old" instead of overwriting it.
            new File(AppPaths.databaseFilePath(activity)).delete();
        }
        // Zero fails isSetupDone, so the recreated activity sets up again; recreate is posted so
        // it runs after the current callback.
        AnalyticsTracker.putInt(activity, "a43", 0);
        handler.post(activity::recreate);
    }

    public static DriveStorage createDriveHelper(String accountName, GDriveTestActivity activity) {
        return new DriveStorage(new Drive(accountName));
    }
}
