package com.drabevan.module.camera.melnovik.album

import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.GallerySetData
import com.drabevan.module.camera.melnovik.album.entity.MelnovikTitleItemEntity
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.camera.melnovik.album.entity.FaceInfo
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import com.drabevan.module.camera.utils.AwsSpec
import fp.Subject
import io.reactivex.Observable
import java.util.Calendar
import vl.d_2

class AlbumViewModel : BaseRefreshViewModel() {
    private var awsSpec: AwsSpec? = null

    private var cloudStorageServiceStatus: CloudStorageServiceOpenStatus? = null
    private var cloudStorageServiceStatusV2: CloudStorageServiceStatusV2? = null

    private val doRefreshLiveEvent = MutableLiveData<Set<Int>>()

    private lateinit var currentType:Set<Int>
    private val cloudStorageServiceStatusLiveData =
        MutableLiveData<CloudStorageServiceOpenStatus>()
    private val cloudStorageServiceStatusV2LiveData =
        MutableLiveData<CloudStorageServiceStatusV2>()

    /**
     * face id 关联了face info信息
     */
    private lateinit var faceInfoMap: MutableMap<Long, FaceInfo>
    private lateinit var carInfoMap: MutableMap<Long, CarInfo>

    //Subject
    private lateinit var faceInfoSubject: Subject<Unit>
    private lateinit var carInfoSubject: Subject<Unit>
    private lateinit var eventTypeColorSubject: Subject<Unit>

    /**
     * Both calendars use the default time zone, so the day boundary is local.
     */
    private fun isSameDay(ts1: Long, ts2: Long): Boolean {
        val cal1: Calendar = Calendar.getInstance().apply {
            timeInMillis = ts1
        }
        val cal2: Calendar = Calendar.getInstance().apply {
            timeInMillis = ts2
        }
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * When one input is null, the other is returned as is, not copied. Otherwise arr1's elements
     * come before arr2's.
     */
    private fun mergeArrays(arr1: LongArray?, arr2: LongArray?): LongArray? {
        if ((arr1 == null) && (arr2 == null)) {
            return null
        }

        if (arr1 == null) {
            return arr2
        }

        if (arr2 == null) {
            return arr1
        }

        return arr1 + arr2
    }

    /**
     * Title items are keyed to local midnight, so every timestamp of one day gives the same title
     * time.
     */
    private fun newTitleItem(time: Long): ItemEntity<*> {
        return Calendar.getInstance()
            .apply {
                timeInMillis = time
                setDateTimeZero(this)
            }
            .let {
                val timeInMills = it.timeInMillis
                MelnovikTitleItemEntity(timeInMills)
            }
    }

    private fun notifyAlbumListUpdate(typeList: Set<Int>) {
            getAlbumListState(typeList)
                .apply {
                    val tempList = albumList
                    albumList = tempList
                }
                .run {
                    // Select-mode state is updated only when the changed list belongs to the type
                    // set currently shown.
                    if (this@AlbumViewModel.currentType == typeList) {
                        updateSelectModeEnableState()
                    }
                }
    }

    private fun onDeleteRemoteSuccess (
        dataListState: AlbumListState,
        deleteList: List<ItemEntity<*>>,
        typeList: Set<Int>
    ) {
        deleteAlbumList(dataListState.albumList, deleteList)
        var indeterminateRangeDeleteCount = 0
        deleteList.forEach {
            if (it.userData is GalleryData) {
                (it.userData as GalleryData).run {
                    // Items whose triggerTime falls in [lowerStartTime, lowerEndTime) count
                    // against the lower range. The rest count against the upper range.
                    if ((dataListState.lowerEndTime > this.triggerTime)
                        && (this.triggerTime >= dataListState.lowerStartTime)
                    ) {
                        indeterminateRangeDeleteCount++
                    }
                }
            }
        }

        // For example, deleting 5 items with 2 in the lower range takes 3 from upperAlreadyLoad
        // and 2 from alreadyLoad.
        val upperNotModelDelete = deleteList.size - indeterminateRangeDeleteCount
        dataListState.upperAlreadyLoad -= upperNotModelDelete
        dataListState.alreadyLoad -= indeterminateRangeDeleteCount

        notifyAlbumListUpdate(typeList)
        if (dataListState.albumList.isEmpty()) {
            doRefreshLiveEvent.value = typeList
            // Each assignment is delivered synchronously to active observers, so they see typeList
            // first and then the set holding -1.
            doRefreshLiveEvent.value = setOf(-1)
        }
    }

    private fun queryFaceAndCarAndEventTypeColorInfo(callback: (() -> Unit)? = null) {
        // combineLatest emits only after all three subjects have emitted at least once, and
        // firstOrError takes that first emission, so the callback runs once, after face, car and
        // event-type colour info have all reported.
        Observable.combineLatest(
            faceInfoSubject, carInfoSubject,
            eventTypeColorSubject, { _: Unit, _: Unit, _: Unit -> }
        )
            .firstOrError()
            .`as`(d_2.b(this))
            .subscribe {
                callback?.invoke()
            }

        // The queries start only after the subscription above exists, so emissions they make are
        // seen.
        queryFaceInfo()
        queryCarInfo()
        queryEventTypeColor()
    }

    private fun refreshTokenCallback(
        viewModel: AlbumViewModel,
        response: ApiResponseWithJava<*>
    ) {
        // Empty responses are processed too. Files that already have an awsSpec keep it, and only
        // files without one get the shared spec.
        if (response.isSuccess || response.isEmpty) {
            (response.data as GallerySetData).apply {
                viewModel.updateAwsSpec(this)
                viewModel.updateFaceInfoMap(faceInfoList)
                viewModel.updateCarInfoMap(carInfoList)
                viewModel.awsSpec?.also { spec ->
                    fileList.forEach {
                        if (it.awsSpec == null) {
                            it.awsSpec = spec
                        }
                    }
                }
            }
        }
    }

    private fun setCloudStorageServiceStatus(
        cloudStorageServiceStatus: CloudStorageServiceOpenStatus?
    ) {
        this.cloudStorageServiceStatus = cloudStorageServiceStatus
        this.cloudStorageServiceStatusLiveData.value = cloudStorageServiceStatus
    }

    private fun setCloudStorageServiceStatusV2(
        cloudStorageServiceStatus: CloudStorageServiceStatusV2?
    ) {
        this.cloudStorageServiceStatusV2 = cloudStorageServiceStatus
        this.cloudStorageServiceStatusV2LiveData.value = cloudStorageServiceStatus
    }

    private fun setDateTimeZero(calendar: Calendar) {
        calendar.apply {
            this[Calendar.HOUR_OF_DAY] = 0
            this[Calendar.MINUTE] = 0
            this[Calendar.SECOND] = 0
            this[Calendar.MILLISECOND] = 0
        }
    }

    private fun updateAwsSpec(gallerySetData: GallerySetData) {
        // The first response creates the spec even when it holds no items. Later responses change
        // it only when they are non-empty.
        if (awsSpec == null) {
            awsSpec = awsSpec ?: AwsSpec(
                gallerySetData.awsAccessKey, gallerySetData.awsSecretKey,
                gallerySetData.sessionToken, gallerySetData.region,
                gallerySetData.bucketName, gallerySetData.endpoint
            )
        } else if (gallerySetData.size() > 0) {
            if ((gallerySetData.awsAccessKey != awsSpec?.awsSecretKey)
                || (gallerySetData.awsSecretKey != awsSpec?.awsSecretKey)
                || (gallerySetData.sessionToken != awsSpec?.sessionToken)
                || (gallerySetData.region != awsSpec?.region)
                || (gallerySetData.bucketName != awsSpec?.bucketName)
                || (gallerySetData.endpoint != awsSpec?.endpoint)
            ) {
                // The spec is changed in place, so file items that were given this same object in
                // refreshTokenCallback see the new values.
                awsSpec?.awsAccessKey = gallerySetData.awsAccessKey
                awsSpec?.awsSecretKey = gallerySetData.awsSecretKey
                awsSpec?.sessionToken = gallerySetData.sessionToken
                awsSpec?.region = gallerySetData.region
                awsSpec?.bucketName = gallerySetData.bucketName
                awsSpec?.endpoint = gallerySetData.endpoint
            }
        }
    }

    /**
     * A later entry with the same carId replaces the earlier one. Entries are never removed here.
     */
    private fun updateCarInfoMap(carInfoList: List<CarInfo>) {
        carInfoList.forEach {
            carInfoMap[it.carId] = it
        }
    }

    /**
     * A later entry with the same faceId replaces the earlier one. Entries are never removed here.
     */
    private fun updateFaceInfoMap(faceInfoList: List<FaceInfo>) {
        faceInfoList.forEach {
            faceInfoMap[it.faceId] = it
        }
    }

}
