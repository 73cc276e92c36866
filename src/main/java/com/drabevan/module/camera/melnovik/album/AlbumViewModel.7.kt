package com.drabevan.module.camera.melnovik.album

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.AppSchedulers
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.melnovik.album.entity.AlbumDataExistEntity
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.camera.melnovik.album.entity.TypeColorEntity
import com.drabevan.module.camera.melnovik.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.model.entity.CloudLengthResultEntity
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.camera.model.repository.CameraRepository
import com.uber.autodispose.AutoDispose
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class AlbumViewModel : BaseRefreshViewModel() {
    private val albumRepository = CameraAlbumRepository()

    private val cameraRepository = CameraRepository()

    var did = ""

    private var model: String = ""

    var isEventForViewer: Boolean = false


    private lateinit var currentType: MutableSet<Int>

    private lateinit var currentFilterType: MutableSet<Int>

    private var eventIdList: List<String>? = null

    private var faceIdArray: LongArray? = null

    var carIdArray: LongArray? = null

    var carIdResponseWithJava: ApiResponseWithJava<List<CarInfo>>? = null

    var eventConditionResponseWithJava: ApiResponseWithJava<List<EventConditionEntity>>? = null

    private var showStartDate: Long = 0L
    private var showEndDate: Long = 0L
    fun getAlbumListSubject() = albumListSubject

    fun getExistDateQuerySubject() = existDateQuerySubject

    fun getAllLabelsSubject() = allLabelsSubject

    fun getEventTypeColorSubject() = eventTypeColorSubject

    fun getCarInfoSubject() = carInfoSubject

    private val carInfoSubject = PublishSubject.create<Unit>()

    private val eventTypeColorSubject = PublishSubject.create<Unit>()

    fun getSecondEventResultSubject() = secondEventResultSubject

    val cloudLengthResultLiveData = MutableLiveData<CloudLengthResultEntity>()

    val cloudErrorLiveData = MutableLiveData<Boolean>()

    fun isDateSelectSubBlocked() = dateSelectSubBlocked



    fun setAlbumListResponseWithJava(albumList: ApiResponseWithJava<List<AlbumResponseEntity>>) {
        this.albumListResponseWithJava = albumList
    }

    fun setExistDateQueryResponseWithJava(existDateQueryResponseWithJava: ApiResponseWithJava<List<AlbumDataExistEntity>>?) {
        this.existDateQueryResponseWithJava = existDateQueryResponseWithJava
    }

    fun setLabelsResponseWithJava(labelsResponseWithJava: ApiResponseWithJava<List<Long>>) {
        this.labelsResponseWithJava = labelsResponseWithJava
    }

    fun setEventTypeColorResponseWithJava(eventTypeColorResponseWithJava: ApiResponseWithJava<List<TypeColorEntity>>?) {
        this.eventTypeColorResponseWithJava = eventTypeColorResponseWithJava
    }

    fun addSecondFaceResponse(secondEventResponseWithJava: ApiResponseWithJava<FaceObjectListEntity>) {
        // Responses are keyed by the current loading point, so a later response for the same point
        // replaces the earlier one.
        secondFaceMapResponse[getCurrentLoadingPoint()] = secondEventResponseWithJava
    }

    fun addSecondPersonResponse(secondEventResponseWithJava: ApiResponseWithJava<FaceObjectListEntity>) {
        secondPersonMapResponse[getCurrentLoadingPoint()] = secondEventResponseWithJava
    }

    fun setInitSortId(sid: Long) {
        initSortId = sid
    }

    fun queryAlbumAiLabels() {
        // The old labels are cleared first, so they are not read while the new request is pending.
        labelsResponseWithJava = null
        albumRepository.getAlbumLabels(model)
            .subscribeBy { response ->
                labelsResponseWithJava = response
                // This subject emits for every response, including loading and failure; the
                // all-labels subject below emits only on success or empty.
                albumLabelsSubject.onNext(Unit)
                if (response.isSuccess || response.isEmpty) {
                    // Both the response and its data are dereferenced with !!, so data must be
                    // non-null on success and on empty.
                    getAllLabelsSubject().onNext(labelsResponseWithJava!!.data!!)
                }
            } addSub getCompositeDisposable()
    }

    fun queryEventCondition(onSuccess: (() -> Unit)?) {
        albumRepository.getCameraEventCondition(did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response ->
                eventConditionResponseWithJava = response
                if (response.isSuccess || response.isEmpty) {
                    // An empty response with null data does not invoke onSuccess.
                    if (eventConditionResponseWithJava?.data != null) {
                        onSuccess?.invoke()
                    }
                }
            }
    }

    fun queryEventTypeColor(onSuccess: (() -> Unit)?, onComplete: (() -> Unit)?) {
        albumRepository.getEventTypeColor(did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response ->
                setEventTypeColorResponseWithJava(response)
                // Loading emissions are skipped. Each finished response emits once, and onComplete
                // always runs after the optional onSuccess.
                if (!response.isLoading) {
                    eventTypeColorSubject.onNext(Unit)
                    if (response.isSuccess || response.isEmpty) onSuccess?.invoke()
                    onComplete?.invoke()
                }
            }
    }

    /**
     * currentType and currentFilterType are lateinit, so calling this before both are assigned
     * throws UninitializedPropertyAccessException.
     */
    fun queryExistDataDayList(startDay: Long, endDay: Long, onSuccess: (() -> Unit)?, onComplete: (() -> Unit)?) {
        getAlbumListState(currentType)
        val typeList: Set<Int> = getFinalTypeSet(currentType)
        // An unselected filter sends an empty array rather than null; a selected one sends the
        // stored array as is, which may still be null.
        val labelList: LongArray? = if (currentFilterType.contains(7)) faceIdArray else longArrayOf()
        val carLabelList: LongArray? = if (currentFilterType.contains(20)) carIdArray else longArrayOf()
        // The same rule applies to event ids: an unselected filter sends an empty list, while a
        // selected one passes eventIdList through and may pass null.
        val eventIdsList: List<String>? = if (currentFilterType.contains(22)) eventIdList else mutableListOf()

        albumRepository.getAlbumDataExistList(
            did,
            model,
            startDay,
            endDay,
            typeList,
            labelIds = mergeArrays(labelList, carLabelList),
            eventIds = eventIdsList?.toList()
        ).`as`(AutoDispose.autoDisposable(this))
            .subscribe { response ->
                setExistDateQueryResponseWithJava(response)
                // onComplete runs for failures too, while onSuccess runs only on success or empty.
                if (!response.isLoading) {
                    if (response.isSuccess || response.isEmpty) onSuccess?.invoke()
                    onComplete?.invoke()
                }
            }
    }

    fun queryFaceInfo(onSuccess: (() -> Unit)?) {
        viewModelScope.safeLaunch {
            // Local face infos are read on the IO dispatcher first, and the network response is
            // then merged into that list on the main thread.
            val list = withContext(Dispatchers.IO) { getFaceInfos() }.toMutableList()
            albumRepository.getFaceInfo(did)
                .observeOn(AppSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this@AlbumViewModel))
                .subscribe { list.getFaceInfoResponse(it, onSuccess) }
        }

    }

    fun queryCarInfo(onSuccess: (() -> Unit)?) {
        albumRepository
            .getCarInfo(did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response ->
                carIdResponseWithJava = response
                if (carIdResponseWithJava?.isSuccess == true || carIdResponseWithJava?.isEmpty == true) {
                    carIdResponseWithJava?.data?.run {
                        // The car info map is updated before onSuccess runs and before SyncCarInfo
                        // is posted.
                        updateCarInfoMapByFaceList(this)
                        onSuccess?.invoke()
                        LiveEventBus.get("SyncCarInfo", List::class.java).post(this)
                    }
                    // The car id array is posted on every success or empty response, even when
                    // data is null and the block above is skipped.
                    LiveEventBus.get("CameraCarNameUpdate", LongArray::class.java).post(carIdArray)
                }
                // This fires for every finished response, failures included, so listeners must
                // check carIdResponseWithJava themselves.
                if (!response.isLoading) carInfoSubject.onNext(Unit)
            }
    }


    fun queryFaceLimit(positionId: String, onSuccess: (() -> Unit)?) {
        albumRepository.queryFamilyFaceLimit(positionId)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // Only a success updates the limit; empty or failed responses leave it unchanged
                // and skip onSuccess.
                if (it.isSuccess) {
                    setFaceLimitEntity(it.data)
                    onSuccess?.invoke()
                }
            }
    }

    fun queryCarLimit(onSuccess: (() -> Unit)?) {
        albumRepository.getCarLimit(did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if (it.isSuccess) {
                    setCarLimitEntity(it.data)
                    onSuccess?.invoke()
                }
            }
    }

    fun queryCloudStorageRollingLengthStatus() {
        // The V2 status query runs alongside the rolling-length query, and their results arrive
        // independently.
        queryCloudStorageServiceStatusV2()
        cameraRepository
            .queryCloudStorageStatus(did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                { response ->
                    if (response.isLoading) return@subscribe
                    // On failure the LiveData keeps its previous value. The empty error consumer
                    // keeps stream errors away from RxJava's global error handler.
                    if (response.isSuccess) cloudLengthResultLiveData.value = response.data
                }, { })
    }

    fun queryCloudStorageServiceStatus(did: String) {
        cameraRepository.queryCloudStorageServiceOpenStatus(did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                { response ->
                    if (response.isLoading) return@subscribe
                    if (response.isSuccess) {
                        setCloudStorageServiceStatus(response.data)
                    }
                },
                { }
            )
    }

    fun queryCloudStorageServiceStatusV2() {
        cameraRepository.queryCloudStorageServiceStatusV2(did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                { response ->
                    if (response.isLoading) return@subscribe
                    if (response.isSuccess) {
                        setCloudStorageServiceStatusV2(response.data)
                    }
                },
                { }
            )
    }

}
