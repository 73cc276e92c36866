/*
 * Registers the access provider service with ARouter under the path given in its Route annotation.
 * Every call is handed to the shared LumiAccessSDKManager instance, so this class holds no state
 * of its own. Only setAccessInfo adds data, the current home position id and name read from
 * LumiConfigWrapper.
 */
package com.drabevan.moudle.access.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.access.IAccessProviderService
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.moudle.access.LumiAccessSDKManager
import com.drabevan.moudle.access.callback.LumiResultCallBack

@Route(path = "/access_service/IAccessProviderService")
class AccessProviderService : IAccessProviderService {

    override fun init(context: Context?) {
    }

    override fun setAccessInfo(coapServer: String, isTest: Boolean, isBrazilServer: Boolean, back: LumiResultCallBack?) {
        // The home position is read at call time, so a later change of home needs another
        // setAccessInfo call to reach the manager.
        LumiAccessSDKManager.instance.setAccessInfo(LumiConfigWrapper.getHomePositionId(), LumiConfigWrapper.getHomePositionName(), coapServer, isTest, isBrazilServer, back)
    }

    override fun gotoAccessConfigModule(context: Context, deviceTag: String, back: LumiResultCallBack?) {
        LumiAccessSDKManager.instance.gotoAccessConfigModule(context, deviceTag, back)
    }

    override fun configNetwork(deviceId: String, model: String, networkType: Int, back: LumiResultCallBack?) {
        // back is passed by name because configNetwork takes other parameters, presumably with
        // defaults, between networkType and back.
        LumiAccessSDKManager.instance.configNetwork(deviceId, model, networkType, back = back)
    }

    override fun gotoAccessPageByQRCode(context: Context, deviceTag: String, gatewayId: String, back: LumiResultCallBack?) {
        LumiAccessSDKManager.instance.gotoAccessPageByQRCode(context, deviceTag, gatewayId, back)
    }

    override fun gotoAccessListPage(context: Context, gatewayId: String, back: LumiResultCallBack?) {
        LumiAccessSDKManager.instance.gotoAccessListPage(context, gatewayId, back)
    }

    override fun gotoSubDeviceFastAccessPage(context: Context, deviceTag: String, gatewayId: String, back: LumiResultCallBack?) {
        LumiAccessSDKManager.instance.gotoSubDeviceFastAccessPage(context, deviceTag, gatewayId, back)
    }

    override fun replacementDeviceArea() {
        // This only delegates to the interface's own implementation and adds nothing.
        super.replacementDeviceArea()
    }

    override fun release() {
        // Releases the shared manager, which affects every caller that uses
        // LumiAccessSDKManager.instance.
        LumiAccessSDKManager.instance.release()
    }
}
