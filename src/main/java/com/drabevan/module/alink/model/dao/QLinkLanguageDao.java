/*
 * Room lookups of localized strings in db_qiaolink_language_data, keyed by language_key and
 * grouped by area. Area comparisons use COLLATE NOCASE, so an area of "EN" matches rows stored as
 * "en". Reads are offered as blocking lists, as a Flowable, or as suspend functions, each inside a
 * Room transaction. Inserts use REPLACE, so reloading the same keys overwrites the earlier rows.
 */
package com.drabevan.module.alink.model.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface QLinkLanguageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull LanguageDaoEntity product);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull List<LanguageDaoEntity> product);

    @Query("SELECT * FROM db_qiaolink_language_data WHERE language_key in (:keys)")
    @Transaction
    @NotNull
    Flowable<List<LanguageDaoEntity>> getLanguageListRx(@NotNull List<String> keys);

    @Query("SELECT * FROM db_qiaolink_language_data WHERE language_key in (:keys)")
    @Transaction
    @NotNull
    List<LanguageDaoEntity> getLanguageList(@NotNull List<String> keys);

    @Query("SELECT * FROM db_qiaolink_language_data WHERE area = (:area) COLLATE NOCASE ")
    @Transaction
    @NotNull
    List<LanguageDaoEntity> getLanguageListByArea(@NotNull String area);

    /**
     * COLLATE NOCASE binds only to the area comparison, so language_key matching stays
     * case-sensitive.
     */
    @Query("SELECT * FROM db_qiaolink_language_data WHERE language_key in (:keys) AND area = (:area) COLLATE NOCASE")
    @Transaction
    @NotNull
    List<LanguageDaoEntity> getLanguageListByArea(@NotNull List<String> keys, @NotNull String area);

    /**
     * Despite the Rx suffix, this is a suspend function and does not return an Flowable.
     */
    @Query("SELECT * FROM db_qiaolink_language_data WHERE area = (:area) COLLATE NOCASE")
    @Transaction
    @Nullable
    Object getLanguageListByAreaRx(@NotNull String area, @NotNull Continuation<? super @NotNull List<LanguageDaoEntity>> $completion);

    @Query("SELECT * FROM db_qiaolink_language_data WHERE language_key in (:keys) AND area = (:area) COLLATE NOCASE")
    @Transaction
    @Nullable
    Object getLanguageListByAreaRx(@NotNull List<String> keys, @NotNull String area, @NotNull Continuation<? super @NotNull List<LanguageDaoEntity>> $completion);

    /**
     * Row count used as a presence check, where 0 means no language data has been stored.
     */
    @Query("SELECT count(*) FROM db_qiaolink_language_data")
    @Transaction
    int hasLanguageData();

    /**
     * The parameter is only an area, but the LIKE filter narrows results to keys starting with
     * ql.d., and because SQLite's LIKE ignores ASCII case, keys starting with QL.D. match too.
     */
    @Query("SELECT * FROM db_qiaolink_language_data WHERE area = (:area) COLLATE NOCASE AND language_key LIKE  'ql.d.%'")
    @Transaction
    @NotNull
    List<LanguageDaoEntity> getLanguageListByDeviceType(@NotNull String area);
}
