/*
 * Bridges JavaScript calls from web pages into native camera actions. initWebHandler registers one
 * handler that, depending on the message type, sets the secondaryPage flag, triggers vibration
 * feedback, or parses the message as JSON and passes it, with the calling fragment's support
 * delegate, to H5JumpHelper. Nothing here reacts to web messages until initWebHandler has run.
 */
package com.drabevan.module.camera

import com.alibaba.fastjson.JSON
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.camera.utils.JumpToWebPageUtils
import com.drabevan.module.web.js.JsCallHandlerManager
import com.drabevan.module.web.js.handler.IJsCallHandler
import com.drabevan.module.web.js.handler.JsCallContext
import com.evririo.melnovik.device.devicepage.subdevice.camera.SenceAreaSettingFragment
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils
import com.evririo.melnovik.web.H5JumpHelper

import me.yokeyword.fragmentation.ISupportFragment

class WebConfigManager {

    /**
     * Within this class it is only reached from the cameraSetting branch, so it is built when the
     * first such message arrives.
     */
    val h5JumpHelper: H5JumpHelper by lazy {
        H5JumpHelper()
    }
    /**
     * A secondaryPage message sets this to true, and nothing in this class sets it back to false.
     */
    var secondaryPage: Boolean = false

    fun initWebHandler() {
        JsCallHandlerManager().registerHandlerToRegistry(JumpToWebPageUtils.KEY_HANDLER_TYPE_CAMERA_SETTING, object : IJsCallHandler {
            override fun handle(type: String, msg: String, context: JsCallContext): Boolean {
                AppLog.e(WebConfigManager::class.java, "GROUP_CAMERA", "initWebHandler() type=$type msg=$msg")
                // The three known types return true even when their action fails, because
                // runCatching swallows the failure; any other type returns false.
                return when (type) {
                    "secondaryPage" -> {
                        secondaryPage = true
                        true
                    }

                    "vibration" -> {
                        runCatching {
                            AnimUtils.vibratorFeedback()
                        }
                        true
                    }

                    "cameraSetting" -> {
                        runCatching {
                            val fragment = context.getFragment()
                            // A message from a context without a support fragment is ignored but
                            // still reported as handled.
                            if (fragment != null && fragment is ISupportFragment) {
                                // If parsing yields null, the !! below throws and runCatching
                                // drops the message.
                                val json = JSON.parseObject(msg)
                                h5JumpHelper.parseCameraSetting(
                                    fragment.supportDelegate,
                                    json!!
                                )
                            }
                        }
                        true
                    }
                    else -> false
                }
            }
        })
    }

    fun test(supportFragment: ISupportFragment){
        val activity = supportFragment.supportDelegate.activity
        // The check smart-casts activity so that start can be called below; any other host
        // activity makes this a no-op.
        if(activity !is BaseActivity){
            return
        }
        val dataKey = "lumi3.ab7f96105c913c1d"
        val model = "lumi.camera.agl010"
        val version = "14.106.85"
        val senceArea = "[1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1]"
        activity.start(SenceAreaSettingFragment.newInstanceWithDataKey(dataKey, model, version,senceArea)!!)
    }

}
