/*
 * Room data-access interface for the device_card_trait table, which holds current trait rows keyed
 * by deviceId together with path or traitCode. Methods that take a Continuation are Kotlin suspend
 * functions and must run in a coroutine, while queryByDid, queryByDidPath and queryAll return
 * directly. The Flow from queryAll re-emits the whole table whenever Room sees it change. Writes
 * come in three forms: REPLACE inserts, entity updates matched by primary key, and the
 * column-level updateValue.
 */
package com.drabevan.module.alink.model.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.drabevan.module.alink.model.entitis.Trait;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface DeviceTraitDao {


    /**
     * Blocking read: Room rejects it on the main thread unless the database was built to allow
     * main-thread queries.
     */
    @Query("SELECT * FROM device_card_trait WHERE deviceId = :did")
    @NotNull
    List<Trait> queryByDid(@NotNull String did);

    /**
     * REPLACE means a row whose primary key already exists is deleted and rewritten, so inserting
     * the same trait twice does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insert(@NotNull Trait trait, @NotNull Continuation<? super Unit> $completion);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insert(@NotNull List<Trait> traitList, @NotNull Continuation<? super Unit> $completion);

    @Update
    @Nullable
    Object update(@NotNull Trait trait, @NotNull Continuation<? super Unit> $completion);

    @Update
    @Nullable
    Object update(@NotNull List<Trait> traitList, @NotNull Continuation<? super Unit> $completion);

    @Query("DELETE FROM device_card_trait")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> $completion);

    /**
     * Prunes traits of devices that are no longer listed, while rows for every id in deviceIds
     * survive.
     */
    @Query("DELETE FROM device_card_trait WHERE deviceId not in (:deviceIds)")
    @Nullable
    Object deleteByDeviceIdsExclude(@NotNull List<String> deviceIds, @NotNull Continuation<? super Unit> $completion);

    /**
     * SQLite yields 0 or 1 for EXISTS, which Room maps to false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM device_card_trait WHERE deviceId = :did)")
    @Nullable
    Object existsByDeviceId(@NotNull String did, @NotNull Continuation<? super @NotNull Boolean> $completion);

    @Query("SELECT * FROM device_card_trait WHERE deviceId = :did AND path = :path")
    @NotNull
    List<Trait> queryByDidPath(@NotNull String did, @NotNull String path);

    /**
     * Only one Trait comes back: Room takes the first matching row, and with no match the result
     * is null.
     */
    @Query("SELECT * FROM device_card_trait WHERE deviceId = :did AND traitCode = :traitCode")
    @Nullable
    Object queryByDidAndTraitCode(@NotNull String did, @NotNull String traitCode, @NotNull Continuation<? super Trait> $completion);

    @Query("SELECT * FROM device_card_trait WHERE deviceId in (:deviceIds)")
    @Nullable
    Object queryByDeviceIds(@NotNull List<String> deviceIds, @NotNull Continuation<? super @NotNull List<Trait>> $completion);

    @Query("SELECT * FROM device_card_trait")
    @NotNull
    Flow<List<Trait>> queryAll();

    @Query("SELECT * FROM device_card_trait WHERE deviceId in (:deviceIds) AND path in (:paths)")
    @Nullable
    Object queryByDidAndPath(@NotNull List<String> deviceIds, @NotNull List<String> paths, @NotNull Continuation<? super @NotNull List<Trait>> $completion);

    /**
     * Changes only the value and traitTime columns and returns the count of rows changed, so 0
     * means no trait exists yet for that device and path.
     */
    @Query("UPDATE device_card_trait SET value = :value , traitTime = :time WHERE deviceId = :did AND path = :path")
    @Nullable
    Object updateValue(@NotNull String did, @NotNull String path, @NotNull String value, long time, @NotNull Continuation<? super @NotNull Integer> $completion);
}
