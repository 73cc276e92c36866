/*
 * Room DAO for the db_category table. The Flowable queries emit the current rows, then emit again
 * after each change to the table. The write methods run synchronously, so by default Room only
 * allows them off the main thread.
 */
package com.drabevan.moudle.access.model.database.entitys;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface AccessCategoryDao {
    @NotNull
    @Transaction
    @Query("SELECT * FROM db_category ")
    Flowable<List<AccessCategoryEntity>> getList();

    @NotNull
    @Transaction
    @Query("SELECT * FROM db_category Where area = (:area)")
    Flowable<List<AccessCategoryEntity>> getList(@NotNull String area);

    /**
     * REPLACE removes any row with the same key before inserting, so inserting the same key twice
     * leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull AccessCategoryEntity accessCategoryEntity);

    @Update
    void update(@NotNull AccessCategoryEntity accessCategoryEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull List<AccessCategoryEntity> accessCategory);

    @Delete(entity = AccessCategoryEntity.class)
    void deleteList(@NotNull List<AccessCategoryEntity> accessCategory);

    @Query("DELETE FROM db_category")
    void deleteAll();
}
