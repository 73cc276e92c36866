/*
 * Implements the native side of a React Native bridge, where each override answers a call from
 * JavaScript. Most getters read user, home and region values from the shared
 * LumiReactNativeManager config through a null-safe chain. When a link in that chain is missing
 * they fall back to an empty string, false, true or null. Permission requests, HTTP calls and
 * attribute subscriptions are moved to the main thread through MainLooperHelper, and subscriptions
 * look up the current fragment through ArnBridge to bind their lifetime. Key-value storage turns
 * values into Base64 text with Java object streams and keeps it in Prefer, scoped by device model
 * and user id.
 */
package com.drabevan.arn.modules

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.arn.base.BridgeMediator
import com.drabevan.arn.base.FileOperateListener
import com.drabevan.arn.common.net.FileOperateImpl
import com.drabevan.arn.common.net.RNHttpApi
import com.drabevan.arn.common.net.RNNetUtils
import com.drabevan.arn.utils.ActivityStack
import com.drabevan.arn.utils.RnMapUtil
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.log.Logs
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.permission.R
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestCameraPermission
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.module.permission.requestLocationPermission
import com.drabevan.module.permission.requestRecordPermission
import schedulers.IoScheduler
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.ref.Reference
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes

@Keep
abstract class NativeMediator : BridgeMediator() {
    /**
     * Holds the promise of the latest requestPermission call; each call overwrites it, and reading
     * it before any requestPermission has run throws UninitializedPropertyAccessException because
     * it is lateinit.
     */
    lateinit var promise: Promise
    override fun route(rnMessage: ReadableMap) {
        Logs.d("rnMessage = $rnMessage")
        // Routing is handed entirely to RNRouteInterceptor; this method only logs the message
        // first.
        RNRouteInterceptor.onInterceptor(rnMessage)
    }

    /**
     * Only logs the call; no feedback is produced here.
     */
    override fun ImpactFeedbackGenerator() {
        Logs.d("ImpactFeedbackGenerator")
    }

    override fun getAccount(): String? {
        // If the config or its user info is absent, the safe calls yield null and JavaScript
        // receives null for the account.
        val rnConfig: LumiReactNativeManager.LumiReactNativeConfig? = LumiReactNativeManager.getInstance().lumiRNConfig
        val userInfo = rnConfig?.rnMelnovikUserInfo
        val account = userInfo?.getAccount()
        Logs.d("getAccount result = $account")
        return account
    }

    override fun getAppImgPrefixt(): String {
        val rnConfig: LumiReactNativeManager.LumiReactNativeConfig? = LumiReactNativeManager.getInstance().lumiRNConfig
        val baseInfo = rnConfig?.rnBaseInfo
        // Falls back to an empty string rather than null because the declared return type is a
        // non-null String.
        val result: String = baseInfo?.getAppImgPrefix() ?: ""
        Logs.d("getAppImgPrefixt,result=$result")
        return result
    }

    override fun getAvatarUrl(): String? {
        val rnConfig: LumiReactNativeManager.LumiReactNativeConfig? = LumiReactNativeManager.getInstance().lumiRNConfig
        val userInfo = rnConfig?.rnMelnovikUserInfo
        val avatarUrl = userInfo?.getAvatarUrl()
        Logs.d("getAvatarUrl result = $avatarUrl")
        return avatarUrl
    }

    override fun getCountryCode(): String? {
        // Reads the supported area straight from LumiConfigWrapper, unlike getCurrentContryCode,
        // which reads the config's base info.
        return LumiConfigWrapper.getDeviceSupportArea()
    }

    override fun getCurrentContryCode(): String? {
        val rnConfig: LumiReactNativeManager.LumiReactNativeConfig? = LumiReactNativeManager.getInstance().lumiRNConfig
        val baseInfo = rnConfig?.rnBaseInfo
        val currCountryCode = baseInfo?.getCurrentCountryCode()
        Logs.d("getCurrentContryCode = $currCountryCode")
        return currCountryCode
    }

    override fun getDeviceCardIconLocalPath(iconId: String, iconFlag: Boolean): String {
        val rnConfig: LumiReactNativeManager.LumiReactNativeConfig? = LumiReactNativeManager.getInstance().lumiRNConfig
        val homeInfo = rnConfig?.rnHomeInfo
        // Passes iconId and iconFlag through unchanged; an empty string means there was no config
        // or home info to ask.
        val result: String = homeInfo?.getDeviceCardIconLocalPath(iconId, iconFlag) ?: ""
        Logs.d("getDeviceCardIconLocalPath,result=$result")
        return result
    }


    override fun getFileOperateListener(): FileOperateListener? {
        Log.d("NativeMediator", "getFileOperateListener: ")
        // A new FileOperateImpl is built on every call, so no listener state is shared between
        // callers through this method.
        return FileOperateImpl()
    }

    override fun getHomeId(): String {
        val rnConfig: LumiReactNativeManager.LumiReactNativeConfig? = LumiReactNativeManager.getInstance().lumiRNConfig
        val homeInfo = rnConfig?.rnHomeInfo
        val result = homeInfo?.getCurrentHomeId()
        Logs.d("getHomeId,result=$result")
        // Returns an empty string, not null, when there is no config, home info or current home
        // id.
        return result ?: ""
    }

    override fun getRoomId(): String {
        val rnConfig: LumiReactNativeManager.LumiReactNativeConfig? = LumiReactNativeManager.getInstance().lumiRNConfig
        val homeInfo = rnConfig?.rnHomeInfo
        val result = homeInfo?.getCurrentRoomId()
        Logs.d("getRoomId,result=$result")
        return result ?: ""
    }

    override fun getLinkUrl(): String? {
        val config = LumiReactNativeManager.getInstance().lumiRNConfig
        val accessInfo = config?.rnAccessInfo
        val linkUrl = accessInfo?.getFastLinkUrl()
        Log.d("NativeMediator", "getLinkUrl: $linkUrl")
        return linkUrl
    }

    override fun getNickName(): String? {
        val rnConfig: LumiReactNativeManager.LumiReactNativeConfig? = LumiReactNativeManager.getInstance().lumiRNConfig
        val userInfo = rnConfig?.rnMelnovikUserInfo
        val nickName = userInfo?.getNickName()
        Logs.d("getNickName result = $nickName")
        return nickName
    }

    override fun getPositions(): WritableArray? {
        val rnConfig: LumiReactNativeManager.LumiReactNativeConfig? = LumiReactNativeManager.getInstance().lumiRNConfig
        val homeInfo = rnConfig?.rnHomeInfo
        // May be null when the config or home info is absent, in which case JavaScript receives
        // null instead of an array.
        val result = homeInfo?.getAllPositions()
        Logs.d("getPositions,result=$result")
        return result
    }

    override fun getRooms(): WritableArray? {
        val rnConfig: LumiReactNativeManager.LumiReactNativeConfig? = LumiReactNativeManager.getInstance().lumiRNConfig
        val homeInfo = rnConfig?.rnHomeInfo
        val result = homeInfo?.getCurrentRooms()
        Logs.d("getRooms,result=$result")
        return result
    }

    override fun getShared(): Boolean {
        val rnConfig: LumiReactNativeManager.LumiReactNativeConfig? = LumiReactNativeManager.getInstance().lumiRNConfig
        val homeInfo = rnConfig?.rnHomeInfo
        // Defaults to false when the config or home info is missing.
        val shared = homeInfo?.isSharedHomeNormalUser() ?: false
        Logs.d("getShared,result=$shared")
        return shared
    }

    override fun getUserId(): String? {
        return LumiConfigWrapper.getUserId()
    }

    override fun isCurrentHomeAdmin(): Boolean {
        val rnConfig: LumiReactNativeManager.LumiReactNativeConfig? = LumiReactNativeManager.getInstance().lumiRNConfig
        val homeInfo = rnConfig?.rnHomeInfo
        // Defaults to true when the config or home info is missing, the opposite fallback from
        // getShared.
        val result = homeInfo?.isCurrentHomeAdmin() ?: true
        Logs.d("isCurrentHomeAdmin,result=$result")
        return result
    }


    override fun notifyDeviceNameUpdate(did: String, deviceName: String) {
        // When no message callback is registered nothing is sent and only the log line runs.
        LumiReactNativeManager.getInstance().rnMessageCallback?.let {
            val msg = JSONObject()
            // Builds, for example,
            // {"pageName":"action_changed_device_name","params":{"did":"d1","deviceName":"Lamp"}}
            // and hands it to the callback as a JSON string with a null second argument.
            msg["pageName"] = "action_changed_device_name"
            val params = JSONObject()
            params["did"] = did
            params["deviceName"] = deviceName
            msg["params"] = params
            val req = msg.toJSONString()
            it.onHandleMessage(req, null)
        }
        Log.d("NativeMediator", "notifyDeviceNameUpdate: ")
    }

    override fun notifyRefreshDeviceControlPage() {
        LumiReactNativeManager.getInstance().rnMessageCallback?.let {
            val msg = JSONObject()
            // Same envelope as notifyDeviceNameUpdate but with no params object.
            msg["pageName"] = "action_refresh_control_page"
            val req = msg.toJSONString()
            it.onHandleMessage(req, null)
        }
        Log.d("NativeMediator", "notifyRefreshDeviceControlPage: ")
    }

    override fun requestPermission(type: Int, promise: Promise) {
        Logs.d("requestPermission,permissionType=$type")
        // The whole request runs on the main thread, where the activity and the dialogs it shows
        // must be used.
        MainLooperHelper.getInstance().runOnMainThread(Runnable {
            // Stored before branching, so the field holds this promise even when a branch resolves
            // it at once.
            this@NativeMediator.promise = promise
            val bridge: ArnBridge = ArnBridge.getInstance()
            // currentFragmentRf is a reference; if no fragment is set or it is gone, activity is
            // null and the safe calls below skip every permission request.
            val fragment: BaseReactFragment? =
                bridge.currentFragmentRf.get() as BaseReactFragment?
            val activity: FragmentActivity? = fragment?.activity
            // Type codes by branch: 1 location, 4 camera, 3 audio, 2 images; any other value
            // matches no branch.
            when (type) {
                1 -> {
                    // Location services must be on first; when they are off, a dialog offers the
                    // settings screen and this call returns without asking for permission.
                    if (!isLocationEnabled()) {
                        toOpenGPS()
                        return@Runnable
                    }
                    // An already granted permission group resolves true without prompting.
                    if (activity != null && activity.isGranted(PermissionUtils.PERMISSIONS_GPS_GROUP)) {
                        promise.resolve(true)
                        return@Runnable
                    }
                    // Resolves true when the user grants and false when the user denies.
                    activity?.requestLocationPermission(
                        { promise.resolve(true) },
                        { promise.resolve(false) })

                }
                4 -> {
                    if (activity != null && activity.isGranted(PermissionUtils.PERMISSIONS_CAMERA_GROUP)) {
                        promise.resolve(true)
                        return@Runnable
                    }
                    activity?.requestCameraPermission(
                        { promise.resolve(true) },
                        { promise.resolve(false) })
                }
                3 -> {
                    if (activity != null && activity.isGranted(PermissionUtils.PERMISSIONS_AUDIO_GROUP)) {
                        promise.resolve(true)
                        return@Runnable
                    }
                    activity?.requestRecordPermission(
                        { promise.resolve(true) },
                        { promise.resolve(false) })
                }
                2 -> {
                    // Unlike the other branches, no isGranted check comes before this request.
                    activity?.requestImagePermissions(
                        { promise.resolve(true) },
                        { promise.resolve(false) }
                    )
                }
            }
        })
    }

    companion object {
        private const val TAG = "NativeMediator"
    }
    override fun sendHttpRequest(
        method: String,
        api: String,
        params: ReadableMap,
        promise: Promise,
        restype: Int,
        headers: ReadableMap?
    ) {
        // All arguments are passed unchanged to RNNetUtils on the main thread; this method itself
        // never touches the promise.
        MainLooperHelper.getInstance().runOnMainThread(Runnable {
            RNNetUtils.getInstance().sendHttpRequest(
                method,
                api,
                params,
                promise,
                restype,
                headers
            )
        })

    }

    override fun storageGet(key: String, promise: Promise) {
        try {
            // Entries are scoped by the name deviceModel + "_" + userId, e.g. "m1_42", so the same
            // key holds separate values per device model and user.
            val dataString =
                Prefer.getString(key, "", getDeviceModel() + "_" + LumiConfigWrapper.getUserId())
            // A missing or empty entry resolves to an empty string, not null.
            if (TextUtils.isEmpty(dataString)) {
                promise.resolve("")
                return
            } else {
                val mobileBytes: ByteArray = dataString!!.toByteArray()
                // Reverses storageSet: the stored text is Base64-decoded to bytes and Java
                // deserialization restores the written object.
                val base64DecodedByteArray = Base64.decode(mobileBytes, Base64.NO_PADDING)
                val buffer = ByteArrayInputStream(base64DecodedByteArray)
                val inStream = ObjectInputStream(buffer)
                val result: Any = inStream.readObject()
                // HashMap and ArrayList are turned into React Native writable types so JavaScript
                // gets an object or array; anything else, such as a String or boxed number, is
                // resolved as it is.
                when (result) {
                    is HashMap<*, *> -> {
                        val writableMap = RnMapUtil.toWritableMap(result as MutableMap<String, Any?>)
                        promise.resolve(writableMap)
                    }
                    is ArrayList<*> -> {
                        val writableArray: WritableArray? = RnMapUtil.toWritableArray(result as ArrayList<Any?>)
                        promise.resolve(writableArray)
                    }
                    else -> {
                        promise.resolve(result)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, including decoding or deserialization errors, rejects with the
            // exception message.
            promise.reject(e.message)
        }
        Logs.d(TAG, "storageGet: ")
    }

    /**
     * value must be Serializable for writeObject to succeed; otherwise NotSerializableException
     * lands in the catch and rejects the promise.
     */
    override fun storageSet(key: String, value: Any, promise: Promise) {
        try {
            val baos = ByteArrayOutputStream()
            val oos = ObjectOutputStream(baos)
            oos.writeObject(value)
            // Base64 text is stored rather than raw bytes because Prefer keeps strings.
            val base64Str =
                String(Base64.encode(baos.toByteArray(), Base64.DEFAULT), Charsets.UTF_8)
            baos.close()
            Prefer.putString(key, base64Str, getDeviceModel() + "_" + LumiConfigWrapper.getUserId())
            // Resolves the string "true", not a boolean.
            promise.resolve("true")
        } catch (e: Exception) {
            promise.reject(e.message)
        }
        Logs.d(TAG, "storageSet: ")
    }

    override fun subscribeAttr(readableArray: List<Any>, promise: Promise) {
        val bridge: ArnBridge = ArnBridge.getInstance()
        // Returns early when there is no current fragment, before any request is built; the
        // fragment is needed to scope the request's lifetime.
        val fragment: BaseReactFragment =
            bridge.currentFragmentRf.get() as BaseReactFragment?
                ?: return
        // Every element must be a String; parseList throws ClassCastException otherwise, and
        // nothing here catches it.
        val list: List<String> = parseList(readableArray)
        val did: String? = getDeviceDid()
        // Request body shape: attrs ["a1","a2"] for did "d1" gives
        // {"data":[{"subjectId":"d1","attrs":["a1","a2"]}]}.
        val reqData = JSONObject()
        val data = JSONArray()
        val item = JSONObject()
        item["subjectId"] = did
        item["attrs"] = list
        data += item
        reqData["data"] = data
        MainLooperHelper.getInstance().runOnMainThread {
            val service = RepositoryUtils.repositoryManager(
                LumiReactNativeManager.getInstance().applicationContext
            ).obtainRetrofitService(RNHttpApi::class.java)
            // The network call is subscribed on a new IO thread, and AutoDispose ties the
            // subscription to the fragment's lifecycle so it is disposed along with the fragment.
            service.subscribeDeviceProp(reqData.toJSONString())
                .subscribeOn(IoScheduler.newThread())
                .`as`(
                    AutoDisposeHelper.autoDisposable(LifecycleScopes.from(fragment))
                )
                .subscribe({ data ->
                    if (data.isSuccess()) {
                        Logs.d("ReactNative", "订阅成功")
                        // A success result resolves a JSON string
                        // {"code":0,"message":<data.data>}; an error result rejects with its
                        // errorCode and message.
                        val response = JSONObject()
                        response["code"] = 0
                        response["message"] = data.data
                        promise.resolve(response.toJSONString())
                    } else if (data.isError()) {
                        promise.reject(
                            data.errorCode.toString(),
                            data.message
                        )
                    }
                }) { e ->
                    e.printStackTrace()
                    Logs.e("ReactNative", "订阅失败")
                    // Thrown errors such as network failures reject with the code "-1" and the
                    // exception message.
                    promise.reject("-1", e.message)
                }
        }
        Logs.d("NativeMediator", "subscribeAttr: ")
    }

    override fun unSubscribeAttr(readableArray: List<Any>, promise: Promise) {
        // Mirrors subscribeAttr, with the same request body and the same early return when there
        // is no fragment, but calls unsubscribeDeviceProp.
        val bridge: ArnBridge = ArnBridge.getInstance()
        val fragment: BaseReactFragment =
            bridge.currentFragmentRf.get() as BaseReactFragment?
                ?: return
        val list: List<String> = parseList(readableArray)
        val did: String? = getDeviceDid()
        val reqData = JSONObject()
        val data = JSONArray()
        val item = JSONObject()
        item["subjectId"] = did
        item["attrs"] = list
        data += item
        reqData["data"] = data
        MainLooperHelper.getInstance().runOnMainThread {
            val service = RepositoryUtils.repositoryManager(
                LumiReactNativeManager.getInstance().applicationContext
            ).obtainRetrofitService(RNHttpApi::class.java)
            service.unsubscribeDeviceProp(reqData.toJSONString())
                .subscribeOn(IoScheduler.newThread())
                .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(fragment)))
                .subscribe({ data ->
                if (data.isSuccess()) {
                    Log.d("ReactNative", "取消订阅成功")
                    val response: JSONObject = JSONObject()
                    response["code"] = 0
                    response["message"] = data.data
                    promise.resolve(response.toJSONString())
                } else if (data.isError()) {
                    promise.reject(
                        data.errorCode.toString(),
                        data.message
                    )
                }
            }) { e ->
                    e.printStackTrace()
                    Log.e("ReactNative", "取消订阅失败")
                    promise.reject("-1", e.message)
                }
        }
        Log.d("NativeMediator", "unSubscribeAttr: ")
    }

    /**
     * Casts each element to String; a null or non-String element throws, and neither caller
     * catches it.
     */
    private fun parseList(attrs: List<Any?>): List<String> {
        val list: MutableList<String> = ArrayList()
        for (raw in attrs) {
            list.add((raw as String))
        }
        return list
    }

    fun isLocationEnabled(): Boolean {
        // Starts at LOCATION_MODE_OFF so that a missing setting counts as disabled.
        var locationMode: Int = Settings.Secure.LOCATION_MODE_OFF
        try {
            // Reads the secure setting "location_mode" directly; any value other than off, such as
            // high accuracy, counts as enabled.
            locationMode = Settings.Secure.getInt(
                LumiReactNativeManager.getInstance().applicationContext.contentResolver, "location_mode"
            )
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }

    private fun toOpenGPS() {
        Log.d("NativeMediator", "toOpenGPS: ")
        // Uses the top activity from ActivityStack rather than the React fragment's activity; if
        // the reference or the activity is gone, no dialog is shown.
        val reference: Reference<*>? =
            ActivityStack.getInstance().getCurrentActivityRef()
        reference?.apply {
            val activity = get() as Activity? ?: return@apply
            // The cancel button only dismisses the dialog, while the right button opens the system
            // location settings with request code 1000 and then dismisses.
            CustomAlertDialog.Builder(activity)
                .title(LumiConfigWrapper.getApp().getString(R.string.common_tips))
                .content(LumiConfigWrapper.getApp().getString(R.string.doorlock_location_service_not_turned_bluetooth_device_not_scanned))
                .addLeftListener(
                    LumiConfigWrapper.getApp().getString(R.string.common_cancel),
                    object : CustomAlertDialog.OnDialogLeftClickListener {
                        override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
                            dialog?.dismiss()
                        }
                    })
                .addRightListener(
                    LumiConfigWrapper.getApp().getString(R.string.common_go_set),
                    object : CustomAlertDialog.OnDialogRightClickListener {
                        override fun onDialogRightClick(
                            view: View?,
                            dialog: Dialog?
                        ) {
                            // The result for request code 1000 goes to the activity's
                            // onActivityResult, not back to this class.
                            activity.startActivityForResult(
                                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                1000
                            )
                            dialog?.dismiss()
                        }
                    })
                .build()
                .show()
        }
    }
}
