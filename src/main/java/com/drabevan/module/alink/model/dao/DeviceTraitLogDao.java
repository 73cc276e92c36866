/*
 * Room access to device_card_trait_log, a history of trait values written as TraitLogEntity rows
 * and read back as Trait objects. Every read sorts by traitTime ascending, so the oldest entries
 * come first. hasDataByTimePeriod counts the rows of a time window with the same filter that
 * queryByTimePeriod uses to return them page by page. getFirstTraitByTime finds the oldest entry
 * for a set of paths. All methods are suspend functions.
 */
package com.drabevan.module.alink.model.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.drabevan.module.alink.model.entitis.Trait;
import com.drabevan.module.alink.model.entitis.TraitLogEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface DeviceTraitLogDao  {

    @Query("SELECT * FROM device_card_trait_log WHERE deviceId = :did AND path = :path ORDER BY traitTime")
    @Nullable
    Object queryByDidPath(@NotNull String did, @NotNull String path, @NotNull Continuation<? super @NotNull List<Trait>> $completion);

    @Query("SELECT * FROM device_card_trait_log WHERE deviceId = :did AND traitCode = :traitCode ORDER BY traitTime")
    @Nullable
    Object queryByDidAndTraitCode(@NotNull String did, @NotNull String traitCode, @NotNull Continuation<? super @NotNull List<Trait>> $completion);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insert(@NotNull TraitLogEntity traitLogEntity, @NotNull Continuation<? super Unit> $completion);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insert(@NotNull List<TraitLogEntity> traitLogEntities, @NotNull Continuation<? super Unit> $completion);

    @Query("DELETE FROM device_card_trait_log")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> $completion);

    /**
     * Returns a row count rather than a boolean, and BETWEEN includes both ends, so with startTime
     * 1000 and endTime 2000 rows stamped 1000 and 2000 are both counted.
     */
    @Query("SELECT "
       + "COUNT(*) "
       + "FROM device_card_trait_log WHERE deviceId = :did AND path in (:paths) AND traitTime BETWEEN :startTime AND :endTime")
    @Nullable
    Object hasDataByTimePeriod(@NotNull String did, long startTime, long endTime, @NotNull String[] paths, @NotNull Continuation<? super @NotNull Integer> $completion);

    /**
     * OFFSET counts rows after sorting: offset 40 with limit 20 returns the 41st to 60th entries
     * of the window, and a page shorter than limit means the window has no more rows.
     */
    @Query("SELECT * "
        + "FROM device_card_trait_log "
        + "WHERE deviceId = :did AND path in (:paths) AND traitTime BETWEEN :startTime AND :endTime "
        + "ORDER BY traitTime "
        + "LIMIT :limit OFFSET :offset")
    @Nullable
    Object queryByTimePeriod(@NotNull String did, int offset, int limit, long startTime, long endTime, @NotNull String[] paths, @NotNull Continuation<? super @NotNull List<Trait>> $completion);

    /**
     * Oldest entry across the given paths, or null when the device has none for them.
     */
    @Query("SELECT * "
        + "FROM device_card_trait_log "
        + "WHERE deviceId = :did AND path in (:paths) "
        + "ORDER BY traitTime "
        + "ASC LIMIT 1")
    @Nullable
    Object getFirstTraitByTime(@NotNull String did, @NotNull String[] paths, @NotNull Continuation<? super Trait> $completion);

    @Update
    @Nullable
    Object update(@NotNull TraitLogEntity traitLogEntity, @NotNull Continuation<? super Unit> $completion);

    @Update
    @Nullable
    Object update(@NotNull List<TraitLogEntity> traitLogEntityList, @NotNull Continuation<? super Unit> $completion);

    /**
     * Overwrites value and traitTime on every logged row for that device and path, not only the
     * newest one.
     */
    @Query("UPDATE device_card_trait_log SET value = :value , traitTime = :time WHERE deviceId = :did AND path = :path")
    @Nullable
    Object updateValue(@NotNull String did, @NotNull String path, @NotNull String value, long time, @NotNull Continuation<? super Unit> $completion);


    /**
     * Keeps only the history of the listed devices and deletes the rest.
     */
    @Query("DELETE FROM device_card_trait_log WHERE deviceId not in (:deviceIds)")
    @Nullable
    Object deleteByDeviceIdsExclude(@NotNull List<String> deviceIds, @NotNull Continuation<? super Unit> $completion);

    /**
     * Removes the history of exactly the listed devices and leaves all others untouched.
     */
    @Query("DELETE FROM device_card_trait_log WHERE deviceId  in (:deviceIds)")
    @Nullable
    Object deleteByDeviceIds(@NotNull List<String> deviceIds, @NotNull Continuation<? super Unit> $completion);
}
