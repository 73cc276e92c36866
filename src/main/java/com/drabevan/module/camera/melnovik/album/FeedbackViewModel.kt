/*
 * A view model that loads, creates and removes feedback records for one device through
 * CameraAlbumRepository, and publishes each result to LiveData for the screen to observe. Call
 * init first, because queryFeedback and createFeedback send did and queryPrivateUrl sends model.
 * Each request is bound to this view model with AutoDispose. Only queryFeedback filters out
 * failures; the type list, create and remove results are posted whole, so their observers must
 * check success themselves. The privacy URL goes into a plain field, not LiveData, so nothing is
 * notified when it arrives.
 */
package com.drabevan.module.camera.melnovik.album

import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.melnovik.album.entity.AlbumFeedbackRespondEntity
import com.drabevan.module.camera.melnovik.album.entity.FeedbackTypeListRespondEntity
import com.drabevan.module.camera.melnovik.album.repository.CameraAlbumRepository
import com.uber.autodispose.AutoDispose

/**
 * 意见反馈
 */
class FeedbackViewModel : BaseRefreshViewModel() {

    private val albumRepository = CameraAlbumRepository()
    var did: String = ""
    var model: String = ""

    val feedbackLiveData = MutableLiveData<AlbumFeedbackRespondEntity>()
    val feedbackTypeListLiveData = MutableLiveData<ApiResponseWithJava<FeedbackTypeListRespondEntity>>()
    val removeFeedbackApiRespondLiveData = MutableLiveData<ApiResponseWithJava<String>>()
    val createFeedbackApiRespondLiveData = MutableLiveData<ApiResponseWithJava<String>>()
    var devicePrivateUrl: String? = null

    /**
     * Until this runs, requests carry the default values of did and model.
     */
    fun init(did: String, model: String) {
        this.did = did
        this.model = model
    }

    /**
     * 主动请求获取反馈列表。
     */
    fun queryFeedback(type: Int, time: Long) {
        albumRepository.queryFeedback(type, did, time)
            .`as`(AutoDispose.autoDisposable(this)).subscribe {
                // A failed response is dropped, so feedbackLiveData keeps its previous value and
                // observers get no error signal.
                if (!it.isSuccess) {
                    return@subscribe
                }
                feedbackLiveData.value = it.data
            }
    }

    fun queryFeedbackTypeList(type: Int) {
        albumRepository.queryFeedbackTypeList(type)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                feedbackTypeListLiveData.value = it
            }
    }

    /**
     * 获取设备隐私协议
     */
    fun queryPrivateUrl() {
        albumRepository.getDevicePrivateUrl(model).`as`(AutoDispose.autoDisposable(this)).subscribe({
            // Loading emissions are skipped, so only the final result can set the URL; a failure
            // leaves the earlier value, which is null if no fetch has succeeded.
            if (it.isLoading) {
                return@subscribe
            }
            if (it.isSuccess) {
                devicePrivateUrl = it.data
            }
        }, {
        })
    }

    fun createFeedback(type: Int, timeStamp: Long, subType: Int, desc: String, extra: String) {
        // did goes last here, after the form fields.
        albumRepository.createFeedback(type, timeStamp, subType, desc, extra, did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                createFeedbackApiRespondLiveData.value = it
            }
    }

    fun removeFeedback(feedbackId: String) {
        albumRepository.removeFeedback(feedbackId)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                removeFeedbackApiRespondLiveData.value = it
            }
    }
}
