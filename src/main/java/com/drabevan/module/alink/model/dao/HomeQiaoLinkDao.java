/*
 * Deprecated Room access to db_qiaolink_config_data, whose MelnovikQiaoLinkDBEntity rows are
 * looked up by data_id. Reads come either as a Flowable that re-emits when the table changes or as
 * a blocking list, and each read runs inside a Room transaction.
 */
package com.drabevan.module.alink.model.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
@kotlin.Deprecated(message = "HomeQiaoLinkDao  is Deprecated")
public interface HomeQiaoLinkDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull MelnovikQiaoLinkDBEntity product);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull List<MelnovikQiaoLinkDBEntity> product);

    /**
     * Runs the same query as getQLinkList, whose name differs only in letter case. This one
     * returns an Flowable, while that one blocks the caller.
     */
    @Query("SELECT * FROM db_qiaolink_config_data WHERE data_id in (:models)")
    @Transaction
    @NotNull
    Flowable<List<MelnovikQiaoLinkDBEntity>> getQlinkList(@NotNull List<String> models);

    @Query("SELECT * FROM db_qiaolink_config_data WHERE data_id in (:models)")
    @Transaction
    @NotNull
    List<MelnovikQiaoLinkDBEntity> getQLinkList(@NotNull List<String> models);

    /**
     * Matches a single data_id but still yields a list, which is empty when the id is absent.
     */
    @Query("SELECT * FROM db_qiaolink_config_data WHERE data_id = (:model)")
    @Transaction
    @NotNull
    Flowable<List<MelnovikQiaoLinkDBEntity>> getQlinkList(@NotNull String model);

    /**
     * Despite the name this returns the row count, so callers test for a value above zero.
     */
    @Query("SELECT count(*) FROM db_qiaolink_config_data")
    @Transaction
    int hasQlinkData();

    /**
     * Updates by primary key, and an entity with no stored row changes nothing.
     */
    @Update
    void update(@NotNull MelnovikQiaoLinkDBEntity product);

    @Query("DELETE FROM db_qiaolink_config_data")
    void clearALinkTable();
}
