package com.drabevan.module.camera.melnovik.album

import android.os.Build
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import co.a
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.LocalGalleryData
import com.drabevan.module.camera.melnovik.album.entity.AlbumDataExistEntity
import com.drabevan.module.camera.melnovik.album.entity.MelnovikLocalItemEntity
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.camera.melnovik.album.entity.CloudAlgorithmVideoTypeEntity
import com.drabevan.module.camera.melnovik.album.entity.FaceInfo
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.melnovik.album.entity.LimitEntity
import com.drabevan.module.camera.melnovik.album.entity.TypeColorEntity
import com.drabevan.module.camera.melnovik.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.model.entity.CloudLengthResultEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import com.drabevan.module.camera.model.entity.VasHomeOpenStatus
import com.drabevan.module.camera.model.entity.VideoSubTag
import com.drabevan.module.camera.special_baby.SpecialBabyPointManager
import com.drabevan.module.camera.utils.GalleryDownloader
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity
import com.drabevan.module.lock.entity.DeviceInfo
import com.drabevan.module.position.model.manager.PositionManager
import ep.b_2
import fp.e_2
import io.reactivex.b0_2
import app.media2.MainHandler
import app.media2.MediaStoreUtils
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import vl.d_2

class AlbumViewModel : BaseRefreshViewModel() {
    internal val albumRepository = CameraAlbumRepository()
    private val muteLiveData = MutableLiveData(false)
    private var firstRefresh = true
    private val HasName = 1
    private var currentType: Set<Int> = setOf(0)
    val currentTypeLiveData = MutableLiveData(setOf(0))
    private val cloudLengthResultLiveData = MutableLiveData<CloudLengthResultEntity>()
    private var currentFilterType: Set<Int> = emptySet()
    private val currentFilterTypeLiveData = MutableLiveData(emptySet<Int>())
    private val vasHomeOpenStatusLiveData = MutableLiveData<VasHomeOpenStatus>()
    val currentPlayItemLiveData = MutableLiveData<ItemEntity<*>>()
    val awsManager: GalleryDownloader = GalleryDownloader.getInstance()
    val inSelectMode = MutableLiveData(false)
    val selectModeEnableLiveData = MutableLiveData(false)
    val faceLimitLiveData = MutableLiveData<FamilyLimitEntity>()
    private val carLimitLiveData = MutableLiveData<LimitEntity>()
    private var currentSelectDateInMs = -1L
    val currentSelectDateInMsLiveData = MutableLiveData(-1L)
    val cloudStorageServiceStatusLiveData = MutableLiveData<CloudStorageServiceOpenStatus>()
    val cloudStorageServiceStatusV2LiveData = MutableLiveData<CloudStorageServiceStatusV2>()
    var did = ""
    var model = ""
    private var isGroupType = true
    private var eventSelectedPackageTypeList: Set<Int> = LinkedHashSet()
    private var eventSelectedRoomList: Set<String> = LinkedHashSet()
    private var eventSelectedDeviceTypeList: Set<String> = LinkedHashSet()
    private var eventSelectedColorList: Set<String> = LinkedHashSet()
    private var aiSelectedTagIds: Set<String> = LinkedHashSet()
    private var filterSelectedMap = mutableMapOf<String, Any>()
    private var eventTypeColorMap = mutableMapOf<Int, TypeColorEntity>()
    private val eventTypeColorRespondLiveData: MutableLiveData<ApiResponseWithJava<*>> = SingleLiveEvent()
    val faceIdQueryRespondLiveData: MutableLiveData<ApiResponseWithJava<*>> = SingleLiveEvent()
    private val carIdQueryRespondLiveData: MutableLiveData<ApiResponseWithJava<*>> = SingleLiveEvent()
    private val existDateLiveEvent: MutableLiveData<ApiResponseWithJava<List<AlbumDataExistEntity>>> = SingleLiveEvent()
    private val eventConditionQueryRespondLiveData: MutableLiveData<ApiResponseWithJava<*>> = SingleLiveEvent()
    val removeFaceFromDeviceLiveData = MutableLiveData<ApiResponseWithJava<String>>()
    private var hasNameFaceInfoListLiveData = MutableLiveData<List<FaceInfo>>()
    private var hasNameCarInfoListLiveData = MutableLiveData<List<CarInfo>>()
    private var typeToListMap = HashMap<Set<Int>, AlbumListState>()
    private val perPageCount = 30
    private var faceInfoMap: Map<Long, FaceInfo> = mutableMapOf()
    private var homeFaceInfoMap: Map<Long, FaceInfo> = mutableMapOf()
    private var hasNameFaceGroupMap: Map<String, List<FaceInfo>> = mutableMapOf()
    private var noNameFaceGroup: List<FaceInfo> = mutableListOf()
    private var noNameCarGroup: List<CarInfo> = mutableListOf()
    private var carInfoMap: Map<Long, CarInfo> = mutableMapOf()
    private var hasNameCarGroupMap: Map<String, List<CarInfo>> = mutableMapOf()
    internal val faceInfoSubject: e_2<Unit> = e_2.l()
    private val carInfoSubject: e_2<Unit> = e_2.l()
    private val eventTypeColorSubject: e_2<Unit> = e_2.l()
    private var algorithmTypes = emptyList<CloudAlgorithmVideoTypeEntity>()
    private var aiModelTypes = emptyList<VideoSubTag>()
    private val cacheDeviceInfos = mutableMapOf<String, DeviceInfo>()

    private fun generateLocalData(file: File, type: Int): LocalGalleryData {
        val galleryData = LocalGalleryData()
        galleryData.path = file.path
        // File.lastModified returns 0 when the file is missing or unreadable, so such an entry is
        // dated at the epoch.
        galleryData.time = file.lastModified()
        galleryData.type = type
        return galleryData
    }

    private fun addItemData(list: MutableList<ItemEntity<*>>, itemData: LocalGalleryData) {
        // A date header is added only when the list is empty or the previous entry has type 0,
        // holds LocalGalleryData and falls on a different day, so headers follow input order.
        // Files dated day1, day1, day2 give [header day1, item, item, header day2, item]. Unsorted
        // input can repeat a day's header.
        val lastItem =  list.lastOrNull()
        if (lastItem != null) {
            if (lastItem.type == 0) {
                if (lastItem.userData is LocalGalleryData) {
                    if (!isSameDay((lastItem.userData as LocalGalleryData).time, itemData.time)) {
                        list.add(newTitleItem(itemData.time))
                    }
                }
            }
        } else {
            list.add(newTitleItem(itemData.time))
        }
        list.add(MelnovikLocalItemEntity(itemData))
    }

    private fun getDataFromLocal(typeSet: Set<Int>, startTime: Long, endTime: Long, limit: Int) {
        albumRepository.getLocalVideoList(did).n4(a.c())
            .k(d_2.b(this))
            .subscribe({ response ->
                val albumListState = getAlbumListState(typeSet)
                // LOADING responses leave the list and load-more state untouched, but they are
                // still forwarded below and still reset select mode.
                if (response.status != ApiResponseWithJava.Status.LOADING) {
                    // Only a response that is neither a success nor empty counts as a failure. An
                    // empty response takes the success path and clears the list.
                    if (!response.isSuccess() && !response.isEmpty()) {
                        // setValue on the main thread, postValue otherwise
                        if (MainHandler.isMainThread()) {
                            albumListState.loadMoreStateLiveData.setValue(LoadMoreStatus.Fail)
                        } else {
                            albumListState.loadMoreStateLiveData.postValue(LoadMoreStatus.Fail)
                        }
                    } else {
                        val files: List<File> = response.data
                        // The whole local list is rebuilt on each call. Paging does not apply
                        // here, which is why load-more always ends with End below.
                        albumListState.albumList.clear()
                        albumListState.alreadyLoad = 0
                        val localDataList = ArrayList<LocalGalleryData>()
                        for (file in files) {
                            // The suffix match is case-sensitive. Files ending in .jpg get type 0
                            // and files ending in .mp4 get type 1. Any other file is left out of
                            // the list.
                            if (file.absolutePath.endsWith(".jpg")) {
                                localDataList.add(generateLocalData(file, 0))
                                continue
                            }
                            if (file.absolutePath.endsWith(".mp4")) {
                                localDataList.add(generateLocalData(file, 1))
                            }
                        }
                        for (localData in localDataList) {
                            addItemData(albumListState.albumList, localData)
                        }
                        // Observers are notified before alreadyLoad is updated and before the
                        // status may be changed to EMPTY.
                        notifyAlbumListUpdate(typeSet)
                        // This counts every returned file, including ones skipped by the suffix
                        // check. For example, three .txt files give alreadyLoad 3 and an empty
                        // album list, so the status stays as received.
                        val size = response.data.size
                        albumListState.alreadyLoad = albumListState.alreadyLoad + size
                        if (albumListState.alreadyLoad == 0) {
                            // The status is changed on the response object itself, so observers of
                            // the respond LiveData see EMPTY.
                            response.status = ApiResponseWithJava.Status.EMPTY
                        }
                        if (MainHandler.isMainThread()) {
                            albumListState.loadMoreStateLiveData.setValue(LoadMoreStatus.End)
                        } else {
                            albumListState.loadMoreStateLiveData.postValue(LoadMoreStatus.End)
                        }
                    }
                }
                // setValue applies the value synchronously. postValue applies it later on the main
                // thread, so the order of these updates can differ depending on the calling
                // thread.
                if (MainHandler.isMainThread()) {
                    albumListState.loadAlbumListRespondLiveData.setValue(response)
                } else {
                    albumListState.loadAlbumListRespondLiveData.postValue(response)
                }
                updateSelectMode(false)
            }, {
                // On a stream error only the load-more state is set to Fail. The respond LiveData
                // and select mode are left as they were.
                val albumListState = getAlbumListState(typeSet)
                if (MainHandler.isMainThread()) {
                    albumListState.loadMoreStateLiveData.setValue(LoadMoreStatus.Fail)
                } else {
                    albumListState.loadMoreStateLiveData.postValue(LoadMoreStatus.Fail)
                }
            })
    }

    private fun deleteAlbumList(list: MutableList<ItemEntity<*>>, removeList: List<ItemEntity<*>>) {
        // removeAll matches by equals and drops every matching occurrence. Date headers are not
        // removed unless they are passed in too.
        list.removeAll(removeList)
    }

    private fun deleteLocalVideos(fragment: Fragment?, selectItems: List<LocalGalleryData>) {
        val paths = mutableListOf<File>()
        selectItems.forEach {
            paths.add(File(it.path))
        }
        // The deletion runs on the b_2.d() scheduler, and completion is observed on a.c().
        b0_2.fromCallable {
            MediaStoreUtils.deleteFilesFromFragment(fragment, paths)
            return@fromCallable 1
        }.subscribeOn(b_2.d())
            .observeOn(a.c())
            .doOnComplete {
                // Below Android R, completion of the call means the files are gone, so success is
                // reported here. On R and later, no success is reported from this method.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    onDeleteSuccess()
                }
            }
                .`as`(d_2.b(this))
                .subscribe({
                }, {
                })
    }

    private suspend fun fetchSpecialBabyPointIfNeeded(): Int {
        return SpecialBabyPointManager.getOrFetch(did)
    }

    internal fun getCurrentHomeId(): String? {
        return PositionManager.getInstance().currentHome.homeId
    }
}
