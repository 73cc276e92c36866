package com.drabevan.arms.repository.di.module

import android.content.Context
import androidx.room.RoomDatabase

/**
 * Room options: each RoomConfiguration adjusts every database's builder before it is built.
 */
class DatabaseModule {

    interface RoomConfiguration {
        fun configRoom(context: Context, builder: RoomDatabase.Builder<*>, dbName: String)
    }
}
