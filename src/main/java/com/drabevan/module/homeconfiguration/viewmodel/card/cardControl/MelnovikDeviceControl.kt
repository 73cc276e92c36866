/*
 * Sends device commands and reads or writes device traits through the network repository. Every
 * public entry point first drops all input when the active network lacks validated internet, and
 * then returns a success with null data. Reads are split into chunks of 500 that run concurrently,
 * and their results are merged. Writes send any Matter-eligible traits through MatterDeviceControl
 * conversion and cmd; otherwise traits are grouped by device and written directly.
 */
package com.drabevan.module.homeconfiguration.viewmodel.card.cardControl

import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.alink.model.entitis.MelnovikSpecConfigCmdEntity
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.alink.model.repository.DeviceCardDataNetRepository
import com.drabevan.module.smart_connect.utils.WifiUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class MelnovikDeviceControl : IDeviceControl {

    private val repository by lazy {
        DeviceCardDataNetRepository
    }

    private val matterDeviceControl by lazy {
        MatterDeviceControl()
    }


    /**
     * Returns the input unchanged only while the active network has validated internet; otherwise
     * it returns an empty set, which callers treat as nothing to send.
     */
    private fun supportCmd(set: Set<MelnovikSpecConfigCmdEntity>): Set<MelnovikSpecConfigCmdEntity> {
        if (WifiUtil.isActiveNetworkInternetValidated(app).not()) {
            return emptySet()
        }
        return set
    }

    private fun supportTrait(set: Set<Trait>): Set<Trait> {
        if (WifiUtil.isActiveNetworkInternetValidated(app).not()){
            return emptySet()
        }
        return set
    }


    override suspend fun cmd(set: Set<MelnovikSpecConfigCmdEntity>): ApiResponseWithJava<Set<MelnovikSpecConfigCmdEntity>> {
        val support = supportCmd(set)
        if (support.isEmpty()) {
            return ApiResponseWithJava.success("", "", null)
        }
        // Groups by device id, with a null id becoming an empty key, and maps each path plus ".0"
        // to its value. For example, path "a.b" with value "1" becomes "a.b.0" -> "1". If one
        // device has the same path twice, the last value wins.
        val groupBy = support.groupBy {
            it.deviceId ?: ""
        }.mapValues {
            val writeCmd = it.value
            val map = mutableMapOf<String,String>().apply {
                writeCmd.forEach {
                    put("${it.path ?: ""}.0",it.value ?: "")
                }
            }
            map
        }
        val result = repository.writeCommands(groupBy)
        // The status comes from the repository call, but the data is the filtered input set, not
        // anything the server returned.
        return ApiResponseWithJava.copyStatus<Set<MelnovikSpecConfigCmdEntity>>(result).apply {
            this.data = support
        }
    }

    /**
     * Reads one chunk. Each returned model's traits are stamped with the model's deviceId, or ""
     * if it has none, before they are collected. A failed read gives an empty set rather than an
     * error.
     */
    private suspend fun readPaging(set: Set<Trait>): Set<Trait> {
        val set1 =  set.groupBy {
            it.deviceId
        }.mapValues {
            it.value.toHashSet()
        }
        val resultSet = mutableSetOf<Trait>()//拿到的有效trait结果

        val result = repository.readTraits(set1, true, true)
        if (result.isSuccess) {
            val traitResult = result.data
            //正常情况不会为空
            val list = traitResult?.flatMap { model ->
                model.traits?.map { trait ->
                    trait.deviceId = model.deviceId ?: ""
                    trait
                } ?: ArrayList()
            }
            resultSet.addAll(list?: ArrayList())
        }
        return resultSet
    }

    override suspend fun read(list: List<Trait>): ApiResponseWithJava<Set<Trait>> {
        val support = supportTrait(list.toSet())
        if (support.isEmpty()) {
            return ApiResponseWithJava.success("", "", null)
        }
        // For example, 1200 traits make chunks of 500, 500 and 200, and each chunk gets its own
        // async read.
        val size = 500
        val statusSet = support.chunked(size)
        val resultSet = mutableSetOf<Trait>() //最终要返回的结果集
        // Blocks the calling thread until every chunk finishes; results are awaited in chunk
        // order.
        runBlocking {
            val list1 = statusSet.map {
                async {
                    readPaging(it.toSet())
                }
            }
            //拿到结果
            list1.forEach {
                resultSet.addAll(it.await())
            }
        }
        // The failure count is a set difference, so it depends on returned traits being equal to
        // the requested ones.
        Logs.d("melnovik read : ${"总数：${support.size} 成功：${resultSet.size}  失败：${(support - resultSet).size}"}")
        // Only a completely empty result is an error, and it carries the requested set; partial
        // results count as success.
        if (resultSet.isEmpty()){
            return ApiResponseWithJava.apiError(-1, "", support)
        } else {
            return ApiResponseWithJava.success("", "", resultSet)
        }
    }

    override suspend fun write(set: Set<Trait>): ApiResponseWithJava<Set<Trait>> {
        val support = supportTrait(set)
        // If any traits qualify for Matter, they are converted to command entities and sent
        // through cmd, and the method returns success right there.
        val supportMatterCmd = matterDeviceControl.supportMatterCmd(support)
        if (supportMatterCmd.isNotEmpty()) {
            return matterDeviceControl.convertSpecCmd(supportMatterCmd).run {
                cmd(this)
                ApiResponseWithJava.success(supportMatterCmd)
            }
        }

        if (support.isEmpty()) {
            return ApiResponseWithJava.success("", "", null)
        }
        // Builds a set of path-to-tempValue pairs per device, with a null tempValue sent as an
        // empty string.
        val map1 =  support.groupBy {
            it.deviceId
        }.mapValues { it1 ->
            it1.value.map {
                it.path to it.tempValue.orEmpty()
            }.toHashSet()
        }
        val result = repository.writeTraits(map1)
        return ApiResponseWithJava.copyStatus<Set<Trait>>(result).apply {
            this.data = support
        }
    }



}
