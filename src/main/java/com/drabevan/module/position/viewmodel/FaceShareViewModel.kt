package com.drabevan.module.position.viewmodel

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.livedata.ProtectedUnPeekLiveData
import com.drabevan.external.core.livedata.UnPeekLiveData

/**
 * Shared by the face pages of one activity: where the pages were opened from, the device they
 * manage, and the signal that the face list must be loaded again.
 */
class FaceShareViewModel : BaseViewModel() {

    /** 1: opened from a device's settings; anything else: from the user centre or a home. */
    var from: Int = FROM_DEVICE_SETTING
        private set

    /** The device whose faces the pages manage. */
    var deviceId: String = ""
        private set

    fun updateFrom(from: Int) {
        this.from = from
    }

    fun isFromDeviceSetting(): Boolean = from == FROM_DEVICE_SETTING

    fun setDid(did: String) {
        deviceId = did
    }

    private val freshFaceDataLiveData: UnPeekLiveData<Boolean> by lazy { UnPeekLiveData<Boolean>() }
    val freshFaceData: ProtectedUnPeekLiveData<Boolean> = freshFaceDataLiveData

    fun notifyRefreshFaceData() {
        freshFaceDataLiveData.setValue(true)
    }

    companion object {
        const val FROM_DEVICE_SETTING = 1
    }
}
