/*
 * A view model for a camera device settings screen. It reads and writes device resource values
 * through CameraRepository, keeps the latest widget value for each data key in
 * deviceDatakeyDataMap, and reports results to the screen through LiveData and single-shot events.
 * Methods without a did parameter use the stored did, so initViewModel must run before them.
 * Loading runs in this order: getDeviceSettingConfig stores the SettingConfigUIEntity and its
 * version, then calls queryDataList. queryDataList zips two cloud-storage status requests with a
 * detail query, appends two synthetic entries, rebuilds the map and emits "KEY_SUCCESS". Writes
 * made through changeAttrValue schedule a delayed refresh, and queryResKeyValue cancels any
 * pending one.
 */
package com.drabevan.module.camera.setting

import android.text.TextUtils
import android.util.ArrayMap
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import camera.response.CameraSettingResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.CloudAlgorithmVideoTypeEntity
import com.drabevan.module.camera.config.LiveEventData
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.model.entity.SecurityGuardEntity
import com.drabevan.module.camera.model.repository.CameraRepository
import app.net.HttpClient
import com.drabevan.module.camera.setting.network.NetworkApi
import com.drabevan.module.camera.setting.network.ResultCallback
import com.evririo.melnovik.device.settingWidget.bean.SettingConfigUIEntity
import com.drabevan.module.camera.utils.JsonParseUtils
import com.drabevan.module.camera.viewmodel.CameraDetectViewModel
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import exception.ServerException
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import io.reactivex.Single
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import com.uber.autodispose.AutoDispose

class SettingViewModel : BaseViewModel() {

    /**
     * Holds the pending 5-second refresh timer. changeAttrValue disposes it before replacing it,
     * and queryResKeyValue disposes it, so this field holds at most one live timer.
     */
    private var delayRefreshSubscribe: Disposable? = null

    /**
     * The device id used by every method that has no did parameter. It stays an empty string until
     * initViewModel is called.
     */
    private var did: String = ""
    var model: String = ""
        private set

    /**
     * Set only when getDeviceSettingConfig gets a successful response. While it is null,
     * queryDataList does nothing.
     */
    private var mConfigUIEntity: SettingConfigUIEntity? = null

    // 设置界面刷新数据live event
    val singleRefreshLiveEvent: MutableLiveData<Boolean> = SingleLiveEvent()
    /**
     * Filled by queryResKeyValue, and holds only the requested attributes that the response
     * actually contained.
     */
    val resKeyValueMapLiveData = MutableLiveData<Map<String, String>>()
    /**
     * Receives every changeAttrValue response, failures included, before the refresh timer is
     * considered.
     */
    val writeResLiveEvent: MutableLiveData<ApiResponseWithJava<*>> = SingleLiveEvent()

    /**
     * Posted true only when changeSecurityEventEnableState fails with ApiException code 7302.
     */
    val cameraOpenLimitLiveEvent: MutableLiveData<Boolean> = SingleLiveEvent()
    val localEventAllCloseLiveEvent: MutableLiveData<Boolean> = SingleLiveEvent()
    val humanSenceEvent = MutableLiveData(false)
    val mobileSenceEvent = MutableLiveData(false)

    /**
     * Created on first use.
     */
    private val cameraRepository by lazy { CameraRepository() }
    val securityGuardEventLiveData = MutableLiveData<SecurityGuardEntity>()

    val detectionSensitivityData: MutableLiveData<String> = SingleLiveEvent()
    val detectionIntervalData: MutableLiveData<String> = SingleLiveEvent()
    /**
     * Carries "KEY_SUCCESS" from queryDataKey, queryDataList and
     * updateSettingValueFromViewDataJSONStr when called with view = true.
     */
    val settingConfigData: MutableLiveData<String> = SingleLiveEvent()

    /**
     * Wraps a single pair into a one-entry map so that it shares the refresh-timer handling of the
     * map overload.
     */
    fun changeAttrValue(resId: String, resValue: String) {
        changeAttrValue(mapOf(resId to resValue))
    }

    /**
     * Writes for the stored did and hands the raw response to the caller's consumer. It posts no
     * LiveData and starts no refresh timer.
     */
    fun writeSettingAttrValue(attrsMap: Map<String, String>, apiResponse: Consumer<ApiResponseWithJava<String>>) {
        did.let {
            cameraRepository.writeResource(it, attrsMap)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(apiResponse)
        }
    }

    /**
     * For a success or empty response, it restarts a 5-second timer that posts true to
     * singleRefreshLiveEvent. For example, with writes at t=0s and t=2s, the first timer is
     * disposed and one refresh fires at t=7s.
     */
    fun changeAttrValue(resToValue: Map<String, String>) {
        cameraRepository.writeResource(did, resToValue)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                writeResLiveEvent.value = it
                if (it.isSuccess() || it.isEmpty()) {
                    // Disposing before reassigning keeps only the newest timer alive, so earlier
                    // writes never trigger a refresh of their own.
                    delayRefreshSubscribe?.dispose()
                    delayRefreshSubscribe = Observable.timer(
                        5L,
                        TimeUnit.SECONDS
                    )
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe { singleRefreshLiveEvent.postValue(true) }
                    // 开启一个延时结束的rx， 延时结束时没收到更新则刷新一下界面。
                } else if (it.isError()) {
                    // 修改值失败的情况处理
                }
            }
    }

    /**
     * Same as the stored-did overload, but for an explicit device id. setCombineDuration uses this
     * one.
     */
    fun writeSettingAttrValue(did: String, attrsMap: Map<String, String>, apiResponse: Consumer<ApiResponseWithJava<String>>) {
        cameraRepository.writeResource(did, attrsMap)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(apiResponse)
    }


    /**
     * regions must be a JSON array string. The payload sent is {"subjectId": did, "data": {prop:
     * {"detect_region": [...]}}}. callback is invoked only with true, and only on success; a
     * failed status is just logged, and the empty error consumer swallows errors.
     */
    fun writeDetectRegion(did: String, prop: String, regions: String, callback: (Boolean) -> Unit = {}) {
        val map: MutableMap<String?, Any?> = HashMap()
        map["detect_region"] = JSON.parseArray(regions)
        var regionObj: com.alibaba.fastjson.JSONObject? = null
        // The map always holds the one detect_region entry here, so regionObj is always built.
        if (map.isNotEmpty()) {
            regionObj = com.alibaba.fastjson.JSONObject()
            for (key in map.keys) {
                regionObj[key] = map[key]
            }
        }
        val json = com.alibaba.fastjson.JSONObject()
        val data = com.alibaba.fastjson.JSONObject()
        data[prop] = regionObj
        json["subjectId"] = did
        json["data"] = data

        val dataMap = hashMapOf<String, Any>(
            "subjectId" to did,
            "data" to data
        )
        AppLog.i(CameraDetectViewModel::class.java, "GROUP_CAMERA_NET", "writeDetectRegion =$dataMap")

        cameraRepository.changeSingleDeviceProps(did, dataMap)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                {
                    if (it.isSuccess) {
                        AppLog.i(CameraDetectViewModel::class.java, "GROUP_CAMERA_NET", "writeDetectRegion ${it.status}")
                        callback.invoke(true)
                    } else {
                        AppLog.i(CameraDetectViewModel::class.java, "GROUP_CAMERA_NET", "writeDetectRegion ${it.status}")
                    }

                }
            )
            {}
    }

    /**
     * Writes the same value to two resource keys in one request. A success or empty response
     * broadcasts a detection-data refresh on LiveEventBus and calls callback(true). An error calls
     * callback(false). Any other status is only logged, and the callback is not called.
     */
    fun setCombineDuration(
        did: String,
        value: String,
        callback: (Boolean) -> Unit = {}
    ) {
        val attrsMap = HashMap<String, String>()
        attrsMap["14.115.85"] = value
        attrsMap["14.107.85"] = value

        writeSettingAttrValue(did, attrsMap) {

            if (it.isSuccess() || it.isEmpty()) {
                val liveEventData = LiveEventData("CAMERA_COMMOM_EVENT_REFRESH_DETECTION_DATA", "")
                LiveEventBus.get("CAMERA_COMMOM_EVENT_KEY", LiveEventData::class.java)
                    .post(liveEventData)
                callback(true)
                AppLog.i(
                    SettingViewModel::class.java,
                    "GROUP_CAMERA",
                    "setCombineDuration() isSuccess attrsMap=$attrsMap"
                )
            } else if (it.isError()) {
                AppLog.i(
                    SettingViewModel::class.java,
                    "GROUP_CAMERA",
                    "setCombineDuration() isError=${it.data}  ${it.message}"
                )
                callback(false)
            } else {
                AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA", "setCombineDuration() other")
            }
        }

    }

    /**
     * Called before the map is rebuilt, so keys absent from the new data do not keep stale
     * WidgetData.
     */
    private fun clearData() {
        deviceDatakeyDataMap.clear()
    }

    val GET_CLOUD_SUBSCRIBE_STATE_V2 = "app/v1.0/lumi/vas/dev/open/status"

    /**
     * Turns the callback-based HttpClient request into a Single. An empty body yields a default
     * CloudStorageServiceStatusV2. A failure becomes a ServerException that carries the code and
     * message.
     */
    fun getCloudStorageSubscribeInfoV2(deviceId: String): Single<CloudStorageServiceStatusV2> {
        return Single.create { emitter ->
            val param: MutableMap<String, Any> = HashMap()
            param["did"] = deviceId
            HttpClient.getInstance().send(
                GET_CLOUD_SUBSCRIBE_STATE_V2,
                param,
                object : ResultCallback<String> {
                    override fun onSuccess(result: String?) {
                        var infoV2 = CloudStorageServiceStatusV2()
                        if (!TextUtils.isEmpty(result)) {
                            infoV2 = JSON.parseObject(
                                result,
                                CloudStorageServiceStatusV2::class.java
                            )
                        }

                        emitter.onSuccess(infoV2)

                    }

                    override fun onFailed(code: Int, error: String?) {
                        emitter.onError(ServerException(code, error))
                    }
                })

        }
    }

    val GET_CLOUD_OPEN_STATE = "app/v1.0/lumi/vas/device/share/open/status"

    /**
     * Same contract as getCloudStorageSubscribeInfoV2. An empty body yields a default
     * CloudStorageServiceOpenStatus, and a failure becomes a ServerException.
     */
    fun getCloudStorageSubscribeOpenStatus(deviceId: String): Single<CloudStorageServiceOpenStatus> {
        return Single.create { emitter ->
            val param: MutableMap<String, Any> = HashMap()
            param["did"] = deviceId
            HttpClient.getInstance().send(
                GET_CLOUD_OPEN_STATE,
                param,
                object : ResultCallback<String> {
                    override fun onSuccess(result: String?) {
                        val status = CloudStorageServiceOpenStatus()

                        if (!TextUtils.isEmpty(result)) {
                            val infoV2 = JSON.parseObject(
                                result,
                                CloudStorageServiceOpenStatus::class.java
                            )

                            emitter.onSuccess(infoV2)
                        } else {
                            emitter.onSuccess(status)
                        }
                    }

                    override fun onFailed(code: Int, error: String?) {
                        emitter.onError(ServerException(code, error))

                    }
                })

        }
    }

    /**
     * Results are observed on the main thread. SUCCESS posts true, LOADING is ignored, and any
     * other status posts false.
     */
    fun changeSecurityEventEnableState(observerSubjectId: String, enable: Boolean) {
        cameraRepository.changeSecurityGuardEnableStateV2(observerSubjectId, enable)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ result ->
                when (result.status) {
                    ApiResponseWithJava.Status.LOADING -> {
                    }
                    ApiResponseWithJava.Status.SUCCESS -> {
                        singleRefreshLiveEvent.postValue(true)
                    }
                    else -> {
                        singleRefreshLiveEvent.postValue(false)
                    }
                }
            }, {
                it.printStackTrace()

                // Only ApiException code 7302 goes to cameraOpenLimitLiveEvent. Other API errors
                // post false, and non-API errors also show a network-failure toast.
                if (it is ApiException) {
                    if (it.errCode == 7302) {
                        cameraOpenLimitLiveEvent.postValue(true)
                    } else {
                        singleRefreshLiveEvent.postValue(false)
                    }
                } else {
                    Toast.makeText(
                        app, app.getString(R.string.common_error_network_failed), Toast.LENGTH_SHORT
                    ).show()
                    singleRefreshLiveEvent.postValue(false)
                }
            })
    }

    /**
     * Disposes the pending refresh timer first, because fresh values are being read now. With
     * listAttr [a, b] and a response holding a=1 and c=2, the posted map is {a=1}. A non-success
     * response posts nothing.
     */
    fun queryResKeyValue(listAttr: List<String>) {
        delayRefreshSubscribe?.dispose()
        cameraRepository.readResource(did, listAttr)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response ->
                if (response.isSuccess) {
                    val values = HashMap<String, String>()
                    // If the response repeats an attr, associate keeps the last value.
                    val data = response.data.orEmpty().associate { it.attr to it.value }
                    for (attr in listAttr) {
                        data[attr]?.let { values[attr] = it }
                    }
                    resKeyValueMapLiveData.value = values
                }
            }
    }

    fun subscribeDevicePropAttr(attrList: List<String>) {
        // The result is discarded. Only the lifecycle binding through AutoDispose.autoDisposable(this) ties this
        // subscription to the view model.
        cameraRepository.subscribeDevicePropAttr(did, attrList)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { }
    }

    /**
     * The response is only logged.
     */
    fun subscribeDeviceProp(attrList: List<String>) {
        cameraRepository.subscribeDeviceProp(did, attrList)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "subscribeDeviceProp() attrs=$attrList result=$it")
            }
    }

    /**
     * The response is ignored.
     */
    fun unsubscribeDeviceProp(attrList: List<String>) {
        cameraRepository.unsubscribeDeviceProp(did, attrList)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()
    }

    /**
     * The response is ignored.
     */
    fun unsubscribeDevicePropAttr(attrList: List<String>) {
        cameraRepository.unsubscribeDevicePropAttr(did, attrList)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()
    }

    /**
     * Only a SUCCESS response updates securityGuardEventLiveData. Every other status leaves the
     * last value in place.
     */
    fun querySecurityEvent(observerSubjectId: String) {
        cameraRepository.querySecurityGuardEvent(observerSubjectId)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                when (it.status) {
                    ApiResponseWithJava.Status.LOADING -> {
                    }
                    ApiResponseWithJava.Status.SUCCESS -> {
                        securityGuardEventLiveData.value = it.data
                    }
                    else -> {
                    }
                }
            }
    }

    fun getDid(): String {
        return did;
    }
    /**
     * Must run before any method that relies on the stored did.
     */
    fun initViewModel(did: String) {
        this.did = did;
    }

    /**
     * A null data field becomes an empty list.
     */
    suspend fun getIntelligentRecognitionList(attrId: String): List<CloudAlgorithmVideoTypeEntity> {
        val result = cameraRepository.getIntelligentRecognitionList(did, attrId).data ?: emptyList()
        AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "getIntelligentRecognitionList() result=$result")
        return result
    }

    /**
     * Returns the repository response unchanged after logging it, so the caller checks its status.
     */
    suspend fun queryResourceKotlin(
        did: String,
        attrs: List<String>
    ): ApiResponseWithJava<ReadPointValueRespondEntity> {
        val result = cameraRepository.queryResourcePointKotlin(did, attrs)
        AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "queryResourceKotlin() result=$result  attrs=$attrs")
        return result
    }

    suspend fun queryResourceResKotlin(
        did: String,
        attrs: List<String>
    ): ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>> {
        val result = cameraRepository.queryResourceResKotlin(did, attrs)
        AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "queryResourceKotlin() result=$result")
        return result
    }

    /**
     * Returns the repository response unchanged after logging it.
     */
    suspend fun writePointValueNew(
        did: String,
        map:MutableMap<String,String>
    ): ApiResponseWithJava<String> {
        val result = cameraRepository.writePointValueNew(did, map)
        AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "writePointValueNew() result=$result")
        return result
    }

    /**
     * Values may be any type. The map goes to the repository unchanged.
     */
    suspend fun writeResourceKotlin(
        did: String,
        attrsMap: Map<String, Any>
    ): ApiResponseWithJava<String> {
        val result = cameraRepository.writeResourceKotlin(did, attrsMap)
        AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "writeResourceKotlin() result=$result。attrsMap=$attrsMap")
        return result
    }

    /**
     * Returns the repository response unchanged after logging it.
     */
    suspend fun addPresetPositionKotlin(
        did: String,
        entity: PresetPositionEntity
    ): ApiResponseWithJava<String> {
        val result = cameraRepository.addPresetPositionKotlin(did, entity)
        AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "addPresetPositionKotlin() result=$result")
        return result
    }

    /**
     * Reads four fixed keys. It only patches values of widgets already in deviceDatakeyDataMap and
     * never adds entries, so a key missing from the map is skipped. callback is never invoked
     * here.
     */
    suspend fun queryDataKey(did: String, callback: (Boolean) -> Unit = {}) {
        val dataKeys: MutableList<String> = ArrayList()
        dataKeys.add("14.77.701")
        dataKeys.add("14.106.85")
        dataKeys.add("14.107.85")
        dataKeys.add("14.115.85")
        val result: ApiResponseWithJava<ReadPointValueRespondEntity> =
            queryResourceKotlin(did, dataKeys)
        // An empty response also counts as success and still emits "KEY_SUCCESS".
        if (result.isSuccess || result.isEmpty) {

            val readPointValueRespondEntity: ReadPointValueRespondEntity = result.data
            val pointDataList = readPointValueRespondEntity.data
            if (pointDataList != null && pointDataList.isNotEmpty()) {
                for (pointData in pointDataList) {
                    if (pointData != null) {
                        val pointDataKey = pointData.getDataKey()
                        val dataBean = deviceDatakeyDataMap[pointDataKey]
                        dataBean?.setValue(pointData.getValue())
                    }
                }
            }

            settingConfigData.value = "KEY_SUCCESS"
            AppLog.i(
                SettingViewModel::class.java,
                "GROUP_CAMERA",
                "result=$result"
            )
        }
    }

    /**
     * Starts as "1.0". getDeviceSettingConfig overwrites it with the text form of the config
     * version.
     */
    private var mVersion:String?="1.0"

    fun setMConfigUIEntity(entity: SettingConfigUIEntity?) {
        mConfigUIEntity=entity
    }

    fun getMConfigUIEntity(): SettingConfigUIEntity? {
        return mConfigUIEntity
    }

    fun getMVersion(): String? {
        return mVersion
    }

    fun setMVersion(mVersion: String?) {
        this.mVersion = mVersion
    }

    /**
     * Falls back to "2" only when mVersion is null, for example after setMVersion(null).
     */
    fun getVersion(): String {
        return mVersion ?: "2"
    }

    /**
     * The config is requested with an empty second argument. It is stored only when code is 0 and
     * the message equals "Success", ignoring case.
     */
    fun getDeviceSettingConfig(callback: (Boolean) -> Unit = {}) {
        AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA_NET", "getDeviceSettingConfig() did=$did")
        cameraRepository.getDeviceSettingConfig2(did, "")
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ result: String? ->
                if (result != null) {
                    val cameraSetting = JSON.parseObject(result, CameraSettingResponse::class.java)
                    AppLog.i(
                        SettingViewModel::class.java,
                        "GROUP_CAMERA_NET",
                        "cameraSetting() cameraSetting.code =${cameraSetting.code}  cameraSetting.message=${cameraSetting.message}"
                    )
                    if (cameraSetting.code == 0 && "Success".equals(cameraSetting.message, ignoreCase = true)) {
                        setMConfigUIEntity(cameraSetting.result)
                        setMVersion(getMConfigUIEntity()?.version.toString())
                    }
                }
                // Runs whether or not the config was accepted, and uses whichever entity is
                // stored. If none was ever stored, queryDataList does nothing, and callback is
                // never called.
                queryDataList(did, callback)
            }, {
                callback(false)
            })
    }

    /**
     * Needs mConfigUIEntity, whose options and version select the detail data. Without it, neither
     * success nor callback happens.
     */
    fun queryDataList(did: String, callback: (Boolean) -> Unit = {}) {
        mConfigUIEntity?.let {
            // 在服务端接口没有可用时返回一个默认的。
            Single.zip(
                getCloudStorageSubscribeInfoV2(did)
                    .onErrorReturn { CloudStorageServiceStatusV2() },
                getCloudStorageSubscribeOpenStatus(did)
                    .onErrorReturn { CloudStorageServiceOpenStatus() },
                NetworkApi.getInstance()
                    .query(did, "detail", it.options,it.version)
            ) { t1, t2, t3 ->
                // 构造一个CloudStorageServiceOpenStatus 状态的 key， 一块处理ui显示。
                val obj = JSONObject(t3)
                // org.json throws if "data" is missing. The throw happens inside the zip function,
                // so it also ends in callback(false).
                val list = obj.getJSONArray("data")
                val dataOpenStatus = JSONObject()
                dataOpenStatus.put("dataKey", "pay_service_type_0")
                dataOpenStatus.put("time", System.currentTimeMillis())
                val isClosed: Boolean = t2.isClosed
                // For example, isClosed = false gives value "1". The entry is stored under
                // "pay_service_type_0" like any device data key.
                val value = if (isClosed) "0" else "1"
                dataOpenStatus.put("value", value)
                list.put(dataOpenStatus)
                val cloudType = JSONObject()
                cloudType.put("dataKey", "pay_service_type_str")
                cloudType.put("time", System.currentTimeMillis())
                // The tip text of the subscription status is exposed as a synthetic
                // "pay_service_type_str" widget.
                cloudType.put("value", t1.getTipText())
                list.put(cloudType)
                val dataJsonStr = obj.toString()
                // The map is rebuilt inside the zip function, on the thread of the last source to
                // emit, before observeOn moves work to the main thread.
                updateSettingValueFromViewDataJSONStr(dataJsonStr)
                dataJsonStr
            }
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // 查询结束清楚结构体缓存
                    mConfigUIEntity?.cleraData()
                    it
                }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(
                    {
                        // Runs on the main thread after observeOn, which setValue requires.
                        settingConfigData.value = "KEY_SUCCESS"
                        callback(true)
                    },
                    {
                        callback(false)
                    }
                )
        }
    }

    /**
     * An empty or invalid string returns early and leaves the map untouched. Otherwise the map is
     * cleared and rebuilt from the "data" array, with each element parsed into WidgetData keyed by
     * its "dataKey". view = true also emits "KEY_SUCCESS" through setValue.
     */
    fun updateSettingValueFromViewDataJSONStr(viewDataJSONStr: String?, view: Boolean = false) {
        if (TextUtils.isEmpty(viewDataJSONStr)) {
            Logs.e(" 别瞎搞。。没数据更新个篮子")
            return
        }
        if (!JsonParseUtils.isValid(viewDataJSONStr)) {
            return
        }
        val obj = JSON.parseObject(viewDataJSONStr) ?: return
        clearData()
        val dataArr = obj.getJSONArray("data")
        // If "data" is missing, the map stays empty after the clear.
        if (dataArr != null) {
            for (i in 0 until dataArr.size) {
                val widgetObj = dataArr.getJSONObject(i)
                // A repeated dataKey overwrites the earlier entry, so the last one wins.
                deviceDatakeyDataMap[widgetObj.getString("dataKey")] =
                    JSON.parseObject(
                        widgetObj.toJSONString(),
                        WidgetData::class.java
                    )
            }
        }
        if (view) {
            settingConfigData.value = "KEY_SUCCESS"
        }
    }

    /**
     * Maps each data key to its WidgetData. updateSettingValueFromViewDataJSONStr replaces the
     * whole map, and queryDataKey updates values in place.
     */
    val deviceDatakeyDataMap = ArrayMap<String, WidgetData>()

}
