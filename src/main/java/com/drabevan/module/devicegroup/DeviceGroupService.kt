/*
 * Serves the IDeviceGroup route by opening DeviceGroupActivity through ARouter. Each call passes
 * the fragment path the activity should host and the position id. init does nothing. Both create
 * variants host DeviceGroupGuideFragment. Only the one without a device id marks that fragment as
 * root.
 */
package com.drabevan.module.devicegroup

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.devicegroup.IDeviceGroup

@Route(path = "/devicegroup/IDeviceGroup")
class DeviceGroupService : IDeviceGroup {
    override fun init(context: Context?) {

    }

    override fun goCreateDeviceGroupPage(positionId: String) {
        ARouter.getInstance().build("/devicegroup/DeviceGroupActivity")
            .withString("extra_fragment_path", "/devicegroup/DeviceGroupGuideFragment")
            .withString("extra_position_id", positionId)
            .withBoolean("router_fragment_is_root", true)
            .navigation()
    }

    /**
     * Unlike the one-argument variant, this adds the device id and does not set
     * router_fragment_is_root.
     */
    override fun goCreateDeviceGroupPage(positionId: String, did: String) {
        ARouter.getInstance().build("/devicegroup/DeviceGroupActivity")
            .withString("extra_fragment_path", "/devicegroup/DeviceGroupGuideFragment")
            .withString("extra_position_id", positionId)
            .withString("extra_device_id", did)
            .navigation()
    }

    /**
     * Hosts DeviceExistGroupFragment rather than the guide, for the given device.
     */
    override fun goExitDeviceGroupPage(positionId: String, did: String) {
        ARouter.getInstance().build("/devicegroup/DeviceGroupActivity")
            .withString("extra_fragment_path", "/devicegroup/DeviceExistGroupFragment")
            .withString("extra_position_id", positionId)
            .withString("extra_device_id", did)
            .navigation()
    }

}
