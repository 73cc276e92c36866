package com.drabevan.module.camera.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import autodispose.AutoDisposeHelper
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The camera's modes (tracking, cruise, face and gesture detection, white light, time-lapse,
 * lens and zoom attrs) and its cruise routes, shared by the live page's mode panels and the
 * cruise pages.
 */
class ModeViewModel : BaseViewModel() {

    var did: String = ""
        private set
    var model: String = ""
        private set
    var deviceName: String = ""
        private set

    val cameraRepository: CameraRepository by lazy { CameraRepository() }

    /**
     * The attrs the mode panels read, each with the modes that turning it on turns off: tracking
     * people, tracking pets and cruising all steer the PTZ, so only one of them runs at a time.
     */
    val ruleEntityMap: Map<String, List<String>> = linkedMapOf(
        ATTR_HUMANS_TRACK to listOf(ATTR_PETS_TRACK, ATTR_CRUISE),
        ATTR_PETS_TRACK to listOf(ATTR_HUMANS_TRACK, ATTR_CRUISE),
        ATTR_CRUISE to listOf(ATTR_HUMANS_TRACK, ATTR_PETS_TRACK),
        ATTR_FACE_DETECT to emptyList(),
        ATTR_GESTURE_DETECT to emptyList(),
        ATTR_WHITE_LIGHT to emptyList(),
        "white_light_level" to emptyList(),
        ATTR_TIMELAPSE to emptyList(),
        "close_up_track_enable" to emptyList(),
        "close_up_target_human" to emptyList(),
        "close_up_target_pet" to emptyList(),
        "fence_detection_enable" to emptyList(),
        ATTR_LDC to emptyList(),
        ATTR_HAND_STAND to emptyList(),
        ATTR_ZOOM to emptyList(),
        "ptz_position" to emptyList()
    )

    val changeModeRespondLiveData = MutableLiveData<ApiResponseWithJava<String>>()
    val currentAllModeAttrLiveData = MutableLiveData<Map<String, String>>()
    val currentCruiseListLiveData: LiveData<List<CruiseEntity>> = MutableLiveData()
    val currentCruiseTaskLiveData = MutableLiveData<Int>()
    val currentCruiseMode = MutableLiveData<Boolean>()
    val currentHumanTrackingMode = MutableLiveData<Boolean>()
    val currentPetTrackingMode = MutableLiveData<Boolean>()
    val currentFaceDetectMode = MutableLiveData<Boolean>()
    val currentGestureDetectMode = MutableLiveData<Boolean>()
    val currentWhiteLightSwitch = MutableLiveData<Boolean>()
    val currentTimelapseSwitch = MutableLiveData<Boolean>()
    val currentLDCMode = MutableLiveData<Boolean>()
    val handStandEnable = MutableLiveData<Boolean>()
    val viewZoomMode = MutableLiveData<Boolean>()
    val selectAreaSwitch = MutableLiveData<Boolean>()
    val zoomSeekMode = MutableLiveData<String>()

    fun initViewModel(did: String, model: String, deviceName: String = "") {
        this.did = did
        this.model = model
        this.deviceName = deviceName
    }

    fun getAttrOpen(attr: String): Boolean = "1" == currentAllModeAttrLiveData.value?.get(attr)

    /** The modes that turning [attr] on (value "1") turns off, as attr/value pairs to write with it. */
    fun getResultMap(attr: String, value: String): List<ReadResourceRespondEntity> {
        if (value != "1") return emptyList()
        return (ruleEntityMap[attr] ?: emptyList()).filter { getAttrOpen(it) }.map {
            ReadResourceRespondEntity().apply {
                subjectId = did
                this.attr = it
                this.value = "0"
            }
        }
    }

    /** Reads every mode attr of the camera and shows each. */
    fun queryAllMode() {
        cameraRepository.readResource(did, ruleEntityMap.keys.toList())
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({ if (it.isSuccess) applyModes(it.data) }, { it.printStackTrace() })
    }

    /** Subscribes to reports of the mode attrs, so a change made elsewhere reaches the panels. */
    fun subscribeAllMode() {
        cameraRepository.subscribeDeviceProp(did, ruleEntityMap.keys.toList())
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({}, { it.printStackTrace() })
    }

    internal fun applyModes(list: List<ReadResourceRespondEntity>?) {
        val all = LinkedHashMap(currentAllModeAttrLiveData.value ?: emptyMap())
        list?.forEach { if (it.attr != null && it.value != null) all[it.attr] = it.value }
        currentAllModeAttrLiveData.value = all
        fun post(live: MutableLiveData<Boolean>, attr: String) {
            all[attr]?.let { live.value = it == "1" }
        }
        post(currentHumanTrackingMode, ATTR_HUMANS_TRACK)
        post(currentPetTrackingMode, ATTR_PETS_TRACK)
        post(currentCruiseMode, ATTR_CRUISE)
        post(currentFaceDetectMode, ATTR_FACE_DETECT)
        post(currentGestureDetectMode, ATTR_GESTURE_DETECT)
        post(currentWhiteLightSwitch, ATTR_WHITE_LIGHT)
        post(currentTimelapseSwitch, ATTR_TIMELAPSE)
        post(currentLDCMode, ATTR_LDC)
        post(handStandEnable, ATTR_HAND_STAND)
        all[ATTR_ZOOM]?.let { zoomSeekMode.value = it }
    }

    /**
     * Writes a mode: the camera's modes are read first, and the ones that [attr] turns off go
     * into the same write. The answer goes to [onWriteRespond] and to changeModeRespondLiveData.
     */
    fun writeNewMode(attr: String, value: String, onWriteRespond: (ApiResponseWithJava<String>) -> Unit = {}) {
        changeModeRespondLiveData.value = ApiResponseWithJava.loading("")
        cameraRepository.readResource(did, ruleEntityMap.keys.toList())
            .filter { !it.isLoading }
            .doOnNext { if (it.isSuccess) applyModes(it.data) }
            .flatMap { WriteNewModeStep(attr, value, this, onWriteRespond)(it) }
            .filter { !it.isLoading }
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({
                if (!it.isSuccess) {
                    changeModeRespondLiveData.value = ApiResponseWithJava.copyStatus(it, "")
                }
            }, {
                changeModeRespondLiveData.value = ApiResponseWithJava.apiError(-1, it.message, "")
            })
    }

    /** The cruise routes of the camera; each answer also becomes the shown list. */
    fun queryCruiseList(): Single<ApiResponseWithJava<List<CruiseEntity>>> =
        cameraRepository.queryCruiseList(did).doOnSuccess {
            if (it.isSuccess) {
                (currentCruiseListLiveData as MutableLiveData<List<CruiseEntity>>).postValue(it.data ?: emptyList())
            }
        }

    fun updateLocalCruiseList(onComplete: () -> Unit = {}) {
        queryCruiseList()
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({ onComplete() }, { onComplete() })
    }

    /** The cruise the camera runs now (the id in its ptz_cruise attr). */
    fun queryCurrentCruiseTask() {
        cameraRepository.readResourceSingleVersion(did, listOf(ATTR_CRUISE, ATTR_CRUISE_TASK))
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({ result ->
                if (result.isSuccess) {
                    result.data?.forEach {
                        if (it.attr == ATTR_CRUISE_TASK) {
                            currentCruiseTaskLiveData.postValue(
                                runCatching { org.json.JSONObject(it.value ?: "").optInt("id", -1) }.getOrDefault(-1))
                        } else if (it.attr == ATTR_CRUISE && it.value != null) {
                            currentCruiseMode.postValue(it.value == "1")
                        }
                    }
                }
            }, { it.printStackTrace() })
    }

    fun runCruiseTask(id: Int) {
        cameraRepository.runCruiseTask(did, id)
            .filter { !it.isLoading }
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({
                if (it.isSuccess) {
                    currentCruiseTaskLiveData.value = id
                    currentCruiseMode.value = true
                }
            }, { it.printStackTrace() })
    }

    fun createOrUpdateCruise(cruise: CruiseEntity): Flowable<ApiResponseWithJava<String>> =
        cameraRepository.createOrUpdateCruise(cruise).map(CruiseCreateOrUpdateStep(cruise, this))

    fun renameCruise(cruise: CruiseEntity): Flowable<ApiResponseWithJava<String>> =
        cameraRepository.createOrUpdateCruise(cruise).map(CruiseRenameStep(cruise, this))

    fun deleteCruiseList(id: Int): Flowable<ApiResponseWithJava<String>> =
        cameraRepository.deleteCruiseItem(id).doOnNext {
            if (it.isSuccess) {
                val list = currentCruiseListLiveData.value ?: return@doOnNext
                (currentCruiseListLiveData as MutableLiveData<List<CruiseEntity>>).postValue(list.filter { c -> c.id != id })
            }
        }

    /**
     * Whether the camera cruises now (first) and its current cruise (second), checked against an
     * edited cruise: a running route whose points changed is written to the camera again.
     */
    fun checkUpdatedCruiseForCurrentStatus(cruise: CruiseEntity): Single<ApiResponseWithJava<String>> =
        cameraRepository.readResourceSingleVersion(did, listOf(ATTR_CRUISE, ATTR_CRUISE_TASK))
            .map { result ->
                val enabled = result.data?.firstOrNull { it.attr == ATTR_CRUISE }?.value == "1"
                Pair(enabled, result.data?.firstOrNull { it.attr == ATTR_CRUISE_TASK })
            }
            .flatMap { CruiseUpdateCheck(cruise, this)(it) }

    companion object {
        const val ATTR_HUMANS_TRACK = "humans_track_enable"
        const val ATTR_PETS_TRACK = "pets_track_enable"
        const val ATTR_CRUISE = "ptz_cruise_enable"
        const val ATTR_CRUISE_TASK = "ptz_cruise"
        const val ATTR_FACE_DETECT = "face_detect_enable"
        const val ATTR_GESTURE_DETECT = "gesture_detect_enable"
        const val ATTR_WHITE_LIGHT = "white_light_enable"
        const val ATTR_TIMELAPSE = "camera_timelapse_switch"
        const val ATTR_LDC = "ldc_new"
        const val ATTR_HAND_STAND = "handstand_enable"
        const val ATTR_ZOOM = "zoom_magnification_1x_9x"
    }
}
