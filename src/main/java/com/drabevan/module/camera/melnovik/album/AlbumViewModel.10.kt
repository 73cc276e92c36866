package com.drabevan.module.camera.melnovik.album

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.camera.melnovik.album.entity.FaceInfo
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.melnovik.album.repository.CameraAlbumRepository
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestImagePermissionsKt
import com.drabevan.module.permission.utils.PermissionUtils
import com.uber.autodispose.AutoDispose
import util.MainThreadChecker

open class AlbumViewModel : BaseRefreshViewModel() {

    companion object


    internal val albumRepository = CameraAlbumRepository()

    private var did = ""
    private var model = ""
    val inSelectMode = MutableLiveData<Boolean>()

    var isGroupType = false
    var faceGroupName: String? = null
    var faceIdArray: LongArray? = null
    var hasNameFaceInfoListLiveData = MutableLiveData<List<FaceInfo>>()
    var hasNameCarInfoListLiveData = MutableLiveData<List<CarInfo>>()

    var faceInfoMap = mutableMapOf<Long, FaceInfo>()
    private var hasNameFaceGroupMap = mutableMapOf<String, MutableList<FaceInfo>>()
    private var noNameFaceGroup = mutableListOf<FaceInfo>()
    private var NoName: Int = 0
    private val HasName: Int = 1

    fun updateCurrentFaceName(newFaceName: String, faceId: Long?) {
        val currentFaceIdArray = if (faceId != null) {
            longArrayOf(faceId)
        } else {
            // With no face id and no group ids, the update is sent for id 0.
            faceIdArray ?: longArrayOf(0)
        }
        albumRepository.updateFaceName(did, currentFaceIdArray, newFaceName)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if (it.isSuccess) {
                    if (faceIdArray == null) {
                        // Without a group, the whole face list is reloaded instead of patching
                        // local entries.
                        queryFaceInfo()
                    } else {
                        // Copied to a local so the null check holds, since faceIdArray is a
                        // mutable property that is reassigned below.
                        val localFaceIdArray = faceIdArray
                        if (localFaceIdArray != null) {
                            if (faceGroupName != newFaceName && isGroupType) {
                                if (faceId != null) {
                                    if (faceIdArray?.size == 1) {
                                        faceGroupName = newFaceName
                                    } else {
                                        // Renaming one face out of a multi-face group removes it
                                        // from the group's ids. If it was the only face, the group
                                        // takes the new name instead.
                                        faceIdArray = faceIdArray?.filter {
                                            it != faceId
                                        }?.toLongArray()
                                    }
                                } else {
                                    faceGroupName = newFaceName
                                }
                            }
                            if (faceId == null) {
                                localFaceIdArray.indices.forEach {
                                    val faceInfo = faceInfoMap[localFaceIdArray[it]]
                                    faceInfo?.faceName = newFaceName
                                    // Type 1 is the named type, the same value as HasName.
                                    faceInfo?.type = 1
                                }
                            } else {
                                val faceInfo = faceInfoMap[faceId]
                                faceInfo?.faceName = newFaceName
                                faceInfo?.type = 1
                            }
                            refresh(null, currentType)
                        }
                    }
                }
            }
    }

    /**
     * All three collections are cleared first, so each call rebuilds them from this list alone.
     */
    fun updateFaceInfoMapByFaceList(faceInfoList: List<FaceInfo>) {
        faceInfoMap.apply {
            clear()
        }
        noNameFaceGroup.apply {
            clear()
        }
        hasNameFaceGroupMap.apply {
            clear()
        }
        faceInfoList.forEach {
            faceInfoMap[it.faceId] = it
            if (it.type != NoName) {
                // A named-type face with a null name stays in faceInfoMap but joins neither group,
                // because return@forEach skips only this element.
                hasNameFaceGroupMap.getOrPut(it.faceName ?: return@forEach) {
                    mutableListOf()
                }.add(it)
            } else {
                noNameFaceGroup.add(it)
            }
        }
        // The group name is taken from the first id only when that face is already named.
        if (faceGroupName == null && isGroupType) {
            faceIdArray?.firstOrNull()?.let {
                if (faceInfoMap[it]?.type == HasName) {
                    faceGroupName = faceInfoMap[it]?.faceName
                }
            }
        }
        // Rebuilds the group from every named face sharing the group name. For example, faces 3
        // and 7 both named "A" give [3, 7], even if only 3 was listed before.
        if (faceGroupName != null && isGroupType) {
            faceIdArray = faceInfoList.filter {
                it.faceName == faceGroupName && it.type == 1
            }.map { it.faceId }.toLongArray()
        }
    }

    fun updateHasNameCarInfoList() {
        queryCarInfo {
            hasNameCarInfoListLiveData.value = carInfoMap.values.filter {
                it.type == 1
            }
        }
    }

    fun updateHasNameFaceInfoList() {
        queryFaceInfo {
            hasNameFaceInfoListLiveData.value = faceInfoMap.values.filter {
                it.type == 1
            }
        }
    }

    fun updateSelectMode(enter: Boolean) {
        // Set directly on the main thread, post from any other thread
        if (MainThreadChecker.isMainThread()) {
            inSelectMode.value = enter
        } else {
            inSelectMode.postValue(enter)
        }
    }

    fun updateCurrentType(activity: Activity?, typeList: Set<Int>) {
        currentType = typeList
        updateSelectModeEnableState()
        // Refresh is only passed to the permission request. When the permission is already
        // granted, nothing is refreshed here.
        if (isLocalDataType(typeList)) {
            activity?.let {
                if (activity.isGranted(PermissionUtils.PERMISSIONS_IMAGE).not()) {
                    activity.requestImagePermissionsKt({
                        refresh(activity, typeList)
                    })
                }
            }
        }
    }

    class AlbumListState {

        var firstEndTime = 0L
        var upperStartTime = 0L
        var upperEndTime = 0L
        var lowerStartTime = 0L
        var lowerEndTime = 0L

        var alreadyLoad: Int = 0
        var upperAlreadyLoad: Int = 0

        var needRefresh: Boolean = true

        //加载云端图片结果通知
        val loadAlbumListRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()

        val deleteVideoRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()

        //图片集合
        val albumListLiveData = MutableLiveData<List<ItemEntity<*>>>(ArrayList())

        /**
         * The setter mirrors every assignment into albumListLiveData through setValue, so it must
         * run on the main thread.
         */
        var albumList: List<ItemEntity<*>> = ArrayList()
            set(value) {
                field = value
                albumListLiveData.value = value
            }

        val loadMoreStateLiveData = MutableLiveData<LoadMoreStatus>()
        val upperLoadMoreStateLiveData = MutableLiveData<LoadMoreStatus>()

    }


}
