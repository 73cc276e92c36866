package com.drabevan.module.camera.melnovik.album

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.LocalGalleryData
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.camera.melnovik.album.entity.CloudAlgorithmVideoTypeEntity
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.melnovik.album.entity.LimitEntity
import com.drabevan.module.camera.melnovik.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.config.AlbumConfigEntity
import com.drabevan.module.camera.model.entity.CloudLengthResultEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import com.drabevan.module.camera.utils.AwsSpec
import com.drabevan.module.camera.utils.GalleryDownloader
import vl.d_2

open class AlbumViewModel : BaseRefreshViewModel() {

    private val albumRepository = CameraAlbumRepository()

    var albumConfigEntity: AlbumConfigEntity? = null
        private set
    var carLimitEntity: LimitEntity? = null
        private set
    var cloudStorageServiceStatus: CloudStorageServiceOpenStatus? = null
        private set
    var cloudStorageServiceStatusV2: CloudStorageServiceStatusV2? = null
        private set
    var carIdArray: LongArray? = null
        private set
    var carIdResponseWithJava: ApiResponseWithJava<List<CarInfo>>? = null
        private set

    var carInfoMap: Map<Long, CarInfo> = emptyMap()
        private set

    var carGroupName: String? = null
        private set

    /**
     * 获取AWS设置
     */
    var awsSpec: AwsSpec? = null
        private set

    /**
     * setOf(-1) is also the value doRefreshLiveEvent is reset to after a delete-all.
     */
    internal var pendingDeleteType: Set<Int> = setOf(-1)
    internal val pendingDeleteVideos: MutableList<ItemEntity<*>> = ArrayList()
    //是否在多选模式
    internal var multiChoiceMode = false
    //多选的列表记录
    internal var multiChoiceAlbumListState = AlbumListState()
    //切换类型列表时是否需要刷新
    val doRefreshLiveEvent = MutableLiveData<Set<Int>>()
    //当前展示的列表
    var currentType: Set<Int> = emptySet()

    val cloudLengthResultLiveData = MutableLiveData<CloudLengthResultEntity>()

    var currentFilterType: Set<Int> = emptySet()
    val currentFilterTypeLiveData = MutableLiveData<Set<Int>>()

    val awsManager = GalleryDownloader()

    val selectModeEnableLiveData = MutableLiveData<Boolean>()
    val carLimitLiveData = MutableLiveData<LimitEntity>()
    val cloudStorageServiceStatusLiveData = MutableLiveData<CloudStorageServiceOpenStatus>()
    val cloudStorageServiceStatusV2LiveData = MutableLiveData<CloudStorageServiceStatusV2>()

    var did: String = ""
    var model: String = ""

    var aiSelectedTagIds: Set<String> = emptySet()

    val carIdQueryRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()

    private var typeToListMap = HashMap<Set<Int>, AlbumListState>()

    private var algorithmTypes: List<CloudAlgorithmVideoTypeEntity> = emptyList()

    private fun updateSelectModeEnableState() {
        val albumListState = getAlbumListState(currentType)
        // albumList holds titles as well, so select mode is enabled whenever any entry exists.
        selectModeEnableLiveData.value = albumListState.albumList.size > 0
    }

    /**
     * 删除所有视频
     */
    fun deleteAllAlbums(activity: Fragment?, typeSet: Set<Int>) {
        val albumListState = getAlbumListState(typeSet)
        //判断是否是本地视屏
        if (isLocalDataType(typeSet)) {
            // Titles (type 1) and non-local entries are not passed for deletion, but
            // pendingDeleteVideos below keeps the whole list, titles included.
            val pendingDeleteList = albumListState.albumList
                .filter { it.type != 1 && it.userData is LocalGalleryData }
                .map { it.userData as LocalGalleryData }
            pendingDeleteType = typeSet
            pendingDeleteVideos.clear()
            pendingDeleteVideos.addAll(albumListState.albumList)
            deleteLocalVideos(activity, pendingDeleteList)

            // Success is posted and the list cleared as soon as deleteLocalVideos returns, not in
            // reply to a response.
            albumListState.deleteVideoRespondLiveData.value = ApiResponseWithJava.success("", "", "")
            albumListState.albumList.clear()
            albumListState.alreadyLoad = 0
            notifyAlbumListUpdate(typeSet)
            doRefreshLiveEvent.value = typeSet
            // doRefreshLiveEvent is set back to setOf(-1) right after, so an observer that
            // attaches later receives that value instead of this type set.
            doRefreshLiveEvent.value = setOf(-1)
        } else {
            albumRepository.deleteRemoteAllVideoList(did, model, typeSet)
                .k(d_2.b(this))
                .subscribe { response ->
                    albumListState.albumList.clear()
                    albumListState.alreadyLoad = 0
                    notifyAlbumListUpdate(typeSet)
                    albumListState.deleteVideoRespondLiveData.value = response
                }
        }
    }


    /***
     *  删除单条视频
     */
    fun deleteCloudGalleryData(typeSet: Set<Int>, data: GalleryData,needFetch:Boolean) {
        val albumListState = getAlbumListState(typeSet)
        // Cleared first so an earlier response is not read as the result of this delete.
        albumListState.deleteVideoRespondLiveData.value = null
        val index =
            albumListState.albumList.indexOfFirst { it.userData == data }
        // Data not in this list is logged and nothing is deleted.
        if (index == -1) {
            Logs.e("deleteCloudGalleryData(), gallery data not found in list. list: ${albumListState.albumList.joinToString()}, data: $data")
            return
        }
        albumListState.albumList[index].isSelected = true
        // If the previous item is a title (type 1) and this item is the last one or is followed by
        // another title, it is the title's only child, so the title is selected too and removed
        // with it.
        val previousIndex = index - 1
        val nextIndex = index + 1
        if (previousIndex >= 0) {
            val prevItem = albumListState.albumList[previousIndex]
            if (prevItem.type == 1) {
                if (nextIndex == albumListState.albumList.size) {
                    prevItem.isSelected = true
                } else if (albumListState.albumList[nextIndex].type == 1) {
                    prevItem.isSelected = true
                }
            }
        }
        deleteSelectedVideos(null, typeSet,needFetch)
    }

    /***
     *  删除单条本地视频
     */
    fun deleteLocalGalleryData(
        activity: Fragment?,
        typeSet: Set<Int>,
        data: LocalGalleryData,
        needFetch : Boolean
    ) {
        val albumListState = getAlbumListState(typeSet)
        albumListState.deleteVideoRespondLiveData.value = null
        val index =
            albumListState.albumList.indexOfFirst { it.userData == data }
        if (index == -1) {
            Logs.e("deleteLocalGarreryData(), gallery data not found in list. list: ${albumListState.albumList.joinToString()}, data: $data")
            return
        }
        val selectedItem = albumListState.albumList[index]
        selectedItem.isSelected = true
        // Same rule as in deleteCloudGalleryData: a title left with no children is selected along
        // with its only item.
        val previousIndex = index - 1
        val nextIndex = index + 1
        if (previousIndex >= 0) {
            val prevItem = albumListState.albumList[previousIndex]

            if (prevItem.type == 1) {
                if (nextIndex == albumListState.albumList.size) {
                    prevItem.isSelected = true
                } else if (albumListState.albumList[nextIndex].type == 1) {
                    prevItem.isSelected = true
                }
            }
        }
        deleteSelectedVideos(activity, typeSet ,needFetch)
        // The flag is cleared after the call so the item does not stay marked if it is still in
        // the list.
        selectedItem.isSelected = false
    }


    /**
     * 删除所有选中的视频
     */
    fun deleteSelectedVideos(activity: Fragment?, typeList: Set<Int>, needFetch : Boolean) {
        val albumListState = getAlbumListState(typeList)
        val albumList = albumListState.albumList
        val selectedCloudVideoList = mutableListOf<ItemEntity<*>>()
        val selectedAlarmList = mutableListOf<ItemEntity<*>>()
        var currentTitle: ItemEntity<*>? = null
        val selectedAlarmDateList = mutableListOf<ItemEntity<*>>()

        //标题(type为1)被选中时，其下所有条目连同标题一并删除
        for (i in albumList) {
            if (i.type == 1) {
                currentTitle = i
            }
            if (currentTitle != null && currentTitle.isSelected) {
                selectedAlarmDateList.add(i)
            } else if (i.isSelected) {
                selectedCloudVideoList.add(i)
            }
        }
        // Only the titles go on to the by-date request. Their userData is a Long (see aiVideo
        // below).
        selectedAlarmDateList.filter { it.type == 1 }.forEach {
            selectedAlarmList.add(it)
        }

        // An empty selection returns before the pending fields are touched.
        if (selectedCloudVideoList.isEmpty() && selectedAlarmList.isEmpty()) {
            return
        }
        if (isLocalDataType(typeList)) {
            val pendingDeleteList = selectedCloudVideoList.map { it.userData as LocalGalleryData }
            val pendingDeleteList2 = selectedAlarmDateList.filter { it.userData is LocalGalleryData }
                .map { it.userData as LocalGalleryData }
            val pendingDeleteList3 = ArrayList<LocalGalleryData>()
            pendingDeleteList3.addAll(pendingDeleteList)
            pendingDeleteList3.addAll(pendingDeleteList2)
            // The pending fields are filled before either branch, so onDeleteSuccess and
            // deleteLocalVideos both see the same selection.
            pendingDeleteType = typeList
            pendingDeleteVideos.clear()
            pendingDeleteVideos.addAll(selectedCloudVideoList)
            pendingDeleteVideos.addAll(selectedAlarmDateList)
            if (needFetch) onDeleteSuccess()
            else deleteLocalVideos(activity, pendingDeleteList3)
        } else {
            if(needFetch){
                // With needFetch, the list state is updated and success is posted here without any
                // repository request.
                onDeleteRemoteSuccess(albumListState, selectedCloudVideoList, typeList)
                onDeleteRemoteSuccess(albumListState, selectedAlarmDateList, typeList)
                albumListState.deleteVideoRespondLiveData.value = ApiResponseWithJava.success("", "", "")
            }else {
                // The two requests are independent. Each posts its own response, so
                // deleteVideoRespondLiveData can receive two values for one call.
                if (selectedCloudVideoList.isNotEmpty()) {
                    val noAiVideo = selectedCloudVideoList.map { (it.userData as GalleryData).videoName }
                    albumRepository.deleteRemoteVideoList(did, model, noAiVideo)
                        .k(d_2.b(this))
                        .subscribe { response ->
                            onDeleteRemoteSuccess(albumListState, selectedCloudVideoList, typeList)
                            albumListState.deleteVideoRespondLiveData.value = response
                        }
                }

                if (selectedAlarmList.isNotEmpty()){
                    // A title's userData is a Long, sent as its decimal string.
                    val aiVideo = selectedAlarmList.map { (it.userData as Long).toString() }
                    albumRepository.deleteRemoteVideoByDateList(did, model, typeList,aiVideo).k(d_2.b(
                        this
                    ))
                        .subscribe { response ->
                            onDeleteRemoteSuccess(albumListState, selectedAlarmDateList, typeList)
                            albumListState.deleteVideoRespondLiveData.value = response
                        }
                }

            }
        }
    }

    fun getAlbumListState(typeList: Set<Int>): AlbumListState {
        val albumListState: AlbumListState =
            if (multiChoiceMode) {
                multiChoiceAlbumListState
            } else {
                // Sets are compared by content, so {1,2} and {2,1} share one state.
                typeToListMap.getOrPut(typeList) {
                    AlbumListState()
                }
            }
        return albumListState
    }

    suspend fun getCloudAlgorithmVideoType(deviceModel: String): List<CloudAlgorithmVideoTypeEntity> {
        if (deviceModel.isEmpty()) {
            return emptyList()
        }
        // An empty result is never cached, so the next call asks the repository again.
        if (algorithmTypes.isNotEmpty()) {
            return algorithmTypes
        }
        algorithmTypes = albumRepository.fetchCloudAlgorithmType(deviceModel).data ?: emptyList()
        return algorithmTypes
    }

    fun formatMilliseconds(milliseconds: Long): String {
        // Whole hours only. 90,000,000 ms = 25 h gives 1 day 1 hour (unit01); 86,400,000 ms gives
        // 1 day (unit02); 5,400,000 ms gives 1 hour (unit03).
        val hours = milliseconds / (1000 * 60 * 60)
        val days = hours / 24
        val remainingHours = hours % 24
        val timeUnit = if (days > 0) {
            if (remainingHours == 0L) {
                app.getString(R.string.camera_save_video_unit02, days.toString())
            } else {
                app.getString(
                    R.string.camera_save_video_unit01, days.toString(),
                    remainingHours.toString()
                )
            }
        } else {
            app.getString(R.string.camera_save_video_unit03, remainingHours.toString())
        }
        return timeUnit
    }
}
