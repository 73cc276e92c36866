/*
 * Wraps CarRepository's reactive calls for the car management screens and exposes each response
 * through LiveData. Every request method subscribes to a repository stream tied to this view
 * model's lifecycle via AutoDispose, then publishes the response to its own LiveData for the UI to
 * observe. Removing cars from a device and a successful rename also broadcast a "RefreshCar" event
 * on LiveEventBus so other observers can reload. updateLimit feeds limitEntity, whose setter
 * mirrors each value into limitEntityLiveData.
 */
package com.drabevan.module.carmanager.viewmodel

import android.annotation.SuppressLint
import androidx.annotation.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.carmanager.bean.CarDeviceInfo
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.carmanager.bean.CarRelationDevice
import com.drabevan.module.carmanager.repository.CarRepository
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import com.uber.autodispose.AutoDispose

class CarManagerViewModel : BaseViewModel() {

    /**
     * The setter pushes every assignment into limitEntityLiveData with setValue, which LiveData
     * only allows on the main thread.
     */
    var limitEntity: LimitEntity? = null
        set(value) {
            field = value
            limitEntityLiveData.value = value
        }
    private val carRepository by lazy { CarRepository() }

    private val _homeCarInfo by lazy { MutableLiveData<ApiResponseWithJava<List<CarInfo>>>() }
    /**
     * This is true only when a response carries a non-null, empty list; a null data field maps to
     * false.
     */
    val isHomeCarEmpty = _homeCarInfo.map {
        it.data?.isEmpty() ?: false
    }

    private val _removeCarFromServerResult by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    val removeCarFromServerResult: LiveData<ApiResponseWithJava<String>> = _removeCarFromServerResult

    private val _removeCarFromDeviceResult by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    val removeCarFromDeviceResult: LiveData<ApiResponseWithJava<String>> = _removeCarFromDeviceResult

    private val _queryCarRelationDeviceResult by lazy { MutableLiveData<ApiResponseWithJava<List<CarRelationDevice>>>() }
    val queryCarRelationDeviceResult: LiveData<ApiResponseWithJava<List<CarRelationDevice>>> =
        _queryCarRelationDeviceResult

    private val _querySupportDeviceResult by lazy { MutableLiveData<ApiResponseWithJava<List<CarDeviceInfo>>>() }
    val querySupportDevicesResult: LiveData<ApiResponseWithJava<List<CarDeviceInfo>>> =
        _querySupportDeviceResult

    var limitEntityLiveData = MutableLiveData<LimitEntity>()

    var carInfoList: List<CarInfo> = mutableListOf()
    var carInfoListRespondLiveData =
        MutableLiveData<ApiResponseWithJava<List<CarInfo>>>()
    var carNameUpdateRespondLiveData = MutableLiveData<ApiResponseWithJava<String>>()

    @SuppressLint("CheckResult")
    fun loadDataFromSetting(did: String) {

        carRepository.queryDeviceCarInfo(did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // This uses setValue rather than postValue, unlike the other handlers here, so
                // observers see the response synchronously on the main thread.
                carInfoListRespondLiveData.value = it
                it.isSuccess()
                it.isEmpty()
            }
    }

    /**
     * The ids are copied into a List for the repository; the Size annotation states that at least
     * one id is expected.
     */
    fun queryCarRelationDevice(@Size(min = 1, max = Long.MAX_VALUE) vararg CarIds: Long) {
        carRepository.queryCarRelationDevice(CarIds.toList())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                _queryCarRelationDeviceResult.postValue(it)
            }
    }

    fun querySupportDevices(positionId: String) {
        // A blank id is logged and the method returns without emitting, so observers of
        // querySupportDevicesResult receive nothing for this call.
        if (positionId.isBlank()) {
            Logs.e("position id must not be blank")
            return
        }
        carRepository.querySupportDevices(positionId)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                _querySupportDeviceResult.postValue(it)
            }

    }

    fun removeCarFromDevice(did: String, @Size(min = 1, max = Long.MAX_VALUE) vararg CarIds: Long) {
        // A blank device id stops the request before the repository is called, and no result is
        // posted.
        if (did.isBlank()) {
            Logs.e("did must not be blank")
            return
        }
        carRepository.removeDeviceCar(did, CarIds.toTypedArray())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // The refresh event is sent for every response, successful or not, and is
                // delivered 1000 ms later. The result LiveData is updated right away.
                LiveEventBus.get("RefreshCar", Boolean::class.java).postDelay(true, 1000)
                _removeCarFromDeviceResult.postValue(it)
            }
    }

    fun removeCarFromServer(@Size(min = 1, max = Long.MAX_VALUE) vararg CarIds: Long) {
        carRepository.removeUserCar(CarIds.toTypedArray())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                _removeCarFromServerResult.postValue(it)
            }
    }

    fun updateCarName(did: String, newCarName: String, carIdArray: LongArray) {
        carRepository.updateCarName(did, carIdArray, newCarName)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // Unlike removal, the refresh event is sent immediately and only on success; the
                // response is posted in both cases.
                if (it.isSuccess()) {
                    LiveEventBus.get("RefreshCar", Boolean::class.java).post(true)
                }
                carNameUpdateRespondLiveData.postValue(it)
            }
    }

    @SuppressLint("CheckResult")
    fun updateLimit(did: String) {
        carRepository.getCarLimit(did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if (it.isSuccess()) {
                    // A failed response leaves the previous limitEntity and its LiveData value
                    // unchanged.
                    limitEntity = it.data
                }
            }
    }
}
