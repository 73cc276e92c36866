/*
 * Pages a device's recorded video list from UPlusBoxRepository and keeps it in LiveData as a flat
 * video list, a list grouped by day with title rows, and a gallery list for a player. Paging works
 * by time: refresh sets endTime to a fixed or current time, and loadMore moves endTime back to the
 * trigger time of the last video loaded. alreadyLoad, lastVideo and the groups set carry state
 * between pages, so refresh resets them before it reloads. Deletion splits the selected rows into
 * a request by file id and a request by day, and removes rows from the lists only when a request
 * succeeds.
 */
package com.drabevan.module.camera.lg.uplusbox.viewmodel

import androidx.collection.ArraySet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.DateUtil
import com.drabevan.module.camera.lg.uplusbox.model.entity.DeleteVideoBody
import com.drabevan.module.camera.lg.uplusbox.model.entity.DeleteVideoByDateBody
import com.drabevan.module.camera.lg.uplusbox.model.entity.UPlusBoxStorageEntity
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video
import com.drabevan.module.camera.lg.uplusbox.model.entity.VideoType
import com.drabevan.module.camera.lg.uplusbox.model.repository.UPlusBoxRepository
import com.drabevan.module.camera.lg.uplusbox.ui.entity.GalleryData
import com.drabevan.module.camera.lg.uplusbox.ui.entity.UBoxGalleryData
import com.uber.autodispose.autoDispose
import io.reactivex.disposables.Disposable

class UPlusBoxListViewModel : BaseRefreshViewModel(), GalleryPlayerViewModelProvider {
    val galleryListLiveData = MutableLiveData<MutableList<GalleryData<*, *>>>(arrayListOf())
    val videoListLiveData: MutableLiveData<MutableList<Video>> = MutableLiveData(arrayListOf())
    /**
     * Videos interleaved with title rows, where each title row holds only a day key in time and
     * has isTitle set.
     */
    val uboxListLiveData: MutableLiveData<MutableList<Video>> = MutableLiveData(arrayListOf())
    val storageLiveData = MutableLiveData<UPlusBoxStorageEntity>()
    var did = ""
    var videoType = VideoType.ALL
    /**
     * Count of videos loaded so far; zero means the next successful page is treated as the first,
     * so it clears all lists before adding.
     */
    var alreadyLoad = 0
    /**
     * Nullable because refresh sets it to null; it is passed to the repository as given.
     */
    var startTime: Long? = 0L
    var endTime = 0L

    //特殊结束时间条件，大于0时生效
    var specialEndTime = 0L
    var authToken: String? = null
    var storageService = ""

    /**
     * 删除/批量删除返回
     */
    val deleteVideoRespond: MutableLiveData<ApiResponseWithJava<String>> by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    /**
     * Kept so that each new load disposes the previous request, and an older response cannot add
     * rows after a newer query has started.
     */
    var subscribe: Disposable? = null
    var startIndex = 0
    /**
     * Day keys that already have a title row in uboxListLiveData, so a day split across two pages
     * gets only one title; refresh and onCleared clear it.
     */
    private val groups: MutableSet<String> = ArraySet()
    val TAG = UPlusBoxListViewModel::class.java.simpleName
    /**
     * Last video of the latest successful page; loadMore uses its triggerTime as the next endTime.
     */
    var lastVideo: Video? = null
    val loadVideoListRespondLiveData: MutableLiveData<ApiResponseWithJava<List<Video>>> by lazy { MutableLiveData<ApiResponseWithJava<List<Video>>>() }
    private val uPlusBoxRepository by lazy { UPlusBoxRepository() }
    var galleryPosition = 0
    /**
     * Adapter given to the player through get(): the position is read from and written to
     * galleryPosition, and the list comes from galleryListLiveData.
     */
    private val galleryPlayerViewModel: GalleryPlayerViewModel = object : GalleryPlayerViewModel() {
        override val currentPosition: Int
            get() = galleryPosition

        override fun setCurrentPosition(newPosition: Int) {
            this@UPlusBoxListViewModel.galleryPosition = newPosition
        }

        override fun getGalleryDataList(): LiveData<MutableList<GalleryData<*, *>>> {
            return galleryListLiveData
        }

        override fun getGalleryDataSetSize() {}
        override fun isCanBeDeleted(): Boolean {
            return true
        }
    }
    /**
     * Page size; a page with fewer videos than this ends load-more.
     */
    private val perPageCount = 30

    private fun videoMapToGallery(video: Video) = UBoxGalleryData(video.auth, video)
    private fun videoMapToGallery(list: List<Video>) =
        list.map { videoMapToGallery(it) }

    /**
     * Drops loading emissions, stores the returned service name (empty string when there is no
     * data) and passes it to result.
     */
    fun getStorageService(
        service: String? = null,
        result: (String) -> Unit
    ) {
        uPlusBoxRepository.getStorageService(service)
            .filter { t -> !t.isLoading }
            .autoDispose(this)
            .subscribe { t ->
                storageService =
                    t.data?.service ?: ""
                result(storageService)
            }
    }

    private fun addByList(list: List<Video>) {
        addToVideoList(list)
        addToUboxList(list)
        addToGalleryList(list)
    }

    private fun addToGalleryList(list: List<Video>) {
    }

    /**
     * Builds a new list instance so observers get a new value. groupBy keeps keys in the order
     * they first appear, so for a page with days A, A, B where A is already in groups, no title is
     * added for A, then title B is added before B's video.
     */
    private fun addToUboxList(list: List<Video>) {
        val current = uboxListLiveData.value!!
        val newList = ArrayList(current)
        val newItems = ArrayList<Video>()
        // group the videos by day, adding a title item for each day not shown yet
        val timeMap: Map<String, List<Video>> =
            list.groupBy { it.time }
        timeMap.forEach {
            val key = it.key
            if (!groups.contains(key)) {
                val video = Video().apply {
                    this.isTitle = true
                    this.time = it.key
                }
                newItems.add(video)
                groups.add(key)
            }
            newItems.addAll(it.value)
        }
        newList.addAll(newItems)
        uboxListLiveData.value = newList
    }

    private fun addToVideoList(list: List<Video>) {
        // Mutates the current list in place and assigns the same instance back to notify
        // observers; nothing is added if the value is null.
        videoListLiveData.apply { value?.addAll(list) }.value = videoListLiveData.value
    }

    private fun clearAllList() {
        clearVideoList()
        clearUboxList()
        clearGalleryList()
    }

    private fun clearGalleryList() {
        galleryListLiveData.value = arrayListOf()
    }

    private fun clearUboxList() {
        uboxListLiveData.value = arrayListOf()
    }

    private fun clearVideoList() {
        videoListLiveData.value = arrayListOf()
    }

    fun loadStorageData(deviceId: String? = "", service: String) {
        // "HCBOX" reads storage for a single device; any other service reads the general storage,
        // and both post their result.
        if ("HCBOX" == service) {
            uPlusBoxRepository.getHCStorage(deviceId)
                .autoDispose(this)
                .subscribe { t -> storageLiveData.postValue(t.data) }
        } else {
            uPlusBoxRepository.getStorage()
                .autoDispose(this)
                .subscribe { t -> storageLiveData.postValue(t.data) }
        }
    }

    /**
     * Unlike loadStorageData, this sets the value directly, which LiveData allows only on the main
     * thread.
     */
    fun getHCStorage(deviceId: String) {
        uPlusBoxRepository.getHCStorage(deviceId)
            .autoDispose(this)
            .subscribe { t -> storageLiveData.value = t.data }
    }

    private fun removeByList(list: List<Video>) {
        removeVideoList(list)
        removeUboxList(list)
        removeGalleryList(list)
    }

    private fun removeGalleryList(list: List<Video>) {
    }

    /**
     * Title detection walks the given list. For [T1, T2, v2], T1 is followed by a title, so its
     * day key leaves groups and a later load can add that title again; T2 is followed by a video,
     * so its key stays.
     */
    private fun removeUboxList(list: List<Video>) {
        val current = uboxListLiveData.value!!
        val newList = ArrayList(current)
        newList.removeAll(list)
        // titles followed by another title, or at the end, have no videos left
        val videoTitles = ArrayList<Video>()
        list.forEachIndexed { index, video ->
            if (video.isTitle) {
                val index1 = index + 1
                if (index1 < list.size) {
                    val item = list[index1]
                    if (item.isTitle) {
                        videoTitles.add(video)
                    }
                } else {
                    videoTitles.add(video)
                }
            }
        }
        newList.removeAll(videoTitles)
        videoTitles.forEach {
            groups.remove(it.time)
        }
        uboxListLiveData.postValue(newList)
    }

    private fun removeVideoList(list: List<Video>) {
        videoListLiveData.apply { value?.removeAll(list) }.value = videoListLiveData.value
    }

    /**
     * On success, resets the loaded count and posts an empty grouped list; the response is posted
     * whatever its status.
     */
    fun deleteAllVideos() {
        uPlusBoxRepository.deleteAllVideos(did)
            .autoDispose(this)
            .subscribe { t ->
                if (t.status == ApiResponseWithJava.Status.SUCCESS) {
                    alreadyLoad = 0
                    uboxListLiveData.postValue(mutableListOf())
                }
                deleteVideoRespond.postValue(t)
            }
    }

    /**
     * Walks the rows in order and remembers the latest title. Items under a selected title, the
     * title included, go to deleteVideos. Otherwise, selected items go to deleteTitles, and rows
     * before the first title are skipped. For [T1*, a, b, T2, c*], deleteVideos is [T1, a, b] and
     * deleteTitles is [c]. Each request that runs posts its own response, so observers can receive
     * two.
     */
    fun deleteSelectedVideos(data: List<Video>) {
        var title: Video? = null
        val deleteVideos = ArrayList<Video>()
        val deleteTitles = ArrayList<Video>()
        data.forEach {
            if (it.isTitle) {
                title = it
            }
            if (title != null) {
                if (title!!.isSelected) {
                    deleteVideos.add(it)
                } else if (it.isSelected) {
                    deleteTitles.add(it)
                }
            }
        }
        // Title rows in deleteVideos are the selected days, and they drive the delete-by-date
        // request.
        val deleteTotalTitles: List<Video> = deleteVideos.filter { t -> t.isTitle }
        if (deleteTitles.isNotEmpty()) {
            val deleteVideoBody = DeleteVideoBody(
                did,
                deleteTitles.map { t -> t.videoFileId }.toMutableList()
            )
            uPlusBoxRepository.deleteVideosByFileId(deleteVideoBody)
                .autoDispose(this)
                .subscribe { t ->
                    if (t.status == ApiResponseWithJava.Status.SUCCESS) {
                        removeByList(deleteTitles)
                    }
                    deleteVideoRespond.postValue(t)
                }
        }

        if (deleteTotalTitles.isNotEmpty()) {
            val deleteVideoByDateBody = DeleteVideoByDateBody(
                did,
                videoType.value,
                deleteTotalTitles.map { t -> t.time.replace("/", "") }.toMutableList())
            uPlusBoxRepository.deleteVideosByDate(deleteVideoByDateBody)
                .autoDispose(this)
                .subscribe { t ->
                    if (t.status == ApiResponseWithJava.Status.SUCCESS) {
                        removeByList(deleteVideos)
                    }
                    deleteVideoRespond.postValue(t)
                }
        }
    }

    override fun get(): GalleryPlayerViewModel {
        return galleryPlayerViewModel
    }

    override fun isFirstPage(): Boolean {
        return alreadyLoad == 0
    }

    /**
     * Because alreadyLoad is nonzero here, the next page is appended rather than replacing the
     * lists.
     */
    override fun loadMore() {
        lastVideo?.let {
            endTime = it.triggerTime
        }
        loadVideoListData(this.did, videoType, startTime, endTime)
    }

    fun loadVideoListData(did: String, videoType: VideoType, startTime: Long?, endTime: Long) {
        this.did = did
        this.videoType = videoType
        this.startTime = startTime
        this.endTime = endTime
        subscribe?.dispose()
        // The offset is always 0: each page is a new time window ending at endTime, not an index.
        subscribe = uPlusBoxRepository.getVideoList(did, videoType.value, 0, perPageCount, startTime, endTime)
            .map {
                // Copies the response metadata into a new wrapper whose data is never null, even
                // when the server sent none.
                val rdd = ApiResponseWithJava<List<Video>>()
                rdd.errorCode = it.errorCode
                rdd.status = it.status
                rdd.message = it.message
                rdd.requestId = it.requestId
                val list: ArrayList<Video> = ArrayList()
                val data = it.data
                if (data != null) {
                    list.addAll(data.videoList)
                    list.forEach { video ->
                        video.auth = video.authorization
                        // time, the grouping key, is filled in from triggerTime only when
                        // triggerTime is positive.
                        if (video.triggerTime > 0) {
                            video.time = DateUtil.toDataStringWithOutHHmm(video.triggerTime)
                        }
                        video.requestId = rdd.requestId
                    }
                    rdd.data = list
                } else {
                    rdd.data = list
                }
                // A finished response with no videos becomes EMPTY, which the paging check below
                // treats as the end after the first page.
                if (list.isEmpty() && !it.isLoading) {
                    rdd.status = ApiResponseWithJava.Status.EMPTY
                }
                rdd
            }
            .autoDispose(this)
            .subscribe { it ->
                if (it.status == ApiResponseWithJava.Status.SUCCESS) {
                    //刷新UI
                    if (isFirstPage()) {
                        // Clearing happens only after success, so a failed refresh keeps the rows
                        // already shown.
                        clearAllList()
                    }
                    addByList(it.data)
                    lastVideo = it.data.lastOrNull()
                }
                loadVideoListRespondLiveData.value = it
                // Runs when the response reports empty after the first page, or success. With
                // pages of 30 and then 12, the first signals loadMoreComplete with alreadyLoad at
                // 30, and the second signals loadMoreEnd with alreadyLoad at 42.
                if ((it.isEmpty && !isFirstPage()) || it.isSuccess) {
                    val size = it.data.size
                    if (size < perPageCount) {
                        loadMoreEnd.postValue(true)
                    } else {
                        loadMoreComplete.postValue(true)
                    }
                    alreadyLoad += size
                }
            }
    }

    override fun onCleared() {
        groups.clear()
    }

    /**
     * Starts over: clears day groups and the count, sets endTime to specialEndTime when positive
     * and otherwise to now, and removes the start bound.
     */
    override fun refresh() {
        groups.clear()
        alreadyLoad = 0
        endTime = if (specialEndTime > 0) {
            specialEndTime
        } else {
            System.currentTimeMillis()
        }
        startTime = null
        loadVideoListData(did, videoType, startTime, endTime)
    }

    /**
     * Replaces the gallery with a single entry for the chosen video and moves the player to
     * position 0. The entry's delete callback hands that one video to deleteSelectedVideos and
     * returns deleteVideoRespond as its last expression.
     */
    fun setSelectItem(video: Video) {
        galleryListLiveData.apply {
            val dataList: MutableList<GalleryData<*, *>> = listOf(video).map {
                UBoxGalleryData(video.auth, did, it).apply {
                    setOnDeleteCallback {
                        deleteSelectedVideos(mutableListOf(it))
                        deleteVideoRespond
                    }
                }
            }.toMutableList()
            value = dataList
        }
        galleryPlayerViewModel.setCurrentPosition(0)
    }
}
