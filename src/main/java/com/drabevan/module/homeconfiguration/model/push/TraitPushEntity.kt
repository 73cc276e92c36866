/*
 * Carries one posted batch of traits, its trigger time, and flags marking subscribe-handler or LAN
 * origin.
 */
package com.drabevan.module.homeconfiguration.model.push

import com.drabevan.module.alink.model.entitis.Trait

data class TraitPushEntity(
    val traits: MutableList<Trait>,
    val triggerTime: Long = System.currentTimeMillis(),
    val isMatterReport: Boolean = false,
    val isLanReport: Boolean = false,
)
