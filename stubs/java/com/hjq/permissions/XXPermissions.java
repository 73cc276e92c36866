// Stand-in for XXPermissions (com.hjq.permissions, JitPack only): checks and requests runtime and special permissions.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permissions are asked for through the activity's own permission request; special ones
 * (all-files access, drawing over other apps) open their settings page and are checked again on
 * return. The callback hears once the whole request is over, on the main thread.
 */
public final class XXPermissions {

    /** Request code of the settings pages that startPermissionActivity opens. */
    public static final int REQUEST_CODE = 1025;

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    /** Asks for the permissions not yet granted, then reports to {@code callback}. */
    public void request(OnPermissionCallback callback) {
        ComponentActivity activity = findActivity(context, ComponentActivity.class);
        if (activity == null) {
            throw new IllegalArgumentException("The context must belong to an activity: " + context);
        }
        List<String> runtime = new ArrayList<>();
        List<String> special = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(activity, permission)) {
                continue;
            }
            if (isSpecial(permission)) {
                special.add(permission);
            } else if (!runtime.contains(compat(permission))) {
                runtime.add(compat(permission));
            }
        }
        requestRuntime(activity, runtime, () -> requestSpecial(activity, special, 0, () -> report(activity, callback)));
    }

    private static void requestRuntime(ComponentActivity activity, List<String> runtime, Runnable next) {
        if (runtime.isEmpty()) {
            next.run();
            return;
        }
        launch(activity, new ActivityResultContracts.RequestMultiplePermissions(), runtime.toArray(new String[0]), next);
    }

    private static void requestSpecial(ComponentActivity activity, List<String> special, int index, Runnable next) {
        if (index >= special.size()) {
            next.run();
            return;
        }
        launch(activity, new ActivityResultContracts.StartActivityForResult(), pageIntent(activity, special.subList(index, index + 1)),
                () -> requestSpecial(activity, special, index + 1, next));
    }

    /** Launches {@code input} through the activity's result registry and runs {@code next} once with the result. */
    @SuppressWarnings("unchecked")
    private static <I, O> void launch(ComponentActivity activity, ActivityResultContract<I, O> contract, I input, Runnable next) {
        ActivityResultLauncher<I>[] launcher = new ActivityResultLauncher[1];
        ActivityResultCallback<O> callback = result -> {
            launcher[0].unregister();
            next.run();
        };
        launcher[0] = activity.getActivityResultRegistry().register("com.hjq.permissions#" + NEXT_KEY.getAndIncrement(), contract, callback);
        launcher[0].launch(input);
    }

    private void report(Activity activity, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(activity, permission) ? granted : denied).add(permission);
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        callback.onDenied(denied, isPermanentDenied(activity, denied));
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
    }

    /** True for the permissions granted in a settings page instead of the system's request dialog. */
    public static boolean isSpecial(String permission) {
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                || Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission);
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.canDrawOverlays(context);
        }
        String asked = compat(permission);
        return asked == null || ContextCompat.checkSelfPermission(context, asked) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The permission the running system knows for {@code permission}: media reads before 13 are
     * the storage read, all-files access before 11 the storage write, and null means the
     * permission is newer than the system and has nothing to ask for.
     */
    private static String compat(String permission) {
        int sdk = Build.VERSION.SDK_INT;
        switch (permission) {
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_VIDEO:
            case Manifest.permission.READ_MEDIA_AUDIO:
                return sdk >= Build.VERSION_CODES.TIRAMISU ? permission : Manifest.permission.READ_EXTERNAL_STORAGE;
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                return Manifest.permission.WRITE_EXTERNAL_STORAGE;
            case Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED:
                return sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? permission : null;
            case Manifest.permission.POST_NOTIFICATIONS:
            case Manifest.permission.NEARBY_WIFI_DEVICES:
                return sdk >= Build.VERSION_CODES.TIRAMISU ? permission : null;
            case Manifest.permission.BLUETOOTH_SCAN:
            case Manifest.permission.BLUETOOTH_CONNECT:
            case Manifest.permission.BLUETOOTH_ADVERTISE:
                return sdk >= Build.VERSION_CODES.S ? permission : null;
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                return sdk >= Build.VERSION_CODES.Q ? permission : null;
            default:
                return permission;
        }
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * True when one of {@code permissions} is denied and the system will not ask again: a special
     * one not granted, or a runtime one not granted whose rationale the system no longer shows.
     * Before the first request the system shows no rationale either.
     */
    public static boolean isPermanentDenied(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (isGranted(activity, permission)) {
                continue;
            }
            if (isSpecial(permission) || !ActivityCompat.shouldShowRequestPermissionRationale(activity, compat(permission))) {
                return true;
            }
        }
        return false;
    }

    public static void startPermissionActivity(Context context, String... permissions) {
        startPermissionActivity(context, Arrays.asList(permissions));
    }

    public static void startPermissionActivity(Context context, String[]... groups) {
        startPermissionActivity(context, flatten(groups));
    }

    /** Opens the settings page for {@code permissions}; from an activity it comes back with {@link #REQUEST_CODE}. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Activity activity = findActivity(context, Activity.class);
        if (activity != null) {
            startPermissionActivity(activity, permissions);
            return;
        }
        Intent intent = pageIntent(context, permissions);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startPermissionActivity(Activity activity, String... permissions) {
        startPermissionActivity(activity, Arrays.asList(permissions));
    }

    public static void startPermissionActivity(Activity activity, String[]... groups) {
        startPermissionActivity(activity, flatten(groups));
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        activity.startActivityForResult(pageIntent(activity, permissions), REQUEST_CODE);
    }

    @SuppressWarnings("deprecation")
    public static void startPermissionActivity(Fragment fragment, List<String> permissions) {
        fragment.startActivityForResult(pageIntent(fragment.requireContext(), permissions), REQUEST_CODE);
    }

    /** A single special permission opens its own page; anything else the app's details page. */
    private static Intent pageIntent(Context context, List<String> permissions) {
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        if (permissions.size() == 1 && isSpecial(permissions.get(0))) {
            String action = Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permissions.get(0))
                    ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION : Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
            return new Intent(action, uri);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    private static List<String> flatten(String[]... groups) {
        List<String> permissions = new ArrayList<>();
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        return permissions;
    }

    private static <T> T findActivity(Context context, Class<T> type) {
        while (context instanceof ContextWrapper) {
            if (type.isInstance(context)) {
                return type.cast(context);
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
