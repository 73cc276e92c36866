/*
 * Room database with the device-log and query-log tables, exposed through one lazily built
 * instance. The first read of database builds it, so LumiChartManager must already hold its app
 * context by then, and both DAOs come from that one instance.
 */
package com.drabevan.module.chart.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.drabevan.module.chart.LumiChartManager
import kotlin.LazyThreadSafetyMode

@Database(entities = [DeviceLogEntity::class, QueryLogEntity::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun deviceLogDao(): DeviceLogDao
    abstract fun queryLogDao(): QueryLogDao

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first reads build the database only once.
         */
        val database: AppDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            databaseInitializer()
        }

        /**
         * The chart log cache in the app's files, built with the context LumiChartManager.initSDK keeps.
         */
        private fun databaseInitializer(): AppDatabase =
            Room.databaseBuilder(LumiChartManager.instance.app, AppDatabase::class.java, "lumi_chart.db").build()
    }
}
