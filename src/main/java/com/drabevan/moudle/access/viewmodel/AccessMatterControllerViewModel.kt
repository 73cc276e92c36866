/*
 * A view model that exposes two lists of access devices, controller-capable ones and
 * Thread-capable ones, through LiveData filled by repository queries. Each query's subscription is
 * tied to this view model through autoDispose, and the repository is created lazily on the first
 * query.
 */
package com.drabevan.moudle.access.viewmodel

import androidx.lifecycle.MutableLiveData
import com.drabevan.moudle.access.base.viewmodel.BaseViewModel
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity
import com.drabevan.moudle.access.model.repository.MatterControllerRepository
import com.uber.autodispose.autoDispose

class AccessMatterControllerViewModel : BaseViewModel() {
	private val depository: MatterControllerRepository by lazy {
		MatterControllerRepository()
	}

	val supportControllerDeviceLiveData: MutableLiveData<List<AccessDeviceEntity>> by lazy {
		MutableLiveData<List<AccessDeviceEntity>>()
	}

	val supportThreadDeviceLiveData: MutableLiveData<List<AccessDeviceEntity>> by lazy {
		MutableLiveData<List<AccessDeviceEntity>>()
	}

	fun querySupportControllerDevices() {
		depository.querySupportControllerDevices()
			.autoDispose(this)
			.subscribe({
				// Loading emissions are skipped, so observers only receive the data of a finished
				// result.
				if (!it.isLoading) {
					supportControllerDeviceLiveData.postValue(it.data)
				}
			}, {
				// A failure is delivered to observers as a null list, not as an exception.
				supportControllerDeviceLiveData.postValue(null)
			})
	}

	/**
	 * 查询支持 Thread 的设备
	 */
	fun querySupportThreadDevices() {
		depository.querySupportThreadDevices()
			.autoDispose(this)
			.subscribe({
				if (!it.isLoading) {
					supportThreadDeviceLiveData.postValue(it.data)
				}
			}, {
				supportThreadDeviceLiveData.postValue(null)
			})
	}
}
