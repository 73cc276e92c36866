/*
 * Room DAO for db_device rows, with every query filtered by area. Lookups come in three forms:
 * Flowable streams that emit again when the table changes, one-shot Kotlin suspend queries, and a
 * Single that emits once. Inserts replace any row with a clashing key.
 */
package com.drabevan.moudle.access.model.database.entitys;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface AccessDeviceDao {
    @NotNull
    @Transaction
    @Query("SELECT * FROM db_device Where area = (:area)")
    Flowable<List<AccessDeviceEntity>> getList(@NotNull String area);

    @NotNull
    @Query("SELECT * FROM db_device WHERE area = (:area) AND pid in (:pIds) ")
    Flowable<List<AccessDeviceEntity>> getDataByPId(@NotNull String area, @NotNull List<String> pIds);

    /**
     * The Continuation parameter makes this a Kotlin suspend function, so the returned Object is
     * either the row list or the suspension marker.
     */
    @Nullable
    @Query("SELECT * FROM db_device WHERE area = (:area) AND pid in (:pIds) ")
    Object getMagicPairByPId(@NotNull String area, @NotNull List<String> pIds, @NotNull Continuation<? super List<AccessDeviceEntity>> getList);

    @Nullable
    @Query("SELECT * FROM db_device WHERE area = (:area) AND matterPid in (:matterPIds) ")
    Object getMatterByPIdBy(@NotNull String area, @NotNull List<String> matterPIds, @NotNull Continuation<? super List<AccessDeviceEntity>> matter);

    /**
     * A row that matches by pid or by matterPid comes back once, because OR filters rows rather
     * than joining two result sets.
     */
    @NotNull
    @Query("SELECT * FROM db_device WHERE area = (:area) AND (pid in (:pIds) OR matterPid in (:matterPids))")
    Single<List<AccessDeviceEntity>> getDataByPIdBySingle(@NotNull String area, @NotNull List<String> pIds, @NotNull List<String> matterPids);

    @NotNull
    @Transaction
    @Query("SELECT * FROM db_device WHERE area = (:area) AND gatewayId =(:gatewayId)")
    Flowable<List<AccessDeviceEntity>> getList(@NotNull String area, @NotNull String gatewayId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull AccessDeviceEntity accessDeviceEntity);

    /**
     * Matches the row by primary key; if no row matches, nothing changes.
     */
    @Update
    void update(@NotNull AccessDeviceEntity accessDeviceEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull List<AccessDeviceEntity> accessDeviceEntities);

    /**
     * Deletes by primary key; entries with no stored row are skipped.
     */
    @Delete(entity = AccessDeviceEntity.class)
    void deleteList(@NotNull List<AccessDeviceEntity> accessDeviceEntities);

    @Query("DELETE FROM db_device")
    void deleteAll();
}
