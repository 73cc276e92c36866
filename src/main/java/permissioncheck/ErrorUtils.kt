/*
 * Answers permission questions for callers. isRuntimePermission checks a fixed set of runtime
 * permission names, and the two grant checks hand the names to XXPermissions. The grant checks
 * therefore report the state XXPermissions reads for the given context.
 */
package permissioncheck

import android.Manifest
import android.content.Context
import com.hjq.permissions.XXPermissions

/**
 * Permission checks for PermissionUtils. Granted states come from XXPermissions.
 */
object ErrorUtils {

    /** The system's runtime (dangerous) permissions, the ones asked for through the request dialog. */
    private val RUNTIME_PERMISSIONS = setOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.WRITE_CALL_LOG,
        Manifest.permission.PROCESS_OUTGOING_CALLS,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.GET_ACCOUNTS,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        Manifest.permission.ACCESS_MEDIA_LOCATION,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_PHONE_NUMBERS,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.ANSWER_PHONE_CALLS,
        Manifest.permission.ADD_VOICEMAIL,
        Manifest.permission.USE_SIP,
        Manifest.permission.ACCEPT_HANDOVER,
        Manifest.permission.BODY_SENSORS,
        Manifest.permission.BODY_SENSORS_BACKGROUND,
        Manifest.permission.ACTIVITY_RECOGNITION,
        Manifest.permission.SEND_SMS,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_WAP_PUSH,
        Manifest.permission.RECEIVE_MMS,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_ADVERTISE,
        Manifest.permission.UWB_RANGING,
        Manifest.permission.NEARBY_WIFI_DEVICES,
        Manifest.permission.POST_NOTIFICATIONS
    )

    /**
     * True only for the system's runtime permissions; special ones and the app's own names
     * (android.permission.BLE_SERVICE, android.permission.LOCATION_SERVICE) are not.
     */
    @JvmStatic
    fun isRuntimePermission(permission: String?): Boolean {
        // A null name is not in the set and gives false. The match is exact, so a name that
        // differs in case or prefix is not counted.
        return permission in RUNTIME_PERMISSIONS
    }

    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean {
        // One name is wrapped in a single-element list, so the same XXPermissions call serves one
        // permission or many.
        return XXPermissions.isGranted(context, listOf(permission))
    }

    /**
     * A null list counts as not granted.
     */
    @JvmStatic
    fun isAllGranted(context: Context, permissions: List<String>?): Boolean {
        // The null test short-circuits, so XXPermissions is never given null. Any other list, an
        // empty one included, is left to its single check over all names.
        return permissions != null && XXPermissions.isGranted(context, permissions)
    }
}
