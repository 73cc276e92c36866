package com.drabevan.module.homeconfiguration.viewmodel.card.cardControl

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.alink.model.entitis.MelnovikSpecConfigCmdEntity
import com.drabevan.module.alink.model.entitis.Trait

/**
 * One way of controlling devices (LAN, door lock, cloud, local cache...). A successful response's
 * data is the part of the input this way handled; success with null data means it handled none.
 */
interface IDeviceControl {

    suspend fun cmd(cmds: Set<MelnovikSpecConfigCmdEntity>): ApiResponseWithJava<Set<MelnovikSpecConfigCmdEntity>>

    suspend fun read(traits: List<Trait>): ApiResponseWithJava<Set<Trait>>

    suspend fun write(traits: Set<Trait>): ApiResponseWithJava<Set<Trait>>
}
