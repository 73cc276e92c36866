/*
 * Reads and writes the device resource table through static methods. Each call builds its own
 * helper, opens the database and closes both cursor and database before returning, so no
 * connection is held between calls. Lookups by device ID or model return the first matching row as
 * a DeviceResource, or null when no row matches. save inserts or updates keyed on device_id.
 */
package app.telnonia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import resrecord.DeviceResource;

public final class DeviceResRepository {
    public static DeviceResource findByDeviceId(Context context, String deviceId) {
        // A null context or an empty or null deviceId returns null without touching the database.
        if (context == null) return null;
        if (TextUtils.isEmpty(deviceId)) return null;
        DeviceResDbHelper deviceResDbHelper = new DeviceResDbHelper(context);
        SQLiteDatabase sqLiteDatabase = deviceResDbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM device_res_relationship WHERE device_id = ?",
                new String[]{deviceId});
        DeviceResource deviceResource = null;
        // Only the first matching row is read. The query has no ORDER BY, so duplicate rows give
        // no defined winner.
        if (cursor.moveToFirst()) {
            Cursor tmpCursor = cursor;
            String deviceModel = tmpCursor.getString(tmpCursor.getColumnIndex("device_model"));
            String version = tmpCursor.getString(tmpCursor.getColumnIndex("res_version"));
            String zipFileName = tmpCursor.getString(tmpCursor.getColumnIndex("res_file_name"));
            String updateTime = tmpCursor.getString(tmpCursor.getColumnIndex("update_time"));
            deviceResource = new DeviceResource(deviceModel, deviceId, version, zipFileName, updateTime);
        }
        cursor.close();
        sqLiteDatabase.close();
        return deviceResource;
    }

    /**
     * Unlike findByDeviceId, this method has no guard on context or deviceId.
     */
    public static boolean save(Context context, String deviceModel, String deviceId, String version, String zipFileName) {
        DeviceResDbHelper deviceResDbHelper = new DeviceResDbHelper(context);
        SQLiteDatabase sqLiteDatabase = deviceResDbHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM device_res_relationship WHERE device_id = ?",
                new String[]{deviceId});
        long row;
        ContentValues contentValues = new ContentValues();
        contentValues.put("device_model", deviceModel);
        contentValues.put("device_id", deviceId);
        contentValues.put("res_version", version);
        contentValues.put("res_file_name", zipFileName);
        // The update time is stored as epoch milliseconds in text form.
        String updateTime = String.valueOf(System.currentTimeMillis());
        contentValues.put("update_time", updateTime);
        if (cursor.moveToFirst()) {
            // Overwrites every row with this device_id. The returned count is 0 when nothing
            // changed.
            row = sqLiteDatabase.update("device_res_relationship", contentValues,
                    "device_id = ?", new String[]{deviceId});
        } else {
            // insert returns the new row ID, or -1 on failure, so row > 0 below means success in
            // both branches.
            row = sqLiteDatabase.insert("device_res_relationship", null, contentValues);
        }
        cursor.close();
        sqLiteDatabase.close();
        return row > 0;
    }

    /**
     * Several devices can share a model. The row returned is whichever the query yields first, and
     * no input is checked.
     */
    public static DeviceResource findByDeviceModel(Context context, String deviceModel) {
        DeviceResDbHelper deviceResDbHelper = new DeviceResDbHelper(context);
        SQLiteDatabase sqLiteDatabase = deviceResDbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM device_res_relationship WHERE device_model = ?",
                new String[]{deviceModel});
        DeviceResource deviceResource = null;
        if (cursor.moveToFirst()) {
            Cursor tmpCursor = cursor;
            String deviceId = tmpCursor.getString(tmpCursor.getColumnIndex("device_id"));
            String version = tmpCursor.getString(tmpCursor.getColumnIndex("res_version"));
            String zipFileName = tmpCursor.getString(tmpCursor.getColumnIndex("res_file_name"));
            String updateTime = tmpCursor.getString(tmpCursor.getColumnIndex("update_time"));
            deviceResource = new DeviceResource(deviceModel, deviceId, version, zipFileName, updateTime);
        }
        cursor.close();
        sqLiteDatabase.close();
        return deviceResource;
    }
}
