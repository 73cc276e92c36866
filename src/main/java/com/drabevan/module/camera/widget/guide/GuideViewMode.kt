/*
 * Keeps one camera's id, model and name, and exposes boolean LiveData flags that show which guide
 * modes are on. It reads mode attributes from the device through CameraRepository, maps the values
 * onto the flags, and writes attribute maps back, reporting the result through a GuideManager
 * callback. initViewModel has to run first, because the read and write paths use the stored did
 * and model. queryGuideStatus awaits the special baby point lookup before reading, because the
 * attribute list depends on the cached point. familyProtectPlanMode is filled separately, from the
 * cloud storage open status.
 */
package com.drabevan.module.camera.widget.guide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.drabevan.camera.log.AppLog
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.special_baby.SpecialBabyPointManager
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity

import io.reactivex.Flowable

import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import com.uber.autodispose.AutoDispose

class GuideViewMode : BaseViewModel() {
    var did: String = ""
        private set
    var model: String = ""
        private set
    var deviceName: String = ""
        private set

    private val cameraRepository: CameraRepository by lazy {
        CameraRepository()
    }
    /**
     * Replaced as a whole on each update, so it only ever holds the attributes from the latest
     * read.
     */
    private var currentAllModeAttrValueMap: Map<String, String> = mutableMapOf()

    val familyProtectPlanMode = MutableLiveData(false)
    val currentCruiseMode = MutableLiveData(false)
    val currentPetTrackingMode = MutableLiveData(false)
    val currentPetDetectMode = MutableLiveData(false)
    val currentHumanTrackingMode = MutableLiveData(false)
    val currentFaceDetectMode = MutableLiveData(false)
    val currentDamageAlarmMode = MutableLiveData(false)
    val currentGestureDetectMode = MutableLiveData(false)
    val currentCarDetectMode = MutableLiveData(false)
    val currentPackageDetectMode = MutableLiveData(false)
    val currentTimelapseSwitch = MutableLiveData(false)
    val currentWhiteLightSwitch = MutableLiveData(false)
    val currentMotionDetectMode = MutableLiveData(false)
    val currentHumanDetectMode = MutableLiveData(false)
    val currentAiSoundDetectMode = MutableLiveData(false)
    val currentMouthDetectMode = MutableLiveData(false)

    /**
     * 更新所有模式的状态
     */
    fun updateAllCurrentModeLiveData(currentAllModeAttrValueMap: Map<String, String>) {
        this.currentAllModeAttrValueMap = currentAllModeAttrValueMap
        // A key that is missing from the map leaves its flag unchanged. For example, an E1 read
        // never requests face_detect_enable, so currentFaceDetectMode keeps its previous value.
        updateLiveData("face_detect_enable", currentFaceDetectMode)
        updateLiveData("damage_alarm", currentDamageAlarmMode)
        updateLiveData("mdtrigger_enable", currentMotionDetectMode)
        updateLiveData("human_detect_enable", currentHumanDetectMode)
        updateLiveData("ai_sound_enable", currentAiSoundDetectMode)
        updateLiveData("mouth_detection_enable", currentMouthDetectMode)
    }

    private fun updateLiveData(key: String, mutableLiveData: MutableLiveData<Boolean>) {
        currentAllModeAttrValueMap[key]?.let {
            // Only the exact string "1" counts as on. "0", "true" or any other value sets the flag
            // to false.
            mutableLiveData.value = it == "1"
        }
    }

    /**
     * Queries the did passed in as a parameter, not the stored did. Loading emissions are skipped,
     * a failed response leaves the flag as it was, and errors are only printed.
     */
    fun familyProtectPlan(did: String, back: GuideManager.IRequestCallBack? = null) {
        cameraRepository.queryCloudStorageServiceOpenStatus(did)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    if (it.isLoading) {
                        return@subscribe
                    }
                    if (it.isSuccess) {
                        AppLog.d(
                                GuideViewMode::class.java,
                                "GROUP_CAMERA",
                                "familyProtectPlan()  it=${it}"
                        )
                        familyProtectPlanMode.value = it.data.isOpen()
                    }
                }, { it.printStackTrace() })

    }

    /**
     * deviceName defaults to an empty string when the caller does not supply one.
     */
    fun initViewModel(did: String, model: String, deviceName: String = "") {
        this.did = did
        this.model = model
        this.deviceName = deviceName

    }

    /**
     * queryGuideStatus awaits this before building the attribute list, which reads
     * SpecialBabyPointManager.getCached(did). The returned value itself is discarded there.
     */
    private suspend fun fetchSpecialBabyPointIfNeeded(): Int {
        return SpecialBabyPointManager.getOrFetch(did)
    }

    /**
     * Accepts a string only if it parses as a JSON object or a JSON array. For example, "{}" and
     * "[1]" return true, while "  ", "abc" and "1" return false.
     */
    fun isValidJson(json: String?): Boolean {
        if (json == "0" || json == "1" || json == "true" || json == "false") {
            // 这些字符串不被视为有效的 JSON
            return false
        }
        if (json == null || json.trim { it <= ' ' }.isEmpty()) {
            return false
        }
        return try {
            // 尝试将字符串解析为 JSON 对象
            JSONObject(json)
            // 如果字符串是有效的 JSON 对象，则解析成功
            true
        } catch (e: JSONException) {
            // Falls back to parsing as an array only after the object parse has thrown.
            try {
                // 尝试将字符串解析为 JSON 数组
                JSONArray(json)
                // 如果字符串是有效的 JSON 数组，则解析成功
                true
            } catch (e: JSONException) {
                // 如果字符串既不是 JSON 对象也不是 JSON 数组，则解析失败
                false
            }
        }
    }

    /**
     * For E1 models it requests three attributes, plus mouth_detection_enable when the cached
     * point equals 1. Other models request two. isParsing only controls the map log; the LiveData
     * update runs either way.
     */
    fun queryAllGuideModeFlowable(isParsing: Boolean = true)
            : Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> {
        val attrList = ArrayList<String>()
        if (CameraPageConfigEntity.isE1(model)) {
            attrList.add("mdtrigger_enable")
            attrList.add("ai_sound_enable")
            attrList.add("human_detect_enable")
            val cachedPoint = SpecialBabyPointManager.getCached(did)
            if (cachedPoint == 1) {
                attrList.add("mouth_detection_enable")
            }
        } else {
            attrList.add("face_detect_enable")
            attrList.add("damage_alarm")
        }
        AppLog.d(GuideViewMode::class.java, "GROUP_CAMERA", "queryAllGuideModeFlowable()  " +
                "did=$did  list=${attrList.toString()} ")

        return cameraRepository
                .readResource(did, attrList)
                .doOnNext { response ->
                    if (response.isLoading || !response.isSuccess) {
                        // Loading and failed responses leave the state untouched. doOnNext does
                        // not filter, so they still reach the subscriber.
                        return@doOnNext
                    }
                    // 将读取到的属性转换为属性值表并刷新各模式状态
                    val attrValueMap = LinkedHashMap<String, String>()
                    // Null data gives an empty map, which changes no flags. If an attr appears
                    // more than once, the later entity overwrites the earlier one.
                    response.data?.forEach { entity ->
                        attrValueMap[entity.attr] = entity.value
                    }
                    if (isParsing) {
                        AppLog.d(GuideViewMode::class.java, "GROUP_CAMERA",
                                "queryAllGuideModeFlowable()  map=$attrValueMap")
                    }
                    updateAllCurrentModeLiveData(attrValueMap)
                }
    }

    fun queryGuideStatus() {
        // The empty consumer only starts the stream; the flag updates happen in the doOnNext step.
        // AutoDispose ties the subscription to this view model.
        viewModelScope.launch {
            fetchSpecialBabyPointIfNeeded()
            queryAllGuideModeFlowable(isParsing = false)
                    .`as`(AutoDispose.autoDisposable(this@GuideViewMode))
                    .subscribe { }
        }
    }

    /**
     * Writes to the stored did, so initViewModel must have set it. On success the callback
     * receives the same attrsMap that was passed in, and loading emissions produce no callback.
     */
    fun writeAllGuideModeFlowable(attrsMap: Map<String, String>, back: GuideManager.IRequestCallBack? = null) {
        AppLog.d(GuideViewMode::class.java, "GROUP_CAMERA", "writeAllGuideModeFlowable()  " +
                "attrsMap${attrsMap.toString()}")
        cameraRepository
                .writeResource(did, attrsMap)
                .`as`(AutoDispose.autoDisposable(this@GuideViewMode))
                .subscribe {
                    if (it.isLoading) {
                        return@subscribe
                    }
                    if (it.isSuccess) {
                        back?.requestSuccess(attrsMap)
                    } else {
                        back?.requestFailed()
                    }
                }
    }
}
