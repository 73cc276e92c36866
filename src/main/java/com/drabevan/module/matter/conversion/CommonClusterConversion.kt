/*
 * Builds a FuncsBean for one Matter cluster on one endpoint by reading the cluster's own id lists
 * from the device. It keeps only the ids that appear both there and in the supported lists the
 * caller passes in. buildCluster first runs buildCommands, which merges the lists read from
 * attributes 65529 and 65528, and then buildAttrs, which reads attribute 65531, builds paths for
 * the shared ids and reads their values in one request. Every device read goes through the
 * controller's B0 with a ReportCallback, bridged into a coroutine by suspendCoroutine. Ids are
 * translated through the MatterToMelnovikSpec.instance.ctf entry whose cId matches this cluster.
 */
package com.drabevan.module.matter.conversion

import android.content.Context
import android.util.Log
import callback.ReportCallback
import chip.devicecontroller.model.ChipAttributePath
import chip.devicecontroller.model.ChipEventPath
import com.drabevan.lib.matter.DeviceControllerManager
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntity.EpsBean.FuncsBean
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntity.EpsBean.FuncsBean.CmdBean
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntity.EpsBean.FuncsBean.TraitsBean
import com.drabevan.module.matter.utils.CommonMatterValueConvertor
import kotlinx.coroutines.runBlocking
import state.ErrorUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Common Cluster Conversion
 */
class CommonClusterConversion(
    context: Context,
    devicePtr: Long,
    clusterId: Long,
    endpointId: Int,
    nodeId: Long, ) : BaseClusterConversion(context, devicePtr, clusterId, endpointId, nodeId) {

    /**
     * 获取accept commands
     */
    private suspend fun buildAcceptedCommands(endpointId: Int, clusterId: Long): List<Long> {
        // Resumes with the numbers parsed from attribute 65529 of the given endpoint and cluster,
        // or with an empty list if the report or the attribute is missing. A read error becomes an
        // IllegalStateException thrown from this call. A continuation can be resumed only once, so
        // this depends on the read answering with a single onReport or onError.
        return suspendCoroutine { continuation ->
            DeviceControllerManager.getDeviceController(context).B0(object : ReportCallback {
                override fun onReport(report: ErrorUtils?) {
                    // The value is parsed from its toString form, so it has to print as a
                    // bracketed, comma-space separated list for convertStringToList to read it.
                    val commandList =
                        report?.endpoints?.get(endpointId)?.clusters?.get(clusterId)?.getAttribute(65529L)?.value
                    continuation.resume(convertStringToList(commandList?.toString()))
                }

                override fun onError(path: ChipAttributePath?, eventPath: ChipEventPath?, e: Exception) {
                    continuation.resumeWithException(IllegalStateException("unable to obtain accepted commands:${e.message}"))
                }
            }, devicePtr, listOf(ChipAttributePath.newInstance(endpointId, clusterId, 65529L)), 0)
        }
    }

    /**
     * 生成属性的值
     * 当前属性列表实际返回的只有一个
     */
    private suspend fun buildAttrRequest(chipAttributePath: ChipAttributePath): TraitsBean? {
        // Reads one attribute and turns it into a trait holding one arg. A null report yields a
        // TraitsBean with no id and no args, not null. A value that CommonMatterValueConvertor
        // turns into null makes the whole result null.
        return suspendCoroutine { continuation ->
            DeviceControllerManager.getDeviceController(context).B0(object : ReportCallback {
                override fun onError(path: ChipAttributePath?, eventPath: ChipEventPath?, e: Exception) {
                    continuation.resumeWithException(IllegalStateException("buildAttrRequest error:${chipAttributePath.b()}  ${e.message}"))
                }

                override fun onReport(report: ErrorUtils?) {
                    val trait = TraitsBean()
                    val args = TraitsBean.ArgsBean()
                    report?.let {
                        // 属性值
                        val attrId = chipAttributePath.b().toString()
                        val value = it.endpoints.get(endpointId)?.clusters?.get(clusterId)?.attributes?.get(attrId.toLong())?.value
                        // The spec entry maps the attribute id string to text such as "6.3", which
                        // splits into trait id 6 and arg id 3. Any other shape, or no mapping at
                        // all, leaves the trait id null and the arg id 1. Each part must parse as
                        // an Int.
                        val attrIds = MatterToMelnovikSpec.instance.ctf?.firstOrNull {request ->
                            request.cId.toString() == clusterId.toString()
                        }?.aTt?.get(attrId)?.split(".")?.map { it.toInt() }
                        // 属性id args的id
                        args.id = if (attrIds?.size == 2) attrIds[1] else 1
                        // 属性值
                        args.value = CommonMatterValueConvertor.convertValue(value)
                        if (args.value == null) {
                            continuation.resume(null)
                        } else {
                            // 属性类型 traits的id
                            trait.id = if (attrIds?.size == 2) attrIds[0] else null
                            trait.args = mutableListOf(args)
                            continuation.resume(trait)
                        }
                    } ?: run {
                        continuation.resume(trait)
                    }
                }
            }, devicePtr, listOf(chipAttributePath), 0)
        }
    }

    /**
     * 生成属性的值
     */
    private suspend fun buildAttrRequestList(chipAttributePaths: List<ChipAttributePath>): MutableList<TraitsBean> {
        // Reads all given paths in a single request and folds the results into traits, one per
        // distinct trait id, kept in first-seen order. A null report resumes with an empty list,
        // and an error resumes with an exception that names the failing path.
        return suspendCoroutine { continuation ->
            DeviceControllerManager.getDeviceController(context).B0(object : ReportCallback {
                override fun onError(path: ChipAttributePath?, eventPath: ChipEventPath?, e: Exception) {
                    continuation.resumeWithException(IllegalStateException("buildAttrRequest error:${path?.b()}  ${e.message}"))
                }

                override fun onReport(report: ErrorUtils?) {
                    val list = mutableListOf<TraitsBean>()
                    report?.let { errorUtils->
                        chipAttributePaths.forEach { chipPath ->
                            val traitsBean = TraitsBean()
                            val attrIds = MatterToMelnovikSpec.instance.ctf?.firstOrNull {request ->
                                request.cId.toString() == clusterId.toString()
                            }?.aTt?.get(chipPath.b().attributeId.toString())?.split(".")?.map { it.toInt() }
                            // 属性id args的id
                            val arg = TraitsBean.ArgsBean()
                            arg.id = if (attrIds?.size == 2) attrIds[1] else 1
                            // A value missing from the report stays null and is passed to the
                            // convertor as it is.
                            var value = errorUtils.endpoints.get(endpointId)?.clusters?.get(clusterId)?.attributes?.get(chipPath.b().attributeId)?.value
                            // Only for trait id 32973 with an Int value, the value is halved by
                            // integer division before conversion, so 7 becomes 3.
                            if (attrIds?.size == 2 && attrIds[0] == 32973 && value is Int) {
                                value = (value as Int) / 2
                            }
                            // 属性值
                            arg.value = CommonMatterValueConvertor.convertValue(value)
                            // traits的id
                            traitsBean.id = if (attrIds?.size == 2) attrIds[0] else null
                            Log.e(TAG,"read attr cluster id:${chipPath.d()} ${chipPath.b()}")

                            // 如果该traitsBean在list中已存在，则将当前信息添加到list的 args中
                            val index = list.indexOfFirst { elem -> traitsBean.id == elem.id }
                            // Attributes that share a trait id are merged, so paths mapped to
                            // "6.1" and "6.2" give one trait 6 with args 1 then 2. Unmapped
                            // attributes all have a null id, so they too collapse into a single
                            // trait whose id is null.
                            if (index >= 0) {
                                // 获取到需要修改的元素并进行修改
                                val item = list[index]
                                val mutableArgs = item.args ?: mutableListOf()
                                mutableArgs.add(arg)
                                item.args = mutableArgs
                                list[index] = item
                            } else {
                                // 不存在时，直接添加
                                traitsBean.args = mutableListOf(arg)
                                list.add(traitsBean)
                            }
                        }
                    }
                    // This is resumed outside the let, so a null report still completes the read,
                    // with an empty list.
                    continuation.resume(list)
                }
            }, devicePtr, chipAttributePaths, 0)
        }
    }

    /**
     * 获取属性列表
     */
    private suspend fun buildAttributeList(endpointId: Int, clusterId: Long): List<Long> {
        // Same read pattern as buildAcceptedCommands, but for attribute 65531, giving the
        // attribute ids the cluster reports. Its error message reuses the accepted-commands text.
        return suspendCoroutine { continuation ->
            DeviceControllerManager.getDeviceController(context).B0(object : ReportCallback {
                override fun onReport(report: ErrorUtils?) {
                    val attrList =
                        report?.endpoints?.get(endpointId)?.clusters?.get(clusterId)?.getAttribute(65531L)?.value
                    continuation.resume(convertStringToList(attrList?.toString()))
                }

                override fun onError(path: ChipAttributePath?, eventPath: ChipEventPath?, e: Exception) {
                    continuation.resumeWithException(IllegalStateException("unable to obtain accepted commands:${e.message}"))
                }
            }, devicePtr, listOf(ChipAttributePath.newInstance(endpointId, clusterId, 65531L)), 0)
        }
    }

    /**
     * 获取general command
     */
    private suspend fun buildGeneralCommand(endpointId: Int, clusterId: Long): List<Long> {
        // Reads attribute 65528 the same way; buildCommands adds these ids to the accepted
        // commands.
        return suspendCoroutine { continuation ->
            DeviceControllerManager.getDeviceController(context).B0(object : ReportCallback {
                override fun onReport(report: ErrorUtils?) {
                    val commandList =
                        report?.endpoints?.get(endpointId)?.clusters?.get(clusterId)?.getAttribute(65528L)?.value
                    continuation.resume(convertStringToList(commandList?.toString()))
                }

                override fun onError(path: ChipAttributePath?, eventPath: ChipEventPath?, e: Exception) {
                    continuation.resumeWithException(IllegalStateException("unable to obtain accepted commands:${e.message}"))
                }
            }, devicePtr, listOf(ChipAttributePath.newInstance(endpointId, clusterId, 65528L)), 0)
        }
    }

    /**
     * 解析形如 [a, b, c] 的列表字符串
     */
    private fun convertStringToList(string: String?): List<Long> {
        // Null, blank and "[]" input all give an empty list.
        if (string.isNullOrBlank()) {
            return emptyList()
        }
        // For "[6, 0, 65533]" the brackets are stripped and the rest is split into 6, 0 and 65533.
        val tmpStr = string.trim('[', ']')
        if (tmpStr.isNullOrBlank()) {
            return emptyList()
        }
        // Elements must be separated by exactly a comma and a space and must be whole numbers,
        // otherwise toLong throws NumberFormatException.
        val dataStr = tmpStr.split(", ")
        val dataList = mutableListOf<Long>()
        dataStr.forEach {
            dataList.add(it.toLong())
        }
        return dataList
    }

    /**
     * 根据属性id生成当前endpoint和cluster下的请求路径
     */
    fun assembleRequestAttrPath(list: List<String>?): MutableList<ChipAttributePath> {
        // Each string must parse as a Long. Null or empty input returns a new empty list, and
        // every path uses this instance's endpoint and cluster.
        val dataList = list?.map {
            ChipAttributePath.newInstance(endpointId, clusterId, it.toLong())
        }?.toMutableList()
        if (dataList.isNullOrEmpty()) {
            return mutableListOf()
        }
        return dataList
    }

    /**
     * runBlocking can throw InterruptedException if the thread is interrupted while it waits.
     */
    @Throws(InterruptedException::class)
    suspend fun buildAttrs(supportAttrs: MutableList<String>): MutableList<TraitsBean> {
        // The inner suspend reads run inside runBlocking, which blocks the calling thread until
        // they finish. An exception from them leaves the block and is thrown from this call.
        return suspendCoroutine {
            runBlocking {
                var  concatList = mutableListOf<String>()
                val attList = buildAttributeList(endpointId, clusterId)
                val attrIdList = attList.map { next-> "$next" }.toMutableList()
                // The device ids are turned into strings so they can be intersected with
                // supportAttrs. The result is a set, so a duplicate id is read once, and the order
                // follows the device list.
                val list = attrIdList.intersect(supportAttrs.toSet())
                concatList.addAll(list)
                Log.e(TAG,"cluster id:${clusterId}    attribute list:${attList.joinToString(",")}    supportAttrs:${supportAttrs.joinToString(",")}  concat list:${concatList.joinToString(",")}")
                val attrList = assembleRequestAttrPath(concatList)
                it.resume(buildAttrRequestList((attrList)))
            }
        }
    }

    @Throws(InterruptedException::class)
    override suspend fun buildCluster(
        supportAttrs: MutableList<String>, // aqara支持的属性
        supportCommands: MutableList<String> // aqara支持的命令
    ): FuncsBean? {
        return suspendCoroutine { continuation ->
            runBlocking {
                // cluster.id comes from the spec entry for this cluster and is null when no entry
                // matches.
                val cluster = FuncsBean()
                val functionId = MatterToMelnovikSpec.instance.ctf?.firstOrNull {request ->
                    request.cId.toString() == clusterId.toString()
                }?.fId
                cluster.id = functionId?.toInt()
                // Commands are built before attributes, so a failure while reading commands skips
                // the attribute read and fails the whole call.
                runCatching {
                    val commands = buildCommands(supportCommands)
                    cluster.cmds = commands.toMutableList()
                    val buildAttrRequest = buildAttrs(supportAttrs)
                    cluster.traits = buildAttrRequest.toMutableList()
                }.onFailure { t ->
                    Log.e(TAG, "build cluster error:${t.message}")
                    continuation.resumeWithException(IllegalStateException("build cluster error:${t.message}"))
                }.onSuccess {
                    // A cluster with neither commands nor traits is reported as null, so callers
                    // can leave it out.
                    if (cluster.cmds.isNullOrEmpty() && cluster.traits.isNullOrEmpty()) {
                        continuation.resume(null)
                    } else {
                        continuation.resume(cluster)
                    }
                }
            }
        }
    }

    @Throws(InterruptedException::class)
    suspend fun buildCommands(supportCommands: MutableList<String>): MutableList<CmdBean> {
        return suspendCoroutine {
            runBlocking {
                val cmdBeanList  = mutableListOf<CmdBean>()
                val commands = mutableListOf<Long>()
                // The 65529 and 65528 lists are concatenated. An id present in both appears once
                // after the intersect below, because intersect returns a set.
                commands.addAll(buildAcceptedCommands(endpointId, clusterId))
                commands.addAll(buildGeneralCommand(endpointId, clusterId))
                val intersect = commands.map { it.toString() }.intersect(supportCommands)
                val command = MatterToMelnovikSpec.instance.ctf?.firstOrNull {request ->
                    request.cId.toString() == clusterId.toString()
                }
                intersect.forEach { next->
                    val cmdId = command?.cTc?.get(next)
                    // Command ids with no entry in the spec's cTc map are dropped.
                    cmdId?.let {
                        val cmdBean = CmdBean()
                        // 12.1 为小数，这里把他转成整数，只保留整数部分
                        val commandList = cmdId.split(".").map { each -> each.toInt() }
                        // A mapping such as "12.1" gives CmdBean id 12, while a value with no dot,
                        // such as "12", falls back to id 1.
                        cmdBean.id = if (commandList.size == 2) commandList[0] else 1
                        cmdBeanList.add(cmdBean)
                    }
                }
                it.resume(cmdBeanList)
            }
        }
    }
}
