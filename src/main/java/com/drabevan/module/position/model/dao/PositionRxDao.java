/*
 * Room DAO over position_table that stores positions locally and answers queries by id, parent id
 * and type. Write methods return void and run synchronously, so Room rejects them on the main
 * thread unless the database allows it. Read methods return Flowable, which Room runs again and
 * re-emits whenever position_table changes. Several delete methods trim the table: a subquery
 * orders the matching rows by save_time, newest first, skips the first index rows and deletes the
 * rest. This keeps only the newest entries for a type or parent.
 */
package com.drabevan.module.position.model.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.evririo.melnovik.position.architecture.vo.PositionDbEntity;
import com.evririo.melnovik.position.architecture.vo.PositionEntity;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * LIMIT a,b is SQLite's offset,count form. getPositionByParent(p, 20, 10) returns rows 21 to 30,
 * in no fixed order because it has no ORDER BY. deleteIndexOverByType(10, t) keeps the 10 newest
 * rows of type t, because a count of -1 means no upper bound. Argument order differs between
 * methods: update(positionId, name) takes the id first, but updateBackground, updateTimeZone and
 * updateTimeZoneCity take it last. Swapping them matches no row and changes nothing, without any
 * error.
 */
@Dao
public interface PositionRxDao {

    /**
     * 插入数据
     * @param positionEntity entity
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull PositionDbEntity positionEntity);

    /**
     * With REPLACE, an incoming row that clashes on a key deletes the stored row and inserts the
     * new one. The list insert therefore works as an upsert in one call.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull List<? extends PositionDbEntity> positions);

    /**
     * 更新
     * @param positionEntity
     */
    @Update
    void update(@NotNull PositionDbEntity positionEntity);


    /**
     * 删除属性
     * @param positionEntity
     */
    @Delete
    void delete(@NotNull PositionDbEntity positionEntity);

    /**
     * 根据id查询
     * 比如：查询父节点 position_id == parentId
     * @param positionId
     * @return
     */
    @Transaction
    @Query("SELECT * FROM position_table WHERE position_id = :positionId")
    Flowable<List<PositionDbEntity>> getPosition(@NotNull String positionId);

    /**
     * 根据父id查询
     * 比如：查询父节点的全部子节点 parent_position_id = parentId
     * @param parentId
     * @return
     */
    @Transaction
    @Query("SELECT * FROM position_table WHERE parent_position_id = :parentId")
    Flowable<List<PositionDbEntity>> getPositionListByParentId(@NotNull String parentId);

    /**
     * 根据父id分页查询
     * @param parentId
     * @return
     */
    @Query("SELECT * FROM position_table WHERE parent_position_id= :parentId LIMIT :startIndex,:count")
    Flowable<List<PositionDbEntity>> getPositionByParent(@NotNull String parentId, int startIndex, int count);



    /**
     * 根据type分页查询
     * @param startIndex
     * @param count
     * @return
     */
    @Transaction
    @Query("SELECT * FROM position_table WHERE type = :type LIMIT :startIndex,:count")
    Flowable<List<PositionEntity>> getPositionByType(int startIndex, int count, @NotNull String type);

    @Transaction
    @Query("SELECT * FROM position_table WHERE type = :type")
    Flowable<List<PositionEntity>> getPositionEntityListByType(@NotNull String type);

    /**
     * 根据type 获取postion
     */
    @Transaction
    @Query("SELECT * FROM position_table WHERE type =:type")
    Flowable<List<PositionEntity>> getPositions(@NotNull String type);

    /**
     * 根据positionid 获取postion
     */
    @Transaction
    @Query("SELECT * FROM position_table WHERE position_id in (:positionIds)")
    Flowable<List<PositionDbEntity>> getPositions(@NotNull List<String> positionIds);

    /**
     * 根据父id删除
     * @param parent_position_id
     */
    @Query("DELETE FROM position_table WHERE parent_position_id = :parent_position_id")
    void deletePositionListById(@NotNull String parent_position_id);

    /**
     * 清空表
     */
    @Query("DELETE FROM position_table")
    void clearPositionTable();

    /**
     * 删除当前家庭
     */
    @Query("Delete FROM position_table WHERE position_descriptions = \"curPosition\"")
    void deleteCurPosition();

    /**
     * 按type删除按保存时间倒序从index起的count条记录
     */
    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE type = :type ORDER BY save_time DESC LIMIT :index,:count)")
    void deleteIndexOverByType(int index, int count, @NotNull String type);


    /**
     * 按type删除按保存时间倒序从index起的全部记录
     */
    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE type = :type ORDER BY save_time DESC LIMIT :index,-1)")
    void deleteIndexOverByType(int index, @NotNull String type);


    /**
     * 按父id删除按保存时间倒序从index起的count条记录
     */
    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = :parentId ORDER BY save_time DESC LIMIT :index,:count)")
    void deleteIndexOverByParentId(int index, int count, @NotNull String parentId);


    /**
     * 按父id删除按保存时间倒序从index起的全部记录
     */
    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = :parentId ORDER BY save_time DESC LIMIT :index,-1)")
    void deleteIndexOverByParentId(int index, @NotNull String parentId);


    //更新相应字段
    @Query("UPDATE position_table SET room_count = :count WHERE position_id = :positionId")
    void updateRoomCount(@NotNull String positionId, int count);


    //更新room名称
    @Query("UPDATE position_table SET position_name = :positionName WHERE position_id = :positionId")
    void update(@NotNull String positionId,  @NotNull String positionName);

    //更新背景
    @Query("UPDATE position_table SET background = :backgroundUrl WHERE position_id = :positionId")
    void updateBackground(@NotNull String backgroundUrl,  @NotNull String positionId);

    //更新时区
    @Query("UPDATE position_table SET time_zone = :timezone WHERE position_id = :positionId")
    void updateTimeZone(@NotNull String timezone,  @NotNull String positionId);

    //更新时区城市
    @Query("UPDATE position_table SET time_zone_region = :timezoneCity WHERE position_id = :positionId")
    void updateTimeZoneCity(@NotNull String timezoneCity,  @NotNull String positionId);


    //根据父id删除按保存时间倒序从index起的count条记录
    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = :parentPosition ORDER BY save_time DESC LIMIT :index,:count)")
    void deleteIndexByParentId(@NotNull String parentPosition, int index, int count);
}
