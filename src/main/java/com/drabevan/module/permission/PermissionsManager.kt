/*
 * Top-level helpers for checking and requesting Android runtime permissions, as extensions on
 * Context, Activity and Fragment plus a few plain functions. Nearly every helper first calls
 * assembleDefaultPermissionProxy and then forwards to the shared PermissionProxy.INSTANCE, so the
 * first call installs an XXPermissionImpl if no implementation is set yet. The request overloads
 * differ only in the shape of their callbacks and dialog options, and most route into one another.
 * The group helpers pass fixed permission arrays from PermissionUtils. The floating-window and
 * location helpers can show a settings dialog before asking the system.
 */
package com.drabevan.module.permission

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.drabevan.module.permission.impl.XXPermissionImpl
import com.drabevan.module.permission.proxy.PermissionProxy
import com.drabevan.module.permission.utils.PermissionUtils

const val PERMISSION_TAG = "requestPermissionKt"
const val REQUEST_CODE_PERMISSION = 1

/**
 * Mutable module-wide setting that any caller may reassign; it starts as
 * PermissionDescType.PopupType.
 */
var globalUseNewDescriptionDialog: PermissionDescType = PermissionDescType.PopupType


fun Context.getDenied(permissions: List<String>): List<String> {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    // The List overload goes to the same proxy entry point as the Array overload further down, so
    // callers can pass whichever collection they already hold.
    return PermissionProxy.INSTANCE.getDenied(this, permissions)
}

fun Context.isGranted(permissions: Array<String>): Boolean {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    return PermissionProxy.INSTANCE.isGranted(this, permissions)
}

fun Context.isPermanentDenied(permissions: Array<String>): Boolean {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    return PermissionProxy.INSTANCE.isPermanentDenied(this, permissions)
}

fun requestPermission(
    context: Context,
    permissions: Array<String>,
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit = {}
) {
    // Non-extension form for Java callers: it spreads the array into the vararg extension, and
    // useNewDialog keeps its default of true.
    context.requestPermission(*permissions, onGranted = { onGranted(it) }, onDenied = { onDenied(it) })
}

@JvmName("requestPermissionKt")
fun Context.requestPermission(
    vararg permissions: String,
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit = {},
    useNewDialog: Boolean = true
) {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    // Spreading into arrayOf gives the proxy a fresh array rather than the vararg array itself.
    PermissionProxy.INSTANCE.requestPermission(this, arrayOf(*permissions), onGranted, onDenied, useNewDialog)
}

@JvmName("requestPermissionKt")
fun Context.requestPermission(
    vararg permissions: String,
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit = {},
    preDialogUIStrategy: DialogUIStrategy,
    deniedDialogUIStrategy: DialogUIStrategy
) {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    // This overload has no defaults for either strategy, so a call only reaches it when both
    // preDialogUIStrategy and deniedDialogUIStrategy are passed.
    PermissionProxy.INSTANCE.requestPermission(
        this,
        arrayOf(*permissions),
        onGranted,
        onDenied,
        preDialogUIStrategy,
        deniedDialogUIStrategy
    )
}

@JvmName("requestPermissionKt")
fun Context.requestPermission(
    vararg permissions: String,
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit = {},
    onCancel: () -> Unit = {},
    descDialogStrategy: DialogUIStrategy? = null,
    settingsDialog: DialogUIStrategy? = null
) {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    // Passing onCancel picks this overload; the proxy receives null strategies when the caller
    // gives none.
    PermissionProxy.INSTANCE.requestPermission(
        this,
        arrayOf(*permissions),
        onGranted,
        onDenied,
        onCancel,
        descDialogStrategy,
        settingsDialog
    )
}

/**
 * onForbid runs when a permission is denied for good (the system no longer asks), onDeny when it is
 * denied this time or the description dialog is cancelled.
 */
@JvmName("requestPermissionKt")
fun Context.requestPermission(
    vararg permissions: String,
    onAllow: () -> Unit,
    onForbid: () -> Unit = {},
    onDeny: () -> Unit = {},
    dialogStrategy: DialogUIStrategy? = null
) {
    // This forwards to the onCancel overload and asks the proxy again, after the result, whether
    // the denied list is permanently denied. For example, a denied list of one permission the
    // system will no longer prompt for calls onForbid, otherwise onDeny. Cancelling the
    // description dialog is also reported as onDeny, and no settings dialog strategy is passed.
    requestPermission(
        *permissions,
        onGranted = { onAllow() },
        onDenied = { if (isPermanentDenied(it.toTypedArray())) onForbid() else onDeny() },
        onCancel = { onDeny() },
        descDialogStrategy = dialogStrategy
    )
}

/**
 * Java-style wrapper that also exposes cancel and both dialog strategies; because onCancel is
 * named in the call, it resolves to the overload that takes it.
 */
fun requestPermission(
    context: Context,
    permissions: Array<String>,
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit = {},
    onCancel: () -> Unit = {},
    descDialogStrategy: DialogUIStrategy? = null,
    settingsDialog: DialogUIStrategy? = null
) {
    context.requestPermission(
        *permissions,
        onGranted = { onGranted(it) },
        onDenied = { onDenied(it) },
        onCancel = { onCancel() },
        descDialogStrategy = descDialogStrategy,
        settingsDialog = settingsDialog
    )
}

@JvmName("requestPermissionKt")
fun Fragment.requestPermission(
    permissions: Array<String>,
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit = {},
    useNewDialog: Boolean = true
) {
    //校验Fragment状态
    if (!isAdded) return
    // The isAdded guard comes before requireContext, which would throw on a detached fragment;
    // when it returns early, no callback runs at all.
    assembleDefaultPermissionProxy()
    // Each callback checks isAdded again, because the result may arrive after the fragment has
    // been removed; in that case the result is dropped.
    PermissionProxy.INSTANCE.requestPermission(
        requireContext(),
        permissions,
        success = {
            if (isAdded) onGranted(it)
        }, failure = {
            if (isAdded) onDenied(it)
        },
        useNewDialog
    )
}

@JvmName("requestPermissionKt")
fun Fragment.requestPermission(
    permissions: Array<String>,
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit = {},
    onCancel: () -> Unit = {},
    descDialogStrategy: DialogUIStrategy? = null,
    settingsDialog: DialogUIStrategy? = null
) {
    //校验Fragment状态
    if (!isAdded) return
    assembleDefaultPermissionProxy()
    // Same guards as the shorter Fragment overload, extended to the cancel callback.
    PermissionProxy.INSTANCE.requestPermission(
        requireContext(),
        permissions,
        success = {
            if (isAdded) onGranted(it)
        }, failure = {
            if (isAdded) onDenied(it)
        },
        cancel = {
            if (isAdded) onCancel()
        },
        descDialogStrategy,
        settingsDialog
    )
}

fun Activity.startPermissionActivity(permissions: Array<String>) {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    // Forwards the whole array to the proxy, which opens a permission screen for the Activity.
    PermissionProxy.INSTANCE.startPermissionActivity(this, permissions)
}

fun Activity.startPermissionActivity(permissions: String) {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    // Single-permission form of the Activity overload above; it calls a separate proxy method that
    // takes one String.
    PermissionProxy.INSTANCE.startPermissionActivity(this, permissions)
}

fun Fragment.startPermissionActivity(permissions: Array<String>) {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    PermissionProxy.INSTANCE.startPermissionActivity(this, permissions)
}

fun Context.isGranted(permission: String): Boolean {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    // Single-permission check; the Array and List overloads go to their own proxy methods.
    return PermissionProxy.INSTANCE.isGranted(this, permission)
}

fun Context.getDenied(permissions: Array<String>): List<String> {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    return PermissionProxy.INSTANCE.getDenied(this, permissions)
}

fun Context.isGranted(permissions: List<String>): Boolean {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    return PermissionProxy.INSTANCE.isGranted(this, permissions)
}

fun Activity.isPermanentDenied(permissions: List<String>): Boolean {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    // Unlike the Context overload that takes an Array, this form needs an Activity receiver.
    return PermissionProxy.INSTANCE.isPermanentDenied(this, permissions)
}

fun Activity.isPermanentDenied(permission: String): Boolean {
    assembleDefaultPermissionProxy()
    return PermissionProxy.INSTANCE.isPermanentDenied(this, permission)
}

fun Fragment.startPermissionActivity(permissions: String) {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    PermissionProxy.INSTANCE.startPermissionActivity(this, permissions)
}

/**
 * 组装默认的权限代理
 */
private fun assembleDefaultPermissionProxy() {
    // The proxy is only installed when none is set, so an implementation registered earlier is
    // kept and repeated calls cost one null check.
    if (PermissionProxy.INSTANCE.iPermission == null) {
        PermissionProxy.INSTANCE.setProxy(XXPermissionImpl())
    }
}

/* 扩展后用于判断某个权限是否是特殊权限 */
fun isSpecial(permission: String): Boolean {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    // Not an extension, so it needs no Context; it still installs the default proxy before asking.
    return PermissionProxy.INSTANCE.isSpecial(permission)
}

private fun setPermission(context: Context, list: List<String>) {
    //跳转系统权限设置界面
    assembleDefaultPermissionProxy()
    // Private helper used by the location flow to open the system settings for the given list; it
    // gives no result back.
    PermissionProxy.INSTANCE.startPermissionActivity(context, list)
}

/**
 * 申请音频权限
 * @param onGranted Function1<List<String>, Unit> 授权成功回调
 * @param onDenied Function1<List<String>, Unit> 授权失败回调
 */
@JvmName("requestAudioPermissionsKt")
fun Context.requestAudioPermissions(
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit = {},
    useNewDialog: Boolean = true
) {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    // Calls the proxy directly with the fixed audio array instead of going through the vararg
    // extension.
    PermissionProxy.INSTANCE.requestPermission(
        this,
        PermissionUtils.PERMISSIONS_AUDIO,
        onGranted,
        onDenied,
        useNewDialog
    )

}

/**
 * 检查或申请蓝牙权限
 *
 * @param onGranted Function1<List<String>, Unit> 授权成功回调
 * @param onDenied Function1<List<String>, Unit> 授权失败回调
 */
fun Context.requestBluetoothPermission(
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit = {}
) {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    // With only onGranted and onDenied named, Kotlin chooses the useNewDialog overload, since it
    // leaves the fewest defaulted parameters unspecified. Its own proxy check then finds the proxy
    // already set.
    requestPermission(
        *PermissionUtils.PERMISSIONS_BLE_GROUP,
        onGranted = { onGranted(it) },
        onDenied = { onDenied(it) })
}

/**
 * 申请相机某些权限
 *
 * @param onGranted Function1<List<String>, Unit> 授权成功回调
 * @param onDenied Function1<List<String>, Unit> 授权失败回调
 */
fun Context.requestCameraPermission(
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit = {}
) {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    requestPermission(
        *PermissionUtils.PERMISSIONS_CAMERA_GROUP,
        onGranted = { onGranted(it) },
        onDenied = { onDenied(it) })
}

/**
 * 申请浮窗权限
 *
 * @param onGranted Function1<List<String>, Unit> 授权成功回调
 * @param onDenied Function1<List<String>, Unit> 授权失败回调
 */
fun Context.requestFloatingWindowsPermission(
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit = {}
) {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    // The system alert window permission is handled through a settings dialog shown first, not a
    // plain runtime prompt.
    val permissions = arrayOf("android.permission.SYSTEM_ALERT_WINDOW")
    if (!isGranted(permissions)) {
        val text = PermissionUtils.transformText(this, permissions)
        // When no text can be built for the permission, the function returns without calling
        // onGranted or onDenied.
        if (text == null) return
        // The first lambda reports the single-element list as denied; the second goes on to the
        // normal request.
        PermissionUtils.showSettingDialog(
            this,
            permissions.toList(),
            { onDenied(permissions.toList()) },
            {
                // The request starts only after the user takes the dialog's positive path, whose
                // label comes from R.string.common_go_set.
                requestPermission(
                    *permissions,
                    onGranted = { onGranted(it) },
                    onDenied = { onDenied(it) })
            },
            DialogUIStrategy.Builder
                .title(text.first.first)
                .content(text.first.second)
                .ifShow(true)
                .positiveTxt(getString(R.string.common_go_set))
                .build()
        )
    } else {
        // If the permission is already granted, no dialog is shown and onGranted gets a
        // one-element list.
        onGranted(permissions.toList())
    }

}

/**
 * 申请图片权限
 * @param onGranted Function1<List<String>, Unit> 授权成功回调
 * @param onDenied Function1<List<String>, Unit> 授权失败回调
 */
@JvmName("requestImagePermissionsKt")
fun Context.requestImagePermissions(
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit = {},
    useNewDialog: Boolean = true
) {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    PermissionProxy.INSTANCE.requestPermission(
        this,
        PermissionUtils.PERMISSIONS_IMAGE,
        onGranted,
        onDenied,
        useNewDialog
    )

}

/**
 * 申请位置相关权限
 *
 * @param onGranted Function1<List<String>, Unit> 授权成功回调
 * @param onDenied Function1<List<String>, Unit> 授权失败回调
 */
fun Context.requestLocationPermission(
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit = {}
) {
    //防止短时间内重复申请
    if (PermissionUtils.debounce("GPS")) return

    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    // A debounce hit on the "GPS" key returns before this point with no callback, so repeated
    // calls made in quick succession are dropped silently.
    if (!PermissionUtils.isGPSEnabled(this)) {
        // While location services are off, this pseudo-permission stands in for the service, so
        // transformText and the dialog can describe it.
        val permissions = arrayListOf("android.permission.LOCATION_SERVICE")
        val text = PermissionUtils.transformText(this, permissions)
        if (text == null) return
        // The positive path only opens the system settings. No callback fires after the user
        // returns, so the caller must ask again.
        PermissionUtils.showSettingDialog(
            this,
            permissions,
            { onDenied(permissions) },
            {
                //跳转系统设置开启定位服务
                setPermission(this, permissions)
            },
            DialogUIStrategy.Builder
                .title(text.first.first)
                .content(text.first.second)
                .ifShow(true)
                .positiveTxt(getString(R.string.common_go_set))
                .build()
        )
    } else {
        // The service marker is removed before the real request. For example, a group of three
        // entries where one is "android.permission.LOCATION_SERVICE" becomes a two-element array.
        val permissions = PermissionUtils.PERMISSIONS_GPS_GROUP.filterNot {
            it == "android.permission.LOCATION_SERVICE"
        }.toTypedArray()
        requestPermission(*permissions, onGranted = { onGranted(it) }, onDenied = { onDenied(it) })

    }
}

/**
 * 申请图片和视频权限
 * @param onGranted Function1<List<String>, Unit> 授权成功回调
 * @param onDenied Function1<List<String>, Unit> 授权失败回调
 */
@JvmName("requestMediaPermissionKt")
fun Context.requestMediaPermissions(
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit = {},
    useNewDialog: Boolean = true
) {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    // Passes the combined media group straight to the proxy, with the caller's useNewDialog flag.
    PermissionProxy.INSTANCE.requestPermission(
        this,
        PermissionUtils.PERMISSIONS_MEDIA_GROUP,
        onGranted,
        onDenied,
        useNewDialog
    )

}

/**
 * 申请录音相关权限
 *
 * @param onGranted Function1<List<String>, Unit> 授权成功回调
 * @param onDenied Function1<List<String>, Unit> 授权失败回调
 */
fun Context.requestRecordPermission(
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit = {}
) {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    // Uses the audio group array, which differs from the PERMISSIONS_AUDIO array used by
    // requestAudioPermissions.
    requestPermission(
        *PermissionUtils.PERMISSIONS_AUDIO_GROUP,
        onGranted = { onGranted(it) },
        onDenied = { onDenied(it) })

}

/**
 * Kept for existing callers: it still requests the write-and-read group, while the message points
 * to the per-media-type helpers.
 */
@Deprecated(
    "Get pictures, videos, audios use requestImagePermission or requestAudioPermission or requestAudioPermission"
)
fun Context.requestStoragePermission(
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit = {}
) {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    // Goes through the vararg extension, so the default dialog setting applies.
    requestPermission(
        *PermissionUtils.PERMISSIONS_WRITE_AND_READ_GROUP,
        onGranted = { onGranted(it) },
        onDenied = { onDenied(it) })
}

/**
 * 申请视频权限
 * @param onGranted Function1<List<String>, Unit> 授权成功回调
 * @param onDenied Function1<List<String>, Unit> 授权失败回调
 */
@JvmName("requestVideoPermissionsKt")
fun Context.requestVideoPermissions(
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit = {},
    useNewDialog: Boolean = true
) {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    // Same direct proxy path as the image and audio helpers, with the video array.
    PermissionProxy.INSTANCE.requestPermission(
        this,
        PermissionUtils.PERMISSIONS_VIDEO,
        onGranted,
        onDenied,
        useNewDialog
    )

}


/**
 * 检查或申请Wifi服务权限（WIFI组）
 * @param onGranted Function1<List<String>, Unit> 授权成功回调
 * @param onDenied Function1<List<String>, Unit> 授权失败回调
 */
fun Context.requestWifiServicePermission(
    onGranted: (List<String>) -> Unit,
    onDenied: (List<String>) -> Unit = {}
) {
    //判断是否引入permission模块
    assembleDefaultPermissionProxy()
    // Requests a single permission string through the vararg extension, so the callbacks get lists
    // of at most that one entry.
    requestPermission(
        "android.permission.WIFI_SERVICE",
        onGranted = { onGranted(it) },
        onDenied = { onDenied(it) })
}
