/*
 * Room database over position, log, device and view-config entities, converting Calendar fields
 * through CalendarConverter. One process-wide instance is built lazily by getInstance, and getDao
 * is its data access point.
 */
package com.evririo.melnovik.architecture.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.db.converter.CalendarConverter;
import app.viewconfig.ViewConfigDao;

import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.device.configview.bean.ViewConfigInfo;
import com.evririo.melnovik.device.lock.bean.LogEntity;
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity;

/**
 * 数据库基类
 */

@TypeConverters({CalendarConverter.class})
@Database(entities = {PositionDbEntity.class, LogEntity.class, BaseDeviceEntity.class, ViewConfigInfo.class}, version = 43)
public abstract class BaseRoomDb extends RoomDatabase {


    public static BaseRoomDb instance;

    // synchronized makes concurrent first calls build a single database; later calls return the
    // stored instance and ignore context.
    public static synchronized BaseRoomDb getInstance(final Context context) {
        if (instance == null) {
            // When the schema version changes with no migration available, the tables are dropped
            // and recreated, so stored rows are lost.
            instance = Room.databaseBuilder(context, BaseRoomDb.class, "remove_model_database.db")
                    .fallbackToDestructiveMigration()   // 无迁移方案时重建数据库
                    .build();
        }
        return instance;
    }

    public abstract ViewConfigDao getDao();
}
