package com.drabevan.common.service.device

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The app's device settings page as a routed service (/app/IDeviceSettings): the camera pages'
 * "more" buttons open a device's settings through it.
 */
interface IDeviceSettings : IProvider {

    fun startDeviceSettingsActivity(model: String?, did: String?, name: String?)
}
