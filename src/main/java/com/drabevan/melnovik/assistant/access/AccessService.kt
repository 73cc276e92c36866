/*
 * Implements the access-service interface and registers it with ARouter under a route path, so
 * callers can look it up by that path. The two page methods defer to the interface defaults, the
 * init and web-page methods do nothing, and the device guide returns true without running its
 * callback.
 */
package com.drabevan.melnovik.assistant.access

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.moudle.access.IAccessService

@Route(path = "/accessService/IAccessService")
class AccessService : IAccessService{
    override fun startMatterCommissionerRnPage(pageName: String?, params: String?, extra: String?) {
        super.startMatterCommissionerRnPage(pageName, params, extra)
    }

    override fun finishMatterCommissionerRnPage(pageName: String?) {
        super.finishMatterCommissionerRnPage(pageName)
    }

    override fun init(context: Context?) {
    }

    override fun gotoWebPage(key: String, url: String, title: String?, extra: String?) {
    }


    override fun gotoDeviceUsedGuide(
        deviceName: String,
        model: String,
        callback: Function1<String, Unit>
    ): Boolean {
        return true
    }

    /**
     * Only the model is checked against the fixed list and type is ignored; a null model is not in
     * the list, so it yields false.
     */
    override fun supportIpConfig(type: Int?, model: String?): Boolean {
        return mutableListOf(
            "lumi.gateway.acn012",
            "lumi.gateway.agl004",
            "lumi.gateway.agl010",
            "lumi.gateway.agl008",
            "lumi.gateway.agl011",
            "lumi.gateway.agl012"
        ).contains(model)
    }


}
