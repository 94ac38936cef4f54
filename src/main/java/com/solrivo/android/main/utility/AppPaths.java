package com.solrivo.android.main.utility;

import android.content.Context;

import java.io.File;

public class AppPaths {
    public static final String[] languageNames = {"English", "Persian"};
    public static final String[] languageCodes = {"en", "fa"};

    public static String databaseFilePath(Context context) {
        return context.getDatabasePath("dictionary.db").getPath();
    }

    /** "backups" in the external files dir, or in the files dir without external storage. */
    public static File backupDirectory(Context context) {
        File base = context.getExternalFilesDir(null);
        return new File(base != null ? base : context.getFilesDir(), "backups");
    }

    /** The backups; none when the folder cannot be read. */
    public static File[] backups(Context context) {
        File[] files = backupDirectory(context).listFiles();
        return files == null ? new File[0] : files;
    }

    public static String importFilePath(Context context) {
        return new File(backupDirectory(context), "wordbook.txt").getPath();
    }
}
