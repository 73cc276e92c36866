/*
 * Serves the native side of an H5 bridge. Each override takes a JS callback name and an optional
 * JSON argument, does some platform work, and answers through execJsBlock with a JSCallBackBean.
 * That work covers closing the activity, opening settings or the app market, checking the network,
 * checking or requesting permissions, scanning a QR code, and unpacking base64 data. Permission
 * calls turn the H5 keys into Android permission groups with getPermissionByKey, and
 * onHandlePermissionCallback turns the resulting Android names back into keys. The network check
 * is an Rx subscription held in dispose, so release should run when the bridge is torn down.
 */
package com.drabevan.melnovik.assistant.h5.bridge.impl

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import codec3.CompressUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.drabevan.melnovik.assistant.MainActivity
import com.drabevan.melnovik.assistant.common.beans.JSCallBackBean
import com.drabevan.melnovik.assistant.common.utils.ActivityUtils
import com.drabevan.melnovik.assistant.common.utils.NetworkUtils
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.INativeUtilsSupport
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.getDenied
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestPermission
import com.drabevan.module.permission.utils.PermissionUtils
import sdk.SdkInitializer
import java.io.IOException

/**
 * The constructor block is handed to BaseSupportImpl, and every reply in this class goes through
 * it as execJsBlock.
 */
class NativeUtilsSupportImpl(execJsBlock: (callbackName: String?, arg: JSCallBackBean) -> Unit) : BaseSupportImpl(execJsBlock), INativeUtilsSupport {

    companion object {

        //H5 camera 权限
        private const val H5_PERMISSION_CAMERA = "CAMERA"

        private const val H5_PERMISSION_LOCATION = "LOCATION"

        // 蓝牙权限
        private const val H5_PERMISSION_BLUETOOTH = "BLUETOOTH"
    }

    /**
     * 管理 Disposable，用于在释放时处理订阅释放等操作
     */
    private val dispose = io.reactivex.disposables.CompositeDisposable()

    /**
     * Runs once for each instance and uses the application context, not an activity.
     */
    init {
        SdkInitializer.init(LumiConfigWrapper.app)
    }


    /**
     * Matches by substring, not equality, so the key CAMERA matches any permission name that
     * contains CAMERA. An empty array gives false.
     */
    private fun findKeyByStringArray(key: String, array: List<String>): Boolean {
        for (item in array) {
            if (item.contains(key)) {
                return true
            }
        }
        return false
    }

    /**
     * Expands each H5 key into its Android permission group, in input order. Unknown keys are
     * skipped, and a repeated key adds its group again. An empty array gives an empty list.
     */
    private fun getPermissionByKey(permissions: JSONArray): MutableList<String> {
        val permissionList = mutableListOf<String>()
        for (item in permissions) {
            when (item) {
                H5_PERMISSION_CAMERA -> {
                    permissionList.addAll(PermissionUtils.PERMISSIONS_CAMERA_GROUP.toMutableList())
                }
                H5_PERMISSION_LOCATION -> {
                    permissionList.addAll(PermissionUtils.PERMISSIONS_GPS_GROUP.toMutableList())
                }
                H5_PERMISSION_BLUETOOTH -> {
                    permissionList.addAll(PermissionUtils.PERMISSIONS_BLE_GROUP.toMutableList())
                }
            }
        }
        return permissionList
    }

    /**
     * Reports keys in the fixed order CAMERA, LOCATION, BLUETOOTH, whatever the input order, and
     * each key at most once. For example, a list holding one camera permission and one location
     * permission sends code with ["CAMERA","LOCATION"].
     */
    private fun onHandlePermissionCallback(code: Int, permissionList: List<String>, callbackName: String?) {
        val callbackList = mutableListOf<String>()
        if (findKeyByStringArray(H5_PERMISSION_CAMERA, permissionList)) {
            callbackList.add(H5_PERMISSION_CAMERA)
        }
        if (findKeyByStringArray(H5_PERMISSION_LOCATION, permissionList)) {
            callbackList.add(H5_PERMISSION_LOCATION)
        }
        if (findKeyByStringArray(H5_PERMISSION_BLUETOOTH, permissionList)) {
            callbackList.add(H5_PERMISSION_BLUETOOTH)
        }
        Logs.d("code = $code,callbackPermission = $callbackList,permission = $permissionList")
        execJsBlock(callbackName, JSCallBackBean(code, callbackList))
    }

    /**
     * The reply is sent before finish(), so the page gets it while still alive. With no tracked
     * activity, the page gets -1.
     */
    override fun finishApp(callbackName: String?, arg: String?) {
        val activity = ActivityUtils.getCurActivity()?.get() as MainActivity?
        if (activity != null) {
            execJsBlock(callbackName, JSCallBackBean())
            activity.finish()
        } else {
            execJsBlock(callbackName, JSCallBackBean(-1, "finish fail"))
        }
    }

    /**
     * Opens the location source settings and answers success at once; no location state is read or
     * returned. NEW_TASK is needed because the start comes from the application context, not an
     * activity.
     */
    override fun isLocationServiceEnable(callbackName: String?, arg: String?) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        LumiConfigWrapper.app.startActivity(intent)
        execJsBlock(callbackName, JSCallBackBean())
    }

    /**
     * The online check runs on a new thread and replies on the main thread. The reply is a JSON
     * string holding both the local connection state and the emitted reachability flag.
     */
    override fun isNetworkAvailable(callbackName: String?, arg: String?) {
        NetworkUtils.isInternetOnline()
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                val isNetworkAvailable = com.drabevan.external.utils.isNetworkAvailable(LumiConfigWrapper.app)
                val isNetworkConnectedInternet = it
                val jsonObject = JSONObject()
                jsonObject["isNetworkAvailable"] = isNetworkAvailable
                jsonObject["isNetworkConnectedInternet"] = isNetworkConnectedInternet
                execJsBlock(callbackName, JSCallBackBean(message = jsonObject.toJSONString()))

            }, {
                // Any error in the check becomes a -1 reply, so the page always gets an answer
                // unless the subscription was disposed.
                it.printStackTrace()
                execJsBlock(callbackName, JSCallBackBean(-1, "Failed to get network information"))

            }).let { dispose.add(it) }
    }

    /**
     * Expects arg shaped like {"params":{"permissionList":["CAMERA"]}}. If nothing is denied, the
     * code is 0 with every requested key. Otherwise the code is -1 with only the keys whose
     * permissions were denied.
     */
    override fun isPermissionGranted(callbackName: String?, arg: String?) {

        val data = JSON.parseObject(arg)
        val params = data.getJSONObject("params")
        val permissions = params.getJSONArray("permissionList")
        val permissionList = getPermissionByKey(permissions)
        val activity = ActivityUtils.getCurActivity()?.get() as MainActivity?
        if (activity != null) {
            val deniedTotalList = activity.getDenied(permissionList)
            if (deniedTotalList.isEmpty()) {
                onHandlePermissionCallback(0, permissionList, callbackName)
            } else {
                onHandlePermissionCallback(-1, deniedTotalList, callbackName)
            }
        } else {
            // With no activity, nothing can be checked, so every requested key is reported with
            // -1.
            onHandlePermissionCallback(-1, permissionList, callbackName)
        }
    }

    override fun openAppMarket(callbackName: String?, arg: String?) {
        // The market scheme with this app's package name opens its store page in whatever store
        // app handles it.
        val uri = Uri.parse("market://details?id=${LumiConfigWrapper.app.packageName}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        LumiConfigWrapper.app.startActivity(intent)
        execJsBlock(callbackName, JSCallBackBean())
    }

    override fun openLocationServiceEnable(callbackName: String?, arg: String?) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        LumiConfigWrapper.app.startActivity(intent)
        execJsBlock(callbackName, JSCallBackBean())

    }

    /**
     * After this, the CompositeDisposable disposes anything added later straight away, so a later
     * isNetworkAvailable call gets no reply.
     */
    override fun release() {
        dispose.dispose()
    }

    /**
     * Parses arg and requests on the main thread. Granted names come back as code 0 and denied
     * names as -1, each mapped back to H5 keys.
     */
    override fun requestPermission(callbackName: String?, arg: String?) {
        MainLooperHelper.getInstance().runOnMainThread {
            val data = JSON.parseObject(arg)
            val params = data.getJSONObject("params")
            val permissions = params.getJSONArray("permissionList")
            val permissionList = getPermissionByKey(permissions)
            val activity = ActivityUtils.getCurActivity()?.get() as MainActivity?
            if (activity != null) {
                com.drabevan.module.permission.requestPermission(activity, permissionList.toTypedArray(), onGranted = {
                    Logs.d("grantedList = $it")
                    onHandlePermissionCallback(0, it, callbackName)
                }, onDenied = {
                    Logs.d("deniedList = $it")
                    onHandlePermissionCallback(-1, it, callbackName)
                })
            } else {
                // With no activity, the reply is -1 with an empty key list.
                onHandlePermissionCallback(-1, arrayListOf<String>(), callbackName)
            }
        }
    }

    /**
     * Scans at once if the camera group is already granted; otherwise it asks first and scans only
     * on grant. With no activity, no reply is sent at all.
     */
    override fun startScanQR(callbackName: String?, arg: String?) {
        MainLooperHelper.getInstance().runOnMainThread {
            val activity = ActivityUtils.getCurActivity()?.get() as MainActivity?
            if (activity != null) {
                if (activity.isGranted(PermissionUtils.PERMISSIONS_CAMERA_GROUP)) {
                    activity.requestScanQRFromJs(callbackName)
                } else {
                    activity.requestPermission(*PermissionUtils.PERMISSIONS_CAMERA_GROUP, onGranted = {
                        activity.requestScanQRFromJs(callbackName)
                    }, onDenied = {
                        execJsBlock(callbackName, JSCallBackBean(-1, "not camera permission"))
                    })
                }
            }

        }
    }

    /**
     * Reads zipData as base64, decodes it and decompresses it with CompressUtils, then returns the
     * text as message. Parse or decompress failures are thrown to the caller, and no -1 reply is
     * sent.
     */
    @Throws(IOException::class)
    override fun unzipBase64StringData(callbackName: String?, arg: String?) {
        val json = JSON.parseObject(arg)
        val zipStrData = json.getString("zipData")
        val byteStrData = CompressUtils.decodeBase64(zipStrData)
        val rest = CompressUtils.decompress(byteStrData)
        execJsBlock(callbackName, JSCallBackBean(message = rest))
    }


}
