/*
 * A thin wrapper over an SQLiteDatabase opened read-write, exposing only statement execution,
 * queries, transactions and close.
 */
package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SqlDatabase {
    private final SQLiteDatabase db;

    private SqlDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    /** Throws when the file is missing or corrupted; the no-op error handler keeps it from being replaced. */
    public static SqlDatabase open(String path) {
        return new SqlDatabase(SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE, corrupted -> {
        }));
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    /**
     * Arguments bind to the ? placeholders in order.
     */
    public void execSQL(String sql, Object[] args) {
        db.execSQL(sql, args);
    }

    /**
     * The caller closes the returned cursor.
     */
    public Cursor rawQuery(String sql, String[] args) {
        return db.rawQuery(sql, args);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void endTransaction() {
        // Marks success unconditionally, so ending a transaction commits its work instead of
        // rolling it back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void close() {
        db.close();
    }
}
