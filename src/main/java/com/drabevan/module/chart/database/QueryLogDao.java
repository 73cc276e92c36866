/*
 * Declares the queries on the logged query ranges: a single insert, update and delete matched by
 * id, a batch delete, a search for ranges overlapping a window, and deletes by device alone or by
 * device and attribute.
 */
package com.drabevan.module.chart.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface QueryLogDao {
    /**
     * Because of REPLACE, an entity whose id matches an existing row overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(QueryLogEntity queryLog);

    @Delete
    void deleteAll(List<QueryLogEntity> queryLog);

    /**
     * Finds the row by its id and rewrites all of its columns.
     */
    @Update(entity = QueryLogEntity.class)
    void update(QueryLogEntity queryLogEntity);

    // Returns the logged ranges that overlap [startTimestamp, endTimestamp].
    @Query("SELECT * FROM chart_query_log WHERE did=:deviceId AND attr=:resId AND start_timestamp<=:endTimestamp AND end_timestamp>=:startTimestamp ORDER BY start_timestamp")
    List<QueryLogEntity> queryByDeviceAndAttr(String deviceId, String resId, Long startTimestamp, Long endTimestamp);

    @Delete
    void delete(QueryLogEntity queryLogEntity);

    /**
     * Removes every logged range for the device, whatever the attribute.
     */
    @Query("DELETE FROM chart_query_log WHERE did = :did")
    void deleteByDid(String did);

    @Query("DELETE FROM chart_query_log WHERE did = :did AND attr = :resId")
    void deleteByDidAndAttr(String did, String resId);
}
