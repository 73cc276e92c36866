/*
 * Backs a camera's pan-tilt controls and its preset position list: direction commands, adding,
 * moving to, renaming, deleting and reordering presets, and reading the current position. Requests
 * go through CameraRepository as Flowable responses tied to this view model's lifecycle through
 * AutoDispose. initViewModel should run first, because most repository calls pass the stored did.
 * Preset state lives in currentPresetPositionList and loadingForPresetPos. The two private setters
 * store a new value, publish it to live data and rebuild the adapter list, which hides type 99
 * entries unless the fence is open. Results reach the UI through live data, single events and
 * callbacks.
 */
package com.drabevan.module.camera.viewmodel

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import schedulers.AppSchedulers
import com.drabevan.api.camera.CameraConfig
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.json.toMap
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.adapter.PresetPositionAdapter
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.model.entity.PresetPositionSortEntity
import com.drabevan.module.camera.model.entity.SortData
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.utils.AesUtils
import com.drabevan.module.camera.utils.VersionComparator
import com.drabevan.module.player.CameraPlayer3
import com.drabevan.module.player.PlayerController
import schedulers.IoScheduler
import io.reactivex.Flowable
import autodispose.AutoDisposeHelper
import java.io.ByteArrayOutputStream

class ControllerViewModel : BaseViewModel() {

    /**
     * Set only by initViewModel; it identifies the device in most repository requests and in
     * uploaded image names.
     */
    var did: String = ""
        private set

    /**
     * Checked with CameraConfig.isG350Camera to pick the direction command path.
     */
    var model: String = ""
        private set
    var deviceName: String = ""
        private set
    /**
     * Assigned from outside; read by changeCameraDirection and resumeLiveSteamType, which do
     * nothing with it while it is null.
     */
    var mediaCodecPlayer: CameraPlayer3? = null
    internal val cameraRepository: CameraRepository by lazy { CameraRepository() }

    val addPresetPositionRespondLiveData = MutableLiveData<ApiResponseWithJava<out Any>>()
    val getCurrentPositionRespondLiveData = SingleLiveEvent<ApiResponseWithJava<out Any>>()
    val currentPresetPositionListLiveData =
        MutableLiveData<List<PresetPositionEntity>>(mutableListOf())
    /**
     * Receives the ptz_position string parsed by getCurrentPosition, and only when it is
     * non-empty.
     */
    val singleCurrentPointerLiveEvent: MutableLiveData<String> = SingleLiveEvent()
    val changeCurrentPositionRespondLiveData: MutableLiveData<ApiResponseWithJava<out Any>> =
        SingleLiveEvent()

    /**
     * Working copy of the preset list that the adapter is rebuilt from; delete and edit change it
     * in place.
     */
    private var currentPresetPositionList = mutableListOf<PresetPositionEntity>()
    val loadingForPresetPosLiveData = MutableLiveData(PresetPositionEntity())
    /**
     * The preset being moved to; while set, updatePresetAdapter marks the entry with the same id
     * as loading.
     */
    private var loadingForPresetPos = PresetPositionEntity()
    private var isFenceOpen = false
    /**
     * Chooses the player command path in changeCameraDirection; it stays false until supportP2PCmd
     * sees a version that passes.
     */
    var isFirmVersionSupport = false

    fun initViewModel(did: String, model: String) {
        this.did = did
        this.model = model
    }

    fun supportP2PCmd(firmwareVersion: String?) {
        // A null or empty version leaves the flag unchanged; otherwise it is true when comparing
        // the fixed 4.5.20 baseline with the reported version returns zero or less.
        if (!TextUtils.isEmpty(firmwareVersion)) {
            val version = firmwareVersion ?: ""
            isFirmVersionSupport =
                VersionComparator.compareVersion("4.5.20", version) <= 0
            AppLog.i(
                ControllerViewModel::class.java,
                "GROUP_CAMERA_NET", "supportP2PCmd()  firmwareVersion=$version  isFirmVersionSupport=$isFirmVersionSupport"
            )
        }
    }

    /**
     * 控制摄像头
     */
    private fun controlCamera(action: String, noiseData: Map<String, Any?>) {
        // Null values are dropped first, so the cast to a non-null value map holds for the
        // repository call; the response is ignored.
        @Suppress("UNCHECKED_CAST")
        cameraRepository.controlCamera(did, action, noiseData.filterValues { it != null } as Map<String, Any>)
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe { }
    }

    /**
     *  添加预置点
     */

    fun addPresetPosition(
        bitmap: Bitmap,
        name: String,
        isRecordFocusOpen: Boolean,
        scaleValue: Float,
        callback: (ApiResponseWithJava<out Any>) -> Unit
    ) {

        // The same key encrypts the uploaded image and is later passed to AddPresetPositionStep
        // along with the other preset details.
        val aesKey = AesUtils.generateKey()

        // The upload name joins the did and the current time in milliseconds, for example did
        // "abc" gives abc_1700000000000.jpg.
        cameraRepository.getUploadUrl("${did}_${System.currentTimeMillis()}.jpg", "camera_position")
            .flatMap { uploadUrlRespond ->
                if (uploadUrlRespond.isSuccess()) {
                    val out = ByteArrayOutputStream()

                    // Scales to at most 640 px on the longer side, then encodes as JPEG at quality
                    // 90 before encryption.
                    compressBitmap(bitmap, 640)
                        .compress(Bitmap.CompressFormat.JPEG, 90, out)

                    // Uploads on the IO scheduler, then re-emits the upload-URL response in place
                    // of the upload's own result, so the next step sees that response.
                    cameraRepository.uploadImage(
                        uploadUrlRespond.data.uploadUrl,
                        AesUtils.encrypt(out.toByteArray(), aesKey.toByteArray())
                    )
                        .toFlowable()
                        .subscribeOn(IoScheduler.io())
                        .observeOn(AppSchedulers.mainThread())
                        .flatMap { Flowable.just(uploadUrlRespond) }
                } else if (uploadUrlRespond.isError()) {
                    // Responses that are not successful pass through unchanged and skip the
                    // upload.
                    Flowable.just(uploadUrlRespond)
                } else {
                    Flowable.just(uploadUrlRespond)
                }
            }
            .flatMap<ApiResponseWithJava<out Any>> { uploadUrlEntityRespond ->
                if (uploadUrlEntityRespond.isSuccess()) {
                    //发送STOP
                    cameraRepository.controlCamera(
                        did,
                        "ctrl_ptz",
                        mapOf("action" to "stop"),
                        false
                    ).flatMap {
                        // The ptz stop command goes out before the preset is recorded; each of its
                        // emissions is handed to AddPresetPositionStep.
                        AddPresetPositionStep(this, uploadUrlEntityRespond, name, aesKey, isRecordFocusOpen, scaleValue)(it)
                    }
                } else {
                    Flowable.just(uploadUrlEntityRespond)
                }
            }
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({
                if (it.isSuccess()) {
                    CommonUtils.showInfoByToast(app.getString(R.string.common_save_success))
                    updatePresetPositionList()
                } else if (it.isApiError()) {
                } else if (it.isError()) {
                }
                // Observers see the response and then null, so a stored value is not delivered
                // again.
                addPresetPositionRespondLiveData.value = it
                addPresetPositionRespondLiveData.value = null
                callback(it)
            }, { callback(ApiResponseWithJava.otherError<Any>(it.message, null)) })
    }

    /**
     * 更改当前位置
     */
    fun changeCurrentPosition(positionEntity: PresetPositionEntity) {
        // Returns a paused or snapshot stream to live so the move can be watched.
        resumeLiveSteamType()
        cameraRepository.changeCurrentPosition(
            did,
            positionEntity.id
        )
            .`as`(
                AutoDisposeHelper.autoDisposable(this)
            )
            .subscribe({
                // While the request is loading, this preset is shown as loading; any other outcome
                // clears the marker with an empty entity.
                setLoadingForPresetPos(
                    when {
                        it.isLoading() -> {
                            positionEntity
                        }

                        it.isSuccess() || it.isEmpty() -> {
                            PresetPositionEntity()
                        }

                        it.isError() -> {
                            // Error code 7105 also refreshes the preset list from the server.
                            if (it.errorCode == 7105) {
                                updatePresetPositionList()
                            }
                            PresetPositionEntity()
                        }

                        else -> PresetPositionEntity()
                    }
                )
            }, { setLoadingForPresetPos(PresetPositionEntity()) })
    }


    /**
     * 更改当前位置
     */
    fun changeCurrentPosition(posStr: String) {
        // Sends a raw position string; every emission is posted to the single event and stream
        // errors are dropped.
        cameraRepository.changeCurrentPositionWrite(did, posStr)
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({
                changeCurrentPositionRespondLiveData.value = it
            }, { })
    }

    /**
     *控制摄像头朝向
     */
    fun changeCameraDirection(direction: String) {
        resumeLiveSteamType()
        AppLog.i(
            ControllerViewModel::class.java,
            "GROUP_CAMERA_PLAYER", "changeCameraDirection()  direction=$direction  model=$model"
        )
        // Uses player command 4401 only when all three hold: a G350 model, a player that is a
        // PlayerController, and a supported firmware version; otherwise it sends ctrl_ptz through
        // the repository.
        if (CameraConfig.isG350Camera(model) && mediaCodecPlayer is PlayerController && isFirmVersionSupport) {
            mediaCodecPlayer?.controller?.sendCommand(4401, direction)
        } else {
            controlCamera("ctrl_ptz", mapOf("action" to direction))
        }
    }

    private fun updatePresetAdapter() {
        // Works on a copy, so the adapter never holds the working list itself.
        val list = currentPresetPositionList.toMutableList()
        val loadingForPresetPos = loadingForPresetPos

        var list2 = list.map {
            it.copy(
                isLoading = it.id == loadingForPresetPos.id
            )
        }
        if (!isFenceOpen) {
            // Type 99 entries are removed from the displayed list only; currentPresetPositionList
            // keeps them.
            list2 = list2.filter { it.type != 99 }
        }
        adapter.setDiffNewData(list2.toMutableList())
    }

    private fun compressBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height

        // Bitmaps that already fit are returned unscaled; larger ones keep their aspect ratio, for
        // example 1920x1080 with maxSize 640 gives 640x360, and 800x800 takes the else branch to
        // become 640x640.
        if (bitmapWidth <= maxSize && bitmapHeight <= maxSize) {
            return bitmap
        }

        val targetWidth: Int
        val targetHeight: Int

        if (bitmapWidth > bitmapHeight) {
            targetWidth = maxSize
            targetHeight = (bitmapHeight * (maxSize.toFloat() / bitmapWidth)).toInt()
        } else {
            targetHeight = maxSize
            targetWidth = (bitmapWidth * (maxSize.toFloat() / bitmapHeight)).toInt()
        }

        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
    }

    fun queryPresetPosition(): Flowable<ApiResponseWithJava<List<PresetPositionEntity>>> {

        // Publishes successful data with postValue, so it can be called from any thread; it does
        // not change currentPresetPositionList or the adapter.
        return cameraRepository.queryPresetPositionList(did)
            .map {
                if (it.isSuccess()) {
                    currentPresetPositionListLiveData.postValue(it.data.toMutableList())
                }
                it
            }

    }


    /**
     * 更新预置点列表
     */
    fun updatePresetPositionList(
        callback: (Boolean) -> Unit = {}
    ) {
        cameraRepository.queryPresetPositionList(did)
            .`as`(
                AutoDisposeHelper.autoDisposable(this)
            )
            .subscribe {
                // The callback receives false only while loading and true for success, error or
                // any other final state.
                if (it.isSuccess()) setCurrentPresetPositionList(it.data.toMutableList()).also {
                    callback(true)
                } else if (it.isError()) callback(true)
                else if (it.isLoading()) callback(false)
                else callback(true)
            }
    }

    fun getCurrentPosition() {
        cameraRepository.getCurrentPosition(did)
            .`as`(
                AutoDisposeHelper.autoDisposable(this)
            )
            .subscribe {
                // Every emission, loading included, reaches the event; only a success is parsed,
                // with its data read as a JSON string.
                getCurrentPositionRespondLiveData.value = it
                if (it.isLoading()) return@subscribe
                if (it.isSuccess()) {
                    val position = (it.data as String).toMap<Any>()["ptz_position"] as String?
                    if (!position.isNullOrEmpty()) {
                        singleCurrentPointerLiveEvent.value = position
                    }
                }
            }
    }

    fun updatePresetPositionSort(list: MutableList<PresetPositionEntity>) {
        val sortDataList: MutableList<SortData> = mutableListOf()
        // Positions are 1-based in list order, so [A, B, C] becomes (A.id, 1), (B.id, 2), (C.id,
        // 3).
        for ((i, positionEntity) in list.withIndex()) {
            sortDataList.add(SortData(positionEntity.id, i + 1))
        }
        val entity = PresetPositionSortEntity(sortDataList, did)
        cameraRepository.updatePresetPositionSort(entity).`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe { }
    }

    private fun setCurrentPresetPositionList(new: MutableList<PresetPositionEntity>) {
        // The list is stored and published as the same instance, then the adapter is rebuilt from
        // it.
        currentPresetPositionList = new
        currentPresetPositionListLiveData.value = new
        updatePresetAdapter()
    }


    private fun setLoadingForPresetPos(new: PresetPositionEntity) {
        loadingForPresetPos = new
        loadingForPresetPosLiveData.value = new
        updatePresetAdapter()
    }


    /**
     * 删除预置点
     * @param position 预置点
     */
    fun deletePresetPosition(position: PresetPositionEntity) {
        cameraRepository
            .deletePresetPosition(did, listOf(position.id))
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe {
                if (it.isSuccess()) {
                    // Removes the entry equal to the given entity and republishes the same list
                    // instance.
                    currentPresetPositionList.remove(position)
                    currentPresetPositionListLiveData.value = currentPresetPositionList
                } else if (it.isError()) {

                }
            }
    }

    /**
     * 对预置点进行编辑
     */
    fun editPresetPosition(positionId: Int, positionName: String) {
        cameraRepository.editPresetPosition(did, positionId, positionName)
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe {
                if (it.isSuccess()) {
                    // Renames in place the first entry whose id matches, then stops at that match.
                    currentPresetPositionList.forEach { e ->
                        if (e.id == positionId) {
                            e.name = positionName
                            currentPresetPositionListLiveData.value = currentPresetPositionList
                            return@subscribe
                        }
                    }
                } else if (it.isError()) {

                }
            }
    }

    private fun resumeLiveSteamType() {
        // Since && binds before ||, this seeks to live when progressLive is the Int 1, or when
        // snapshotLive is true.
        if (mediaCodecPlayer?.stateHolder?.progressLive?.value is Int && mediaCodecPlayer?.stateHolder?.progressLive?.value == 1 || mediaCodecPlayer?.stateHolder?.snapshotLive?.value == true)
            mediaCodecPlayer?.controller?.seekToLive()
    }

    /** Whether the camera's fence is on: its fence positions (type 99) are listed only then. */
    fun setFenceOpen(open: Boolean) {
        // Only the flag changes here; the filter applies at the next adapter rebuild.
        isFenceOpen = open
    }

    val adapter: PresetPositionAdapter by lazy {
        PresetPositionAdapter(mutableListOf()).apply {
            // Rows are matched by id and compared by entity equality, so a changed isLoading or
            // name redraws only that row.
            setDiffCallback(object : DiffUtil.ItemCallback<PresetPositionEntity>() {
                override fun areItemsTheSame(
                    oldItem: PresetPositionEntity,
                    newItem: PresetPositionEntity
                ): Boolean = oldItem.id == newItem.id

                override fun areContentsTheSame(
                    oldItem: PresetPositionEntity,
                    newItem: PresetPositionEntity
                ): Boolean = oldItem == newItem
            })
            // Tapping a row moves the camera to that preset.
            setOnItemClickListener { _, _, i ->

                changeCurrentPosition(getItem(i))
            }
        }
    }


    /**
     * Direction strings passed to changeCameraDirection; the _always variants are sent unchanged
     * like the others.
     */
    interface Direction {
        companion object {
            const val STOP = "stop"
            const val LEFT = "left"
            const val LEFT_ALWAYS = "left_always"
            const val RIGHT = "right"
            const val RIGHT_ALWAYS = "right_always"
            const val UP = "up"
            const val UP_ALWAYS = "up_always"
            const val DOWN = "down"
            const val DOWN_ALWAYS = "down_always"
        }
    }
}
