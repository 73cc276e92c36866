/*
 * Checks and requests WRITE_EXTERNAL_STORAGE through EasyPermissions and reads the system
 * auto-rotate setting; a null activity counts as having no permission.
 */
package com.drabevan.module.camera.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.drabevan.module.camera.R;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionUtils2 {

    public static final int REQUEST_CODE_STORAGE = 102;

    public static String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean hasStoragePermission(Activity activity) {
        if (activity == null) {
            return false;
        }

        return EasyPermissions.hasPermissions(activity, STORAGE_PERMISSIONS);
    }

    public static boolean requestStoragePermission(Activity activity) {
        if (activity == null) {
            return false;
        }

        if (hasStoragePermission(activity)) {
            return true;
        }

        // Shows the unauthorized text as the rationale and uses REQUEST_CODE_STORAGE, so the
        // activity's permission result has to be matched against 102; false here only means that a
        // request was started.
        EasyPermissions.requestPermissions(activity, activity.getString(R.string.camera_common_unauthorized_text),
                REQUEST_CODE_STORAGE, STORAGE_PERMISSIONS);
        return false;
    }

    public static boolean isAutoRotateEnabled(Context context) {
        boolean autoRotateOn = false;
        try {
            // The setting is 1 when auto-rotate is on; a missing setting leaves the result false.
            autoRotateOn = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return autoRotateOn;
    }
}
