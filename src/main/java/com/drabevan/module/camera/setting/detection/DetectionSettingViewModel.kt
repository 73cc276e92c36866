/*
 * Loads a camera's detection setting layout and its current on/off values, and keeps a local copy
 * of those switches for guide mode. init must set did and model first, because every repository
 * call and the config lookup use them. loadSettingConfig picks a config from
 * SpecialBabyPointManager's flag and DetectionSettingStrategy. loadSettingState does nothing until
 * that config is stored. loadSettingState then reads the device values for every Toggle and copies
 * them into eventStates, isPushEnabled and isRecordEnabled. Guide mode changes only those local
 * fields, turns them into string params through DetectionSettingParamBuilder, and writes them in
 * one batch.
 */
package com.drabevan.module.camera.setting.detection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.camera.log.AppLog
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.special_baby.SpecialBabyPointManager
import kotlinx.coroutines.launch
import com.uber.autodispose.AutoDispose

/**
 * 检测设置 ViewModel
 * 负责异常检测、推送方式、录像方式等功能
 */
class DetectionSettingViewModel : BaseViewModel() {

    /**
     * Created on first use, so a ViewModel that only runs guide-mode local updates never builds a
     * repository.
     */
    private val cameraRepository: CameraRepository by lazy {
        CameraRepository()
    }

    /**
     * Stays empty until init runs, and each read and write sends this value as the device id.
     */
    var did: String = ""
    var model: String = ""

    /**
     * Written by loadSettingConfig. loadSettingState takes its Toggle items from here.
     */
    val settingDataLiveData = MutableLiveData<DetectionSettingData>()
    /**
     * Keyed by attrKey. A value is true only when the device returned exactly "1".
     */
    val settingStateMapLiveData = MutableLiveData<Map<String, Boolean>>()

    /** 检测事件开关状态 Map（key=eventId, value=isChecked） */
    private val eventStates = mutableMapOf<String, Boolean>()
    
    /** 检测事件开关状态 Map（只读） */
    val detectionEventStates: Map<String, Boolean> get() = eventStates.toMap()
    
    /** 推送开关状态 */
    var isPushEnabled: Boolean = true

        /**
         * Changed only by initGuideDefaultState, updateGuideSettings and the sync after a state
         * read.
         */
        private set
    
    /** 录像开关状态 */
    var isRecordEnabled: Boolean = true

        private set

    companion object {
        private const val TAG = "DetectionSettingViewModel"
    }

    /**
     * Raised at the start of each load and cleared when that load finishes or fails.
     */
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String>()

    /**
     * 初始化参数
     * @param did 设备ID
     * @param model 设备型号
     */
    fun init(did: String, model: String) {
        this.did = did
        this.model = model
    }

    /**
     * 加载设置配置
     * 获取宝宝标识后构建配置数据
     */
    fun loadSettingConfig() {
        viewModelScope.launch {
            isLoadingLiveData.value = true
            try {
                // The flag it returns selects the config variant built for this model.
                val babyFlag = SpecialBabyPointManager.getOrFetch(did)
                val config = DetectionSettingStrategy.forModel(model).build(babyFlag)
                settingDataLiveData.value = config
                
                AppLog.d(DetectionSettingViewModel::class.java, "GROUP_CAMERA", "loadSettingConfig success: model=$model, babyFlag=$babyFlag")
            } catch (e: Exception) {
                AppLog.e(DetectionSettingViewModel::class.java, "GROUP_CAMERA", "loadSettingConfig error: ${e.message}")
                // The message may be null, so observers can receive a null error.
                errorLiveData.value = e.message
            } finally {
                // Runs on success and on failure, so the spinner is always turned off here.
                isLoadingLiveData.value = false
            }
        }
    }

    /**
     * 加载设置状态值
     * 读取所有 Toggle 类型的设置状态
     */
    fun loadSettingState() {
        viewModelScope.launch {
            // Returns silently while no config is stored. Call this only after loadSettingConfig
            // has set the LiveData.
            val config = settingDataLiveData.value ?: return@launch
            // Gathers the attrKeys of Toggle items from all three groups in order. Duplicate keys
            // are kept.
            val attrKeys = mutableListOf<String>()

            config.detectionEvents.filterIsInstance<DetectionSettingItem.Toggle>().forEach { item ->
                attrKeys.add(item.attrKey)
            }
            config.recordingOptions.filterIsInstance<DetectionSettingItem.Toggle>().forEach { item ->
                attrKeys.add(item.attrKey)
            }
            config.pushOptions.filterIsInstance<DetectionSettingItem.Toggle>().forEach { item ->
                attrKeys.add(item.attrKey)
            }

            // With no toggles no read is sent, and the loading flag is never raised.
            if (attrKeys.isEmpty()) return@launch

            isLoadingLiveData.value = true
            // Catches only exceptions thrown while the read is built and subscribed, not errors
            // raised later inside the stream.
            try {
                // AutoDispose ends the subscription with this ViewModel's lifecycle.
                cameraRepository.readResource(did, attrKeys)
                    .`as`(AutoDispose.autoDisposable(this@DetectionSettingViewModel))
                    .subscribe { response ->
                        if (response.isLoading) return@subscribe
                        // If an attr repeats, the later entry wins. For example,
                        // [("a","1"),("b","0"),("c","2")] becomes {a=true, b=false, c=false}.
                        val result = response.data.orEmpty().associate { it.attr to it.value }
                        val stateMap = result.mapValues { it.value == "1" }
                        // Runs before posting, so the local switches are already current when
                        // observers see the new map.
                        syncDetectionEventStatesFromStateMap(stateMap, config)
                        // Uses postValue because the subscribe callback may run off the main
                        // thread.
                        settingStateMapLiveData.postValue(stateMap)
                        isLoadingLiveData.postValue(false)
                    }
            } catch (e: Exception) {
                AppLog.e(DetectionSettingViewModel::class.java, "GROUP_CAMERA", "loadSettingState error: ${e.message}")
                errorLiveData.postValue(e.message)
                isLoadingLiveData.postValue(false)
            }
        }
    }

    /**
     * 写入设置值
     * @param attrKey 属性键
     * @param isChecked 开关状态
     * @param callback 结果回调，true表示成功
     */
    fun writeSetting(attrKey: String, isChecked: Boolean, callback: (Boolean) -> Unit) {
        // Uses the same "1"/"0" encoding that loadSettingState decodes.
        val value = if (isChecked) "1" else "0"
        val params = mapOf(attrKey to value)

        cameraRepository.writeResource(did, params)
            .`as`(AutoDispose.autoDisposable(this@DetectionSettingViewModel))
            .subscribe { response ->
                if (response.isLoading) return@subscribe
                val success = response.isSuccess
                AppLog.d(DetectionSettingViewModel::class.java, "GROUP_CAMERA",
                    "writeSetting: attrKey=$attrKey, value=$value, success=$success")
                if (success) {
                    // Copies the current map into a new one so observers get a fresh instance. The
                    // local state changes only after the device confirms the write.
                    val stateMap = settingStateMapLiveData.value.orEmpty().toMutableMap()
                    stateMap[attrKey] = isChecked
                    settingStateMapLiveData.value = stateMap
                }
                // Called once the loading emissions are skipped, with false as well as true.
                callback(success)
            }
    }



    /**
     * 初始化引导模式默认状态
     * 推送方式、录像方式均默认打开
     */
    fun initGuideDefaultState() {
        // Resets both flags without touching eventStates.
        isPushEnabled = true
        isRecordEnabled = true

        AppLog.d(DetectionSettingViewModel::class.java, "GROUP_CAMERA",
            "initGuideDefaultState: isPushEnabled=$isPushEnabled, isRecordEnabled=$isRecordEnabled")
    }

    /**
     * 根据设置数据构建检测事件开关状态
     */
    fun initDetectionEventStates(data: DetectionSettingData, isGuideMode: Boolean = false) {
        // A Toggle takes its config default and a Forced item is always true. Other item types are
        // skipped. Ids missing from data keep their old entries, and isGuideMode is only logged.
        data.detectionEvents.forEach { item ->
            when (item) {
                is DetectionSettingItem.Toggle -> eventStates[item.id] = item.isChecked
                is DetectionSettingItem.Forced -> eventStates[item.id] = true
                else -> {}
            }
        }
        AppLog.d(DetectionSettingViewModel::class.java, "GROUP_CAMERA",
            "initDetectionEventStates: isGuideMode=$isGuideMode, states=${eventStates.toString()}")
    }
    /**
     * 更新引导模式下的设置状态（本地缓存）
     * @param eventId 设置项ID
     * @param attrKey 属性键
     * @param isChecked 开关状态
     */
    fun updateGuideSettings(eventId: String, attrKey: String, isChecked: Boolean) {
        // Only the exact strings "KEY_PUSH" and "KEY_RECORD" reach the two flags. Every other key
        // is stored under eventId, not attrKey.
        when (attrKey) {
            "KEY_PUSH" -> isPushEnabled = isChecked
            "KEY_RECORD" -> isRecordEnabled = isChecked
            else -> eventStates[eventId] = isChecked
        }
        
        AppLog.d(DetectionSettingViewModel::class.java, "GROUP_CAMERA",
            "updateGuideSettings: eventId=$eventId, attrKey=$attrKey, isChecked=$isChecked, detectionEventStates=${eventStates.toString()}, isPushEnabled=$isPushEnabled, isRecordEnabled=$isRecordEnabled")
    }
    
    /**
     * 构建引导模式 Extra 参数
     * @return HashMap<String, String>
     */
    fun buildGuideParams(): HashMap<String, String> {
        AppLog.d(DetectionSettingViewModel::class.java, "GROUP_CAMERA",
            "buildGuideParams: detectionEventStates=${eventStates.toString()}, isPushEnabled=$isPushEnabled, isRecordEnabled=$isRecordEnabled")
        
        // Built from the current local switches, so it reflects every earlier updateGuideSettings
        // call.
        val params = DetectionSettingParamBuilder.buildGuideParams(eventStates, isPushEnabled, isRecordEnabled)
        
        AppLog.d(DetectionSettingViewModel::class.java, "GROUP_CAMERA", "buildGuideParams result: ${params.toString()}")

        return params
    }
    
    /**
     * 从状态 Map 同步检测事件开关状态
     * 遍历配置数据，从状态 Map 中读取各检测事件的开关状态
     * @param stateMap 状态 Map，key=attrKey, value=开关状态
     * @param config 配置数据
     */
    private fun syncDetectionEventStatesFromStateMap(
        stateMap: Map<String, Boolean>,
        config: DetectionSettingData
    ) {
        // 遍历所有检测事件
        config.detectionEvents.forEach { item ->
            when (item) {
                is DetectionSettingItem.Toggle -> {
                    val attrKey = item.attrKey
                    // The device value wins. If attrKey was not returned, the config's default is
                    // used, for example stateMap {} with default true gives true.
                    val isChecked = stateMap[attrKey] ?: item.isChecked
                    eventStates[item.id] = isChecked
                }
                is DetectionSettingItem.Forced -> {
                    // A Forced event is on whatever the device reported.
                    eventStates[item.id] = true
                }
                else -> {}
            }
        }
        
        // 提取推送设置状态
        val pushToggle = config.pushOptions.filterIsInstance<DetectionSettingItem.Toggle>().firstOrNull()
        // Only the first push Toggle is read. If its key is missing from stateMap, isPushEnabled
        // keeps its old value.
        pushToggle?.let {
            stateMap[it.attrKey]?.let { isPushEnabled = it }
        }
        
        // 提取录像设置状态
        val recordToggle = config.recordingOptions.filterIsInstance<DetectionSettingItem.Toggle>().firstOrNull()
        // Same rule as push. Only the first recording Toggle counts, and a missing key leaves
        // isRecordEnabled unchanged.
        recordToggle?.let {
            stateMap[it.attrKey]?.let { isRecordEnabled = it }
        }
    }

    /**
     * 引导模式专用：批量写入所有设置项
     * @param attrsMap 属性键值对Map
     * @param callBack 结果回调
     */
    fun writeAllGuideModeFlowable(attrsMap: Map<String, String>, callBack: GuideManager.IRequestCallBack? = null) {
        AppLog.d(DetectionSettingViewModel::class.java, "GROUP_CAMERA", "writeAllGuideModeFlowable()  attrsMap${attrsMap.toString()}")
        // requestSuccess fires only for a finished, successful response. On failure no callback is
        // called.
        cameraRepository.writeResource(did, attrsMap)
            .`as`(AutoDispose.autoDisposable(this@DetectionSettingViewModel)).subscribe { response ->
                if (!response.isLoading && response.isSuccess) callBack?.requestSuccess(attrsMap)
            }
    }

    /**
     * 引导模式专用：批量写入所有设置项
     * @param attrsMap 属性键值对Map
     * @param onResult 结果回调，true表示成功
     */
    fun writeAllGuideModeSettings(
        attrsMap: Map<String, String>,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        AppLog.d(DetectionSettingViewModel::class.java, "GROUP_CAMERA", "writeAllGuideModeSettings() attrsMap=${attrsMap.toString()}")
        // onResult gets the success flag for each non-loading response, so callers see failures
        // too.
        cameraRepository.writeResource(did, attrsMap)
            .`as`(AutoDispose.autoDisposable(this@DetectionSettingViewModel))
            .subscribe { response -> if (!response.isLoading) onResult?.invoke(response.isSuccess) }

    }


}
