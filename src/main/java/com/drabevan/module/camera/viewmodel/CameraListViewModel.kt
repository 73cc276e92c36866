/*
 * Backs a camera list screen for one position: it loads the list, saves a new order and exposes
 * the screen state through LiveData. Several private fields have setters that copy each assignment
 * into a matching LiveData, so assigning the field is how observers get updates. initViewModel
 * must set positionId before queryCameraList, which sends it as the request parameter.
 * updateCameraSort sends the new order and, on success or an empty reply, reloads the list so
 * cameraListLiveData shows the saved order.
 */
package com.drabevan.module.camera.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.common.service.myguard.IMyGuard
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.R
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import com.drabevan.module.camera.melnovik.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import com.drabevan.module.camera.model.entity.CameraListSortRequestEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatus
import com.drabevan.module.camera.model.repository.CameraRepository
import com.uber.autodispose.AutoDispose

class CameraListViewModel : BaseViewModel() {
    /**
     * LiveData.value throws when it is set off the main thread, so every assignment to this field,
     * and to the other mirrored fields, must happen on the main thread.
     */
    private var cameraList:List<CameraListRespondEntityItem>? =null
        set(value) {
            field = value
            cameraListLiveData.value = value
        }
    private var exitDialog: CustomAlertDialog? = null
    /**
     * id，用于某些接口请求的入参
     */
    var positionId = ""
        private set
    private var cloudStorageServiceStatus: CloudStorageServiceStatus? = null
        set(value) {
            field = value
            cloudStorageServiceStatusLiveData.value = value
        }
    var isShared=false
        private set
    /**
     * Starts at -1, the same as the initial value of myGuardStatusLiveData, so field and LiveData
     * agree before the first assignment.
     */
    private var myGuardStatus = -1
        set(value) {
            field = value
            myGuardStatusLiveData.value = value
        }
    private var faceLimitEntity:LimitEntity?=null
        set(value) {
            field = value
            faceLimitLiveData.value = value
        }
    /**
     * A toast appears only when the value changes: false to true shows the in-calibration message,
     * and true to false shows the finished message. Assigning the same value again shows nothing.
     */
    private var oneKeyCalibration = false
        set(value) {
            if (value != field) {
                if (value) {
                    Toast.makeText(app, R.string.camera_in_calibration, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(app, R.string.camera_calibration_finish, Toast.LENGTH_SHORT)
                        .show()
                }
            }
            field = value
        }
    val updateSortRespondLiveData: MutableLiveData<ApiResponseWithJava<*>> =
        SingleLiveEvent<ApiResponseWithJava<*>>()
    private val cameraRepository by lazy {
        CameraRepository()
    }
    private val albumRepository by lazy {
        CameraAlbumRepository()
    }
    /**
     * The service is looked up through ARouter on first access, not when the view model is built.
     */
    private val myGuardService : IMyGuard by lazy {
        ARouter.getInstance().navigation(IMyGuard::class.java)
    }
    val queryListRespondLiveData: MutableLiveData<ApiResponseWithJava<*>> =
        SingleLiveEvent<ApiResponseWithJava<*>>()
    var configEntity: CameraPageConfigEntity? = null
    val isLandscapeLiveData: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>(false)
    /**
     * The setter keeps isLandscapeLiveData in step with the field. Both start at false.
     */
    var isLandscape: Boolean = false
        set(value) {
            field = value
            isLandscapeLiveData.value = value
        }

    /**
     * 获取相应的状态
     */
    val cloudStorageServiceStatusLiveData: MutableLiveData<CloudStorageServiceStatus> =
        SingleLiveEvent<CloudStorageServiceStatus>()
    val myGuardStatusLiveData:  MutableLiveData<Int> =
        MutableLiveData<Int>(-1)
    val faceLimitLiveData:  MutableLiveData<LimitEntity> =
        MutableLiveData<LimitEntity>()
    val cameraListLiveData:  MutableLiveData<List<CameraListRespondEntityItem>> =
        MutableLiveData<List<CameraListRespondEntityItem>>()
    val VIDEO_ON = 1
    var VIDEO_OFF = 0
        private set
    val VIDEO_UNKNOW = -1
    companion object {
        const val ATTR_DOORBELL_CONNECT_STATUS = "report_status_sec"
    }

    fun initViewModel(positionId: String) {
        this.positionId = positionId
    }

    /**
     * 查询摄像机列表
     */
    fun queryCameraList() {

        cameraRepository.queryCameraList(positionId)
            .`as`(
                AutoDispose.autoDisposable(this)
            )
            .subscribe({
                // Every emission is forwarded first, including loading ones, so observers of
                // queryListRespondLiveData see each state before the list is handled.
                queryListRespondLiveData.value = it
                if (it.isLoading()) {
                    // 开始加载
                } else if (it.isSuccess() || it.isEmpty()) {
                    // Success and empty replies both copy the data into a new ArrayList. Any other
                    // status sets an empty list, so the rows from an earlier load are not kept.
                    val items = arrayListOf<CameraListRespondEntityItem>()
                    items.addAll(it.data)
                    // 设置列表数据
                    cameraList = items
                } else {
                    // 加载失败
                    cameraList = emptyList()
                }
            }, {
                it.printStackTrace()
            })
    }

    /**
     * 更新列表项位置关系
     */
    fun updateCameraSort(list: List<CameraListRespondEntityItem>) {
        val items = arrayListOf<CameraListSortRequestEntity.CameraListSortItem>()

        // The position in the given list becomes the sort index. For a list [A, B], A gets 0 and B
        // gets 1. The endpoint id comes from the first endpoint, or 0 when endpoints is null or
        // empty.
        list.forEachIndexed { index, item ->
            items.add(
                CameraListSortRequestEntity.CameraListSortItem(
                    item.deviceId,
                    index,
                    item.endpoints?.firstOrNull()?.endpointId ?: 0
                )
            )
        }
        cameraRepository.updateCameraListSort(items)
            .`as`(
                AutoDispose.autoDisposable(this)
            )
            .subscribe({
                updateSortRespondLiveData.value = it
                if (it.isLoading()) {
                    // 开始加载
                } else if (it.isSuccess() || it.isEmpty()) {
                    // The list is reloaded only after a successful or empty reply. Loading
                    // emissions are skipped, and on failure the current list stays as it is.
                    queryCameraList()
                }
            }, {
                it.printStackTrace()
            })
    }
}
