/*
 * Forwards car queries and updates to CarRepository, and most methods return the repository's
 * stream for the caller to subscribe to and manage. The two lazily created LiveData fields hold an
 * Int and a home id String for observers, but no code here writes to them.
 */
package com.drabevan.module.carmanager.viewmodel

import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.module.carmanager.repository.CarRepository

class CarViewModel : BaseViewModel() {

    val mCarChangeLiveData by lazy { MutableLiveData<Int>() }
    val mHomeIdLiveData by lazy { MutableLiveData<String>() }

    private val mCarRepository by lazy { CarRepository() }

    fun addDeviceCar(did: String, faceIds: Array<Long>) = mCarRepository.addDeviceCar(did, faceIds)

    fun getCarLimit(did: String) {
        mCarRepository.getCarLimit(did)
    }

    fun queryCarListByDid(did: String) = mCarRepository.queryDeviceCarInfo(did)

    fun queryDeviceState(did: String, area: String) =
        mCarRepository.queryDeviceState(did, area)

    fun querySupportDevices(positionId: String) = mCarRepository.querySupportDevices(positionId)

    fun queryUserCarList() = mCarRepository.queryUserCarList()
}
