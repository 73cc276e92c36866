/*
 * Starts app-wide services at launch. init sets up Aliyun push, adds the app's push message
 * callback to PushManager, and then configures Bugly crash reporting. Push registration reports
 * back through a callback. Only a successful registration turns the push device id into a client
 * id and hands it to LumiCoreManager, so the client id may not be set yet when init returns.
 */
package com.drabevan.melnovik.assistant.base

import android.app.Application
import android.os.Build
import android.provider.Settings
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.drabevan.melnovik.assistant.push.MelnovikAssistantMessageCallback
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.manager.push.PushManager
import com.drabevan.external.utils.log.Logs
import com.tencent.bugly.crashreport.CrashReport

object LazyInitWhenStartApp {


    /**
     * Supplies the device id given to Bugly in initBugly.
     */
    private fun getAndroidId(application: Application): String =
        Settings.System.getString(application.contentResolver, Settings.Secure.ANDROID_ID)


    /**
     * 初始化阿里云推送通道
     */
    private fun initAliYunPush(application: Application){
        PushServiceFactory.init(application)
        val pushService = PushServiceFactory.getCloudPushService()
        if (pushService != null) {
            pushService.setLogLevel(-1)
            pushService.register(application, object : CommonCallback {
                override fun onSuccess(response: String?) {
                    Logs.d("onSuccess = $response deviceId = ${pushService.deviceId}")
                    // Registration has succeeded at this point, so the push service's device id is
                    // available for building the client id.
                    registerClientId()
                }

                override fun onFailed(errorCode: String?, errorMessage: String?) {
                    Logs.d("onFailed errorCode = $errorCode,errorMessage = $errorMessage")
                }
            })
        }

    }



    private fun initBugly(application: Application){
        Logs.d("initBugly")
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false)
        CrashReport.setDeviceId(application, getAndroidId(application))
        CrashReport.setDeviceModel(application, Build.MODEL)
        CrashReport.setAppChannel(application, "melnovikSysH5Main-release")
        CrashReport.setAppVersion(application, "6.0.4.100-MelnovikSysH5-release")
    }

    /**
     * Reads the device id from the cloud push service, so PushServiceFactory must already be
     * initialized. The client id is the fixed prefix followed by that id, and LumiCoreManager both
     * stores it and re-pushes it.
     */
    internal fun registerClientId(){
        val pushService = PushServiceFactory.getCloudPushService()
        val clientId = "V3ALI" + pushService.deviceId
        Logs.d("clientId = $clientId")
        LumiCoreManager.instance.setClientId(clientId)
        LumiCoreManager.instance.rePushClientId(clientId)
    }


    private fun registerPushCallback(){
        PushManager.instance.addPushCallBack(MelnovikAssistantMessageCallback())
    }


    /**
     * Bugly is set up last, so it does not report a crash thrown during push setup.
     */
    fun init(application: Application){
        initAliYunPush(application)
        registerPushCallback()
        initBugly(application)
    }
}
