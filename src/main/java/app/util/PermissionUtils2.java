/*
 * Checks and requests the two location permissions, and opens a system screen where the user can
 * change this app's permissions. The request methods write a gps_permission preference entry
 * whenever the permissions are missing and remove it once both are granted. openPermissionSettings
 * picks a settings screen by Build.BRAND. Each brand-specific opener tries its own settings
 * activity and, when launching throws, falls back to the standard app details screen built by
 * createAppSettingsIntent.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.core.IrSdk;

public class PermissionUtils2 {
    public static final String TAG = "PermissionUtils";
    /**
     * Request code passed to requestPermissions; the grant result comes back to the activity's or
     * fragment's onRequestPermissionsResult with this value.
     */
    public static final int REQUEST_CODE = 103;

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    public static Intent createAppSettingsIntent(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets this intent be started from any context, not only an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    @SuppressLint("RestrictedApi")
    public static boolean requestLocationPermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        String[] permissionsList = LOCATION_PERMISSIONS;
        if (!PermissionUtils2.hasPermissions(activity, permissionsList)) {
            // The entry goes into a preferences file named gps_permission, with key and value of
            // the same text; the else branch removes it once both permissions are held.
            SharedPrefsUtils.putPreference(activity, "gps_permission", "gps_permission", "gps_permission");
            // The rationale check only changes what is logged; the permissions are requested on
            // both paths. false is returned because the user's answer arrives later in the
            // permission result callback.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionsList[0])) {
                Log.i(TAG, "shouldShowRequestPermissionRationale");
            } else {
                Log.i(TAG, "requestPermissions");
            }
            ActivityCompat.requestPermissions(activity, permissionsList, REQUEST_CODE);

            return false;
        } else {
            SharedPrefsUtils.removePreference(activity, "gps_permission", "gps_permission");
            return true;
        }
    }

    @SuppressLint("RestrictedApi")
    public static boolean requestLocationPermissionFragment(Fragment fragment) {
        if (fragment == null || fragment.getContext() == null) {
            return false;
        }
        String[] permissionsList = LOCATION_PERMISSIONS;
        // Same flow as above, but the request goes through the fragment, so the result is
        // delivered to the fragment's onRequestPermissionsResult.
        if (!PermissionUtils2.hasPermissions(fragment.getContext(), permissionsList)) {
            SharedPrefsUtils.putPreference(fragment.getContext(), "gps_permission", "gps_permission", "gps_permission");
            if (fragment.shouldShowRequestPermissionRationale(permissionsList[0])) {
                Log.i(TAG, "shouldShowRequestPermissionRationale");
            } else {
                Log.i(TAG, "requestPermissions");
            }
            fragment.requestPermissions(permissionsList, REQUEST_CODE);

            return false;
        } else {
            SharedPrefsUtils.removePreference(fragment.getContext(), "gps_permission", "gps_permission");
            return true;
        }
    }

    public static void openHuaweiPermissionSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(componentName);

            // If no such activity exists, startActivity throws ActivityNotFoundException, and the
            // catch opens the standard app details screen instead.
            PageSkipUtils.startIntent(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
            PageSkipUtils.startIntent(context, createAppSettingsIntent(context));
        }
    }

    public static void openMeizuPermissionSettings(Context context) {
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The package name here comes from IrSdk's context, while the fallback uses the
            // context that was passed in.
            intent.putExtra("packageName", IrSdk.getInstance().getContext().getPackageName());
            PageSkipUtils.startIntent(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
            PageSkipUtils.startIntent(context, createAppSettingsIntent(context));
        }
    }

    public static void openMiuiPermissionSettings(Context context) {
        try {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", context.getPackageName());
            PageSkipUtils.startIntent(context, localIntent);
        } catch (Exception e) {
            // Tries a second settings activity in the same package before falling back to the app
            // details screen.
            try {
                Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                localIntent.putExtra("extra_pkgname", context.getPackageName());
                PageSkipUtils.startIntent(context, localIntent);
            } catch (Exception e1) {
                PageSkipUtils.startIntent(context, createAppSettingsIntent(context));
            }
        }
    }

    public static boolean hasPermissions(@NonNull Context context, @NonNull String... perms) {
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }

        // Returns false at the first permission that is not granted; an empty list yields true.
        // Both location permissions must be held before the request methods return true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    public static void openPermissionSettings(Context context) {
        if (context == null) {
            return;
        }
        final String Brand = Build.BRAND;
        // Brand is lowercased before comparing, so any capitalization matches; brands outside the
        // listed ones get the standard app details screen.
        if (TextUtils.equals(Brand.toLowerCase(), "redmi") || TextUtils.equals(Brand.toLowerCase(), "xiaomi")) {
            openMiuiPermissionSettings(context);
        } else if (TextUtils.equals(Brand.toLowerCase(), "meizu")) {
            openMeizuPermissionSettings(context);
        } else if (TextUtils.equals(Brand.toLowerCase(), "huawei") || TextUtils.equals(Brand.toLowerCase(), "honor")) {
            openHuaweiPermissionSettings(context);
        } else {
            PageSkipUtils.startIntent(context, createAppSettingsIntent(context));
        }
    }
}
