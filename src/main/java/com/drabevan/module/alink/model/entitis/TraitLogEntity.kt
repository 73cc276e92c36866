/*
 * Maps the embedded Trait's columns to table device_card_trait_log, keyed by deviceId, path and
 * traitTime.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "device_card_trait_log",
    primaryKeys = ["deviceId", "path", "traitTime"],
    indices = [Index("traitTime")]
)
@Keep
data class TraitLogEntity(@Embedded val trait: Trait)
