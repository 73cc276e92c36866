/*
 * Turns the pairing settings into one JSON text and hands it to the listener; nothing is sent to a
 * device here. The builder only collects settings, build copies them into the manager, and each
 * startAccess call reads them again. After onDestroy drops the listener and the settings,
 * startAccess reports nothing.
 */
package com.drabevan.module.smart_connect.model.camera

import android.content.Context
import com.drabevan.module.smart_connect.data.AccessConfigBean
import com.drabevan.module.smart_connect.icallback.IAccessCallBack
import com.drabevan.module.smart_connect.icallback.IAccessListener
import org.json.JSONObject

/**
 * 摄像头扫码入网（camera_a / camera_b）：手机不连设备，而是把入网信息编成二维码给摄像头扫描。
 * startAccess 把入网信息交给 accessResult，页面把这段文字画成二维码；设备扫到后自己上云绑定，
 * 绑定结果由页面轮询云端得到。
 */
class AccessQrManager private constructor(builder: QrAccessBuilder) : IAccessCallBack {

    private var accessInfo: AccessConfigBean? = builder.accessInfo
    private var accessMode: String? = builder.accessMode
    private var accessListener: IAccessListener? = builder.accessListener

    override fun startAccess() {
        val info = accessInfo
        if (info == null) {
            // Without settings, the listener gets code -1 and no JSON.
            accessListener?.accessFail(-1, "no access info")
            return
        }
        // Same keys as the network info that the AP/TCP pairing sends to a device.
        val msgObj = JSONObject()
        // org.json removes a key whose value is null, so a missing mode or field leaves that key
        // out of the text.
        msgObj.put("mode", accessMode)
        msgObj.put("ssid", info.ssid)
        msgObj.put("passwd", info.password)
        msgObj.put("bindKey", info.bindKey)
        // The country_domain key carries fastLinkUrl.
        msgObj.put("country_domain", info.fastLinkUrl)
        msgObj.put("timeZone", info.timezone)
        msgObj.put("countryCode", info.countryCode)
        accessListener?.accessResult(msgObj.toString())
    }

    override fun onDestroy() {
        accessListener = null
        accessInfo = null
    }

    /**
     * Setters return the builder so calls chain. Any setter may be skipped; a manager built
     * without settings fails at startAccess.
     */
    class QrAccessBuilder {
        internal var accessInfo: AccessConfigBean? = null
        internal var accessMode: String? = null
        internal var accessListener: IAccessListener? = null

        fun setAccessInfo(accessInfo: AccessConfigBean): QrAccessBuilder {
            this.accessInfo = accessInfo
            return this
        }

        fun setAccessMode(accessMode: String): QrAccessBuilder {
            this.accessMode = accessMode
            return this
        }

        fun setAccessListener(accessListener: IAccessListener?): QrAccessBuilder {
            this.accessListener = accessListener
            return this
        }

        @Suppress("UNUSED_PARAMETER")
        fun build(context: Context): AccessQrManager {
            return AccessQrManager(this)
        }
    }
}
