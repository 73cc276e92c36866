/*
 * Edits a camera's detection region, a grid of on/off cells stored on the device as a hex string
 * inside a JSON object, and reads and writes it through CameraRepository. initViewModel must run
 * first, because both calls use did and the row and column counts. readDetectRegion turns the
 * stored value into a rows-by-cols Boolean matrix and publishes it on regionDataLiveData.
 * writeDetectRegion encodes a matrix back to hex and posts the repository reply on
 * saveRespondLiveData. Both subscriptions are scoped to this view model with AutoDispose, and
 * errors are only printed.
 */
package com.drabevan.module.camera.viewmodel

import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.utils.BoolArrayMapConverter
import com.uber.autodispose.AutoDispose
import org.json.JSONObject

class CameraDetectViewModel : BaseViewModel() {
    var did: String = ""
        private set
    var model: String = ""
        private set
    /**
     * The grid defaults to 9 rows by 16 columns unless initViewModel passes other sizes;
     * hexToBoolArray uses them to shape the decoded matrix.
     */
    var rows = 9
        private set
    var cols = 16
        private set
    private val boolArrayMapConverter = BoolArrayMapConverter()

    private val cameraRepository by lazy {
        CameraRepository()
    }

    val regionDataLiveData: MutableLiveData<Array<BooleanArray>> =
        MutableLiveData<Array<BooleanArray>>()

    val saveRespondLiveData: MutableLiveData<ApiResponseWithJava<*>> =
        MutableLiveData<ApiResponseWithJava<*>>()

    fun initViewModel(did: String, model: String, rows:Int=9, cols:Int=16) {
        this.did = did
        this.model = model
        this.rows = rows
        this.cols = cols
    }

    fun readDetectRegion(dataKey: String) {
        cameraRepository.readPointValue(did, listOf(dataKey))
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it.isSuccess()) {
                    // 开始处理数据
                    it.data.data?.let { data ->
                        val detectRegionUtf8 = data.find {
                            // Picks the entry whose dataKey matches. A missing entry or a null
                            // value leaves the let block early, so regionDataLiveData keeps its
                            // previous matrix.
                            it?.dataKey == dataKey
                        }?.value?.run { JSONObject(this) }?.getString("detect_region") ?: return@let
                        val boolArray =
                            boolArrayMapConverter.hexToBoolArray(detectRegionUtf8, rows, cols)
                        // 设置管理区域对应的值
                        regionDataLiveData.value = boolArray
                    }

                }
            }, {
                it.printStackTrace()
            })

    }

    fun writeDetectRegion(dataKey: String, booleanMatrix: Array<BooleanArray>) {
        var data = JSONObject().apply {
            put("detect_region",boolArrayMapConverter.boolArrayToHex(booleanMatrix))
        }
        boolArrayMapConverter.boolArrayToHex(booleanMatrix)
        val resources : Map<String, String>
        // For the combined key, the same JSON is written under two fixed resource keys in one
        // request; any other key is written under itself.
        if ("SETTING_KEY_COMBINE_G100_REGION_SET" == dataKey) {
            resources = hashMapOf<String, String>().apply {
                put("14.106.85", data.toString())
                put("14.77.701", data.toString())
            }
        } else {
            resources = mapOf(dataKey to  data.toString())
        }
        cameraRepository.writeResource(did, resources)
            .`as`(
            AutoDispose.autoDisposable(this)
        )
            .subscribe({
                // Every reply is posted, whatever its status, so observers must check success
                // themselves.
                saveRespondLiveData.value = it
            }, {
                it.printStackTrace()
            })
    }
}
