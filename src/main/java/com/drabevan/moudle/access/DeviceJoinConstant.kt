/*
 * Holds the shared string keys, access-mode values, route and event names used across device
 * joining, plus small helpers built on them. The helpers load images through Glide, check a
 * permission for this process, and turn numeric error codes into messages by looking up string
 * resources by name. needPopupTerm fetches a device's data by pid through the activity-scoped
 * AccessDeviceListViewModel. It then either runs the caller's callback at once or first shows a
 * privacy agreement dialog. The remaining helpers set text visibility, convert objects to JSON and
 * report whether the router runs in tablet mode.
 */
package com.drabevan.moudle.access

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.router.LumiRouterManager
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity
import com.drabevan.moudle.access.ui.widget.DevicePrivacyAgreementDialog
import com.drabevan.moudle.access.viewmodel.AccessDeviceListViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

const val EXTRA_IS_CANCELED: String = "extra_is_canceled"

const val KEY_SELECT_MODE = "key_select_mode"

const val KEY_ACCESS_SSID = "key_wifi_ssid"

const val ACCESS_GUIDE_FOR_RESULT = "access_guide_for_result"

const val ACCESS = "/access/"

const val ACCESS_MODE_BLE_GATEWAY: String = "ble_gateway"

const val ACCESS_MODE_BLE_SUBDEVICE: String = "ble_subdevice"

const val ACCESS_MODE_ZIGBEE: String = "zigbee"


const val ACCESS_MODE_BLE_DOOR_LOCK: String = "ble_doorlock"

const val ACCESS_MODE_BLE_ZIGBEE: String = "ble_zigbee"

const val ACCESS_MODE_AP_TCP: String = "ap_tcp"
const val ACCESS_MODE_AP_UDP: String = "ap_udp"
const val ACCESS_MODE_AP_HTTP: String = "ap_http"
const val ACCESS_MODE_HOMEKIT: String = "homekit"

const val ACCESS_MODE_CAMERA: String = "camera_a"

const val ACCESS_MODE_CAMERA_NEW: String = "camera_b"

const val ACCESS_MODE_MAGIC_PAIR: String = "magic_pair"

const val ACCESS_MODE_MATTER: String = "matter"

const val ACCESS_MODE_4G: String = "4g"

const val ACCESS_MODE_ETHERNET: String = "ethernet"

const val KEY_SWITCH_NETWORK = "key_switch_network"

const val KEY_SCAN_BROADCAST = "key_scan_broadcast"

const val KEY_ACCESS_DEVICE_ID = "key_device_id"

const val KEY_GATEWAY_ID = "key_gateway_id"

const val KEY_GATEWAY_TYPE_ID = "key_gateway_type_id"

const val KEY_SUBSCRIBE_ID = "key_subscribe_id"

const val KEY_SPEC_ID = "key_spec_id"

const val KEY_ACCESS_ECO_SECOND_PAGE = "key_access_eco_second_page"

const val DB_NAME = "access.db"

const val KEY_ACCESS_PROTOCOL_TYPE = "key_access_protocol_type"

const val KEY_CONFIG_IP = "key_config_ip"

const val REQUEST_CODE_PHOTO = 100

const val ROUTER_PAD_CONTAINER_PATH: String = "router_pad_container_path"
const val ROUTER_IS_TABLET_KEY: String = "router_is_tablet"
const val ROUTER_FRAGMENT_TARGET_PATH: String = "router_fragment_target_path"

const val EVENT_DEVICE_ACCESS_STATE = "event_device_access_state"
const val EVENT_MATTER_DEVICE_ACCESS_STATE = "event_matter_device_access_state"

const val KEY_THREAD_EDIT_MODE = "key_thread_edit_mode"

const val KEY_ACCESS_MATTER_ECO_TYPE = "key_access_matter_eco_type"

const val KEY_SUPPORTED_MAGIC_PAIR = "key_supported_magicpair"

const val ACCESS_SERVICE = "/accessService/IAccessService"

const val IS_YS_DEVICE = "is_ys_device"

const val KEY_FIRST_ACCESS_NETWORK_TYPE = "key_first_access_network_type"
const val KEY_SUPPORT_NETWORK_TYPE = "key_support_network_type"

const val ACCESS_HOME_ID = "access_home_id"

const val ACCESS_HOME_NAME = "access_home_name"

const val DEVICE_MODEL = "device_model"

const val KEY_MAGIC_PAIR_CODE = "key_magic_pair_code"

const val KEY_MAGIC_PAIR_PAIR_CODE = "key_magic_pair_pair_code"

const val KEY_MAGIC_PAIR_QR_CODE = "key_magic_pair_qr_code"

const val ACCESS_MATTER_HAS_COMMISSIONER = "access_matter_has_commissioner"

const val ACCESS_MATTER_JOIN_TYPE = "access_matter_join_type"

const val ACCESS_MATTER_COMMISSIONER_ID = "access_matter_commissioner_id"

/**
 * Glide is bound to the view's own context; placeholder and error are drawable resource ids, shown
 * while loading and on failure.
 */
fun ImageView.load(url: String, placeholder: Int = 0, error: Int = 0) {
    Glide.with(context).load(url).placeholder(placeholder).error(error).into(this)
}

/**
 * Same as load, but DiskCacheStrategy.NONE keeps the result off disk, so a repeated call fetches
 * the url again instead of reading a disk copy.
 */
fun ImageView.loadNotCache(url: String, placeholder: Int = 0, error: Int = 0) {
    Glide.with(context).load(url).placeholder(placeholder).error(error).diskCacheStrategy(DiskCacheStrategy.NONE).into(this)
}

fun ImageView.load(res: Int) {
    Glide.with(context).load(res).into(this)
}

/**
 * asGif makes Glide decode the resource as an animated GIF rather than a static image.
 */
fun ImageView.loadGif(res: Int) {
    Glide.with(context)
        .asGif()
        .load(res)
        .into(this)
}

fun checkPermission(context: Activity, permission: String): Boolean {
    // Passes this process's own pid and uid, so the result tells whether this app holds the
    // permission.
    return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
}

/**
 * 通过当前应用上下文，返回数字错误码生成unicode的字符串；
 */
fun Context.getErrorMessage(code: Int): String? {
    return runCatching {
        // Negative codes are prefixed with "f" so the resource name stays valid, so -12 becomes
        // "f12" while 5 stays "5".
        val errorCode = if (code < 0) "f${Math.abs(code)}" else code.toString()
        // Builds a resource name like "accessf12" and passes the code text as the format argument
        // for a placeholder in that string.
        val errorMsg = getErrorMessageRawString(this, "access${errorCode}", "$code")
        // Appends "（Code: N）" only when the message has no complete ASCII bracket pair and no
        // complete full-width pair, so "Timeout" with code 5 becomes "Timeout（Code: 5）", while
        // "Timeout (5)" is left alone.
        if ((!errorMsg.contains("(") || !errorMsg.contains(")")) &&
            (!errorMsg.contains("（") || !errorMsg.contains("）"))
        ) errorMsg + "（Code: $code）" else errorMsg
    }.getOrElse {
        it.printStackTrace()
        null
    }
}

private fun getErrorMessageRawString(context: Context, string: String, args: String): String {
    // getIdentifier returns 0 when no such string exists, and getString then throws; the caller's
    // runCatching catches that.
    val resId = context.resources.getIdentifier(string, "string", context.packageName)
    return context.resources.getString(resId, args)
}

fun Context.getErrorMessageDesc(code: Int): String? {
    return runCatching {
        val errorCode = if (code < 0) "f${Math.abs(code)}" else code.toString()
        // Unlike getErrorMessage, this uses an underscore in the name, so -12 looks up
        // "access_f12", and no code suffix is added.
        getErrorMessageDescRawString(this, "access_${errorCode}", "$code")
    }.getOrElse {
        it.printStackTrace()
        null
    }
}

private fun getErrorMessageDescRawString(context: Context, string: String, args: String): String {
    val resId = context.resources.getIdentifier(string, "string", context.packageName)
    return context.resources.getString(resId, args)
}


fun Context.getStringByName(keyName: String): String? {
    return try {
        // Exceptions from the lookup are logged and mapped to null rather than thrown.
        AppUtils.getString(this, keyName)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * 判断需不需要弹出隐私协议
 */
fun ComponentActivity.needPopupTerm(
    fragment: Fragment? = null, pId: String,
    fail: () -> Unit = {},
    cancel: () -> Unit = {},
    function: (AccessDeviceEntity) -> Unit,
) {
    // viewModels is lazy; reading value creates or reuses the view model scoped to this activity.
    viewModels<AccessDeviceListViewModel>().value.apply {
        // AutoDispose ties the subscription to the fragment's view lifecycle when a fragment is
        // given, otherwise to the activity, so results are dropped once that owner ends.
        getDeviceDataByPid(pId).`as`(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(fragment?.viewLifecycleOwner ?: this@needPopupTerm)
            )
        ).subscribe(
            { it: ApiResponseWithJava<List<AccessDeviceEntity>> ->
                if (it.isSuccess) {
                    // Only the first entity of the response list is used.
                    val data = it.data.first()
                    // The entity itself decides whether terms must be accepted; when they need not
                    // be, function runs right away.
                    if (data.needPopupTerm()) {
                        val privacyAgreementDialog = DevicePrivacyAgreementDialog()
                        // Confirming runs function with the entity but does not dismiss the dialog
                        // here.
                        privacyAgreementDialog.confirmClickListener = View.OnClickListener {
                            function(data)
                        }

                        privacyAgreementDialog.cancelClickListener = View.OnClickListener {
                            privacyAgreementDialog.dismiss()
                            cancel()
                        }

                        privacyAgreementDialog.privacyClickListener = View.OnClickListener {
                            // Opens the first term link, or an empty string when the entity has no
                            // terms.
                            DeviceJoinService.gotoWebPage(
                                "privacy_policy",
                                data.terms?.firstOrNull().orEmpty(),
                                this@needPopupTerm.getString(R.string.doorlock_privacy_warning_link_tag)
                            )
                        }
                        // With a fragment, the dialog is first adapted for pad layouts and centred
                        // before it is shown.
                        if (fragment != null) {
                            DialogUtils.INSTANCE.compatPadDialog(
                                privacyAgreementDialog,
                                fragment,
                                DialogUtils.CompatDialogBuilder().gravity(Gravity.CENTER)
                            )
                        }
                        privacyAgreementDialog.show(this@needPopupTerm)
                    } else {
                        function(data)
                    }
                } else {
                    // A response that reports failure and a stream error both end in fail, so
                    // callers get no entity in either case.
                    fail()
                }
            },
            {
                fail()
                it.printStackTrace()
            }
        )
    }
}

fun TextView.setTextAndVisibility(text: String?) {
    // Blank or null text hides the view but leaves its previous text in place.
    if (!text.isNullOrBlank()) {
        this.text = text
    }
    visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE
}

/**
 * Delegates to the external toJson extension so any object can be serialised through one name.
 */
fun Any.toJsonStr(): String {
    return this.toJson()
}

/**
 * Reports the router manager's tablet flag.
 */
fun isHD() = LumiRouterManager.getInstance().isTablet()
