/*
 * Links JavaScript lock calls to React Native screens. startLockAccess opens an access page and
 * only stores the callback name. The answer arrives later as an OpenRNControlEvent over EventBus,
 * so init must have registered this instance before then. The event handler replies with the event
 * as JSON, then either shows a toast or opens the control page one second later on the main
 * looper. startLockPage answers at once. release cancels pending delayed openings.
 */
package com.drabevan.melnovik.assistant.h5.bridge.impl

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.drabevan.melnovik.assistant.common.beans.JSCallBackBean
import com.drabevan.melnovik.assistant.common.event.OpenRNControlEvent
import com.drabevan.melnovik.assistant.common.utils.MelnovikRNDeviceUtils
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IMelnovikLockSupport
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.external.LumiConfigWrapper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MelnovikLockSupportImpl(
    execJsBlock: (String?, JSCallBackBean) -> Unit
) : BaseSupportImpl(execJsBlock), IMelnovikLockSupport {

    // 等待回调Js的方法
    private var lockAccessJsCallbackMethod: String? = null
    private val handle = Handler(Looper.getMainLooper())

    override fun init() {
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onHandleRNAccessSuccessEvent(event: OpenRNControlEvent) {
        // The stored name is null unless a startLockAccess call is pending. Clearing it afterwards
        // means a second event is sent with a null callback name.
        execJsBlock(lockAccessJsCallbackMethod, JSCallBackBean(message = JSON.toJSONString(event)))
        lockAccessJsCallbackMethod = null
        if (event.deviceModel.isBlank() || event.deviceId.isBlank()) {
            Toast.makeText(LumiConfigWrapper.getApp(), "The device(${event.deviceModel}) is not yet supported", Toast.LENGTH_SHORT).show()
        } else {
            // The page opens after a 1000 ms delay; release removes it if it has not yet run.
            handle.postDelayed({
                LumiReactNativeManager.getInstance().startRNPage(event.deviceModel, event.deviceId)
            }, 1000)
        }
    }

    override fun release() {
        LumiReactNativeManager.getInstance().release()
        handle.removeCallbacksAndMessages(null)
    }

    override fun startLockAccess(callbackMethod: String?, jsonStr: String?) {
        JSON.parseObject(jsonStr).getJSONObject("params").also { params ->
            val deviceModel = params.getString("deviceModel")
            val positionId = params.getString("positionId")
            // No reply is sent here; onHandleRNAccessSuccessEvent answers this callback later.
            lockAccessJsCallbackMethod = callbackMethod
            LumiReactNativeManager.getInstance().startRNAccessPage(deviceModel!!, positionId!!)
        }
    }

    override fun startLockPage(callbackMethod: String?, jsonStr: String) {
        JSON.parseObject(jsonStr).getJSONObject("params").also { params ->
            val deviceModel = params.getString("deviceModel")
            val deviceId = params.getString("deviceId")
            val pageName = params.getString("pageName")
            if (MelnovikRNDeviceUtils.isSupportRNControlPage(deviceModel!!)) {
                // Supported models get an empty success callback before the page opens. Other
                // models get code -1 and no page.
                execJsBlock(callbackMethod, JSCallBackBean())
                LumiReactNativeManager.getInstance().startRNPage(deviceModel, deviceId!!)
            } else {
                execJsBlock(callbackMethod, JSCallBackBean(-1, message = "The device($deviceModel) is not yet supported"))
            }
        }
    }

}
