/*
 * Backs a home settings screen. The account and device services are looked up by route path in
 * init and may stay null, so each use has a fallback: isSelf returns false and loadDeviceCount
 * returns an absent LiveData. updatePositionInfo renames a home, syncs PositionManager's current
 * name when that home is active, signals home lists to refresh and posts the response.
 */
package com.drabevan.module.position.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.device.IDevice
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.AbsentLiveData
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.model.manager.PositionManager
import com.drabevan.module.position.model.repository.PositionRepository
import com.uber.autodispose.AutoDispose

class HomeSettingViewModel: BaseViewModel() {

    val updatePositionInfo: MutableLiveData<ApiResponseWithJava<String>> by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }

    var accountService: IAccount? = null
    var deviceService: IDevice? = null

    init {
        accountService = ARouter.getInstance().build("/account/IAccount").navigation() as IAccount?
        deviceService = ARouter.getInstance().build("/device/IDevice").navigation() as IDevice?
    }

    /**
     * Matches the share entry's account against the local phone number or email. Blank local
     * values never count as a match, and a null bean gives false.
     */
    fun isSelf(bean: ShareInfoEntity?):Boolean {
        var isSelf = false
        if (bean != null) {
            var localPhoneNum = accountService?.getPhoneNum() ?: ""
            var localEmail = accountService?.getEmail() ?: ""

            if((localPhoneNum.isNotBlank() && TextUtils.equals(bean.account,localPhoneNum)) ||
                (localEmail.isNotBlank() && TextUtils.equals(bean.account,localEmail))) {
                    isSelf = true
            }
        }
        return isSelf
    }

    fun loadDeviceCount(positionId: String): LiveData<String> {
        // The arguments 0 and 300 are passed to the device service unchanged.
        return deviceService?.getDeviceCount(positionId, 0, 300)
            ?: AbsentLiveData.create<String>()
    }

    fun updatePositionInfo(homeId: String, homeName: String) {
        PositionRepository.getInstance()
            .updatePositionInfo(homeId, homeName)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if(it.isSuccess){
                    // The success payload is replaced with the new name, so observers read back
                    // the name they sent.
                    it.data = homeName
                    // PositionManager's cached name changes only when the renamed home is the
                    // currently selected one.
                    if (TextUtils.equals(homeId,PositionManager.getInstance().positionIdLiveData.value)){
                        PositionManager.getInstance().currentName = homeName
                    }
                    // The refresh event is delivered after a 100 ms delay on the home-list
                    // channel.
                    LiveEventBus.get<Boolean>("/position/_refresh_home_list_data").postDelay(true,100)
                }
                // This is posted for both success and failure.
                updatePositionInfo.postValue(it)
            }
    }





}
