/*
 * Base for turning one Matter cluster on one endpoint of a node into an app function. Subclasses
 * implement buildCluster, which may return null.
 */
package com.drabevan.module.matter.conversion

import android.content.Context
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntity.EpsBean.FuncsBean

/**
 * 单个 cluster 转为应用物模型的功能（func）
 */
abstract class BaseClusterConversion(
    val context: Context,
    val devicePtr: Long,
    val clusterId: Long,
    val endpointId: Int,
    val nodeId: Long,
) {
    protected val TAG = "ClusterConversion"

    abstract suspend fun buildCluster(
        supportAttrs: MutableList<String>,
        supportCommands: MutableList<String>,
    ): FuncsBean?
}
