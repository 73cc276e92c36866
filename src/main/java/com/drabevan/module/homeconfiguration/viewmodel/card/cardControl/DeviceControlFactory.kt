/*
 * Sends device commands, trait reads and trait writes through an ordered chain of IDeviceControl
 * strategies, each handed only the items that earlier strategies did not report as done. A
 * strategy's successful response data is taken as the items it handled and is subtracted from what
 * remains. Once nothing remains, later strategies are skipped. The result is success with the
 * handled subset if at least one item was handled; otherwise it is the first error response, or a
 * -1 error, carrying the unhandled items. Reads also copy the returned values into the caller's
 * traits and store them through DeviceCardDataDBRep.
 */
package com.drabevan.module.homeconfiguration.viewmodel.card.cardControl

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.alink.model.entitis.MelnovikSpecConfigCmdEntity
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.alink.model.repository.DeviceCardDataDBRep

class DeviceControlFactory : IDeviceControl {

    private val melnovikDeviceControl by lazy { MelnovikDeviceControl() }
    private val lanDeviceControl by lazy { LANDeviceControl() }
    private val matterDeviceControl by lazy { MatterDeviceControl() }
    private val localDeviceControl by lazy { LocalDBDeviceControl() }
    private val doorLockControl by lazy { DoorLockControl() }
    private val cardDBRepository by lazy { DeviceCardDataDBRep }
    //执行策略
    private val strategies: MutableList<IDeviceControl> =
        mutableListOf(lanDeviceControl, doorLockControl, melnovikDeviceControl, localDeviceControl)

    /**
     * 添加执行策略
     */
    fun addDeviceControl(index: Int, control: IDeviceControl) {
        // The index must lie within 0..size of the list or add throws; index 0 makes the new
        // control run before the LAN one.
        strategies.add(index, control)
    }

    override suspend fun cmd(cmdList: Set<MelnovikSpecConfigCmdEntity>): ApiResponseWithJava<Set<MelnovikSpecConfigCmdEntity>> {
        if (cmdList.isEmpty()) {
            // Empty input succeeds with null data, so callers get no set back.
            return ApiResponseWithJava.success("", "", null)
        }
        val resultMap = mutableListOf<ApiResponseWithJava<Set<MelnovikSpecConfigCmdEntity>>>()
        var cmdTotal = cmdList
        strategies.forEach { strategy ->
            if (cmdTotal.isEmpty()) {
                return@forEach
            }
            // Once a strategy reports a command as handled, later strategies never receive it.
            val response = strategy.cmd(cmdTotal)
            resultMap.add(response)
            if (response.isSuccess() && !response.data.isNullOrEmpty()) {
                cmdTotal = cmdTotal - (response.data ?: emptySet())
            }
        }
        Logs.d("cmd : 总数：${cmdList.size} 成功：${(cmdList - cmdTotal).size}  失败：${cmdTotal.size}")
        // Only a total failure is an error. For example, with 4 commands where the LAN control
        // handles 1 and the rest handle none, 3 remain, and the call returns success with that 1
        // command.
        if (cmdTotal.size == cmdList.size) {
            val error = resultMap.firstOrNull {
                it.isError()
            }
            return if (error != null) {
                // The first error response is reused, and its data is overwritten with the
                // leftover commands.
                error.data = cmdTotal
                error
            } else {
                ApiResponseWithJava.apiError(-1, "", cmdTotal)
            }
        }
        return ApiResponseWithJava.success("", "", cmdList - cmdTotal)
    }

    override suspend fun read(traits: List<Trait>): ApiResponseWithJava<Set<Trait>> {
        if (traits.isEmpty()) {
            return ApiResponseWithJava.success("", "", null)
        }
        val resultMap = mutableListOf<ApiResponseWithJava<Set<Trait>>>()
        // This is kept as a list, so the later minus removes every equal occurrence, duplicates
        // included.
        var traitsTotal = traits.toList()
        strategies.forEach { strategy ->
            if (traitsTotal.isEmpty()) {
                return@forEach
            }
            val response = strategy.read(traitsTotal)
            resultMap.add(response)
            if (response.isSuccess() && !response.data.isNullOrEmpty()) {
                response.data?.let {
                    syncData(it, traitsTotal)
                    // This runs after syncData so stored rows carry the fresh values. It stores
                    // every remaining trait with a non-null value, not only the ones just
                    // returned.
                    saveData(traitsTotal)
                    traitsTotal = traitsTotal - it
                }
            }
        }
        Logs.d("read : 总数：${traits.size} 成功：${(traits - traitsTotal).size}  失败：${traitsTotal.size}")
        if (traitsTotal.size == traits.size) {
            val error = resultMap.firstOrNull {
                it.isError()
            }
            return if (error != null) {
                error.data = traitsTotal.toSet()
                error
            } else {
                ApiResponseWithJava.apiError(-1, "", traitsTotal.toSet())
            }
        }

        return ApiResponseWithJava.success("", "", (traits - traitsTotal).toSet())
    }

    override suspend fun write(traits: Set<Trait>): ApiResponseWithJava<Set<Trait>> {
        if (traits.isEmpty()) {
            return ApiResponseWithJava.success("", "", null)
        }
        val resultMap = mutableListOf<ApiResponseWithJava<Set<Trait>>>()
        var traitsTotal = traits
        strategies.forEach { strategy ->
            if (traitsTotal.isEmpty()) {
                return@forEach
            }
            val response = strategy.write(traitsTotal)
            resultMap.add(response)
            if (response.isSuccess() && !response.data.isNullOrEmpty()) {
                traitsTotal = traitsTotal - (response.data ?: emptySet())
            }

        }

        Logs.d("write : 总数：${traits.size} 成功：${(traits - traitsTotal).size}  失败：${traitsTotal.size}")
        if (traitsTotal.size == traits.size) {
            val error = resultMap.firstOrNull {
                it.isError()
            }
            // error can be null here, in which case the log prints null before the -1 error is
            // built.
            error?.data = traitsTotal
            Logs.e("处理失败: ${error?.data}")
            return if (error != null) {
                error
            } else{
                ApiResponseWithJava.apiError(-1, "", traitsTotal)
            }
        }
        return ApiResponseWithJava.success("", "", traits - traitsTotal)

    }

    private suspend fun saveData(it: List<Trait>) {
        cardDBRepository.insert(it.mapNotNull { t ->
            t.takeIf { t.value != null }
        }.toMutableList())
    }

    private fun syncData(it: Set<Trait>, traits: List<Trait>) {
        it.forEach { melnovikTrait ->
            traits.forEach { trait ->
                if (melnovikTrait == trait) {
                    // Matching uses equals, so each caller trait takes its values from the
                    // returned trait equal to it. Each pair is checked, costing returned size
                    // times remaining size.
                    trait.sync(melnovikTrait)
                }
            }
        }
    }
}
