/*
 * Relays each repository request to the UI through LiveData: every public method subscribes to one
 * call on ConnectEventRepository or CameraRepository and writes its outcome to a matching LiveData
 * field. The methods share no state other than those fields. Every subscription is wrapped with
 * AutoDispose using this view model as its scope, so its lifetime follows that scope. LOADING
 * emissions are ignored in every handler, so observers only see final results.
 */
package com.drabevan.module.camera.addevent.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.addevent.bean.AddConnectEventEntity
import com.drabevan.module.camera.addevent.bean.ColorEntity
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.addevent.bean.DeleteEventEntity
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.addevent.bean.UpdateEventEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.model.repository.ConnectEventRepository

import com.uber.autodispose.AutoDispose

class ConnectEventViewModel : BaseViewModel() {
    val mConnectEventLiveData = MutableLiveData<List<ConnectEventEntity>>()
    val mSubjectLiveData = MutableLiveData<List<SubjectEntity>>()
    val mEventLiveData = MutableLiveData<List<EventEntity>>()
    /**
     * Carries the whole response rather than just its data, so observers of deletes must check the
     * status themselves.
     */
    val mDeleteLiveData = MutableLiveData<ApiResponseWithJava<String>>()
    /**
     * Receives either the server data on success or the error code as text on failure, so
     * observers cannot tell the two apart by type alone.
     */
    val mAddLiveData = MutableLiveData<String>()
    val mUpdateLiveData = MutableLiveData<String>()
    val mColorLiveData = MutableLiveData<List<ColorEntity>>()
    /**
     * Shared failure channel for queryConnectEvent, queryConnectSubject and queryEventColor; it
     * holds the response message and may be null if the response has none.
     */
    val mErrorLiveData = MutableLiveData<String>()

    private val mConnectEventRepository = ConnectEventRepository()
    private val cameraRepository = CameraRepository()

    val cloudStorageServiceOpenStatusLiveData = MutableLiveData<CloudStorageServiceOpenStatus?>()

    /**
     * Setting this field also pushes the value to cloudStorageServiceOpenStatusLiveData; the
     * LiveData write uses setValue, so the assignment must happen on the main thread.
     */
    private var cloudStorageServiceStatusV2: CloudStorageServiceOpenStatus? = null
        set(value) {
            field = value
            cloudStorageServiceOpenStatusLiveData.value = value
        }

    fun addConnectEvent(addConnectEventEntity: AddConnectEventEntity){
        // The success branch uses setValue, so this subscription's callback is expected on the
        // main thread, as LiveData requires.
        mConnectEventRepository.addConnectEvent(addConnectEventEntity).`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(this))
            .subscribe { t ->
                when (t.status) {
                    ApiResponseWithJava.Status.SUCCESS -> {
                        mAddLiveData.value = t.data
                    }
                    ApiResponseWithJava.Status.LOADING -> {

                    }
                    else -> {
                        // For example, a failed response with errorCode 500 delivers the string
                        // "500" through the same field that carries success data.
                        mAddLiveData.value = t.errorCode.toString()
                    }
                }
            }
    }


    fun deleteConnectEvent(deleteEntity: DeleteEventEntity) {
        mConnectEventRepository.deleteConnectEvent(deleteEntity).`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(this))
            .subscribe { t ->
                when (t.status) {
                    ApiResponseWithJava.Status.SUCCESS -> {
                        // Success and failure both post the same response object, so the branches
                        // differ only in intent; postValue is safe from any thread.
                        mDeleteLiveData.postValue(t)
                    }
                    ApiResponseWithJava.Status.LOADING -> {

                    }
                    else -> {
                        mDeleteLiveData.postValue(t)
                    }
                }
            }
    }

    fun queryCloudStorageServiceOpenStatus(did: String) {
        cameraRepository.queryCloudStorageServiceOpenStatus(did)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<CloudStorageServiceOpenStatus>>(this))
            .subscribe({
                // Loading emissions return early and never overwrite the stored status.
                if (it.isLoading) {
                    return@subscribe
                }
                if (it.isSuccess) {
                    // Only a successful response updates the status; a non-success, non-loading
                    // response is dropped without notifying observers.
                    cloudStorageServiceStatusV2 = it.data
                }
            }, {
            })
    }

    fun queryConnectEvent(observerSubjectId:String,keyword:String?,pageNum:Int){
        // The keyword is passed through unchanged, including null; pageNum selects the page, and
        // each success replaces the whole list held by mEventLiveData rather than appending to it.
        mConnectEventRepository.queryConnectEvent(observerSubjectId,keyword,pageNum).`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<EventEntity>>>(this))
            .subscribe { t ->
                when (t.status) {
                    ApiResponseWithJava.Status.SUCCESS -> {
                        mEventLiveData.value = t.data
                    }
                    ApiResponseWithJava.Status.LOADING -> {

                    }
                    else -> {
                        // Failures go to the shared error channel, so mEventLiveData keeps its
                        // previous list.
                        mErrorLiveData.postValue(t.message)
                    }
                }
            }
    }

    fun queryConnectSubject(observerSubjectId: String,pageNum:Int,pageSize:Int){
        // Each successful page replaces mSubjectLiveData outright; any merging of pages is left to
        // the observer.
        mConnectEventRepository.queryConnectSubject(observerSubjectId,pageNum,pageSize).`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<SubjectEntity>>>(this))
            .subscribe { t ->
                when (t.status) {
                    ApiResponseWithJava.Status.SUCCESS -> {
                        mSubjectLiveData.value = t.data
                    }
                    ApiResponseWithJava.Status.LOADING -> {

                    }
                    else -> {
                        mErrorLiveData.postValue(t.message)
                    }
                }
            }
    }

    fun queryEventColor(observerSubjectId: String,isAddEvent:Boolean){
        mConnectEventRepository.queryEventColor(observerSubjectId).`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<ColorEntity>>>(this)).
            subscribe { t ->
                when (t.status) {
                    ApiResponseWithJava.Status.SUCCESS -> {
                        mColorLiveData.value = t.data
                    }
                    ApiResponseWithJava.Status.LOADING -> {

                    }
                    else -> {
                        // Color lookup errors are surfaced only when the call comes from the
                        // add-event flow; otherwise a failure is silent and mColorLiveData keeps
                        // its old value.
                        if (isAddEvent) {
                            mErrorLiveData.postValue(t.message)
                        }
                    }
                }
            }
    }

    fun querySubjectEvent(observerSubjectId: String) {
        mConnectEventRepository.querySubjectEvent(observerSubjectId).`as`(AutoDispose.autoDisposable<ApiResponseWithJava<ArrayList<ConnectEventEntity>>>(this))
            .subscribe { t ->
                when (t.status) {
                    ApiResponseWithJava.Status.SUCCESS -> {
                        mConnectEventLiveData.value = t.data
                    }
                    ApiResponseWithJava.Status.LOADING -> {

                    }
                    else -> {
                        // On failure an empty list is published, so observers clear their display
                        // instead of keeping stale events.
                        mConnectEventLiveData.value = ArrayList()
                    }
                }
            }
    }

    fun renameConnectEvent(updateEntity: ConnectEventEntity, did:String,newName:String){
        // Renaming shares mUpdateLiveData with updateConnectEvent, so an observer cannot tell
        // which of the two operations produced a given value.
        mConnectEventRepository.renameConnectEvent(updateEntity,did,newName).`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(this)).subscribe { t ->
            when (t.status) {
                ApiResponseWithJava.Status.SUCCESS -> {
                    mUpdateLiveData.value = t.data
                }
                ApiResponseWithJava.Status.LOADING -> {

                }
                else -> {
                    // The error message is written to the same field as success data, so observers
                    // must decide from the text itself whether the rename succeeded.
                    mUpdateLiveData.value = t.message
                }
            }
        }
    }

    fun updateConnectEvent(updateEntity: UpdateEventEntity) {
        mConnectEventRepository.updateConnectEvent(updateEntity).`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(this)).subscribe { t ->
            when (t.status) {
                ApiResponseWithJava.Status.SUCCESS -> {
                    mUpdateLiveData.value = t.data
                }
                ApiResponseWithJava.Status.LOADING -> {

                }
                else -> {
                    // As in renameConnectEvent, a failure writes the message into the success
                    // channel, and it may be null if the response carries no message.
                    mUpdateLiveData.value = t.message
                }
            }
        }
    }
}
