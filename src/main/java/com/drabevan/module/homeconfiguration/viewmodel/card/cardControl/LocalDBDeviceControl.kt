/*
 * Serves trait reads from the local card database through DeviceCardDataDBRep and returns only the
 * traits it finds. cmd and write do nothing and return success with null data.
 */
package com.drabevan.module.homeconfiguration.viewmodel.card.cardControl

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.alink.model.entitis.MelnovikSpecConfigCmdEntity
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.alink.model.repository.DeviceCardDataDBRep

class LocalDBDeviceControl : IDeviceControl {

    private val cardDBRepository by lazy { DeviceCardDataDBRep }


    override suspend fun cmd(cmds: Set<MelnovikSpecConfigCmdEntity>): ApiResponseWithJava<Set<MelnovikSpecConfigCmdEntity>> {
        return ApiResponseWithJava.success("", "", null)
    }

    override suspend fun read(traits: List<Trait>): ApiResponseWithJava<Set<Trait>> {
        // Empty input returns null data, not an empty set.
        if (traits.isEmpty()) return ApiResponseWithJava.success("", "", null)
        val find = cardDBRepository.queryTraits(traits.toList())

        // diff feeds only the log line and depends on Trait equality; for 5 requested and 3 found
        // it logs 5, 3 and 2.
        val diff = traits.minus(find)
        Logs.d("Local read : 总数：${traits.size} 成功：${find.size}  失败：${diff.size}")
        return ApiResponseWithJava.success("", "", find.toSet())
    }

    override suspend fun write(traits: Set<Trait>): ApiResponseWithJava<Set<Trait>> {
        return ApiResponseWithJava.success("", "", null)

    }


}
