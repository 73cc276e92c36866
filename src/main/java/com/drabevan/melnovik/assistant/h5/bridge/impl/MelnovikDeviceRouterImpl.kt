/*
 * Handles the web page's device requests: opening a device's control page, and storing, reading
 * and removing per-model parameter configs in the RM extra SDK's config manager. init must run
 * first. It installs a router interceptor and registers this object with the default EventBus, so
 * that OpenDeviceControlEvent posts reach the same control-page path that a page request uses.
 * Before routing, startDeviceControlPage sets up the access SDK, the current model in the React
 * Native bridge and the SDKRouteTransform. release tears that transform down again. Every
 * page-facing method reports through execJsBlock, with a default JSCallBackBean on success and -1
 * plus a message on failure.
 */
package com.drabevan.melnovik.assistant.h5.bridge.impl

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import app.log.ToastUtil
import com.drabevan.melnovik.assistant.common.beans.JSCallBackBean
import com.drabevan.melnovik.assistant.common.event.OpenDeviceControlEvent
import com.drabevan.melnovik.assistant.common.utils.NotSupportUtils
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IMelnovikDeviceRouter
import com.drabevan.melnovik.assistant.h5.bridge.transform.LumiRNSDKBridgeService
import com.drabevan.melnovik.assistant.h5.bridge.transform.SDKRouteTransform
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.external.utils.log.Logs
import com.drabevan.moudle.access.LumiAccessSDKManager
import com.drabevan.moudle.access.callback.LumiResultCallBack
import com.drabevan.sdk.device.router.LumiDeviceRouterManager
import com.drabevan.sdk.device.router.config.intercept.IDeviceRouterInterceptor
import com.drabevan.sdk.device.router.service.ILMDeviceRouter
import com.drabevan.sdk.device.router.service.OnLMDeviceRouterCallback
import com.drabevan.sdk.rm.extra.api.LumiRMExtraSDK
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference

class MelnovikDeviceRouterImpl(execJsBlock: (String?, JSCallBackBean) -> Unit) :
    BaseSupportImpl(execJsBlock), IMelnovikDeviceRouter {


    /**
     * Registers the position and fast-link URL with the access SDK, together with the handling for
     * when access finishes. On success, the activity held by the weak reference is closed if it
     * still exists.
     */
    private fun initAccessInfo(positionId: String, fastLinkUrl: String) {
        LumiAccessSDKManager.getInstance()
            .setAccessInfo(positionId, fastLinkUrl, false, false, object : LumiResultCallBack {
                override fun success(reference: WeakReference<Activity>, json: String?) {
                    Logs.e("device access success")
                    reference.get()?.finish()
                }

                override fun fail(errorCode: Int?, errorMessage: String?) {
                    Logs.e("errorMessage = $errorMessage,errorCode = $errorCode")
                    // Any error code other than 10011 only toasts the message, when there is one.
                    // For 10011, a message containing ble_doorlock must be a JSON object: its
                    // model field opens the React Native access page for this position. Any other
                    // 10011 error shows the not-supported toast.
                    if (errorCode != 10011) {
                        errorMessage?.let { ToastUtil.showShortToast(it) }
                    } else if (errorMessage != null && errorMessage.contains("ble_doorlock")) {
                        val errorJSON = JSON.parseObject(errorMessage)
                        LumiReactNativeManager.getInstance().startRNAccessPage(
                            errorJSON.getString("model"),
                            positionId
                        )
                    } else
                        NotSupportUtils.showNotSupportToast()
                }
            })
    }

    /**
     * Stores the config object from params under deviceModel. Both a config key and a non-empty
     * deviceModel are required; otherwise the page gets -1 with "Params config is empty".
     */
    override fun addDeviceParamsConfig(jsCallbackMethod: String?, jsonData: String?) {
        val jsonObject = JSON.parseObject(jsonData).getJSONObject("params")
        val deviceModel = jsonObject.getString("deviceModel")
        if (jsonObject.containsKey("config") && !TextUtils.isEmpty(deviceModel)) {
            val config = jsonObject.getJSONObject("config")
            val deviceParamConfigManager =
                LumiRMExtraSDK.getInstance().deviceParamConfigManager
            deviceParamConfigManager.setDeviceParamsConfig(deviceModel!!, config!!)
            execJsBlock.invoke(jsCallbackMethod, JSCallBackBean())
        } else {
            execJsBlock.invoke(jsCallbackMethod, JSCallBackBean(-1, "Params config is empty"))
        }
    }

    /**
     * Clears every stored config without reading jsonData, and always replies with the default
     * bean.
     */
    override fun clearAllDeviceParamsConfig(jsCallbackMethod: String?, jsonData: String?) {
        val deviceParamConfigManager =
            LumiRMExtraSDK.getInstance().deviceParamConfigManager
        deviceParamConfigManager.clearAllDeviceParamsConfig()
        execJsBlock.invoke(jsCallbackMethod, JSCallBackBean())
    }

    /**
     * Replies with code 0 and a JSON string of the form {"deviceModel": model, "config": stored
     * config}. An empty or absent deviceModel gets -1 instead.
     */
    override fun getDeviceParamsConfig(jsCallbackMethod: String?, jsonData: String?) {
        val deviceModel = JSON.parseObject(jsonData)
            .getJSONObject("params")
            .getString("deviceModel")
        if (!TextUtils.isEmpty(deviceModel)) {
            val deviceParamConfigManager =
                LumiRMExtraSDK.getInstance().deviceParamConfigManager
            val paramsConfig =
                deviceParamConfigManager.getDeviceParamsConfig(deviceModel!!)
            val jsonObject = JSONObject()
            jsonObject["deviceModel"] = deviceModel
            jsonObject["config"] = paramsConfig
            execJsBlock.invoke(
                jsCallbackMethod,
                JSCallBackBean(0, jsonObject.toJSONString())
            )
        } else {
            execJsBlock.invoke(jsCallbackMethod, JSCallBackBean(-1, "Params config is empty"))
        }
    }

    override fun init() {
        LumiDeviceRouterManager.getInstance()
            .setDeviceRouterInterceptor(object : IDeviceRouterInterceptor {
                // Returns false for the two lock models checked below, so the router treats them
                // as unsupported. It returns true for every other model, and only deviceModel is
                // consulted.
                override fun isSupportDevice(
                    deviceModel: String,
                    deviceId: String,
                    deviceName: String?,
                    deviceType: Int,
                    pageName: String,
                    isRouting: Boolean
                ): Boolean {
                    if (deviceModel == "melnovik.lock.acn003") {
                        return false
                    }
                    if (deviceModel == "melnovik.lock.zeecn1") {
                        return false
                    }
                    return true
                }
            })
        // Events are delivered only after this registration, so init must come before any
        // OpenDeviceControlEvent is posted.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onHandleOpenDeviceControlEvent(event: OpenDeviceControlEvent) {
        val jsonObject = JSONObject()
        // The event is serialised and parsed back, which turns its fields into a params object of
        // the same shape a page request has. It is then routed with a null callback name.
        jsonObject["params"] = JSON.parseObject(JSON.toJSONString(event))
        startDeviceControlPage(null, jsonObject.toJSONString())
    }

    override fun release() {
        // Undoes the SDKRouteTransform.init call made in startDeviceControlPage.
        SDKRouteTransform.INSTANCE.release()
    }

    override fun removeDeviceParamsConfig(jsCallbackMethod: String?, jsonData: String?) {
        val deviceModel = JSON.parseObject(jsonData)
            .getJSONObject("params")
            .getString("deviceModel")
        // Removes the config for one model; an empty or missing deviceModel gets -1.
        if (!TextUtils.isEmpty(deviceModel)) {
            val deviceParamConfigManager =
                LumiRMExtraSDK.getInstance().deviceParamConfigManager
            deviceParamConfigManager.removeDeviceParamsConfig(deviceModel!!)
            execJsBlock.invoke(jsCallbackMethod, JSCallBackBean())
        } else {
            execJsBlock.invoke(jsCallbackMethod, JSCallBackBean(-1, "Params config is empty"))
        }
    }

    override fun startDeviceControlPage(jsCallbackMethod: String?, jsonData: String?) {
        val jsonObject = JSON.parseObject(jsonData).getJSONObject("params")
        val deviceModel = jsonObject.getString("deviceModel")
        val deviceId = jsonObject.getString("deviceId")
        val deviceName = jsonObject.getString("deviceName")
        // getIntValue yields 0 when meldaDorACStatus is absent, so the status passed to the router
        // defaults to 0.
        val deviceACStatus = jsonObject.getIntValue("meldaDorACStatus")
        val positionId = jsonObject.getString("positionId")
        val pageName = jsonObject.getString("pageName")
        val fastLinkUrl = jsonObject.getString("fastLinkUrl")
        // positionId, fastLinkUrl, deviceModel and deviceId must all be present, since the !!
        // assertions here and below throw on null. Access info, the current model and the route
        // transform are all set before routing starts.
        initAccessInfo(positionId!!, fastLinkUrl!!)
        LumiRNSDKBridgeService.setCurrentDeviceModel(deviceModel)
        SDKRouteTransform.INSTANCE.init()
        // When no ILMDeviceRouter service is found, the page gets the same "not yet supported"
        // reply as a failed route.
        val routerIntercept =
            ARouter.getInstance().navigation(
                ILMDeviceRouter::class.java
            )
        if (routerIntercept != null) {
            routerIntercept.startDevicePage(
                deviceModel!!,
                deviceId!!,
                deviceName,
                deviceACStatus,
                "control",
                false,
                object : OnLMDeviceRouterCallback {
                    // The router's errorCode and errorMessage are dropped; the page only sees -1
                    // and the model name.
                    override fun onRoutingFail(errorCode: Int, errorMessage: String) {
                        execJsBlock.invoke(
                            jsCallbackMethod, JSCallBackBean(
                                -1,
                                "The device($deviceModel) is not yet supported"
                            )
                        )
                    }

                    override fun onRoutingSuccess() {
                        execJsBlock.invoke(jsCallbackMethod, JSCallBackBean())
                    }
                })
        } else {
            execJsBlock.invoke(
                jsCallbackMethod,
                JSCallBackBean(-1, "The device($deviceModel) is not yet supported")
            )
        }
    }


}
