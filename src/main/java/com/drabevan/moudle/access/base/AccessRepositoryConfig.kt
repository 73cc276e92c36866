/*
 * Supplies the repository configuration by giving the builder a Room configuration callback, which
 * receives a Room builder and a database name; the callback singles out only the database named
 * "access.db" and leaves other databases untouched.
 */
package com.drabevan.moudle.access.base

import android.content.Context
import androidx.room.RoomDatabase
import com.drabevan.arms.repository.base.IRepositoryConfiguration
import com.drabevan.arms.repository.di.module.DatabaseModule
import com.drabevan.arms.repository.di.module.RepositoryConfigModule

class AccessRepositoryConfig: IRepositoryConfiguration {
    override fun applyOptions(context: Context, builder: RepositoryConfigModule.Companion.Builder) {
        builder.roomConfiguration(object : DatabaseModule.RoomConfiguration{
            override fun configRoom(context: Context, builder: RoomDatabase.Builder<*>, dbName: String) {
                if(dbName == "access.db"){

                }
            }
        })
    }
}
