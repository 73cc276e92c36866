/*
 * Room generates the SQL behind each method. The annotated insert, update and delete methods work
 * on whole entities. The single-column UPDATE methods change one field of the row matching
 * position_id. The other delete methods drop ranked slices of rows. Reads return LiveData, which
 * Room queries off the main thread and re-emits whenever position_table changes, so observers see
 * pruning and edits without asking again.
 */
package com.drabevan.module.position.model.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.evririo.melnovik.position.architecture.vo.PositionDbEntity;
import com.evririo.melnovik.position.architecture.vo.PositionEntity;

import java.util.List;

/**
 * Room DAO over position_table with LiveData reads. Homes and rooms share the table; a room's
 * parent_position_id is its home's position_id. The deleteIndex* methods keep the newest rows by
 * save_time and drop the rows after them ("LIMIT a,b" skips a rows, -1 means no bound).
 */
@Dao
public interface PositionDao {

    /**
     * A row that clashes on a key is replaced instead of raising an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<? extends PositionDbEntity> positionDbEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PositionDbEntity positionDbEntity);

    /**
     * Room matches the row by the entity's primary key; if no row matches, nothing changes.
     */
    @Delete
    void delete(PositionDbEntity positionDbEntity);

    @Update
    void update(PositionDbEntity positionDbEntity);

    /**
     * Only position_name changes; an unknown positionId updates no row.
     */
    @Query("UPDATE position_table SET position_name = :positionName WHERE position_id = :positionId")
    void update(String positionId, String positionName);

    @Query("UPDATE position_table SET room_count = :count WHERE position_id = :positionId")
    void updateRoomCount(String positionId, int count);

    @Query("UPDATE position_table SET time_zone = :timezone WHERE position_id = :positionId")
    void updateTimeZone(String positionId, String timezone);

    @Query("UPDATE position_table SET time_zone_region = :timezoneCity WHERE position_id = :positionId")
    void updateTimeZoneCity(String positionId, String timezoneCity);

    @Query("UPDATE position_table SET background = :backgroundUrl WHERE position_id = :positionId")
    void updateBackground(String positionId, String backgroundUrl);

    @Query("UPDATE position_table SET location_id = :locationId WHERE position_id = :positionId")
    void updateLocationId(String positionId, String locationId);

    @Query("UPDATE position_table SET summer_time_zone_auto_switch = :isOpenDST WHERE position_id = :positionId")
    void updateTimeZoneAutoSwitch(String positionId, int isOpenDST);

    /**
     * Example: index 5 and count 3 delete the 6th to 8th newest rows of that type; rows of other
     * types are untouched.
     */
    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE type = :type ORDER BY save_time DESC LIMIT :index,:count)")
    void deleteIndexOverByType(int index, int count, String type);

    /**
     * A count of -1 removes everything past index: index 2 keeps the two newest rows of the type.
     */
    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE type = :type ORDER BY save_time DESC LIMIT :index,-1)")
    void deleteIndexOverByType(int index, String type);

    @Query("Delete FROM position_table WHERE position_descriptions = \"curPosition\"")
    void deleteCurPosition();

    @Query("DELETE FROM position_table")
    void clearPositionTable();

    /**
     * Deletes the same rows as deleteIndexOverByParentId(index, count, parentId); only the
     * argument order differs.
     */
    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = :parentPosition ORDER BY save_time DESC LIMIT :index,:count)")
    void deleteIndexByParentId(String parentPosition, int index, int count);

    /**
     * Index 0 deletes every row under parentId.
     */
    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = :parentId ORDER BY save_time DESC LIMIT :index,-1)")
    void deleteIndexOverByParentId(int index, String parentId);

    @Query("DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = :parentId ORDER BY save_time DESC LIMIT :index,:count)")
    void deleteIndexOverByParentId(int index, int count, String parentId);

    @Query("DELETE FROM position_table WHERE parent_position_id = :parent_position_id")
    void deletePositionListById(String parent_position_id);

    /**
     * Returns a list even for one id; an id that is not stored gives an empty list.
     */
    @Query("SELECT * FROM position_table WHERE position_id = :positionId")
    LiveData<List<PositionDbEntity>> getPosition(String positionId);

    @Transaction
    @Query("SELECT * FROM position_table WHERE type = :type")
    LiveData<List<PositionEntity>> getPositions(String type);

    /**
     * Room expands the list into one bind parameter per id; an empty list matches no row.
     */
    @Query("SELECT * FROM position_table WHERE position_id in (:positionIds)")
    LiveData<List<PositionDbEntity>> getPositions(List<String> positionIds);

    @Transaction
    @Query("SELECT * FROM position_table WHERE type = :type")
    LiveData<List<PositionEntity>> getPositionEntityListByType(String type);

    /**
     * There is no ORDER BY: startIndex 10 and count 10 return the 11th to 20th matches in the
     * order SQLite yields them.
     */
    @Transaction
    @Query("SELECT * FROM position_table WHERE type = :type LIMIT :startIndex,:count")
    LiveData<List<PositionEntity>> getPositionByType(int startIndex, int count, String type);

    @Query("SELECT * FROM position_table WHERE parent_position_id = :parentId")
    LiveData<List<PositionDbEntity>> getPositionListByParentId(String parentId);

    /**
     * Paged like getPositionByType, but over the children of parentId.
     */
    @Query("SELECT * FROM position_table WHERE parent_position_id= :parentId LIMIT :startIndex,:count")
    LiveData<List<PositionDbEntity>> getPositionByParent(String parentId, int startIndex, int count);
}
