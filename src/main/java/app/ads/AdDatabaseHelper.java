/*
 * SQLiteOpenHelper whose onCreate runs two SQL statements taken from StringFog.decrypt, the first
 * only when the database is writable. onUpgrade does nothing, so a version bump leaves the
 * existing schema as it is.
 */
package app.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class AdDatabaseHelper extends SQLiteOpenHelper {
    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }

    public AdDatabaseHelper(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int i) {
        super(context, str, cursorFactory, i);
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        if (!sQLiteDatabase.isReadOnly()) {
            sQLiteDatabase.execSQL(StringFog.decrypt("", ""));
        }
        // Runs whether or not the database is read-only.
        sQLiteDatabase.execSQL(StringFog.decrypt("", ""));
    }
}
