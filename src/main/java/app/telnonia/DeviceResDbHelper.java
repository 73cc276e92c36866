/*
 * Creates the SQLite database that maps a device ID and model to a resource version, a resource
 * file name and an update time. There is one table at schema version 1, created on first open. The
 * upgrade hook does nothing, and downgrade keeps SQLiteOpenHelper's default, which throws.
 */
package app.telnonia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DeviceResDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "LumiRM.db";
    private static final int DATABASE_VERSION = 1;

    public DeviceResDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // device_id carries no UNIQUE constraint; the repository's save keeps it to one row per ID
        // by checking before inserting.
        String createSQL = "CREATE TABLE device_res_relationship (_id INTEGER PRIMARY KEY," +
                "device_model TEXT," + "device_id TEXT," + "res_version TEXT," + "res_file_name TEXT,"+
                "update_time TEXT)";
        db.execSQL(createSQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }
}
