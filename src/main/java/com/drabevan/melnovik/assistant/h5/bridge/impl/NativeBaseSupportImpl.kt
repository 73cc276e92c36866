/*
 * Serves JavaScript bridge calls from the H5 page and answers each one through execJsBlock with
 * the caller's callback id and a JSCallBackBean. initNative copies the page's HTTP settings into
 * HttpConfig and the core SDK. initNativeSDKWhenSwitchProject reloads the device router config and
 * the position table on a background thread. switchNativeLang applies a locale and restarts
 * MainActivity. Subscriptions go into one CompositeDisposable that release ends, and curProjectId
 * remembers the last project so a repeated switch to it replies at once.
 */
package com.drabevan.melnovik.assistant.h5.bridge.impl

import android.content.Intent
import app.gateway.H5UrlManager
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.api.position.ISupportPosition
import com.drabevan.melnovik.assistant.MainActivity
import com.drabevan.melnovik.assistant.base.HttpConfig
import com.drabevan.melnovik.assistant.common.beans.JSCallBackBean
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.INativeBaseSupport
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.manager.PositionManager
import com.drabevan.sdk.device.router.LumiDeviceRouterManager
import com.drabevan.sdk.device.router.config.OnLMDeviceRouterConfigUpdateListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Single
import language.ContextWrapperUtils
import java.util.Locale
import java.util.concurrent.CountDownLatch

class NativeBaseSupportImpl(execJsBlock: (callbackId: String?, resultBean: JSCallBackBean) -> Unit) :
    BaseSupportImpl(execJsBlock),
    INativeBaseSupport {

    /**
     * Holds the project-switch job and the position-table watch so that release can end both
     * together.
     */
    private val dispose = CompositeDisposable()

    /**
     * Set before the reload finishes, so a second call for the same project made while the first
     * is still loading also gets an immediate reply.
     */
    private var curProjectId: String? = null

    private fun getDefaultAreaByUrl(baseUrl: String?): String {
        return if (baseUrl?.indexOf("test") != -1) {
            "TEST"
        } else {
            "CN"
        }
    }

    /**
     * Same URL check as getDefaultAreaByUrl, but the non-test default is the three-letter "CHN".
     */
    private fun getDefaultDeviceAreaByUrl(baseUrl: String?): String {
        return if (baseUrl?.indexOf("test") != -1) {
            "TEST"
        } else {
            "CHN"
        }
    }

    /**
     * Replies with code 0 and a fixed version name and code; param is not read.
     */
    override fun getNativeInfo(callbackId: String?, param: String?) {
        val resultJSONObject = JSONObject()
        resultJSONObject["versionName"] = "6.0.4.100-MelnovikSysH5-release"
        resultJSONObject["versionCode"] = 200
        execJsBlock.invoke(
            callbackId,
            JSCallBackBean(
                0,
                resultJSONObject
            )
        )
    }

    override fun initNative(callbackId: String?, param: String?) {
        // Expects {"params":{"httpConfig":{...}}}.
        val paramsJSONObject = JSON.parseObject(param).getJSONObject("params")
        val httpConfigJSONObject = paramsJSONObject.getJSONObject("httpConfig")
        val areaStr = httpConfigJSONObject.getString("Area")
        val supportDeviceArea = httpConfigJSONObject.getString("supportDeviceArea")
        HttpConfig.baseUrl = httpConfigJSONObject.getString("baseUrl")
        HttpConfig.appid = httpConfigJSONObject.getString("AppId")
        HttpConfig.appKey = httpConfigJSONObject.getString("AppKey")
        HttpConfig.userId = httpConfigJSONObject.getString("UserId")
        HttpConfig.userToken = httpConfigJSONObject.getString("Token")
        // HttpConfig.baseUrl is assigned above, so the URL-based default already sees the new
        // value.
        HttpConfig.area = if (areaStr.isNullOrEmpty()) {
            getDefaultAreaByUrl(HttpConfig.baseUrl)
        } else {
            areaStr
        }
        HttpConfig.supportDeviceArea = if (supportDeviceArea.isNullOrEmpty()) {
            getDefaultDeviceAreaByUrl(HttpConfig.baseUrl)
        } else {
            supportDeviceArea
        }
        HttpConfig.lang = httpConfigJSONObject.getString("Lang")
        // A missing countryCode is stored as "" rather than null.
        HttpConfig.countryCode = httpConfigJSONObject.getString("countryCode") ?: ""
        Logs.i("countryCode：" + HttpConfig.countryCode)

        LumiCoreManager.getInstance().setBaseUrl(HttpConfig.baseUrl)
        LumiCoreManager.getInstance().setAppId(HttpConfig.appid)
        LumiCoreManager.getInstance().setAppKey(HttpConfig.appKey)

        // The trailing slash is added here, so the domain is the base URL plus "/".
        H5UrlManager.setServerDomain(HttpConfig.baseUrl + "/")

        execJsBlock.invoke(
            callbackId,
            JSCallBackBean(
                message = "init success."
            )
        )
    }

    override fun initNativeSDKWhenSwitchProject(callbackId: String?, param: String?) {
        val paramJSONObject = JSON.parseObject(param)
        val paramsJSONObject = paramJSONObject.getJSONObject("params")
        val projectIdStr = paramsJSONObject.getString("projectId")
        val fastLinkUrlStr = paramsJSONObject.getString("fastLinkUrl")
        val positionIdStr = paramsJSONObject.getString("positionId")

        // Only a non-empty id equal to the current one short-circuits. An empty or changed id
        // reloads.
        if (!projectIdStr.isNullOrEmpty() && !curProjectId.isNullOrEmpty() && curProjectId == projectIdStr) {
            execJsBlock.invoke(
                callbackId,
                JSCallBackBean()
            )
            return
        }

        curProjectId = projectIdStr

        // The work runs on a new thread because latch.await below blocks until both loads report
        // back.
        val disposable = Single.just(1).observeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe({
            val startTime = System.currentTimeMillis()

            // Wait for both the device router config and the position table
            val latch = CountDownLatch(2)
            initRMSDKConfig(latch)

            initPosition(latch)

            // Each init counts the latch down on success and on error, so a failed load still lets
            // the reply go out.
            latch.await()

            Logs.e("初始化消耗时间: ${(System.currentTimeMillis() - startTime)/1000f} 秒")
            execJsBlock.invoke(
                callbackId,
                JSCallBackBean()
            )
        }, {
            it.printStackTrace()
            execJsBlock.invoke(
                callbackId,
                JSCallBackBean(-1, "Initialization Exception")
            )
        })
        dispose.add(disposable)
    }

    private fun initPosition(latch: CountDownLatch) {
        PositionManager.getInstance().reset()
        val iPositionApi = ARouter.getInstance().build("/position/PositionSupportService").navigation() as ISupportPosition?
        iPositionApi?.let {
            // Only responses that are a success or an error count the latch down, and any other
            // response is ignored. A stream error also counts it down.
            val disposable = it.startWatchPositionTable(false).subscribe({ apiResponse ->
                if (apiResponse.isSuccess) {
                    Logs.d("初始化位置成功")
                    latch.countDown()
                } else if (apiResponse.isError) {
                    Logs.d("初始化位置失败")
                    latch.countDown()
                }
            }, { throwable ->
                throwable.printStackTrace()
                latch.countDown()
            })
            dispose.add(disposable)
        }
    }


    private fun initRMSDKConfig(latch: CountDownLatch) {
        // Either listener callback releases one latch count, so the caller waits for the update to
        // end either way.
        LumiDeviceRouterManager.getInstance().getDeviceRouterConfigManager().updateDeviceRouterConfig(
            object : OnLMDeviceRouterConfigUpdateListener {
                override fun onUpdateError(errorCode: Int, errorMessage: String) {
                    Logs.d("更新设备接入类型失败 errorCode = $errorCode,errorMessage = $errorMessage")
                    latch.countDown()
                }

                override fun onUpdateFinish(config: String?) {
                    Logs.d("更新设备接入类型成功 config = ${config?.length}")
                    latch.countDown()
                }
            })
    }

    override fun release() {
        // After this the CompositeDisposable disposes anything added later at once.
        dispose.dispose()
    }

    override fun switchNativeLang(callbackId: String?, param: String?) {
        val paramsJSONObject = JSON.parseObject(param).getJSONObject("params")
        // Only "en" and "ko" are mapped, and every other value, including null, falls back to
        // Locale.CHINA.
        val lang = paramsJSONObject.getString("Lang")
        // 设置保留在本地的语言
        HttpConfig.lang = lang
        // 设置当前app的语言
        val result = when (lang) {
            "en" -> ContextWrapperUtils.setLocale(LumiConfigWrapper.app, Locale.ENGLISH)
            "ko" -> ContextWrapperUtils.setLocale(LumiConfigWrapper.app, Locale.KOREAN)
            else -> ContextWrapperUtils.setLocale(LumiConfigWrapper.app, Locale.CHINA)
        }
        // The page is answered before the restart, with 0 if setLocale returned true and -1
        // otherwise.
        execJsBlock.invoke(
            callbackId,
            JSCallBackBean(if (result) 0 else -1)
        )
        // 重启MainActivity
        val startIntent = Intent(LumiConfigWrapper.app, MainActivity::class.java).apply {
            // Tells MainActivity that it was started again by a language switch.
            putExtra("MainActivity.RESTART_FROM_SWITCH_LANG", true)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity launch the activity from a context that is
            // not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        LumiConfigWrapper.app.startActivity(startIntent)
    }
}
