/*
 * Declares the queries on the device sample table: a time-window read filtered by device and a set
 * of attributes, a bulk upsert, and deletes by device alone or by device and attribute.
 */
package com.drabevan.module.chart.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DeviceLogDao {
    /**
     * Both timestamp bounds are inclusive, and the newest sample comes first.
     */
    @Query("SELECT * FROM chart_device_log WHERE did=:deviceId AND attr IN (:resIds) AND timestamp >= :startTimestamp AND timestamp <= :endTimestamp  ORDER BY timestamp DESC")
    List<DeviceLogEntity> queryByDeviceAndTimeRange(String deviceId, List<String> resIds, Long startTimestamp, Long endTimestamp);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<DeviceLogEntity> logEntityList);

    @Query("DELETE FROM chart_device_log WHERE did = :did")
    void deleteByDid(String did);

    @Query("DELETE FROM chart_device_log WHERE did = :did AND attr = :resId")
    void deleteByDidAndAttr(String did, String resId);
}
