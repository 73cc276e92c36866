/*
 * Room builds the implementation, and the two abstract methods return its generated DAOs over the
 * single PositionDbEntity table.
 */
package com.drabevan.module.position.model;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.drabevan.module.position.model.dao.PositionDao;
import com.drabevan.module.position.model.dao.PositionRxDao;
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity;

/**
 * 家庭/房间数据库（position.db），实现见 PositionRoomDB_Impl
 */
@Database(entities = {PositionDbEntity.class}, version = 3, exportSchema = false)
public abstract class PositionRoomDB extends RoomDatabase {

    // Returns the DAO whose reads are LiveData.
    public abstract PositionDao positionDao();

    public abstract PositionRxDao positionRxDao();
}
