/*
 * Checks and requests Android runtime permissions and opens system settings screens. Each check*
 * method returns true only when the permission is already granted; otherwise it starts a request
 * and returns false. That request goes either through EasyPermissions, with a rationale string and
 * request code, or through PermissionsManagerKt with the do-nothing callbacks at the end. The
 * caller therefore learns the outcome by checking again, or for EasyPermissions requests through
 * its own result handling for that code. The is* methods only read state. Location requests are
 * also tracked in preferences that checkLocationPermission, isLocationPermissionRequested,
 * requestLocationPermissionOnFirstQuery and isGpsFirstQuery share.
 */
package com.evririo.melnovik.application.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.drabevan.module.foundation.R;
import com.drabevan.module.permission.PermissionsManagerKt;
import com.evririo.melnovik.application.base.ActiveCounter;
import com.evririo.melnovik.application.base.AppGlobals;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import pub.devrel.easypermissions.EasyPermissions;

@Deprecated
public class PermissionHelper {

    public final static String MIUI_VERSION_NAME_PROP = "ro.miui.ui.version.name";//miui版本号
    public final static String MIUI_VERSION_CODE_PROP = "ro.miui.ui.version.code";
    public final static String MIUI_INTERNAL_STORAGE_PROP = "ro.miui.internal.storage";

    /**
     * GPS_PERMISSION_PREF is both the key of the location request marker and the last argument of
     * every location preference call below.
     */
    public static final String GPS_PERMISSION_PREF = "gps_permission";
    public static final String GPS_FIRST_QUERY_PREF = "gps_first_query";


    /**
     * Only 106, 107, 109 and 110 are passed to EasyPermissions.requestPermissions here. The grant
     * or denial returns to the activity's permission-result handling with that code.
     */
    public static final int REQUEST_CODE_CAMERA = 100;
    public static final int REQUEST_CODE_STORAGE = 101;
    public static final int REQUEST_CODE_RECORD_AUDIO = 102;
    public static final int REQUEST_CODE_STORAGE_FRAGMENT = 103;
    public static final int REQUEST_CODE_LOCATION = 105;
    public static final int REQUEST_CODE_CHANGE_NETWORK_STATE = 106;
    public static final int REQUEST_CODE_READ_PHONE_STATE = 107;
    public static final int REQUEST_CODE_RESERVED_108 = 108;
    public static final int REQUEST_CODE_CHANGE_WIFI = 109;
    public static final int REQUEST_CODE_BLUETOOTH = 110;
    public static final int REQUEST_CODE_RESERVED_111 = 111;
    public static final int REQUEST_CODE_RESERVED_1025 = 1025;

    public static String[] RECORD_AUDIO_PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO};

    public static String[] READ_EXTERNAL_STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Deprecated
    public static String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    public static final String[] NETWORK_STATE_PERMISSIONS = new String[]{
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.CHANGE_WIFI_STATE
    };

    public static final String[] PHONE_STATE_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };

    public static final String[] WIFI_STATE_PERMISSIONS = new String[]{
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_WIFI_STATE
    };

    /**
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions introduced in API 31.
     */
    public static final String[] BLUETOOTH_PERMISSIONS = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };

    /**
     * 构建app详情页意图
     *
     * @return 意图
     */
    public static Intent buildAppDetailsIntent(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it; the package URI aims the
        // details screen at this app.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        return intent;
    }

    /**
     * 检查电话状态权限
     */

    public static boolean checkPhoneStatePermission(Activity activity) {
        // A null activity returns false with no request; most methods here open with the same
        // guard.
        if (activity == null) {
            return false;
        }

        if (!isPhoneStatePermissionGranted(activity)) {
            // EasyPermissions shows the rationale text, then the system prompt, and reports back
            // under REQUEST_CODE_READ_PHONE_STATE.
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.other_request_read_phone_state_permission_rationale), REQUEST_CODE_READ_PHONE_STATE, PHONE_STATE_PERMISSIONS);
            return false;
        }

        return true;
    }

    public static boolean checkCameraAndImagePermission(Activity activity) {
        return checkCameraAndMediaPermission(activity,REQUEST_CODE_CAMERA);
    }

    public static boolean checkCameraAndMediaPermission(Activity activity,int reqeustCode) {
        if (activity == null) {
            return false;
        }

        // Camera is checked before media images and each call requests at most one of them. With
        // both missing, the first false asks for camera, a later false asks for READ_MEDIA_IMAGES,
        // and true comes only from a call made after both are granted.
        if (!isCameraPermissionGranted(activity)) {
            PermissionsManagerKt.requestCameraPermission(activity, PermissionHelper::onCameraGranted, PermissionHelper::onCameraDenied);
            return false;
        }
        // READ_MEDIA_IMAGES is the image-reading permission introduced in API 33.
        if (!PermissionsManagerKt.isGranted(activity, Manifest.permission.READ_MEDIA_IMAGES)) {
            PermissionsManagerKt.requestPermissionKt(activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, PermissionHelper::onMediaGranted, PermissionHelper::onMediaDenied, false);
            return false;
        }

        return true;
    }
    /**
     * 检查文件读取权限
     */
    @Deprecated
    public static boolean checkReadStoragePermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (!isStoragePermissionGranted(activity)) {
            PermissionsManagerKt.requestPermission(activity, READ_EXTERNAL_STORAGE_PERMISSIONS, PermissionHelper::onReadStorageGranted, PermissionHelper::onReadStorageDenied);
            return false;
        }
        return true;
    }

    /**
     * 检查文件读取权限
     */
    @Deprecated
    public static boolean checkReadStoragePermissionForFragment(Fragment fragment) {
        if (fragment == null) {
            return false;
        }

        if (!isStoragePermissionGrantedForFragment(fragment)) {
            PermissionsManagerKt.requestPermission(fragment.getActivity(), READ_EXTERNAL_STORAGE_PERMISSIONS, PermissionHelper::onFragmentReadStorageGranted, PermissionHelper::onFragmentReadStorageDenied);
            return false;
        }

        return true;
    }

    /**
     * 录音权限检查
     */

    public static boolean checkRecordPermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (!isRecordPermissionGranted(activity)) {
            PermissionsManagerKt.requestRecordPermission(activity, PermissionHelper::onRecordGranted, PermissionHelper::onRecordDenied);
            return false;
        }

        return true;
    }

    /**
     * 录音权限检查
     */

    public static boolean checkRecordPermissionForFragment(Fragment fragment) {
        // A fragment that is not attached has no context and returns false before any request; the
        // request is issued through the hosting activity.
        Context context = fragment.getContext();
        if (context == null) {
            return false;
        }
        if (!isRecordPermissionGranted(context)) {
            PermissionsManagerKt.requestRecordPermission(fragment.getActivity(), PermissionHelper::onFragmentRecordGranted, PermissionHelper::onFragmentRecordDenied);
            return false;
        }
        return true;
    }

    /**
     * 文件缓存存储权限检查
     */

    public static boolean checkStoragePermission(Activity activity) {
        if (activity == null) {
            return false;
        }

        if (!isStoragePermissionGranted(activity)) {
            PermissionsManagerKt.requestStoragePermission(activity, PermissionHelper::onStorageGranted, PermissionHelper::onStorageDenied);
            return false;
        }

        return true;
    }
    /**
     * 文件缓存存储权限检查
     */
    @Deprecated
    public static boolean checkStoragePermissionForFragment(Fragment fragment) {
        if (fragment == null) {
            return false;
        }

        if (!isStoragePermissionGrantedForFragment(fragment)) {
            PermissionsManagerKt.requestStoragePermission(fragment.getActivity(), PermissionHelper::onFragmentStorageGranted, PermissionHelper::onFragmentStorageDenied);
            return false;
        }

        return true;
    }

    public static boolean checkBluetoothPermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (!isBluetoothPermissionGranted(activity)) {
            // The request goes through EasyPermissions under REQUEST_CODE_BLUETOOTH, while the
            // grant check goes through PermissionsManagerKt.isGranted.
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.doorlock_ble_state_alert_permission), PermissionHelper.REQUEST_CODE_BLUETOOTH, PermissionHelper.BLUETOOTH_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * 检查修改网络状态权限
     */

    public static boolean checkChangeNetworkStatePermission(Activity activity) {
        if (activity == null) {
            return false;
        }

        if (!isChangeNetworkStatePermissionGranted(activity)) {
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.other_change_network_state_permission_rationale), REQUEST_CODE_CHANGE_NETWORK_STATE, NETWORK_STATE_PERMISSIONS);
            return false;
        }

        return true;
    }

    public static void showWifiPermissionRationale(Activity activity) {
        if (activity == null) {
            return;
        }
        // Always issues the request without checking first; when the set is already held,
        // EasyPermissions reports the grant under REQUEST_CODE_CHANGE_WIFI instead of prompting.
        EasyPermissions.requestPermissions(activity, "需要通过WIFI连接设备,所以申请WIFI切换权限", REQUEST_CODE_CHANGE_WIFI, WIFI_STATE_PERMISSIONS);
    }

    public static boolean checkLocationPermission(Activity activity) {
        if (activity == null) {
            return false;
        }

        if (!isLocationPermissionGranted(activity)) {
            // Written before requesting, because isLocationPermissionRequested treats a non-empty
            // value under this key as proof that a request was made.
            PreferenceCacheUtils.put(activity, GPS_PERMISSION_PREF, "gps_permission", "gps_permission");
            PermissionsManagerKt.requestLocationPermission(activity, PermissionHelper::onGpsLocationGranted, PermissionHelper::onGpsLocationDenied);
            return false;
        }

        // Cleared once granted, so isLocationPermissionRequested returns false until a later check
        // finds location missing again.
        PreferenceCacheUtils.remove(activity, GPS_PERMISSION_PREF, "gps_permission");
        return true;
    }

    /**
     * 判断是否第一次查询定位信息
     *
     * @param activity activity
     * @return true or false
     */

    public static boolean isGpsFirstQuery(Activity activity) {
        // Defaults to true when nothing is stored. requestLocationPermissionOnFirstQuery stores
        // false, so this stays true only until that method first runs. The cast assumes a Boolean
        // is stored.
        return (boolean) PreferenceCacheUtils.get(activity, GPS_FIRST_QUERY_PREF, true, GPS_PERMISSION_PREF);
    }

    public static boolean isBluetoothPermissionGranted(Context context) {
        if (context == null) {
            return false;
        }
        return PermissionsManagerKt.isGranted(context, BLUETOOTH_PERMISSIONS);
    }

    public static boolean isChangeNetworkStatePermissionGranted(Activity activity) {
        if (activity == null) {
            return false;
        }

        return EasyPermissions.hasPermissions(activity, NETWORK_STATE_PERMISSIONS);
    }

    public static boolean isLocationPermissionGranted(Context context) {
        if (context == null) {
            return false;
        }

        // Also false whenever ActiveCounter.isActive() is false, whatever the real grant. In that
        // state checkLocationPermission writes the marker and issues a request.
        if (!ActiveCounter.isActive()) {
            return false;
        }
        return PermissionsManagerKt.isGranted(context, LOCATION_PERMISSIONS);
    }

    public static void requestLocationPermissionOnFirstQuery(Activity activity){
        if(activity == null || activity.isFinishing()){
            return;
        }

        // Cleared before the request and whatever the answer, so isGpsFirstQuery is false after
        // one attempt.
        PreferenceCacheUtils.put(activity, GPS_FIRST_QUERY_PREF, false, GPS_PERMISSION_PREF);
        PermissionsManagerKt.requestLocationPermission(activity, PermissionHelper::onLocationPermissionGranted, PermissionHelper::onLocationPermissionDenied);
    }

    public static boolean isLocationPermissionRequested(Activity activity) {
        if (activity == null) {
            return false;
        }
        //如果未申请过权限，直接返回false
         if (TextUtils.isEmpty((String) PreferenceCacheUtils.get(activity, GPS_PERMISSION_PREF, "", GPS_PERMISSION_PREF))) {
            return false;
        }

        // True when at least one location permission is denied and the system will no longer show
        // its prompt, so only a settings screen such as openAppDetailsSettings can change it.
        return EasyPermissions.somePermissionPermanentlyDenied(activity, Arrays.asList(LOCATION_PERMISSIONS));
    }

    /**
     * 检查电话状态权限
     */

    public static boolean isPhoneStatePermissionGranted(Activity activity) {
        if (activity == null) {
            return false;
        }

        return EasyPermissions.hasPermissions(activity, PHONE_STATE_PERMISSIONS);
    }

    public static boolean isCameraPermissionGranted(Activity activity) {
        if (activity == null) {
            return false;
        }
        return PermissionsManagerKt.isGranted(activity, Manifest.permission.CAMERA);
    }

    public static boolean isReadStoragePermissionGranted(Activity activity) {
        if (activity == null) {
            return false;
        }
        return PermissionsManagerKt.isGranted(activity, READ_EXTERNAL_STORAGE_PERMISSIONS);
    }

    /**
     * 检查文件读取权限
     */

    public static boolean isReadStoragePermissionGrantedForFragment(Fragment fragment) {
        if (fragment == null) {
            return false;
        }

        // Any exception from the lookup is swallowed and reported as not granted;
        // isStoragePermissionGrantedForFragment does the same.
        try {
            return PermissionsManagerKt.isGranted(fragment.getActivity(), READ_EXTERNAL_STORAGE_PERMISSIONS);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 检查录音权限
     */

    public static boolean isRecordPermissionGranted(Context context) {
        if (context == null) {
            return false;
        }

        return PermissionsManagerKt.isGranted(context, RECORD_AUDIO_PERMISSIONS);
    }

    /**
     * 检查文件存储权限
     */

    public static boolean isStoragePermissionGranted(Activity activity) {
        if (activity == null) {
            return false;
        }
        return PermissionsManagerKt.isGranted(activity, STORAGE_PERMISSIONS);
    }

    /**
     * 检查文件存储权限
     */

    public static boolean isStoragePermissionGrantedForFragment(Fragment fragment) {
        if (fragment == null) {
            return false;
        }

        try {
            return PermissionsManagerKt.isGranted(fragment.getActivity(), STORAGE_PERMISSIONS);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 检查WIFI切换权限
     */

    public static boolean isWifiStatePermissionGranted(Context context) {
        if (context == null) {
            return false;
        }

        // EasyPermissions.hasPermissions is true only when every listed permission is granted.
        return EasyPermissions.hasPermissions(context, WIFI_STATE_PERMISSIONS);
    }

    public static Boolean areNotificationsEnabled2(Context mContext) {
        // Reads the app-wide notification switch through NotificationManagerCompat; the primitive
        // result is autoboxed.
        return NotificationManagerCompat.from(mContext).areNotificationsEnabled();
    }

    /**
     * 判断是否打开自动旋转
     * return true-打开 false-关闭
     */
    public static boolean isAutoRotationEnabled(Context context){
        // android 的自动旋转为手机自带属性
        int mOrientationStatus = 0;
        try {
            // ACCELEROMETER_ROTATION is 1 when auto-rotate is on; a missing setting leaves the
            // default 0, giving false.
            mOrientationStatus = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (mOrientationStatus == 1){
            return true;
        }
        return false;
    }

    public static void openAppDetailsSettings(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package name comes from the AppGlobals application context, not the passed one.
        // Unlike buildAppDetailsIntent, no FLAG_ACTIVITY_NEW_TASK is added, so the passed context
        // must be able to start an activity without it, such as an Activity.
        intent.setData(Uri.fromParts("package", AppGlobals.getAppContext().getPackageName(), null));
        context.startActivity(intent);
    }

    public static void openHuaweiPermissionSettings(Context context) {
        // Targets an explicit component of a vendor permission manager; if building or starting it
        // throws, the generic app details screen opens instead.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
            PageSkipUtils.startIntent(context,intent);
        } catch (Exception e) {
            e.printStackTrace();
            PageSkipUtils.startIntent(context,buildAppDetailsIntent(context));
        }
    }

    public static void openMiuiPermissionSettings(Context context) {
        // Tries two editor activities of the vendor security center in order, each given this
        // app's package as extra_pkgname, and opens app details if the second also throws.
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", context.getPackageName());
            PageSkipUtils.startIntent(context,intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", context.getPackageName());
                PageSkipUtils.startIntent(context,intent);
            }catch (Exception ee){
                PageSkipUtils.startIntent(context,buildAppDetailsIntent(context));
            }
        }
    }

    // 权限请求回调，均不做处理
    public static Unit onLocationPermissionGranted(List list) {
        // Each callback has the shape of a Kotlin function from a List to Unit, so it can be
        // passed as a method reference to PermissionsManagerKt; returning null there discards the
        // result.
        return null;
    }

    public static Unit onLocationPermissionDenied(List list) {
        return null;
    }

    public static Unit onGpsLocationGranted(List list) {
        return null;
    }

    public static Unit onGpsLocationDenied(List list) {
        return null;
    }

    public static Unit onCameraGranted(List list) {
        return null;
    }

    public static Unit onCameraDenied(List list) {
        return null;
    }

    public static Unit onMediaGranted(List list) {
        return null;
    }

    public static Unit onMediaDenied(List list) {
        return null;
    }

    public static Unit onReadStorageGranted(List list) {
        return null;
    }

    public static Unit onReadStorageDenied(List list) {
        return null;
    }

    public static Unit onFragmentReadStorageGranted(List list) {
        return null;
    }

    public static Unit onFragmentReadStorageDenied(List list) {
        return null;
    }

    public static Unit onRecordGranted(List list) {
        return null;
    }

    public static Unit onRecordDenied(List list) {
        return null;
    }

    public static Unit onFragmentRecordGranted(List list) {
        return null;
    }

    public static Unit onFragmentRecordDenied(List list) {
        return null;
    }

    public static Unit onFragmentStorageGranted(List list) {
        return null;
    }

    public static Unit onFragmentStorageDenied(List list) {
        return null;
    }

    public static Unit onStorageGranted(List list) {
        return null;
    }

    public static Unit onStorageDenied(List list) {
        return null;
    }

}
