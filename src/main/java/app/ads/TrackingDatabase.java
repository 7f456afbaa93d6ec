/*
 * Key/value store backed by one SQLite table, opened writable through AdDatabaseHelper at schema
 * version 1 under the given name. Every method is synchronized on the instance, so reads and
 * writes don't interleave on the shared SQLiteDatabase. The int and map queries turn '*' in the
 * pattern into SQL '%', while the string lookup and upsert pass the key unchanged.
 */
package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class TrackingDatabase {
    public static final String tableName = StringFog.decrypt("", "");
    public static final String keyColumn = StringFog.decrypt("", "");
    public static final String valueColumn = StringFog.decrypt("", "");
    public static final String[] columns;
    public final SQLiteDatabase database;

    static {
        // The decoded result here is discarded; only the columns array is kept.
        StringFog.decrypt("", "");
        columns = new String[]{StringFog.decrypt("", ""), StringFog.decrypt("", "")};
    }

    public TrackingDatabase(Context context, String str) {
        this.database = new AdDatabaseHelper(context, str, null, 1).getWritableDatabase();
    }

    /**
     * Returns the first column of the first matching row, or 0 when nothing matches, so a stored 0
     * and a missing row look the same. The cursor is closed in finally.
     */
    public synchronized int queryIntValue(String str) {
        Cursor cursor = null;
        try {
            SQLiteDatabase sQLiteDatabase = this.database;
            String str2 = tableName;
            // '*' wildcards are mapped to SQL LIKE wildcards
            String replace = str.replace('*', '%');
            cursor = sQLiteDatabase.query(str2, new String[]{StringFog.decrypt("", "")}, StringFog.decrypt("", ""), new String[]{replace}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public synchronized String queryStringValue(String str) {
        Cursor cursor = null;
        try {
            String decrypt = StringFog.decrypt("", "");
            cursor = this.database.query(tableName, columns, decrypt, new String[]{str}, null, null, null);
            // Reads the value column of the first matching row and returns null when no row
            // matches.
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(valueColumn));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Tries an update first, and only when no row changed does it add the key and insert with
     * replace. For example, a new key makes update return 0, so one row is inserted.
     */
    public synchronized void upsert(String str, String str2) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(valueColumn, str2);
        if (this.database.update(tableName, contentValues, StringFog.decrypt("", ""), new String[]{str}) == 0) {
            contentValues.put(keyColumn, str);
            this.database.replace(tableName, null, contentValues);
        }
    }

    public synchronized HashMap queryMap(int i, String str) {
        HashMap hashMap;
        Cursor cursor = null;
        try {
            SQLiteDatabase sQLiteDatabase = this.database;
            String str2 = tableName;
            String replace = str.replace('*', '%');
            String decrypt = StringFog.decrypt("", "");
            // A limit of 0 or less means no limit. Otherwise the count becomes the LIMIT string,
            // so 5 returns at most five rows.
            cursor = sQLiteDatabase.query(str2, columns, decrypt, new String[]{replace}, null, null, null, i <= 0 ? null : Integer.toString(i));
            hashMap = new HashMap();
            while (cursor != null && cursor.moveToNext()) {
                // A row that lacks an expected column is skipped when getColumnIndexOrThrow throws
                // IllegalArgumentException. Duplicate keys keep the value from the last row read.
                try {
                    int valueIndex = cursor.getColumnIndexOrThrow(valueColumn);
                    hashMap.put(cursor.getString(cursor.getColumnIndexOrThrow(keyColumn)), cursor.getString(valueIndex));
                } catch (IllegalArgumentException unused) {
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return hashMap;
    }
}
