/*
 * Wraps one DeviceHttpModel and turns a device id plus resource keys into HTTP requests for Matter
 * pairing: reading and writing resource values, removing or unbinding a device, querying Matter
 * details and subscribing to reports. Each method builds its parameters and returns the model's
 * Single without subscribing or choosing schedulers, so the caller must subscribe. The companion
 * object holds the resource keys and the string status values that callers compare against.
 */
package com.drabevan.sdk.device.function.matter.ecology

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntityList
import com.drabevan.sdk.device.function.common.model.DeviceHttpModel
import com.drabevan.sdk.device.function.common.model.QueryResourceBean
import io.reactivex.Single

class DeviceMatterPairViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Created with the view model and shared by every request method below.
     */
    private val deviceHttpModel = DeviceHttpModel()

    /**
     * 设置设备属性值
     */
    fun changeProp(did: String, dataKey: String, value: String): Single<ApiResponseWithJava<String>> {
        // The map holds exactly one entry, so each call writes one resource; writing several keys
        // means several calls.
        val params = HashMap<String, String>()
        params[dataKey] = value
        return deviceHttpModel.writeResourceById(did,params)
    }

    /**
     * Unlike queryProp, the Matter query returns a raw String body that the caller must parse, not
     * a typed QueryResourceBean list.
     */
    fun queryMatterProp(did: String, dataKeyList: List<String>): Single<ApiResponseWithJava<String>> {
        return deviceHttpModel.queryMatterResourceById(did,dataKeyList)
    }

    fun queryProp(did: String, dataKeyList: List<String>): Single<ApiResponseWithJava<List<QueryResourceBean>>> {
        return deviceHttpModel.queryResourceById(did,dataKeyList)
    }

    /**
     * 删除 Matter 设备
     */
    fun removeMatterDevice(did: String): Single<String> {
        // Only did is sent; LinkedHashMap keeps the order in which parameters are inserted.
        val param = LinkedHashMap<String, String>()
        param["did"] = did
        return deviceHttpModel.removeMatterDevice(param)
    }

    /**
     * 查询 Matter 设备详情
     */
    fun queryMatterDeviceDetails(did: String): Single<ApiResponseWithJava<MelnovikLinkForMatterEntityList>> {
        val param = LinkedHashMap<String, String>()
        param["did"] = did
        return deviceHttpModel.queryMatterDeviceDetails(param)
    }

    /**
     * 解绑设备
     */
    fun unbindDevice(did: String): Single<String> {
        val param = LinkedHashMap<String, String>()
        param["did"] = did
        // The unbind rule is fixed, so every call sends the same value and only did varies.
        param["unbindRule"] = "00001"
        return deviceHttpModel.unbindDevice(param)
    }

    /**
     * 订阅资源主动上报
     */
    fun subscribeAttrs(did: String, attrs: List<String>): Single<String> {
        return deviceHttpModel.subscribeResourceId(did, true, attrs)
    }

    companion object {
        //是否开启 Matter 配网功能
        internal const val DATA_KEY_MATTER_PAIRING_SWITCH = "4.200.85"

        //Matter 配网码
        internal const val DATA_KEY_MATTER_PAIRING_CODE = "4.200.700"

        //Matter 配网状态：0: 非 Matter 配网状态; 1: 可配网状态，未配网达到上限; 2: 已配网已达上限; 3: 不可配网状态，合格证未拉取到
        internal const val DATA_KEY_MATTER_PAIR_STATUS = "13.202.85"

        //Matter 一键解绑接口
        internal const val DATA_KEY_MATTER_REMOVE_ALL_BRAND = "4.201.85"

        //Matter 单个删除接口
        internal const val DATA_KEY_MATTER_REMOVE_SINGLE_BRAND = "13.300.85"

        //Matter 品牌绑定列表
        internal const val DATA_KEY_MATTER_BIND_BRAND_LIST = "13.201.700"

        //Matter 品牌解绑状态
        internal const val DATA_KEY_MATTER_BIND_STATUS = "13.201.85"

        /**
         * Status values are strings, so they must be compared with the text returned for
         * DATA_KEY_MATTER_PAIR_STATUS, for example "0" and not 0; this one is state 0 in that
         * key's comment.
         */
        internal const val STATUS_PAIR_NONE = "0"

        /**
         * State 1 from the DATA_KEY_MATTER_PAIR_STATUS comment: the device can pair and has not
         * reached the limit.
         */
        internal const val STATUS_PAIR_READY = "1"

        /**
         * 已配网已达上限
         */
        internal const val STATUS_PAIR_EXCEED_BIND_MAX = "2"

        /**
         * 不可配网状态，合格证未拉取到
         */
        internal const val STATUS_PAIR_INVALID_CERTIFICATE = "3"

        /**
         * 未绑定状态
         */
        internal const val STATUS_BIND_UNBIND = "0"

        /**
         * 绑定状态
         */
        internal const val STATUS_BIND_BOUND = "1"
    }
}
