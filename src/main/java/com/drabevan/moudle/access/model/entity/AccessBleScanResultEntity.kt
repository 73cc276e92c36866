/*
 * Extension accessors let one AccessDeviceEntity carry any of four pairing payloads in its single
 * data property. Each getter does a safe cast, so it returns null when data is null or holds
 * another type. Each setter overwrites data, so storing one payload drops whichever was there
 * before.
 */
package com.drabevan.moudle.access.model.entity

import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairBLEBroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairMDNSBroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairQRCodeEntity
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity

/**
 * Callers must check for null, because a stored payload of another type gives null here rather
 * than an exception.
 */
fun AccessDeviceEntity.getMpBleBroadcastEntity(): MagicPairBLEBroadcastEntity? {
    return data as? MagicPairBLEBroadcastEntity
}

/**
 * Passing null clears data, so every getter in this file then returns null.
 */
fun AccessDeviceEntity.setMpBleBroadcastEntity(value: MagicPairBLEBroadcastEntity?) {
    data = value
}

/**
 * Succeeds for any ABroadcastEntity, including subclasses.
 */
fun AccessDeviceEntity.getMpBroadcastEntity(): ABroadcastEntity? {
    return data as? ABroadcastEntity
}

fun AccessDeviceEntity.setMpBroadcastEntity(value: ABroadcastEntity?) {
    data = value
}

fun AccessDeviceEntity.getMpQRCodeEntity(): MagicPairQRCodeEntity? {
    return data as? MagicPairQRCodeEntity
}

fun AccessDeviceEntity.setMpQRCodeEntity(value: MagicPairQRCodeEntity?) {
    data = value
}

fun AccessDeviceEntity.getMpMDNSBroadcastEntity(): MagicPairMDNSBroadcastEntity? {
    return data as? MagicPairMDNSBroadcastEntity
}

fun AccessDeviceEntity.setMpMDNSBroadcastEntity(value: MagicPairMDNSBroadcastEntity?) {
    data = value
}
