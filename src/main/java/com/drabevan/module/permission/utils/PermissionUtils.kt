/*
 * Defines the permission groups used by the app and shows the dialogs that explain a permission
 * before asking, send the user to settings after a denial, or float a description over the screen.
 * The three dialog paths (showPermissionDialog, showSettingDialog, showPermissionDescriptionPop)
 * all call transformText, which turns the first ungranted, recognised permission into a (title,
 * description) pair plus a reminder string. The description pop is posted 250 ms later on a
 * main-thread handler and kept in mPermissionDialog, with its activity in weakActivity. A
 * lifecycle callback clears both when that activity finishes, and the pop is only scheduled while
 * requestingFlag is true. Settings navigation picks a vendor screen from Build.BRAND and falls
 * back to the app details screen, and debounce tracks one timestamp per object hash.
 */
package com.drabevan.module.permission.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.DialogUIStrategy
import com.drabevan.module.permission.R
import com.drabevan.module.permission.proxy.PermissionProxy
import com.drabevan.module.permission.requestPermission

import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.JvmStatic

import permissioncheck.ErrorUtils

object PermissionUtils {
    const val REQUEST_CAMERA_READ_ALBUM_CODE = 100
    const val REQUEST_AUDIO_CODE = 101
    const val REQUEST_WRITE_CODE = 102
    const val REQUEST_GPS_CODE = 103
    const val REQUEST_CONTACT_CODE = 105
    const val REQUEST_CHANGE_NETWORK_STATE = 106
    const val REQUEST_READ_PHONE_STATE = 107
    const val REQUEST_CAMERA_CODE = 108
    const val REQUEST_CHANGE_WIFI_STATE = 109
    const val REQUEST_READ_PHONE_NUMBER = 110
    const val REQUEST_CLOSE = 112
    const val REQUEST_OPEN = 1025
    /**
     * Tags used to find and replace existing dialog fragments. showPermissionDialog uses
     * PERMISSION_DIALOG_TAG, showSettingDialog uses SETTING_DIALOG_TAG, and
     * showPermissionDescriptionPop skips its pop while any fragment holds SETTING_DIALOG_TAG.
     */
    const val PERMISSION_DIALOG_TAG = "perm_permission_dialog"
    const val SETTING_DIALOG_TAG = "perm_setting_dialog"
    private const val KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code"
    private const val KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name"
    private const val KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage"
    private const val TAG = "PermissionUtils"

    /**
     * On S and later the group holds the scan and connect permissions plus the plain string
     * "android.permission.BLE_SERVICE"; earlier releases get only that string. transformText gives
     * any ungranted entry of this group the bluetooth text.
     */
    @JvmStatic
    val PERMISSIONS_BLE_GROUP =
        if (isAtLeastS()) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                "android.permission.BLE_SERVICE"
            )
        } else {
            arrayOf("android.permission.BLE_SERVICE")
        }
    @JvmStatic
    val PERMISSIONS_AUDIO_GROUP = arrayOf(Manifest.permission.RECORD_AUDIO)
    /**
     * Still the fallback value of PERMISSIONS_MEDIA_GROUP below T, so storage-era devices keep
     * requesting these two permissions.
     */
    @Deprecated("instead of image,video,audio")
    @JvmStatic
    val PERMISSIONS_WRITE_AND_READ_GROUP = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    @JvmStatic
    val PERMISSIONS_STORAGE_GROUP_11 = arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    /**
     * The last entry is the same string as PERMISSION_GPS_ENABLE. transformText tests that
     * constant before this group, so the string gets location-switch text rather than
     * location-permission text.
     */
    @JvmStatic
    val PERMISSIONS_GPS_GROUP = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        "android.permission.LOCATION_SERVICE"
    )
    const val PERMISSION_GPS_ENABLE = "android.permission.LOCATION_SERVICE"
    const val PERMISSION_BLE_ENABLE = "permission_ble_enable"
    @JvmStatic
    val PERMISSIONS_CHANGE_NETWORK_GROUP = arrayOf(
        Manifest.permission.CHANGE_NETWORK_STATE,
        Manifest.permission.CHANGE_WIFI_STATE
    )
    @JvmStatic
    val PERMISSIONS_READ_PHONE_STATE_GROUP = arrayOf(Manifest.permission.READ_PHONE_STATE)
    @JvmStatic
    val PERMISSIONS_READ_PHONE_MSG_GROUP =
        arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS)
    @JvmStatic
    val PERMISSIONS_WIFI_GROUP = arrayOf(
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.ACCESS_WIFI_STATE
    )
    @JvmStatic
    val PERMISSIONS_CAMERA_GROUP = arrayOf(Manifest.permission.CAMERA)
    /**
     * Includes READ_MEDIA_VISUAL_USER_SELECTED only when isHigherThanT() holds; PERMISSIONS_VIDEO
     * follows the same rule.
     */
    @JvmStatic
    val PERMISSIONS_IMAGE = if (isHigherThanT()) {
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    } else {
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    }
    @JvmStatic
    val PERMISSIONS_VIDEO = if (isHigherThanT()) {
        arrayOf(
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        )
    } else {
        arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
    }
    @JvmStatic
    val PERMISSIONS_AUDIO = arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
    /**
     * Branches are tried top to bottom, so the four-entry list wins when isHigherThanT() holds,
     * then the three-entry list, then the legacy pair. Object properties initialise in textual
     * order, so PERMISSIONS_WRITE_AND_READ_GROUP must stay declared above this one or the else
     * branch would read null.
     */
    @JvmStatic
    val PERMISSIONS_MEDIA_GROUP = when {
        isHigherThanT() -> arrayOf(
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        )
        isAtLeastT() -> arrayOf(
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO
        )
        else -> PERMISSIONS_WRITE_AND_READ_GROUP
    }

    /**
     * Gap, in milliseconds, between scheduling the description pop and the handler running it.
     */
    private const val DELAY_SHOW_PERMISSION_DESC_POPUP_TIME = 250L
    /**
     * Activity that owns mPermissionDialog. It is held weakly so this singleton does not keep the
     * activity alive, and it is cleared on replacement or when that activity finishes.
     */
    private var weakActivity: WeakReference<Activity>? = null
    /**
     * At most one description pop exists; showPopupWindow dismisses the previous one before
     * creating a new one.
     */
    private var mPermissionDialog: Dialog? = null
    /**
     * Gate for showPermissionDescriptionPop: while it is false, no pop is scheduled.
     */
    internal var requestingFlag = false
    /**
     * Main-looper handler, so the delayed pop runs on the UI thread whatever thread scheduled it.
     */
    private val HANDLER = Handler(Looper.getMainLooper())
    /**
     * Only onActivityDestroyed does any work; the other callbacks are required by the interface
     * and left empty.
     */
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Reacts only to the tracked activity, and only when it is finishing. A destroy with
            // isFinishing false, such as a configuration change, leaves the dialog and reference
            // in place.
            if (activity == weakActivity?.get()) {
                if (activity.isFinishing) {
                    dismissPopupWindow()
                    mPermissionDialog = null
                    weakActivity?.clear()
                    weakActivity = null
                }
            }
        }
    }


    @JvmOverloads
    @JvmStatic
    fun showPermissionDialog(
        context: Context,
        permissions: List<String>?,
        onConfirm: () -> Unit, onCancel: () -> Unit, dialogUIStrategy: DialogUIStrategy? = null,
    ): Boolean {
        // A strategy with ifShow false suppresses the dialog entirely; a null strategy means the
        // default texts are used.
        if (null != dialogUIStrategy && !dialogUIStrategy.ifShow) {
            return false
        }
        // Unlike showSettingDialog, the context itself must be a live FragmentActivity; wrapped
        // contexts are not unwrapped here and return false.
        if (context is FragmentActivity && !context.isFinishing && !context.isDestroyed) {
            // A null list becomes empty, which makes transformText return null; the dialog then
            // appears only if the strategy supplies content.
            val permissionNames = transformText(context, permissions ?: listOf())
            if (permissionNames == null && dialogUIStrategy?.content.isNullOrBlank()) {
                return false
            }
            val fragmentManager = context.supportFragmentManager
            // Dismisses any previous dialog under the same tag so only one pre-request dialog is
            // on screen.
            val oldDialog = fragmentManager.findFragmentByTag(PERMISSION_DIALOG_TAG) as DialogFragment?
            if (oldDialog != null && oldDialog.isAdded) {
                oldDialog.dismissAllowingStateLoss()
            }
            val settingDialog = SecondaryConfirmationDialog()
            // Title precedence is strategy title, then transformText's title, then "". Content is
            // strategy content, then transformText's description (first.second), never the
            // reminder.
            settingDialog
                .setTitle(dialogUIStrategy?.title ?: permissionNames?.first?.first ?: "")
                .setGravity(Gravity.CENTER)
                .setContentInfo(dialogUIStrategy?.content ?: (permissionNames?.first?.second ?: ""))
                .setUIType(1001)
                .setConfirmClickListener((dialogUIStrategy?.positiveTxt ?: context.getString(R.string.common_next_step))) { _, _ ->
                    settingDialog.dismissAllowingStateLoss()
                    // The dialog is dismissed before the callback runs, so the callback can open
                    // the system request without this dialog still on top; the cancel button
                    // follows the same order.
                    onConfirm.invoke()
                }
                .setCancelClickListener((dialogUIStrategy?.negativeTxt ?: context.getString(R.string.common_cancel))) { _, _ ->
                    settingDialog.dismissAllowingStateLoss()
                    onCancel.invoke()
                }
                .show(
                    context.supportFragmentManager,
                    PERMISSION_DIALOG_TAG
                )
            return true
        }
        return false
    }


    /**
     * Post-denial dialog that offers to open settings. It returns true once shown and reports
     * denial through onDenied with the whole list passed in, not only the permissions still
     * missing.
     */
    @JvmStatic
    fun showSettingDialog(
        context: Context,
        permissions: List<String>?,
        onDenied: (permissions: List<String>) -> Unit,
        toSetting: (() -> Unit)? = null,
        dialogUIStrategy: DialogUIStrategy?,
        dismissAction: (() -> Unit)? = null
    ): Boolean {
        if (null != dialogUIStrategy && !dialogUIStrategy.ifShow) {
            return false
        }

        // findActivity unwraps ContextWrapper chains, so a themed or wrapped context still reaches
        // its FragmentActivity.
        val activity = findActivity(context)
        if (activity == null) {
            Logs.d(TAG, "showSettingDialog:activity is null,just return")
            return false
        }

        if (activity.isFinishing || activity.isDestroyed) {
            Logs.d(TAG, "showSettingDialog:activity is finishing or destroyed,just return")
            return false
        }

        val permissionNames = transformText(context, permissions ?: listOf())

        // Same rule as the pre-request dialog: with every permission granted or unrecognised and
        // no strategy content, nothing is shown.
        if (permissionNames == null && dialogUIStrategy?.content.isNullOrBlank()) {
            return false
        }

        val fragmentManager = activity.supportFragmentManager
        val oldDialog = fragmentManager.findFragmentByTag(SETTING_DIALOG_TAG) as DialogFragment?
        if (oldDialog != null && oldDialog.isAdded) {
            oldDialog.dismissAllowingStateLoss()
        }
        // Set by both buttons so the dismiss listener can tell a button press from a back press or
        // outside touch.
        var isDismissByClick = false
        val settingDialog = SecondaryConfirmationDialog()
        settingDialog.setTitle(dialogUIStrategy?.title ?: context.getString(R.string.common_tips))
            .setContentInfo(dialogUIStrategy?.content ?: (permissionNames?.second ?: ""))
            .setGravity(Gravity.CENTER)
            .setUIType(1001)
            .setCanceledOnTouchOutside(dialogUIStrategy?.canceledOnTouchOutside ?: true)
            .setOnDialogDismissListener {
                // dismissAction runs on every dismiss, including those caused by a button.
                dismissAction?.invoke()
                if (!isDismissByClick) {
                    // Only for back or outside dismissals: grants are re-checked and onDenied
                    // fires if any is still missing. A null list skips the callback.
                    val allowed = ErrorUtils.isAllGranted(context, permissions)
                    if (!allowed) {
                        permissions?.toList()?.let { onDenied(it) }
                    }
                }
            }
            .setConfirmClickListener(
                (dialogUIStrategy?.positiveTxt ?: context.getString(R.string.common_go_set))
            ) { _, _ ->
                isDismissByClick = true
                // A strategy may keep the dialog open after confirm. Because isDismissByClick is
                // already true, a later dismiss of that dialog will not report denial.
                if (dialogUIStrategy == null || dialogUIStrategy.isComfirmCLickDismiss()) {
                    settingDialog.dismissAllowingStateLoss()
                }
                if (toSetting == null) {
                    // Without a toSetting callback, PermissionProxy opens its permission activity
                    // for the list; a null list does nothing.
                    permissions?.let { PermissionProxy.INSTANCE.startPermissionActivity(context, it) }
                } else {
                    toSetting()
                }
            }
            .setCancelClickListener(
                (dialogUIStrategy?.negativeTxt ?: context.getString(R.string.common_cancel))
            ) { _, _ ->
                isDismissByClick = true
                // The cancel button follows the same dismiss rule, then always reports the full
                // list as denied.
                if (dialogUIStrategy == null || dialogUIStrategy.isCancelCLickDismiss()) {
                    settingDialog.dismissAllowingStateLoss()
                }
                permissions?.toList()?.let { onDenied(it) }
            }
            .show(
                activity.supportFragmentManager,
                SETTING_DIALOG_TAG
            )
        return true
    }

    /**
     * Java-friendly overload that passes a null strategy, so all default titles, texts and dismiss
     * behaviour apply.
     */
    @JvmStatic
    fun showSettingDialog(
        context: Context,
        permissions: List<String>?,
        onDenied: (permissions: List<String>) -> Unit,
        toSetting: (() -> Unit)? = null
    ): Boolean {
        return showSettingDialog(context, permissions, onDenied, toSetting, null)
    }

    /**
     * Vararg convenience that forwards to the list version in the given order.
     */
    @JvmStatic
    fun transformText(
        context: Context, vararg permissions: String
    ): Pair<Pair<String, String>, String>? {
        return transformText(context, listOf(*permissions))
    }

    /**
     * Flattens the groups in order without removing duplicates; since the list version stops at
     * the first match, duplicates only repeat grant checks.
     */
    @JvmStatic
    fun transformText(
        context: Context, vararg groups: Array<String>
    ): Pair<Pair<String, String>, String>? {
        val permissionSet = mutableListOf<String>()
        groups.forEach {
            permissionSet.addAll(listOf(*it))
        }
        return transformText(context, permissionSet)
    }

    /**
     * Returns Pair(Pair(title, description), reminder) for the first permission in order that is
     * not granted and has a matching branch. It returns null when each permission is granted or
     * none of the ungranted ones is recognised.
     */
    @JvmStatic
    fun transformText(context: Context, permissions: List<String>): Pair<Pair<String, String>, String>? {
        val list = mutableListOf<String>()
        // Below T the media read permissions are replaced by READ_EXTERNAL_STORAGE, so both the
        // grant check and the text use the legacy permission. For example, [READ_MEDIA_IMAGES] on
        // API 32 becomes [READ_EXTERNAL_STORAGE] and yields the storage texts.
        permissions.forEach { permission ->
            if (!isAtLeastT() && (permission in PERMISSIONS_AUDIO || permission in PERMISSIONS_IMAGE ||
                        permission in PERMISSIONS_VIDEO)
            ) {
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                list.add(permission)
            }
        }
        for (permission in list) {
            if (!PermissionProxy.INSTANCE.isGranted(context, permission)) {
                // Branches are tested in order and the first match wins. On T and later,
                // READ_MEDIA_AUDIO hits the audio branch and gets audio-file text, while images
                // and video fall through to the media-group branch and get storage text.
                return when (permission) {
                    in PERMISSIONS_BLE_GROUP -> {
                        Pair(
                            Pair(
                                context.getString(R.string.other_perm_bluetooth_nearby_permission),
                                context.getString(
                                    R.string.aos_permission_introduce_bluetooth
                                )
                            ), context.getString(R.string.aos_permission_introduce_bluetooth_reminder)
                        )
                    }
                    in PERMISSIONS_AUDIO_GROUP -> {
                        Pair(
                            Pair(
                                context.getString(R.string.other_perm_not_mic_permission),
                                context.getString(R.string.aos_permission_introduce_microphone)
                            ), context.getString(R.string.aos_permission_introduce_microphone_reminder)
                        )
                    }
                    in PERMISSIONS_CAMERA_GROUP -> {
                        Pair(
                            Pair(
                                context.getString(R.string.other_perm_not_camera_permission),
                                context.getString(R.string.aos_permission_introduce_camera)
                            ), context.getString(R.string.aos_permission_introduce_camera_reminder)
                        )
                    }

                    // The location-switch string uses one description for both the dialog body and
                    // the reminder.
                    PERMISSION_GPS_ENABLE -> {
                        val des = context.getString(R.string.other_perm_gps_permission_description)
                        Pair(
                            Pair(context.getString(R.string.aos_perm_gps_permission_title), des), des
                        )
                    }

                    in PERMISSIONS_GPS_GROUP -> {
                        Pair(
                            Pair(
                                context.getString(R.string.other_perm_not_location_permission),
                                context.getString(R.string.aos_permission_introduce_location)
                            ), context.getString(R.string.aos_permission_introduce_location_reminder)
                        )
                    }

                    in PERMISSIONS_WRITE_AND_READ_GROUP, in PERMISSIONS_STORAGE_GROUP_11 -> {
                        Pair(
                            Pair(
                                context.getString(R.string.other_perm_not_storage_permission),
                                context.getString(R.string.aos_permission_introduce_storage)
                            ), context.getString(R.string.aos_permission_introduce_storage_reminder)
                        )
                    }
                    in PERMISSIONS_AUDIO -> {
                        if (isAtLeastT()) Pair(
                            Pair(
                                context.getString(R.string.other_perm_not_storage_permission),
                                context.getString(R.string.aos_permission_introduce_audio_files)
                            ), context.getString(
                                R.string.aos_permission_introduce_audio_files_reminder
                            )
                        ) else Pair(
                            Pair(
                                context.getString(R.string.other_perm_not_storage_permission),
                                context.getString(R.string.aos_permission_introduce_storage)
                            ), context.getString(R.string.aos_permission_introduce_storage_reminder)
                        )
                    }
                    in PERMISSIONS_MEDIA_GROUP -> {
                        Pair(
                            Pair(
                                context.getString(R.string.other_perm_not_storage_permission),
                                context.getString(R.string.aos_permission_introduce_storage)
                            ), context.getString(R.string.aos_permission_introduce_storage_reminder)
                        )
                    }

                    Manifest.permission.SYSTEM_ALERT_WINDOW -> {
                        Pair(
                            Pair(
                                context.getString(R.string.other_perm_not_floating_window_permission),
                                context.getString(R.string.other_perm_floating_window_permission_description)
                            ), context.getString(R.string.other_perm_pls_access_floating_window)
                        )
                    }

                    else -> {
                        // Here continue advances the outer for loop, so an ungranted permission
                        // without text does not stop a later recognised one from supplying it.
                        continue
                    }
                }
            }
        }
        return null
    }

    /**
     * Dismisses the description pop if it is showing, swallowing any exception from dismiss. The
     * reference stays set until showPopupWindow replaces it or the lifecycle callback clears it.
     */
    @JvmStatic
    fun dismissPopupWindow() {
        runCatching {
            mPermissionDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    /**
     * Follows baseContext links until a FragmentActivity is found. A chain that ends at a
     * non-wrapper context, or at an activity that is not a FragmentActivity, yields null.
     */
    private fun findActivity(context: Context): FragmentActivity? {
        var ctx: Context? = context
        while (ctx is ContextWrapper) {
            if (ctx is FragmentActivity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    /**
     * Opens this app's details screen via a package URI; NEW_TASK is always set, so any context
     * can start it.
     */
    private fun getAppDetailSettingIntent(context: Context): Intent {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", context.packageName, null)
        return intent
    }

    /**
     * Tries a vendor permission screen by explicit component and falls back to the app details
     * screen on any exception, such as the activity not existing. The fallback launch is not
     * itself guarded; the next vendor path follows the same pattern.
     */
    private fun gotoHuaweiPermission(context: Context) {
        try {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.component = ComponentName(
                "com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"
            )
            launch(context, intent)
        } catch (e1: Exception) {
            e1.printStackTrace()
            launch(context, getAppDetailSettingIntent(context))
        }
    }

    private fun gotoMeizuPermission(context: Context) {
        try {
            val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.putExtra("packageName", context.packageName)
            launch(context, intent)
        } catch (e: Exception) {
            e.printStackTrace()
            launch(context, getAppDetailSettingIntent(context))
        }
    }

    /**
     * Tries two activity names in the same vendor package in order, then falls back to the app
     * details screen.
     */
    private fun gotoMiuiPermission(context: Context) {
        try {
            val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            intent.setClassName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"
            )
            intent.putExtra("extra_pkgname", context.packageName)
            launch(context, intent)
        } catch (miuiV5: Exception) {
            try {
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                )
                intent.putExtra("extra_pkgname", context.packageName)
                launch(context, intent)
            } catch (miuiV6: Exception) {
                launch(context, getAppDetailSettingIntent(context))
            }
        }
    }


    /**
     * 请求通知权限
     */
    @JvmStatic
    fun gotoNotificationPermission(
        context: Context?,
        onGranted: () -> Unit = {},
        onDenied: () -> Unit = {}
    ) {
        // A null context does nothing and neither callback runs.
        if (context == null) return
        // On T and later, notifications are a runtime permission and go through the request flow.
        // Earlier releases open the app details screen instead, and neither callback is invoked on
        // that path.
        if (isAtLeastT()) {
            context.requestPermission(
                *arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                onGranted = {
                        onGranted.invoke()
                },
                onDenied = {
                    onDenied.invoke()
                },
                useNewDialog = false
            )
        } else {
            val localIntent = Intent()
            localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            localIntent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(localIntent)
        }
    }


    /**
     * 判断是否打开了GPS或网络定位开关
     */
    @JvmStatic
    fun isGPSEnabled(context: Context): Boolean {
        // True if the GPS provider is on or the system location mode is anything but off. A
        // missing setting counts as off for the second check only.
        val locationManager: LocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val gpsEnabled = try {
            Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            false
        }
        // 通过GPS或网络定位开关确定GPS开关状态
        return gps || gpsEnabled
    }


    @JvmStatic
    fun isNotificationOpen(context: Context): Boolean? {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so it is
     * added only in that case.
     */
    private fun launch(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Unregistering first keeps the single callback object from being registered twice, which
     * would run onActivityDestroyed twice per event.
     */
    private fun registerActivityLifecycleCallbacks(activity: Activity) {
        val application = activity.application ?: return
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }


    /**
     * Shows a permission description dialog based on the given permissions and context.
     *
     * @param context The context of the activity or application.
     * @param permissions A list of permissions to request.
     * @param dialogUIStrategy Optional parameter defining the UI strategy for the dialog.
     * @return A boolean indicating whether the dialog was scheduled to be shown.
     */
    @SuppressLint("UnspecifiedImmutableFlag", "MissingInflatedId")
    @JvmStatic
    fun showPermissionDescriptionPop(
        context: Context, permissions: List<String>?,
        dialogUIStrategy: DialogUIStrategy?
    ): Boolean {
        if (null != dialogUIStrategy && !dialogUIStrategy.ifShow) {
            Logs.d(TAG, ":showPermissionDescDialog:ifShow is false,just return")
            return false
        }

        // Unlike the other dialogs, a null list is rejected outright rather than treated as empty.
        if (permissions == null) {
            Logs.d(TAG, ":showPermissionDescDialog:permissions is null,just return")
            return false
        }

        val activity = findActivity(context)
        if (activity == null) {
            Logs.d(TAG, ":showPermissionDescDialog:activity is null,$activity,just return")
            return false
        }

        if (activity.isFinishing || activity.isDestroyed) {
            Logs.d(
                TAG, ":showPermissionDescDialog:activity is finishing or destroyed:$activity,just return"
            )
            return false
        }

        val permissionNames = transformText(context, permissions)

        if (permissionNames == null && dialogUIStrategy?.content.isNullOrBlank()) {
            Logs.d(
                TAG, ":showPermissionDescDialog:permissionNames is null and dialogUIStrategy.content is null,just return"
            )
            return false
        }

        // Only runtime permissions are checked. If any of them is still ungranted the pop is not
        // shown, so it appears only when the runtime grants are in place and transformText still
        // finds text, for example for a non-runtime entry it does not consider granted.
        for (permission in permissions) {
            val shouldShow = ErrorUtils.isRuntimePermission(permission)
            if (!shouldShow) {
                continue
            }
            val granted = ErrorUtils.isGranted(context, permission)
            if (!granted) {
                Logs.d(
                    TAG, ":showPermissionDescDialog:no need show popup window,permission not granted,just return"
                )
                return false
            }
        }
        // The pop is scheduled only while requestingFlag is true.
        if (!requestingFlag) {
            Logs.d(TAG, ":showPermissionDescDialog:requestingFlag is false,just return")
            return false
        }
        // The decor view is read now, while the activity is known to be alive, and passed to the
        // delayed task.
        val decorView = activity.window.decorView
        // 延迟250ms显示tips
        HANDLER.postDelayed(object : Runnable {
            override fun run() {
                // Re-checked because 250 ms have passed and the activity may be finishing by now.
                if (activity.isFinishing || activity.isDestroyed) {
                    Logs.d(
                        TAG, ":showPermissionDescDialog:activity is finishing or destroyed,just return"
                    )
                    return
                }
                // When only strategy content passed the earlier check, nothing is shown here even
                // though the method already returned true.
                if (permissionNames == null) {
                    Logs.d(TAG, ":showPermissionDescDialog:permissionNames is null,just return")
                    return
                }
                val fragmentManager = activity.supportFragmentManager
                val oldDialog = fragmentManager.findFragmentByTag(
                    SETTING_DIALOG_TAG
                )
                // Any fragment under the setting-dialog tag, shown or not, suppresses the pop so
                // the two do not overlap.
                if (oldDialog != null) {
                    Logs.d(TAG, ":showPermissionDescDialog:settingDialog is not null,just return")
                    return
                }
                // Registered before showing so the pop and its activity reference are cleared if
                // this activity finishes.
                registerActivityLifecycleCallbacks(activity)
                showPopupWindow(
                    activity, decorView as ViewGroup, permissionNames.first.second
                )
            }
        }, DELAY_SHOW_PERMISSION_DESC_POPUP_TIME)

        return true
    }

    @JvmStatic
    fun showPermissionSettingPage(context: Context?) {
        if (context == null) return
        // The brand is lowercased with the default locale and compared against fixed strings to
        // pick a vendor screen; unmatched brands get the app details screen.
        val brand = Build.BRAND.lowercase(Locale.getDefault())

        when {
            ("redmi" == brand || "xiaomi" == brand) -> {
                gotoMiuiPermission(context)
            }

            ("meizu" == brand) -> {
                gotoMeizuPermission(context)
            }

            ("huawei" == brand || "honor" == brand) -> {
                gotoHuaweiPermission(context)
            }

            else -> {
                launch(context, getAppDetailSettingIntent(context))
            }
        }
    }

    @SuppressLint("InflateParams")
    @JvmStatic
    fun showPopupWindow(
        activity: Activity,
        decorView: ViewGroup,
        message: String
    ) {
        // Both the description pop and any direct caller pass this guard, because a dialog cannot
        // be attached to a finishing or destroyed activity.
        if (activity.isFinishing || activity.isDestroyed) {
            Logs.d(TAG, ":showPopupWindow:activity is finishing or destroyed,just return")
            return
        }
        // Replaces any previous pop: dismiss errors are swallowed and the old weak reference is
        // dropped so the new activity becomes the tracked one.
        if (mPermissionDialog != null) {
            runCatching {
                mPermissionDialog?.dismiss()
            }
            weakActivity?.clear()
            weakActivity = null
        }
        if (weakActivity == null) {
            weakActivity = WeakReference(activity)
        }

        // Builds a full-screen, transparent, title-less dialog that back press or an outside touch
        // can cancel.
        mPermissionDialog = Dialog(activity)
        mPermissionDialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        mPermissionDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mPermissionDialog?.setCancelable(true)
        mPermissionDialog?.setCanceledOnTouchOutside(true)
        mPermissionDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mPermissionDialog?.window?.setWindowAnimations(android.R.style.Animation_Dialog)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.permission_description_popup, null)
        val tvMessage = view.findViewById<TextView>(R.id.tv_permission_description_message)
        // The layout must contain tv_permission_description_message, or this throws a
        // NullPointerException.
        tvMessage!!.text = message
        mPermissionDialog?.setContentView(view)
        mPermissionDialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        mPermissionDialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The window draws the system bar backgrounds with FLAG_FULLSCREEN cleared, so the status
        // bar stays visible over the full-screen pop.
        mPermissionDialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        mPermissionDialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        mPermissionDialog?.show()
    }

    /**
     * Last accepted time per key. Keys are the object's hash code as a string, so objects with
     * equal hashes share one timer, and entries are never removed.
     */
    @Volatile
    private var lastRequestTimes = ConcurrentHashMap<String, Long>()

    /**
     * Minimum gap, in milliseconds, between two accepted calls for the same key.
     */
    @Volatile
    private var DEBOUNCE_THRESHOLD = 1000L

    /**
     * 防抖方法
     * @param view 视图
     * @return 是否进行了防抖
     * */
    @Synchronized
    fun debounce(view: Any?): Boolean {
        // A null view is never debounced. Otherwise the method returns true to suppress the call
        // and only stores a time when it accepts one. Example: accepted at 5000 stores 5000; a
        // call at 5600 gives 600 < 1000, so it returns true and stores nothing; a call at 6000
        // gives 1000, which is not below the threshold, so it returns false and stores 6000.
        if (view == null) return false
        val key = view.hashCode().toString()
        val curr = System.currentTimeMillis()
        val lastTime: Long = lastRequestTimes[key] ?: 0L
        return if ((curr - lastTime) < DEBOUNCE_THRESHOLD) {
            //防抖处理
            true
        } else {
            lastRequestTimes[key] = curr
            false
        }
    }




}
