/*
 * Room database with one DownloadTask table, reached through downloadDao(). The companion lazily
 * builds the instance and caches it for reuse.
 */
package com.drabevan.module.camera.melnovik.album.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.drabevan.module.camera.melnovik.album.db.entity.DownloadDao
import com.drabevan.module.camera.melnovik.album.db.entity.DownloadTask

/**
 * 设置数据库信息并提供获取数据库的方法
 */
@Database(entities = [DownloadTask::class], exportSchema = false, version = 1)
abstract class DownloadDatabase : RoomDatabase() {

    abstract fun downloadDao(): DownloadDao

    companion object {
        private const val databaseName = "download_database"
        @Volatile
        private var INSTANCE: DownloadDatabase? = null

        fun getDatabase(context: Context): DownloadDatabase {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                // Using applicationContext keeps the cached database from holding an Activity. At
                // version 1 with no migration, a schema change needs a version bump and a
                // migration.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    DownloadDatabase::class.java,
                    databaseName
                ).build()

                INSTANCE = instance

                return instance
            }
        }
    }
}
