/*
 * Builds request bodies for device property queries, sleep statistics logs and radar area
 * deletion, and sends them through a lazily created DeviceApiRepository. Results go into public
 * LiveData fields that observers watch. Each subscription is tied to this view model through
 * AutoDispose, so it ends when the view model's scope ends. querySleepStatisticsLog saves its
 * arguments into private fields before it starts its query.
 */
package com.evririo.melnovik.device.repository

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toBean
import com.evririo.melnovik.device.lock.bean.LogEntity
import com.evririo.melnovik.device.repository.entity.SignSensorLocationEntity
import com.uber.autodispose.AutoDispose.autoDisposable
import io.reactivex.Flowable

class DeviceViewModel : BaseViewModel() {
    /**
     * Set from querySleepStatisticsLog's arguments each time that method runs.
     */
    private var did: String = "";
    private var statisticsResourceIds: List<String> = ArrayList()
    private var dimension: String = ""
    private var statisticsStartTime: Long = 0
    private var statisticsEndTime: Long = 0

    private var defaultPageSize = 300
    private var dateMode = -1
    /**
     * Receives sleep statistics responses whose data is the log list taken from the paired result.
     */
    val logLiveData by lazy { MutableLiveData<ApiResponseWithJava<List<LogEntity>>>() }
    private val deviceRepository by lazy { DeviceApiRepository() }
    val settingResultLiveDate by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    val deleteResultLiveDate by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    /**
     * Gets one value for each element of a successful property response array.
     */
    val realLocationResultLiveDate by lazy { MutableLiveData<SignSensorLocationEntity>() }

    /**
     * Sends a body shaped like {"data":[{"subjectId":did,"options":attrs}]}, and only successful
     * responses pass the filter, so a failure posts nothing.
     */
    fun queryDeviceProp(did: String, attrs: List<String>) {
        val queryCountParams = mutableMapOf<String, Any>()
        val data = mutableListOf<Any>()

        val queryParams = mutableMapOf<String, Any?>()
        queryParams["subjectId"] = did
        queryParams["options"] = attrs
        data.add(queryParams)


        queryCountParams["data"] = data

        deviceRepository.queryDeviceProp(queryCountParams)
                .filter { it.isSuccess }
                .`as`(autoDisposable(this)).subscribe {
                    // The payload is a JSON array held as a string, so an empty string is skipped
                    // before parsing.
                    if (it.data.isNotEmpty()) {
                        val jsonArray: JSONArray? = JSON.parseArray(it.data)
                        jsonArray?.let { array ->
                            for (index in 0 until array.size) {
                                val jsonObject: JSONObject = array.getJSONObject(index)
                                val attr = jsonObject.getString("attr")
                                val value = jsonObject.getString("value")
                                // Each element's value field is itself a JSON string, which is
                                // converted into SignSensorLocationEntity.
                                val entity = toBean(value!!, SignSensorLocationEntity::class.java)
                                // postValue may run off the main thread, and if several values are
                                // posted before the main thread handles them, LiveData delivers
                                // only the last.
                                realLocationResultLiveDate.postValue(entity)
                            }

                        }
                    }
                }


    }

    /**
     * Builds the same body as queryDeviceProp but returns the unfiltered stream, so the caller
     * must check success and manage the subscription.
     */
    fun queryDeviceProp2(did: String, attrs: List<String>): Flowable<ApiResponseWithJava<String>> {
        val queryCountParams = mutableMapOf<String, Any>()
        val data = mutableListOf<Any>()

        val queryParams = mutableMapOf<String, Any?>()
        queryParams["subjectId"] = did
        queryParams["options"] = attrs
        data.add(queryParams)


        queryCountParams["data"] = data

        return deviceRepository.queryDeviceProp(queryCountParams)

    }

    /**
     * 查询睡眠阶段
     */
    fun querySleepStatisticsLog(did: String, resourceIds: List<String>, dimension: String, statisticsStartTime: Long, statisticsEndTime: Long) {
        this.did = did
        this.statisticsResourceIds = resourceIds
        this.statisticsStartTime = statisticsStartTime
        this.statisticsEndTime = statisticsEndTime
        this.dimension = dimension
        queryStatisticsLog().map {
            // Keeps the response status, then replaces the data with the pair's log list, or an
            // empty list when data is null, and drops the String half.
            val apiResponseWithJava = ApiResponseWithJava.copyStatus<List<LogEntity>>(it)
            apiResponseWithJava.data = it.data?.second ?: ArrayList()
            apiResponseWithJava
        }.`as`(autoDisposable(this)).subscribe {
            logLiveData.postValue(it)
        }
    }

    fun queryStatisticsLog(scanId: String = "", data: List<LogEntity> = ArrayList()): Flowable<ApiResponseWithJava<Pair<String, List<LogEntity>>>> {
        return Flowable.empty()
    }

    /**
     * 删除多雷达区域信息
     */
    fun removeSensorAreaItem(rangId: Int, deviceId: String) {
        // A single id goes out as a one-element array, for example rangId 3 becomes rangeIdList
        // [3].
        val params = mapOf<String, Any>("rangeIdList" to arrayOf(rangId), "deviceId" to deviceId)
        // There is no success filter, so failed responses also reach deleteResultLiveDate and
        // observers must check their status.
        deviceRepository.deleteSignSensorArea(params).`as`(autoDisposable(this)).subscribe {
            deleteResultLiveDate.postValue(it)
        }
    }
}
