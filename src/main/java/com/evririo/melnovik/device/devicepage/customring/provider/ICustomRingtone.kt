package com.evririo.melnovik.device.devicepage.customring.provider

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Service at "/ringtone/IPosition" that opens the custom ringtone manager, either from a device's
 * settings (with its model) or from the user center.
 */
interface ICustomRingtone : IProvider {

    fun goRingtoneManagerByDeviceSetting(did: String, positionId: String, model: String?)

    fun goRingtoneManagerByUserCenter(did: String, positionId: String)
}
