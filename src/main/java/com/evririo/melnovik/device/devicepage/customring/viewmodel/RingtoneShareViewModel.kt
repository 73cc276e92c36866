/*
 * Shared state for the ringtone screens, holding the entry point and a refresh signal that
 * observers of freshData receive when notifyRefreshRingtoneData posts true.
 */
package com.evririo.melnovik.device.devicepage.customring.viewmodel

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.livedata.ProtectedUnPeekLiveData
import com.drabevan.external.core.livedata.UnPeekLiveData

class RingtoneShareViewModel : BaseViewModel() {

    var from: RingtoneFrom = RingtoneFrom.Device

    fun updateFrom(from: Int) {
        // Only 1 maps to Device, and any other number, such as 0 or 2, maps to UserCenter.
        this.from = when(from) {
            1 -> RingtoneFrom.Device
            else -> RingtoneFrom.UserCenter
        }
    }

    fun isFromDeviceSetting():Boolean {
        return from == RingtoneFrom.Device
    }

    private val freshDataLiveData: UnPeekLiveData<Boolean> by lazy { UnPeekLiveData<Boolean>() }
    val freshData: ProtectedUnPeekLiveData<Boolean> = freshDataLiveData

    fun notifyRefreshRingtoneData() {
        freshDataLiveData.setValue(true)
    }
}
