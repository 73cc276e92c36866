/*
 * Renders an RN bundle for an access device only after fetching that device's access
 * configuration. onCreate reads the device model, position id and SDK version from extra.
 * onViewCreated installs stubbed home info when needed and then calls requestAccessConfig. On
 * success, that request fills extraAccessInfo and only then calls checkBaseBundleUpdate. When the
 * bundle starts, appendInitExtraParamsWhenStartBundle nests that info under
 * params/lock_access_info. The two overridden hooks return false, so the bundle check starts from
 * the config response here.
 */
package com.drabevan.arn.container

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.arn.IRNHomeInfo
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.base.LumiRNBundleUpdateFragment
import com.drabevan.arn.common.net.RNHttpApi
import com.drabevan.external.LumiConfigWrapper

/**
 * SDK 接入容器的入口 Fragment，用于渲染 RN Bundle。
 */
@Route(path = "/lm_rn/page/access_page/fragment")
internal class LumiRNAccessFragment : LumiRNBundleUpdateFragment() {

    /**
     * These stay empty until onCreate, and a missing extra key also leaves them empty.
     */
    private var accessSdkVersion: String = ""
    private var accessDeviceModel: String = ""
    private var accessPositionId: String = ""

    /**
     * This bundle is filled only by a successful config response and is read when bundle start
     * params are appended.
     */
    private var extraAccessInfo = Bundle()

    /**
     * Returns false, because the bundle check is triggered from requestAccessConfig once the
     * config has arrived.
     */
    override fun autoCheckBundleUpdate(): Boolean {
        return false
    }

    override fun needRequestDeviceDetail(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accessDeviceModel = extra.getString("access_device_model") ?: ""
        accessPositionId = extra.getString("access_position_id") ?: ""
        accessSdkVersion = extra.getString("access_sdk_version") ?: ""
    }

    override fun onHandleInsideRNMessage(pageName: String, messageData: String?) {
        super.onHandleInsideRNMessage(pageName, messageData)

        // After the base handling, an OpenDeviceSetName message from RN closes this page.
        if (pageName == "OpenDeviceSetName") {
            finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!LumiConfigWrapper.isMelnovikHomeChannel()) {
            // Outside the Melnovik Home channel, the home info is stubbed. The one position id serves
            // as both home and room id, the user counts as admin, and the position, room and icon
            // lookups return empty values.
            LumiReactNativeManager.getInstance().updateHomeInfo(object : IRNHomeInfo {
                override fun getCurrentHomeId(): String {
                    return accessPositionId
                }

                override fun getCurrentRoomId(): String {
                    return accessPositionId
                }

                override fun isCurrentHomeAdmin(): Boolean {
                    return true
                }

                override fun isSharedHomeNormalUser(): Boolean {
                    return false
                }

                override fun getAllPositions(): WritableArray {
                    return Arguments.createArray()
                }

                override fun getCurrentRooms(): WritableArray {
                    return Arguments.createArray()
                }

                override fun getDeviceCardIconLocalPath(iconId: String, offLine: Boolean): String {
                    return ""
                }
            })
        }
        // Runs on every view creation, after any stubbed home info has been installed.
        requestAccessConfig()
    }

    override fun appendInitExtraParamsWhenStartBundle(extra: Bundle?) {
        // When extra is null nothing is added; otherwise any existing params entry is replaced by
        // a bundle holding only lock_access_info.
        extra?.let {
            val extraParams = Bundle()
            extraParams.putBundle("lock_access_info", this.extraAccessInfo)
            it.putBundle("params", extraParams)
        }
    }

    private fun requestAccessConfig() {
        // For example, with model abc and an empty SDK version, the body sent is
        // {"tag":"abc","sdkVersion":"5.0"} as a JSON string.
        val args2 = JSONObject()
        args2["tag"] = accessDeviceModel
        args2["sdkVersion"] = accessSdkVersion.ifEmpty { "5.0" }

        val repositoryManager = RepositoryUtils.repositoryManager(LumiReactNativeManager.getInstance().applicationContext)
        val api = repositoryManager.obtainRetrofitService(RNHttpApi::class.java)
        // The request runs on a new thread, and its result is delivered on the main thread. The
        // subscription is disposed with this fragment's lifecycle, so a late response does not
        // reach a destroyed view.
        api.getAccessConfig(args2.toJSONString())
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
            .subscribe(
                { rnConfig ->
                    if (rnConfig.isSuccess) {
                        // The models list holds just the single access device model.
                        val models = ArrayList<String>()
                        models.add(accessDeviceModel)

                        extraAccessInfo.putString("pageTitle", rnConfig.data.deviceName)
                        // The image URL is the configured base image URL followed by the guide
                        // page's imgUrl.
                        extraAccessInfo.putString("guideImageUrl", LumiConfigWrapper.getBaseImageUrl() + rnConfig.data.guidePage?.imgUrl)
                        extraAccessInfo.putString("guideTextTitle", rnConfig.data.guidePage?.descDeviceState)
                        extraAccessInfo.putStringArrayList("models", models)
                        // Started only after every access info field has been written, so the
                        // values are in place before the bundle check begins.
                        checkBaseBundleUpdate()
                    } else if (rnConfig.isError) {
                        // A response that is neither success nor error is ignored.
                        showError(rnConfig.errorCode, rnConfig.message)
                    }
                },
                { e ->
                    e.printStackTrace()
                    // Any thrown failure, whether from the network or from parsing, is reported
                    // with the fixed code 30006.
                    showError(30006, "Obtaining network access configuration exception.")
                }
            )
    }
}
