/*
 * Once the React view has rendered, sends RN the device id, model, flattened extra params and
 * current app language. It also relays device property change events from EventBus to RN as
 * subscribeAttrDidUpdate messages, handled on the main thread.
 */
package com.drabevan.arn.container

import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.react.bridge.WritableMap
import com.drabevan.arn.base.LumiRNBundleUpdateFragment
import com.drabevan.arn.common.bean.RNDevicePropChangeEvent
import com.drabevan.arn.utils.RnLanguageUtil
import com.drabevan.arn.utils.RnMapUtil
import com.drabevan.external.utils.json.isJsonObject
import com.drabevan.external.utils.json.toMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主页面入口Fragment。
 */
@Route(path = "/lm_rn/page/main_page/fragment")
internal class LumiRNMainFragment : LumiRNBundleUpdateFragment() {

    override fun onReactViewRenderingFinished() {
        super.onReactViewRenderingFinished()
        notifyReactRefreshDeviceInfo()
        notifyReactRefreshLanguage()
    }

    private fun notifyReactRefreshDeviceInfo() {
        // If the map cannot be created, no device info message is sent.
        val params = RnMapUtil.createMap() ?: return
        params.putString("did", inputDeviceId)
        params.putString("model", inputDeviceModel)

        // Only a JSON object is flattened; any other input yields an empty map. Every value is
        // stored as its string form, so {"a":1,"b":null} becomes a to "1" and b to "null".
        val removeModelDic = if (inputExtraParams.isJsonObject()) inputExtraParams.toMap<Any?>().toMutableMap() else mutableMapOf()
        val removeModelDicMap: WritableMap? = RnMapUtil.createMap()
        if (removeModelDicMap != null) {
            for (item in removeModelDic) {
                removeModelDicMap.putString(item.key, item.value.toString())
            }
            // If the second map cannot be created, the message is still sent without
            // removeModelDic.
            params.putMap("removeModelDic", removeModelDicMap)
        }
        postReactNativeMessage("OnSdkDeviceChange", params)
    }

    private fun notifyReactRefreshLanguage() {
        // The language may be null and is posted unchanged.
        val language: String? = RnLanguageUtil.getCurrentAppLanguage()
        postReactNativeMessage("refreshLanguage", language)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPropChangeEvent(event: RNDevicePropChangeEvent) {
        val params = RnMapUtil.createMap() ?: return
        params.putString("attr", event.attr)
        params.putString("value", event.value)
        // The numeric timestamp is sent as a string, like every other field.
        params.putString("timeStamp", "${event.timeStamp}")
        params.putString("subjectId", event.subjectId)
        params.putString("attach", event.attach)
        params.putString("path", event.path)
        params.putString("did", event.did)
        params.putString("source", event.source)
        params.putString("identifyId", event.identifyId)
        postReactNativeMessage("subscribeAttrDidUpdate", params)
    }
}
