/*
 * ARouter provider callback, invoked after a device group is added or to open a device group's
 * main page.
 */
package com.drabevan.api.devicegroup

import com.alibaba.android.arouter.facade.template.IProvider

interface IDeviceGroupCallback : IProvider {
    /**
     * add device group success
     *
     * @param deviceGroupId
     */
    fun addDeviceGroupSuccess(deviceGroupId: String)
    fun goDeviceMainPage(
        deviceGroupId: String,
        groupPosId: String,
        source: String? = ""
    )
}
