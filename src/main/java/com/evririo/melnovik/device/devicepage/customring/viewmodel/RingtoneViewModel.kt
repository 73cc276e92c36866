/*
 * Wraps the ringtone repository calls in Flowables subscribed on the IO scheduler, and holds
 * LiveData for the ringtone change and the home id. Each query method returns the repository's
 * Flowable with only subscribeOn added, so callers choose the observing thread and own the
 * subscription. No results are stored in this view model.
 */
package com.evririo.melnovik.device.devicepage.customring.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneDeviceInfo
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo
import com.evririo.melnovik.device.devicepage.customring.model.RingtoneRepository

import schedulers.IoScheduler

import io.reactivex.Flowable

class RingtoneViewModel : BaseViewModel() {
    private val TAG = RingtoneViewModel::class.java.simpleName

    // 宣告一个liveData，用于通知铃声变化
    val mRingtoneChangeLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val mHomeIdLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    //定义仓库model
    private val mRingtoneRepository: RingtoneRepository by lazy {
        // Created lazily on the first query, then reused by every method.
        RingtoneRepository()
    }

    /**
     * 根据did，获取设备的铃声列表
     * **/
    fun queryRingtoneListByDid(did: String): Flowable<ApiResponseWithJava<List<RingtoneInfo>>> {
        // subscribeOn moves the upstream repository work onto IoScheduler, so results arrive there
        // unless callers add observeOn before touching views.
        return mRingtoneRepository.queryDeviceRingtoneInfo(did)
            .subscribeOn(IoScheduler.get())
    }

    /**
     * 获取用户的铃声列表
     * **/
    fun queryUserRingtoneList(): Flowable<ApiResponseWithJava<List<RingtoneInfo>>> {
        return mRingtoneRepository.queryUserRingtoneList()
            .subscribeOn(IoScheduler.get())
    }

    /**
     *  查询音乐正在同步列表
     * **/
    fun querySyncingRingtoneInDevice(did: String): Flowable<ApiResponseWithJava<List<RingtoneInfo>>> {
        return mRingtoneRepository.querySyncingRingtoneInDevice(did)
            .subscribeOn(IoScheduler.get())
    }

    /**
     *  同步已选中的铃声到设备
     * **/
    fun syncDeviceRingtone(did: String, fileIds: Array<String>): Flowable<ApiResponseWithJava<String>> {
        // The file ids array is passed through as given, and an empty array is not checked here.
        return mRingtoneRepository.syncDeviceRingtone(did, fileIds)
            .subscribeOn(IoScheduler.get())
    }

    /**
     * 获取可以添加铃声的设备列表
     * **/
    fun querySupportDevices(positionId: String): Flowable<ApiResponseWithJava<List<RingtoneDeviceInfo>>> {
        // Keyed by position id, unlike the other queries, which take a device id;
        // queryUserRingtoneList takes neither.
        return mRingtoneRepository.querySupportDevices(positionId)
            .subscribeOn(IoScheduler.get())
    }

    /**
     * 根据did，获取可以下发到设备的铃声列表
     * **/
    fun queryCanBeDeliveredRingtone(did: String): Flowable<ApiResponseWithJava<List<RingtoneInfo>>> {
        return mRingtoneRepository.queryCanBeDeliveredRingtone(did)
            .subscribeOn(IoScheduler.get())
    }
}
