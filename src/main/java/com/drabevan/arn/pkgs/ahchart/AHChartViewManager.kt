/*
 * Exposes a native chart page to React Native as the AHChartPage view. Setting the params prop
 * turns the map into JSON, passes that raw JSON to the shared DeviceChartUtils and then builds an
 * RNChartFragment. The fragment is stored in the view's tag. After each prop update, a delayed
 * transaction puts that fragment into the container whose id is the view's id; dropping the view
 * removes it. The tag is the only link between these steps, so the fragment is shown only if
 * params parsed successfully before the update transaction ran.
 */
package com.drabevan.arn.pkgs.ahchart

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.google.gson.Gson
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.chart.DeviceChartUtils

@ReactModule(name = AHChartViewManager.REACT_CLASS)
class AHChartViewManager : SimpleViewManager<RNChartRootView>() {

    companion object {
        const val REACT_CLASS = "AHChartPage"
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    override fun createViewInstance(reactContext: ThemedReactContext): RNChartRootView {
        return RNChartRootView(reactContext)
    }

    /**
     * Registers onChartEvent and onBackEvent as bubbling events, each under the same name as its
     * JS handler prop.
     */
    override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any> {
        return MapBuilder.builder<String, Any>() // 批量添加自定义事件
            .put(
                "onChartEvent",
                MapBuilder.of(
                    "phasedRegistrationNames",
                    MapBuilder.of("bubbled", "onChartEvent")
                )
            )
            .put(
                "onBackEvent",
                MapBuilder.of(
                    "phasedRegistrationNames",
                    MapBuilder.of("bubbled", "onBackEvent")
                )
            )
            .build()
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after the host has saved its state.
     * A tag that is not an RNChartFragment throws ClassCastException, which is caught and printed.
     */
    override fun onDropViewInstance(view: RNChartRootView) {
        super.onDropViewInstance(view)
        view.apply {
            if (tag != null) {
                Log.e("AHChartPage", "Fragment removed : $parent, $id,$tag")
                try {
                    (tag as RNChartFragment).let {
                        (getFragmentManagerByRNView(this))?.beginTransaction()
                            ?.remove(it)
                            ?.commitAllowingStateLoss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * This runs after every update transaction, so each prop change repeats the replace with the
     * fragment currently in the tag.
     */
    override fun onAfterUpdateTransaction(view: RNChartRootView) {
        super.onAfterUpdateTransaction(view)
        view.apply {
            if (tag != null) {
                // The replace runs 200 ms later on the view's message queue, not at once. The
                // fragment is tagged, for example, AHChartPage_42 for id 42. A plain commit after
                // the host saved its state throws, and the catch absorbs that.
                postDelayed({
                    Log.e("AHChartPage", "Fragment added : $parent, $id,$tag")
                    try {
                        (tag as RNChartFragment).let {
                            (getFragmentManagerByRNView(this))?.beginTransaction()
                                ?.replace(id, it, "${REACT_CLASS}_$id")
                                ?.commit()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 200L)
            }
        }
    }

    /**
     * 使用 RN 独立的 fragmentManager
     */
    private fun getFragmentManagerByRNView(view: View): FragmentManager? {
        // Returns null when ArnBridge has no instance or the reference yields nothing, and then
        // both transactions are skipped. A current fragment that is not a BaseReactFragment throws
        // ClassCastException.
        return ArnBridge.instance?.currentFragmentRf?.get()?.let { (it as BaseReactFragment).childFragmentManager }
    }

    private fun initFragment(
        view: View,
        originJsonParams: String,
        chartParams: AHChartParams
    ) {
        Logs.d("AHChartViewManager", "initFragment originJsonParams: $originJsonParams")
        // The other-data key, version and both chart styles passed to newInstance are read from
        // this same shared instance after this parse.
        DeviceChartUtils.getInstance().parseConfig(originJsonParams)
        val title: String? = chartParams.pageTitle
        val did: String? = chartParams.did
        val mid: String? = chartParams.model
        val dimension: String? = chartParams.dimension
        val interceptDeviceLog: Boolean? = chartParams.interceptDeviceLog
        val interceptDeviceSetting: Boolean? = chartParams.interceptDeviceSetting
        val privateProtocol: String? = chartParams.privateProtocol
        val serviceType: String? = chartParams.serviceType
        // Maps curveType to a numeric style; for example, "zigbee" gives 3. "curve", null and any
        // unknown value all give 1.
        val chartStyleType = when (chartParams.curveType) {
            "electric" -> {
                5
            }
            "events" -> {
                2
            }
            "zigbee" -> {
                3
            }
            "status" -> {
                4
            }
            "curve" -> {
                1
            }
            else -> {
                1
            }
        }
        val fragment = RNChartFragment.newInstance(
            view,
            title,
            did,
            mid,
            dimension,
            interceptDeviceLog,
            interceptDeviceSetting,
            privateProtocol,
            serviceType,
            chartStyleType,
            DeviceChartUtils.getInstance().getOtherDataKey(),
            DeviceChartUtils.getInstance().getVersion(),
            DeviceChartUtils.getInstance().buildBarChartStyle(),
            DeviceChartUtils.getInstance().buildStateChartStyle(),
            chartParams.supportShowDetail
        )
        // A later params value overwrites the tag, so the old fragment is no longer referenced
        // here.
        view.tag = fragment
    }

    @ReactProp(name = "params")
    fun setParams(view: View?, map: ReadableMap?) {
        if (view == null)
            return
        try {
            Gson().let {
                // A null map serializes the fallback string instead of an object. fromJson cannot
                // read a string as AHChartParams, so it throws, the catch below handles it, and no
                // fragment is created.
                it.toJson(map?.toHashMap() ?: "").run {
                    val chartParams: AHChartParams = it.fromJson(this, AHChartParams::class.java)
                    initFragment(
                        view,
                        this,
                        chartParams
                    )
                }
            }
        } catch (e: Exception) {
            // On any parse or build failure the error is only printed, and the tag keeps whatever
            // fragment it already held.
            e.printStackTrace()
        }
    }

}
