/*
 * Holds shared qlink state behind one instance from the companion holder: a case-insensitive
 * language map used by the name helpers, the current spec config, and a view model that fetches
 * config. Category and icon data are not cached: each read parses JSON stored in the "share_data"
 * preferences. getVisibleEndpoint takes the allowed ids from the Root endpoint's Descriptor
 * through getCurrentDeviceModeEndpointArray, then filters the list in place. initALink reports the
 * result of one config request through callbacks.
 */
package com.drabevan.module.alink

import androidx.lifecycle.Observer
import com.google.gson.internal.LinkedTreeMap
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toList
import com.drabevan.module.alink.model.entitis.MelnovikSpecConfigEntity
import com.drabevan.module.alink.model.entitis.DeviceCategoryEntity
import com.drabevan.module.alink.model.entitis.EndPoint
import com.drabevan.module.alink.model.entitis.Function
import com.drabevan.module.alink.model.entitis.QlinkIconConfigEntity
import com.drabevan.module.alink.viewmodel.HomeQlinkViewModel

/**
 * qlink配置管理类
 */
class ALinkConfigManager private constructor(){
    //缓存语言
    val cacheLanguageMap: LinkedTreeMap<String, String> by lazy { LinkedTreeMap(String.CASE_INSENSITIVE_ORDER, true) }
    //缓存qlink配置信息
    internal var cacheMelnovikSpecConfig: MelnovikSpecConfigEntity = MelnovikSpecConfigEntity()


    companion object : SingletonHolder<ALinkConfigManager>({ ALinkConfigManager() })

    /**
     * Created on first use and kept for the life of the instance, so every initALink call observes
     * the same qLinkConfigState.
     */
    internal val viewModel: HomeQlinkViewModel by lazy { HomeQlinkViewModel() }

    val qlinkCategory: List<DeviceCategoryEntity>
        get() {
            // Parsed again on each access, so callers never get null: a missing key parses the
            // default "[]", and a null parse result becomes an empty list.
            val data = SPUtils.get("qlink_Category", "[]", "share_data")
            if (data != null) {
                return toList(data.toString(), DeviceCategoryEntity::class.java) ?: ArrayList()
            }
            return ArrayList()
        }

    //所有qlink icon信息
    val qlinkAllIcons: QlinkIconConfigEntity?
        get() {
            // A missing key parses the default "{}"; null comes back only when the stored value is
            // null or toBean yields null.
            val data = SPUtils.get("qlink_icon", "{}", "share_data")
            if (data != null) {
                return toBean(data.toString(), QlinkIconConfigEntity::class.java)
            }
            return null
        }

    fun release() {
        cleanInstance()
    }

    /**
     * 获取属性可见的endpoint
     * @param endPoints 端点列表
     * @param endpoint 要判断的端点，为-1时使用各端点自身的endpointId
     */
    fun getVisibleEndpoint(endPoints: MutableList<EndPoint>, endpoint: Int) {
        // Stays empty until the Root endpoint is reached, so visible endpoints before Root in the
        // list are kept without any check against supported ids.
        var supportArray: IntArray? = intArrayOf()
        // Removes in place, in list order. An endpoint stays only if its EndpointVisibility trait
        // is "1" and either no supported ids are known or they contain the target, which is the
        // given endpoint or, for -1, the item's own endpointId. Example: with ids [1,2] and
        // endpoint -1, visible id 2 stays and visible id 3 is removed.
        endPoints.removeAll {
            //筛选支持的端点
            if (it.getDeviceType() == "Root") {
                val supportDescriptor = it.getFunction("Descriptor")
                supportArray = getCurrentDeviceModeEndpointArray(supportDescriptor);//支持的端点
            }
            val item = it.getTrait("EndpointVisibility")
            if (item?.value == "1") {
                //如果包含在支持的端点内,不移除
                val array = supportArray
                if (array != null && array.isNotEmpty()) {
                    if (endpoint != -1) {
                        return@removeAll !array.contains(endpoint)
                    } else {
                        return@removeAll !array.contains(
                            it.endpointId ?: -1
                        )
                    }
                } else {
                    return@removeAll false
                }
            } else {
                return@removeAll true
            }
        }
    }

    /**
     * 获取当前多端点设备的支持端点
     */
    fun getCurrentDeviceModeEndpointArray(supportDescriptor: Function?): IntArray? {
        val endpointCount =
            supportDescriptor?.getTrait("EndpointDynamicCount")?.value?.toIntOrNull() ?: 0
        try {
            // Returns null when the count is at most 1, SupportedEndpointDynamic is not "1" and
            // EndpointArrayDynamic is blank; any one of these being otherwise enables the lookup.
            if (endpointCount <= 1
                && supportDescriptor?.getTrait("SupportedEndpointDynamic")?.value != "1"
                && (supportDescriptor?.getTrait("EndpointArrayDynamic")?.value.isNullOrBlank())
            ) else {
                //获取配置的endpoint数组
                return runCatching {
                    // First choice is the flat EndpointArrayDynamic list. A missing value throws
                    // inside runCatching, and an empty list falls through to the next branch.
                    toList<Int>(
                        supportDescriptor?.getTrait("EndpointArrayDynamic")?.value!!,
                        Int::class.java
                    )
                }.getOrNull()?.takeIf { it.isNotEmpty() }?.toIntArray()
                    ?: runCatching {
                        // Otherwise SelectedEndpointDynamic picks one array from EndpointArray by
                        // index. For example, "[[1,2],[3]]" with "1" gives [3]. A missing index
                        // becomes -1, which yields null.
                        toList<IntArray>(
                            supportDescriptor?.getTrait("EndpointArray")?.value!!,
                            IntArray::class.java
                        )
                    }.getOrNull()
                        ?.getOrNull(supportDescriptor?.getTrait("SelectedEndpointDynamic")?.value?.toIntOrNull() ?: -1)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 追加支持页面功能的路径
     */
    fun appendPaths(endpoint: Int, pageModeScene: String?, supportPaths: HashSet<String>) {
        // Adds into the caller's set. The first group is fixed and the rest are prefixed with the
        // endpoint, so endpoint 2 adds "2.130.32915". Entries already present, such as
        // "0.130.32913" when endpoint is 0, are not duplicated.
        supportPaths.addAll(
            mutableListOf(
                "0.128.32901",
                "0.129.32906",
                "0.129.32907",
                "0.129.33013",
                "0.129.32909",
                "0.129.32912",
                "0.130.32913",
                "0.130.32914",
                "0.130.33016",

                "1.147.32969",
                "$endpoint.130.32915",
                "$endpoint.130.32913",
                "$endpoint.130.32919",
                "$endpoint.130.33012"
            )
        )
        if (!pageModeScene.isNullOrBlank()) {
            supportPaths.add("$endpoint.130.32929")
        }

    }

    fun initALink(success : ()->Unit = {}, error : ()->Unit = {}) {
        // The observer removes itself on the first value it receives, so only one emission is
        // handled. A value that is neither success nor error calls neither callback.
        viewModel.qLinkConfigState.observeForever(object :
            Observer<ApiResponseWithJava<MelnovikSpecConfigEntity>> {
            override fun onChanged(it: ApiResponseWithJava<MelnovikSpecConfigEntity>) {
                viewModel.qLinkConfigState.removeObserver(this)
                if (it.isSuccess()) {
                    success.invoke()
                } else if (it.isError()) {
                    error.invoke()
                }
            }
        })


        //请求qlink配置
        viewModel.queryQLinkData()
    }
}
