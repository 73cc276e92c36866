/*
 * Ringtone screen state is held here: each public query subscribes to a RingtoneRepository stream,
 * ties the subscription to this view model through AutoDispose, and posts the response into a
 * private MutableLiveData exposed as read-only LiveData. The two add-permission checks zip several
 * repository streams, drop combined results marked loading, and post a Pair of a NOTIFY_TYPE code
 * and either an empty string or the shared DialogParams. The home ringtone list reaches observers
 * only through isHomeRingtoneEmpty, fed by notifyRingtoneInfo.
 */
package com.evririo.melnovik.device.devicepage.customring.viewmodel

import android.view.Gravity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import io.reactivex.android.schedulers.AndroidSchedulers

import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.customring.bean.DialogParams
import com.evririo.melnovik.device.devicepage.customring.bean.LimitInfo
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneDeviceInfo
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneRelationDevice
import com.evririo.melnovik.device.devicepage.customring.model.RingtoneRepository

import io.reactivex.functions.BiFunction
import io.reactivex.Flowable

import com.uber.autodispose.AutoDispose

class RingtoneManagerViewModel : BaseViewModel() {

    /**
     * Success paths filter out NOTIFY_TYPE_LOADING before posting, but both error handlers post
     * it, so observers of queryEnableAddRingtone receive -1 only after a stream error.
     */
    companion object {
        // Values for the first element of the queryEnableAddRingtone pair
        const val NOTIFY_TYPE_LOADING = -1
        const val NOTIFY_TYPE_TOAST = -2
        const val NOTIFY_TYPE_DIALOG = -3
        const val NOTIFY_TYPE_NORMAL = 0
    }

    private val ringtoneRepository by lazy { RingtoneRepository() }
    /**
     * One DialogParams instance is reused and mutated by every dialog branch; a field a branch
     * does not set keeps whatever an earlier call left in it.
     */
    private val dialogParams by lazy { DialogParams() }
    /**
     * Written only by notifyRingtoneInfo and read only through isHomeRingtoneEmpty.
     */
    private val _homeRingtoneInfo by lazy { MutableLiveData<ApiResponseWithJava<List<RingtoneInfo>>>() }

    private val _removeRingtoneFromServerResult by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    val removeRingtoneFromServerResult : LiveData<ApiResponseWithJava<String>>
        get() = _removeRingtoneFromServerResult

    private val _removeRingtoneFromDeviceResult by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    val removeRingtoneFromDeviceResult : LiveData<ApiResponseWithJava<String>>
        get() = _removeRingtoneFromDeviceResult

    private val _renameRingtoneResult by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    val renameRingtoneResult : LiveData<ApiResponseWithJava<String>>
        get() = _renameRingtoneResult

    private val _queryRingtoneRelationDeviceResult by lazy { MutableLiveData<ApiResponseWithJava<List<RingtoneRelationDevice>>>() }
    val queryRingtoneRelationDeviceResult : LiveData<ApiResponseWithJava<List<RingtoneRelationDevice>>>
        get() = _queryRingtoneRelationDeviceResult

    private val _querySupportDeviceResult by lazy { MutableLiveData<ApiResponseWithJava<List<RingtoneDeviceInfo>>>() }
    val querySupportDevicesResult : LiveData<ApiResponseWithJava<List<RingtoneDeviceInfo>>>
        get() = _querySupportDeviceResult

    private val _queryEnableAddRingtone by lazy { MutableLiveData<Pair<Int, Any>>() }
    val queryEnableAddRingtone : LiveData<Pair<Int, Any>>
        get() = _queryEnableAddRingtone

    /**
     * True for a null response, null data, or an empty list; notifyRingtoneInfo(null) maps to
     * true, and a list of three ringtones maps to false.
     */
    val isHomeRingtoneEmpty: LiveData<Boolean> = _homeRingtoneInfo.map {
        return@map it == null || it.data == null || it.data!!.isEmpty()
    }

    /**
     * postValue lets callers on any thread push a result; the value is delivered on the main
     * thread.
     */
    fun notifyRingtoneInfo(ringtone: ApiResponseWithJava<List<RingtoneInfo>>?) {
        _homeRingtoneInfo.postValue(ringtone)
    }

    fun queryEnableAddRingtoneFromDevice(did: String){
        // zip combines the three streams by position, so each combined value waits for one
        // emission from every source and counts as loading if any of the three is loading.
        Flowable.zip(ringtoneRepository.queryUserRingtoneList(),
                ringtoneRepository.querySyncingRingtoneInDevice(did),
                ringtoneRepository.queryBellFileLimit(),
                { t1: ApiResponseWithJava<List<RingtoneInfo>>,
                  t2: ApiResponseWithJava<List<RingtoneInfo>>,
                  t3: ApiResponseWithJava<LimitInfo> ->
                if (t1.isLoading || t2.isLoading || t3.isLoading) {
                    return@zip Pair(NOTIFY_TYPE_LOADING, "")
                }
                // When the limit query fails, the cap falls back to 10: with 10 saved ringtones
                // and a failed limit call, the limit dialog is chosen.
                val limitCount = if (t3.isSuccess) t3.data!!.maxNumber else 10
                if (t1.data.size >= limitCount) {
                    dialogParams.title = getApp().resources.getString(R.string.device_set_bell_add_fail)
                    dialogParams.content = getApp().resources.getString(R.string.device_set_bell_add_fail_hint_1)
                    dialogParams.confirmStr = getApp().resources.getString(R.string.common_got_it)
                    dialogParams.contentGravity = Gravity.LEFT
                    return@zip Pair(NOTIFY_TYPE_DIALOG, dialogParams)
                }
                // The saved-ringtone limit is checked first; the syncing dialog is reached only
                // when the user is under the cap and the device still reports ringtones syncing.
                if (t2.data.isNotEmpty()) {
                    dialogParams.content = getApp().resources.getString(R.string.device_bell_import_pop_text)
                    dialogParams.confirmStr = getApp().resources.getString(R.string.common_got_it)
                    return@zip Pair(NOTIFY_TYPE_DIALOG, dialogParams)
                }
                return@zip Pair(NOTIFY_TYPE_NORMAL, "")
            }).observeOn(AndroidSchedulers.mainThread())
                .filter {
                    it.first != NOTIFY_TYPE_LOADING
                }.`as`(AutoDispose.autoDisposable(this))
                .subscribe({ value ->
                    _queryEnableAddRingtone.postValue(value)
                }, {
                    it.printStackTrace()
                    // The LOADING code marks a failure here, since the filter removes it from
                    // normal emissions.
                    _queryEnableAddRingtone.postValue(Pair(NOTIFY_TYPE_LOADING, ""))
                })
    }

    /**
     * Same check as the device variant, without the device-sync condition and with a different
     * dialog text; it has no observeOn, relying on postValue for thread handoff.
     */
    fun queryEnableAddRingtoneFromUserCenter(){
        Flowable.zip(ringtoneRepository.queryUserRingtoneList(),
                ringtoneRepository.queryBellFileLimit(),
                object : BiFunction<ApiResponseWithJava<List<RingtoneInfo>>, ApiResponseWithJava<LimitInfo>, Pair<Int, Any>> {
                    override fun apply(list: ApiResponseWithJava<List<RingtoneInfo>>, limit: ApiResponseWithJava<LimitInfo>): Pair<Int, Any> {
                        if (list.isLoading || limit.isLoading) {
                            return Pair(NOTIFY_TYPE_LOADING, "")
                        }
                        // The count check runs for a successful or empty list; with a limit of 5
                        // and 5 saved ringtones it returns the dialog, with 4 it returns NORMAL.
                        if (list.isSuccess || list.isEmpty) {
                            val limitCount = if (limit.isSuccess) limit.data!!.maxNumber else 10
                            return if (list.data.size >= limitCount) {
                                dialogParams.content = getApp().resources.getString(R.string.device_count_limit)
                                dialogParams.confirmStr = getApp().resources.getString(R.string.common_confirm_ok)
                                return Pair(NOTIFY_TYPE_DIALOG, dialogParams)
                            } else {
                                Pair(NOTIFY_TYPE_NORMAL, "")
                            }
                        }
                        // An error list yields LOADING, which the filter removes, so a failed list
                        // query posts nothing from this path.
                        if (list.isError) {
                            return Pair(NOTIFY_TYPE_LOADING, "")
                        }
                        // Any other list state lets adding proceed.
                        return Pair(NOTIFY_TYPE_NORMAL, "")
                    }
                }).filter {
                    !(it.first == NOTIFY_TYPE_LOADING)
                }.`as`(AutoDispose.autoDisposable(this))
                .subscribe({ value ->
                    _queryEnableAddRingtone.postValue(value)
                }, {
                    it.printStackTrace()
                    _queryEnableAddRingtone.postValue(Pair(NOTIFY_TYPE_LOADING, ""))
                })
    }

    /**
     * Only non-loading responses reach notifyRingtoneInfo, so isHomeRingtoneEmpty is never
     * recomputed from an intermediate loading emission.
     */
    fun queryHomeRingtoneInfo(){
         ringtoneRepository
                 .queryUserRingtoneList()
                 .filter {
                 !it.isLoading
             }.`as`(AutoDispose.autoDisposable(this))
                 .subscribe {
                 this.notifyRingtoneInfo(it)
             }
    }

    /**
     * The vararg file ids are passed as a List, and every response, loading ones included, is
     * posted unchanged.
     */
    fun queryRingtoneRelationDevice(vararg fileIds: String){
        ringtoneRepository
                .queryRingtoneRelationDevice(fileIds.toList())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
            _queryRingtoneRelationDeviceResult.postValue(it)
        }
    }

    /**
     * Every response for the given position id is posted to querySupportDevicesResult without
     * filtering.
     */
    fun querySupportDevices(positionId: String){
        ringtoneRepository
                .querySupportDevices(positionId)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
            _querySupportDeviceResult.postValue(it)
        }
    }

    fun removeRingtoneFromDevice(did: String, fileIds: Array<String>){
        // A blank device id is only logged; nothing is posted, so observers of
        // removeRingtoneFromDeviceResult get no result for that call.
        if (did.isBlank()){
            Logs.e("did must not be blank")
            return
        }
        ringtoneRepository
                .removeDeviceRingtone(did, fileIds)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
            _removeRingtoneFromDeviceResult.postValue(it)
        }
    }

    /**
     * Removes a single ringtone by wrapping its file id in a one-element array.
     */
    fun removeRingtoneFromServer(ringtoneInfo: RingtoneInfo){
        ringtoneRepository
                .removeUserRingtone(arrayOf(ringtoneInfo.fileId))
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    // The response data is replaced by the removed ringtone's file name, so the
                    // posted result carries the name rather than the server payload.
                    it.data = ringtoneInfo.fileName
                    _removeRingtoneFromServerResult.postValue(it)
                }
    }

    /**
     * The rename response is posted unchanged, including any loading emissions from the repository
     * stream.
     */
    fun renameRingtone(name: String, songId: Long){
        ringtoneRepository.renameDeviceRingtone(name, songId)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    _renameRingtoneResult.postValue(it)
                }
    }

}
