package com.drabevan.melnovik.assistant.service

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.common.service.app.IApp
import com.drabevan.external.LumiConfigWrapper
import com.evririo.melnovik.application.base.AppBuildConfig
import com.evririo.melnovik.device.settingpage.view.SettingPageActivity
import com.evririo.melnovik.share.ShareHelperManager

/**
 * The app's facts for the modules: the build's flavour, WeChat as the share helper finds it, and
 * the device settings page.
 */
@Route(path = "/app/IApp")
class AppService : IApp {

    override fun init(context: Context?) {
    }

    override fun isGooglePlay(): Boolean = AppBuildConfig.isGooglePlay()

    override fun isWeChatInstalled(activity: Activity): Boolean =
        ShareHelperManager.isWeChatInstalled(activity) == true

    /**
     * Nothing in the tree follows a sent invitation.
     */
    override fun inviteSent(activity: Activity) {
    }

    override fun goToDeviceSettingPage(did: String, model: String, privateProtocol: String?) {
        SettingPageActivity.launchWithProtocolUrl(LumiConfigWrapper.getApp(), did, model, privateProtocol)
    }
}
