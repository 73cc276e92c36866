package com.drabevan.melnovik.assistant.function

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.IPosition
import com.drabevan.api.voice.IVoiceCallback
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.manager.PositionManager
import com.drabevan.module.voice.utils.AppPageMapUtils
import com.evririo.melnovik.web.commonpage.SettingWebActivity

/**
 * The host's side of the voice pages: a link opens in the app's web page, and a copilot's page id opens the
 * home pages the position module has. The automation list and the assistant's history and skill pages are
 * not in the app, so those taps only log.
 */
@Route(path = "/app/IVoiceCallback")
class LumiVoiceCallback : IVoiceCallback {

    override fun init(context: Context?) {
    }

    override fun goWebPage(url: String, title: String) {
        SettingWebActivity.openUrlWithTitle(getApp(), url, title)
    }

    override fun goPage(path: String?, bundle: Bundle?) {
        val position = ARouter.getInstance().navigation(IPosition::class.java)
        when (path) {
            AppPageMapUtils.COPILOT_HOME_MANAGEMENT_PAGE -> position?.goHomeManager()
            AppPageMapUtils.COPILOT_HOME_SETTING_PAGE -> position?.goHomeSetting(null)
            AppPageMapUtils.COPILOT_ROOM_MANAGEMENT_PAGE ->
                PositionManager.getInstance().currentHome?.let { position?.goRoomManager(it.toJson()) }
            else -> Logs.d("no page for $path")
        }
    }

    override fun goAutomation() {
        Logs.d("the automation list is not in the app")
    }

    override fun goVoiceAssistantHistory() {
        Logs.d("the assistant's history page is not in the app")
    }

    override fun goVoiceAssistantSkill() {
        Logs.d("the assistant's skill page is not in the app")
    }
}
