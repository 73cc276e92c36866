/*
 * Registered as an ARouter service, it opens the custom ringtone screen from two entry points,
 * passing the position id under the "homeId" key and the device id under "device_id".
 */
package com.evririo.melnovik.device.devicepage.customring.provider

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/ringtone/IPosition")
class CustomRingtoneService : ICustomRingtone {

    override fun init(context: Context?) {

    }

    override fun goRingtoneManagerByDeviceSetting(
        did: String,
        positionId: String,
        model: String?
    ) {
        // jump_source 1 equals the value of RingtoneFrom.Device.
        ARouter.getInstance()
            .build("/ringtone/CustomRingActivity")
            .withInt("jump_source", 1)
            .withString("homeId", positionId)
            .withString("device_id", did)
            .withString("model", model ?: "")
            .navigation()
    }

    override fun goRingtoneManagerByUserCenter(did: String, positionId: String) {
        // jump_source 2 equals RingtoneFrom.UserCenter's value, and no model extra is sent.
        ARouter.getInstance()
            .build("/ringtone/CustomRingActivity")
            .withInt("jump_source", 2)
            .withString("homeId", positionId)
            .withString("device_id", did)
            .navigation()
    }
}
