/*
 * Builds the function for one cluster on one endpoint by handing CommonClusterConversion the
 * mapping's attribute and command ids.
 */
package com.drabevan.module.matter.conversion

import androidx.fragment.app.FragmentActivity
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntity.EpsBean.FuncsBean

/**
 * 一个通道上一个 cluster 的功能：对照表支持的属性（aTt 的键）与命令（cTc 的键）中设备也有的部分。
 * 两者都没有时只带功能 id。
 */
class FuncsConversion(
    val context: FragmentActivity,
    val nodeId: Long,
    val devicePtr: Long,
    val endpointId: Int,
    val clusterId: Long,
    val fid: Int,
    val cTc: Map<String, String>,
    val aTt: Map<String, String>,
) {
    suspend fun conversionData(): FuncsBean {
        // Only the map keys are passed as supported ids. When buildCluster yields null, the
        // fallback FuncsBean holds just fid.
        return CommonClusterConversion(context, devicePtr, clusterId, endpointId, nodeId)
            .buildCluster(aTt.keys.toMutableList(), cTc.keys.toMutableList())
            ?: FuncsBean().apply { id = fid }
    }
}
