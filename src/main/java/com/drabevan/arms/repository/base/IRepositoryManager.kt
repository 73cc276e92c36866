package com.drabevan.arms.repository.base

import android.content.Context
import androidx.room.RoomDatabase

/**
 * Hands out the Retrofit services and Room databases, one instance of each per class.
 */
interface IRepositoryManager {

    fun <T> obtainRetrofitService(service: Class<T>): T

    fun <DB : RoomDatabase> obtainRoomDatabase(database: Class<DB>, dbName: String): DB

    fun getContext(): Context

    fun clearAllCache()
}
