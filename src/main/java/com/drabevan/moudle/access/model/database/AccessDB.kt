/*
 * Declares the Room database of pairing categories and devices at schema version 1, with field
 * types mapped through Converters; Room builds its tables and DAOs from these declarations.
 */
package com.drabevan.moudle.access.model.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.drabevan.moudle.access.model.database.converters.Converters
import com.drabevan.moudle.access.model.database.entitys.AccessCategoryDao
import com.drabevan.moudle.access.model.database.entitys.AccessCategoryEntity
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceDao
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity

/**
 * 接入设备分类及设备列表的本地缓存（access.db）
 */
@Database(entities = [AccessCategoryEntity::class, AccessDeviceEntity::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class AccessDB : RoomDatabase() {

    /**
     * AccessDB_Impl makes one AccessCategoryDao per database instance, on the first call.
     */
    abstract fun accessCategoryDao(): AccessCategoryDao

    abstract fun accessDeviceDao(): AccessDeviceDao
}
