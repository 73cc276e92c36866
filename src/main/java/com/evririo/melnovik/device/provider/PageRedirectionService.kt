/*
 * Serves the ARouter route /device/IPageRedirection with the device module's redirections, each
 * forwarded straight to the sensor guide's starter.
 */
package com.evririo.melnovik.device.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.evririo.melnovik.device.settingWidget.IPageRedirection
import com.evririo.melnovik.device.settingpage.view.zigbee3.ConfigureSensorGuideActivity

/**
 * The device module's pages that a setting write leads to: the Zigbee 3.0 sensor guide.
 */
@Route(path = "/device/IPageRedirection")
class PageRedirectionService : IPageRedirection {

    /**
     * Needs no setup; ARouter calls init once when it first creates this provider, and nothing
     * happens here.
     */
    override fun init(context: Context?) {

    }

    /**
     * Passes all nine arguments unchanged and in order, so any null one reaches the guide as null.
     */
    override fun startConfigureSensorGuideActivity(
        context: Context, did: String?, model: String?, attr: String?, value: String?,
        oldValue: String?, title: String?, icon: String?, desc: String?
    ) = ConfigureSensorGuideActivity.startActivity(context, did, model, attr, value, oldValue, title, icon, desc)
}
