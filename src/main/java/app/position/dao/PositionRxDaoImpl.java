/*
 * Stores and reads rows of the SQLite table position_table through Room, mapping each row to a
 * PositionDbEntity with 19 columns. Writes go through three entity adapters and thirteen shared
 * statements. The adapters insert-or-replace, delete by position_id, or rewrite a whole row. Each
 * shared statement is acquired, bound where it takes arguments, run inside a transaction and
 * released. Reads bind a pooled RoomSQLiteQuery and return an RxJava Flowable that re-runs it when
 * position_table is invalidated. Three reads wrap each row in a PositionEntity whose child list
 * fetchChildPositions fills with rows whose parent_position_id equals that row's position_id.
 */
package app.position.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drabevan.module.position.model.dao.PositionRxDao;
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity;
import com.evririo.melnovik.position.architecture.vo.PositionEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * All state is final and set once in the constructor, so one instance can serve every call. Each
 * write method borrows one of the prepared statements or adapters below, and each read method
 * builds its own query per call.
 */
public final class PositionRxDaoImpl implements PositionRxDao {
  /**
   * The Room database every adapter, shared statement and query in this class runs against; also
   * used directly to open, mark and end transactions.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so inserting an entity whose key already exists
   * replaces that row instead of failing.
   */
  public final EntityInsertionAdapter<PositionDbEntity> __insertionAdapterOfPositionDbEntity;

  /**
   * Deletes a single row chosen only by the entity's position_id; every other field of the passed
   * entity is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<PositionDbEntity> __deletionAdapterOfPositionDbEntity;

  /**
   * Rewrites all 19 columns of the row whose position_id equals the entity's own position_id.
   */
  public final EntityDeletionOrUpdateAdapter<PositionDbEntity> __updateAdapterOfPositionDbEntity;

  /**
   * Sets position_name of one row; first placeholder is the new name, second the position_id.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdatePositionName;

  /**
   * Sets room_count of one row; the count is bound as a long to the first placeholder.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateRoomCount;

  /**
   * Sets the time_zone column of one row, keyed by position_id.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateTimeZone;

  /**
   * Sets the time_zone_region column, not a column named city, keyed by position_id.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateTimeZoneCity;

  /**
   * Sets the background column of one row, keyed by position_id.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateBackground;

  /**
   * Trims a type down to its newest rows. The subquery sorts rows of that type by save_time
   * descending, skips the first ? rows and, with LIMIT -1, takes all the rest for deletion.
   * Example: 10 rows of the type and an offset of 3 keep the 3 newest and delete the other 7.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteIndexOverByType;

  /**
   * Deletes one window of a type's rows ordered newest first: offset first, then row count.
   * Example: offset 2 and count 3 delete the 3rd, 4th and 5th newest rows of that type.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteIndexOverByTypeByIndex;

  /**
   * Same trimming as the type variant but groups rows by parent_position_id, keeping only the
   * first ? newest children of one parent.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteIndexOverByParentId;

  /**
   * Deletes a window of one parent's children ordered by save_time descending, with offset and
   * count bound as the second and third arguments.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteIndexOverByParentIdByIndex;

  /**
   * Its SQL is the same text as __preparedStmtOfDeleteIndexOverByParentIdByIndex, so both delete
   * the same window for the same arguments.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteIndexByParentId;

  /**
   * Fixed statement with no arguments that deletes rows by a filter on position_descriptions.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteCurPosition;

  /**
   * Removes every row of position_table, children and parents alike.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearPositionTable;

  /**
   * Despite the name, its WHERE clause matches parent_position_id, so it deletes all children of
   * one parent rather than the row with that id.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeletePositionListById;

  /**
   * Builds every adapter and shared statement once against the given database; each anonymous
   * class only supplies its SQL and, for the adapters, how to bind an entity to it.
   */
  public PositionRxDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter shared by both insert overloads.
    this.__insertionAdapterOfPositionDbEntity = new EntityInsertionAdapter<PositionDbEntity>(__db) {
      @Override
      public String createQuery() {
        // The 19 column names and 19 placeholders are in the same order as the bind indexes 1 to
        // 19 below; adding a column means extending both lists and the bind code together.
        return "INSERT OR REPLACE INTO `position_table` (`position_id`,`parent_position_id`,`position_name`,`option`,`type`,`position_descriptions`,`is_default`,`room_count`,`location_id`,`save_time`,`time_zone`,`time_zone_region`,`background`,`owner`,`permission`,`share_count`,`share_id`,`summer_time_zone_auto_switch`,`project_transfer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PositionDbEntity value) {
        // position_id and parent_position_id are read from public fields while the rest go through
        // getters.
        if (value.positionId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.positionId);
        }
        if (value.parentPositionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.parentPositionId);
        }
        if (value.getPositionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPositionName());
        }
        if (value.getOption() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOption());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getPositionDescriptions() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPositionDescriptions());
        }
        // Booleans are stored as 1 or 0; reads turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // room_count is a primitive int, so it is never bound as NULL; an unset count is written
        // as its Java default.
        stmt.bindLong(8, value.getRoomCount());
        if (value.getLocationId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocationId());
        }
        // save_time is a primitive long; the delete-window statements order rows by it, newest
        // first.
        stmt.bindLong(10, value.getSavedTime());
        if (value.getTimeZone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTimeZone());
        }
        if (value.getTimeZoneRegion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTimeZoneRegion());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBackground());
        }
        // owner is a nullable Integer field read directly; a non-null value is unboxed and widened
        // to long by bindLong.
        if (value.owner == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.owner);
        }
        if (value.getPermission() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getPermission());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getShareCount());
        }
        if (value.getShareId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShareId());
        }
        if (value.getSummerTimeZoneAutoSwitch() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getSummerTimeZoneAutoSwitch());
        }
        if (value.getProjectTransfer() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getProjectTransfer());
        }
      }
    };
    // Deletion adapter used by delete(PositionDbEntity).
    this.__deletionAdapterOfPositionDbEntity = new EntityDeletionOrUpdateAdapter<PositionDbEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key column is in the WHERE clause; with a null position_id the comparison with
        // NULL matches no row and nothing is deleted.
        return "DELETE FROM `position_table` WHERE `position_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PositionDbEntity value) {
        // Index 1 is the only placeholder, so this is the whole binding.
        if (value.positionId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.positionId);
        }
      }
    };
    // Update adapter used by update(PositionDbEntity).
    this.__updateAdapterOfPositionDbEntity = new EntityDeletionOrUpdateAdapter<PositionDbEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation abort this statement and raise an
        // exception, which then rolls back the surrounding transaction in update().
        return "UPDATE OR ABORT `position_table` SET `position_id` = ?,`parent_position_id` = ?,`position_name` = ?,`option` = ?,`type` = ?,`position_descriptions` = ?,`is_default` = ?,`room_count` = ?,`location_id` = ?,`save_time` = ?,`time_zone` = ?,`time_zone_region` = ?,`background` = ?,`owner` = ?,`permission` = ?,`share_count` = ?,`share_id` = ?,`summer_time_zone_auto_switch` = ?,`project_transfer` = ? WHERE `position_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PositionDbEntity value) {
        // Indexes 1 to 19 fill the SET list in the same order as the insert adapter.
        if (value.positionId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.positionId);
        }
        if (value.parentPositionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.parentPositionId);
        }
        if (value.getPositionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPositionName());
        }
        if (value.getOption() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOption());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getPositionDescriptions() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPositionDescriptions());
        }
        final int _tmp;
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getRoomCount());
        if (value.getLocationId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocationId());
        }
        stmt.bindLong(10, value.getSavedTime());
        if (value.getTimeZone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTimeZone());
        }
        if (value.getTimeZoneRegion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTimeZoneRegion());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBackground());
        }
        if (value.owner == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.owner);
        }
        if (value.getPermission() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getPermission());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getShareCount());
        }
        if (value.getShareId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShareId());
        }
        if (value.getSummerTimeZoneAutoSwitch() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getSummerTimeZoneAutoSwitch());
        }
        if (value.getProjectTransfer() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getProjectTransfer());
        }
        // The 20th placeholder is the WHERE key, bound again from the same positionId as index 1,
        // so the row is found by the id it already has. If no row has that id, nothing is updated
        // and no row is created.
        if (value.positionId == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.positionId);
        }
      }
    };
    this.__preparedStmtOfUpdatePositionName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE position_table SET position_name = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRoomCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE position_table SET room_count = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTimeZone = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE position_table SET time_zone = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTimeZoneCity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE position_table SET time_zone_region = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBackground = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE position_table SET background = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexOverByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIMIT offset,-1 in SQLite means skip offset rows and take all remaining ones; the outer
        // DELETE removes rows whose position_id is in that selection.
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE type = ? ORDER BY save_time DESC LIMIT ?,-1)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexOverByTypeByIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIMIT ?,? here is offset then count; the outer DELETE matches by position_id.
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE type = ? ORDER BY save_time DESC LIMIT ?,?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexOverByParentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = ? ORDER BY save_time DESC LIMIT ?,-1)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexOverByParentIdByIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the same parent_position_id filter and descending save_time order as the -1 variant
        // above, but with an explicit count.
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = ? ORDER BY save_time DESC LIMIT ?,?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexByParentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = ? ORDER BY save_time DESC LIMIT ?,?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCurPosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The condition is fixed in the SQL text and has no placeholders, so deleteCurPosition
        // binds nothing.
        final String _query = "Delete FROM position_table WHERE position_descriptions = \"curPosition\"";
        return _query;
      }
    };
    this.__preparedStmtOfClearPositionTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM position_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePositionListById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on parent_position_id; passing a null argument matches no row, since SQL
        // equality with NULL is never true.
        final String _query = "DELETE FROM position_table WHERE parent_position_id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction, so either all rows are stored or, if one insert
   * throws, none are committed.
   */
  @Override
  public void insert(final List<? extends PositionDbEntity> positionDbEntities) {
    // Room's guard that this blocking call is not made inside a suspending transaction; it runs
    // before any database work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs its insert statement once per element.
      __insertionAdapterOfPositionDbEntity.insert(positionDbEntities);
      // Marks the transaction to commit; if insert threw, this is skipped and endTransaction rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing or rolling back depending on whether
      // setTransactionSuccessful ran.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PositionDbEntity positionDbEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPositionDbEntity.insert(positionDbEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose position_id matches the entity, inside a transaction.
   */
  @Override
  public void delete(final PositionDbEntity positionDbEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's position_id and runs the DELETE; the affected-row count it
      // returns is discarded.
      __deletionAdapterOfPositionDbEntity.handle(positionDbEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row with the entity's position_id; a missing row is not
   * inserted.
   */
  @Override
  public void update(final PositionDbEntity positionDbEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure raised here skips setTransactionSuccessful, so the transaction rolls
      // back.
      __updateAdapterOfPositionDbEntity.handle(positionDbEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Parameters arrive as (id, name) but the SQL takes name first, so name is bound to index 1 and
   * id to index 2.
   */
  @Override
  public void update(final String positionId, final String positionName) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it must be handed back with release in the finally
    // block so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePositionName.acquire();
    int _argIndex = 1;
    if (positionName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, positionName);
    }
    _argIndex = 2;
    if (positionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, positionId);
    }
    // Arguments are bound before the transaction starts; only execution happens inside it.
    __db.beginTransaction();
    try {
      // Returns the number of changed rows, which this method ignores; a non-matching id changes
      // nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is returned even when execution throws.
      __preparedStmtOfUpdatePositionName.release(_stmt);
    }
  }

  /**
   * Sets room_count for the row with the given id; count has no null case and goes into index 1.
   */
  @Override
  public void updateRoomCount(final String positionId, final int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRoomCount.acquire();
    int _argIndex = 1;
    // The int count is widened to long for binding.
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    if (positionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, positionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRoomCount.release(_stmt);
    }
  }

  /**
   * Replaces time_zone for one row; a null timezone stores SQL NULL.
   */
  @Override
  public void updateTimeZone(final String positionId, final String timezone) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimeZone.acquire();
    int _argIndex = 1;
    // A null timezone is written as SQL NULL rather than skipped.
    if (timezone == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timezone);
    }
    _argIndex = 2;
    if (positionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, positionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTimeZone.release(_stmt);
    }
  }

  /**
   * Writes timezoneCity into the time_zone_region column of the row with positionId.
   */
  @Override
  public void updateTimeZoneCity(final String positionId, final String timezoneCity) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimeZoneCity.acquire();
    int _argIndex = 1;
    if (timezoneCity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timezoneCity);
    }
    _argIndex = 2;
    if (positionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, positionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTimeZoneCity.release(_stmt);
    }
  }

  /**
   * Stores the given string in the background column for one row; null clears it to SQL NULL.
   */
  @Override
  public void updateBackground(final String positionId, final String backgroundUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBackground.acquire();
    int _argIndex = 1;
    if (backgroundUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, backgroundUrl);
    }
    _argIndex = 2;
    if (positionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, positionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBackground.release(_stmt);
    }
  }

  /**
   * Keeps only the newest index rows of a type and deletes the rest. Example: with 5 rows of type
   * t, deleteIndexOverByType(2, t) deletes the 3 rows with the oldest save_time. index 0 deletes
   * every row of that type.
   */
  @Override
  public void deleteIndexOverByType(final int index, final String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndexOverByType.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 2;
    // Second placeholder is the LIMIT offset, that is, how many newest rows survive.
    _stmt.bindLong(_argIndex, index);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIndexOverByType.release(_stmt);
    }
  }

  /**
   * Deletes count rows of a type, starting offset index into the newest-first order. Example: 8
   * rows, index 5, count 10: only 3 rows exist past the offset, so 3 are deleted.
   */
  @Override
  public void deleteIndexOverByType(final int index, final int count, final String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndexOverByTypeByIndex.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 2;
    // Offset goes to index 2 and count to index 3, matching LIMIT offset,count.
    _stmt.bindLong(_argIndex, index);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, count);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIndexOverByTypeByIndex.release(_stmt);
    }
  }

  /**
   * Keeps the newest index children of one parent and deletes its older children; other parents
   * are untouched.
   */
  @Override
  public void deleteIndexOverByParentId(final int index, final String parentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndexOverByParentId.acquire();
    int _argIndex = 1;
    if (parentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, index);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIndexOverByParentId.release(_stmt);
    }
  }

  /**
   * Deletes a window of one parent's children: skip index newest rows, then delete up to count
   * more.
   */
  @Override
  public void deleteIndexOverByParentId(final int index, final int count, final String parentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndexOverByParentIdByIndex.acquire();
    int _argIndex = 1;
    if (parentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, index);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, count);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIndexOverByParentIdByIndex.release(_stmt);
    }
  }

  /**
   * Argument order differs from the other window deletes: parent first, then offset and count. The
   * SQL is the same as the deleteIndexOverByParentId overload with a count.
   */
  @Override
  public void deleteIndexByParentId(final String parentPosition, final int index, final int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndexByParentId.acquire();
    int _argIndex = 1;
    if (parentPosition == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parentPosition);
    }
    _argIndex = 2;
    // index is the LIMIT offset and count the number of rows deleted after it.
    _stmt.bindLong(_argIndex, index);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, count);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIndexByParentId.release(_stmt);
    }
  }

  /**
   * Runs the fixed position_descriptions filter with no binding step, then commits.
   */
  @Override
  public void deleteCurPosition() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCurPosition.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCurPosition.release(_stmt);
    }
  }

  /**
   * Empties the table in one statement inside a transaction; active Flowables over position_table
   * re-run afterwards and see empty results.
   */
  @Override
  public void clearPositionTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPositionTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearPositionTable.release(_stmt);
    }
  }

  /**
   * Removes all rows whose parent_position_id equals the argument; the row whose own id is the
   * argument stays.
   */
  @Override
  public void deletePositionListById(final String parent_position_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePositionListById.acquire();
    int _argIndex = 1;
    if (parent_position_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parent_position_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePositionListById.release(_stmt);
    }
  }

  /**
   * Emits the rows whose position_id equals the argument, as a list so that no match yields an
   * empty list rather than no emission.
   */
  @Override
  public Flowable<List<PositionDbEntity>> getPosition(final String positionId) {
    final String _sql = "SELECT * FROM position_table WHERE position_id = ?";
    // Takes a pooled query with room for one argument; it is returned to the pool in finalize
    // below, not after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and position_id = NULL matches nothing, so the list is empty.
    if (positionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, positionId);
    }
    // The Flowable runs call once on subscription and again whenever position_table is reported
    // changed; every write in this class touches that table.
    return RxRoom.createFlowable(__db, true, new String[]{"position_table"}, new Callable<List<PositionDbEntity>>() {
      @Override
      public List<PositionDbEntity> call() throws Exception {
        // The read runs in its own transaction, which is ended in the outer finally even when
        // mapping throws.
        __db.beginTransaction();
        try {
          // Runs the bound query; null passes no cancellation signal.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Looks up each column by name once per run; a missing column throws instead of
            // reading the wrong index.
            final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "position_id");
            final int _cursorIndexOfParentPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_position_id");
            final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "position_name");
            final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPositionDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "position_descriptions");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "room_count");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfSavedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "save_time");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
            final int _cursorIndexOfTimeZoneRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
            final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
            final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
            // Presized to the row count so the list does not grow while filling.
            final List<PositionDbEntity> _result = new ArrayList<PositionDbEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PositionDbEntity _item;
              _item = new PositionDbEntity();
              if (_cursor.isNull(_cursorIndexOfPositionId)) {
                _item.positionId = null;
              } else {
                _item.positionId = _cursor.getString(_cursorIndexOfPositionId);
              }
              if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
                _item.parentPositionId = null;
              } else {
                _item.parentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
              }
              final String _tmpPositionName;
              if (_cursor.isNull(_cursorIndexOfPositionName)) {
                _tmpPositionName = null;
              } else {
                _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
              }
              _item.setPositionName(_tmpPositionName);
              final String _tmpOption;
              if (_cursor.isNull(_cursorIndexOfOption)) {
                _tmpOption = null;
              } else {
                _tmpOption = _cursor.getString(_cursorIndexOfOption);
              }
              _item.setOption(_tmpOption);
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmpPositionDescriptions;
              if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
                _tmpPositionDescriptions = null;
              } else {
                _tmpPositionDescriptions = _cursor.getString(_cursorIndexOfPositionDescriptions);
              }
              _item.setPositionDescriptions(_tmpPositionDescriptions);
              final boolean _tmpIsDefault;
              // Any nonzero stored value reads as true, mirroring the 1 or 0 written by the
              // adapters.
              _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
              _item.setDefault(_tmpIsDefault);
              final int _tmpRoomCount;
              _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
              _item.setRoomCount(_tmpRoomCount);
              final String _tmpLocationId;
              if (_cursor.isNull(_cursorIndexOfLocationId)) {
                _tmpLocationId = null;
              } else {
                _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
              }
              _item.setLocationId(_tmpLocationId);
              final long _tmpSavedTime;
              _tmpSavedTime = _cursor.getLong(_cursorIndexOfSavedTime);
              _item.setSavedTime(_tmpSavedTime);
              final String _tmpTimeZone;
              if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                _tmpTimeZone = null;
              } else {
                _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
              }
              _item.setTimeZone(_tmpTimeZone);
              final String _tmpTimeZoneRegion;
              if (_cursor.isNull(_cursorIndexOfTimeZoneRegion)) {
                _tmpTimeZoneRegion = null;
              } else {
                _tmpTimeZoneRegion = _cursor.getString(_cursorIndexOfTimeZoneRegion);
              }
              _item.setTimeZoneRegion(_tmpTimeZoneRegion);
              final String _tmpBackground;
              if (_cursor.isNull(_cursorIndexOfBackground)) {
                _tmpBackground = null;
              } else {
                _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
              }
              _item.setBackground(_tmpBackground);
              if (_cursor.isNull(_cursorIndexOfOwner)) {
                _item.owner = null;
              } else {
                _item.owner = _cursor.getInt(_cursorIndexOfOwner);
              }
              final Integer _tmpPermission;
              if (_cursor.isNull(_cursorIndexOfPermission)) {
                _tmpPermission = null;
              } else {
                _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
              }
              _item.setPermission(_tmpPermission);
              final Integer _tmpShareCount;
              if (_cursor.isNull(_cursorIndexOfShareCount)) {
                _tmpShareCount = null;
              } else {
                _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
              }
              _item.setShareCount(_tmpShareCount);
              final String _tmpShareId;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpShareId = null;
              } else {
                _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
              }
              _item.setShareId(_tmpShareId);
              final Integer _tmpSummerTimeZoneAutoSwitch;
              if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
                _tmpSummerTimeZoneAutoSwitch = null;
              } else {
                _tmpSummerTimeZoneAutoSwitch = _cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch);
              }
              _item.setSummerTimeZoneAutoSwitch(_tmpSummerTimeZoneAutoSwitch);
              final Integer _tmpProjectTransfer;
              if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
                _tmpProjectTransfer = null;
              } else {
                _tmpProjectTransfer = _cursor.getInt(_cursorIndexOfProjectTransfer);
              }
              _item.setProjectTransfer(_tmpProjectTransfer);
              _result.add(_item);
            }
            // Marked successful only after all rows were mapped; a throw during mapping ends the
            // transaction without this mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor closes before the transaction ends, since the inner finally runs first.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Runs when the Callable is finalized and returns the pooled query; until then every re-run
      // reuses the same bound arguments.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every row whose position_id is in the list; ids with no row are simply absent and the
   * result order is not tied to the list order.
   */
  @Override
  public Flowable<List<PositionDbEntity>> getPositions(final List<String> positionIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM position_table WHERE position_id in (");
    // The list must be non-null: size() on null throws before any query is built.
    final int _inputSize = positionIds.size();
    // Appends one ? per id, comma-separated; example: 3 ids give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, so every placeholder gets a value in the loop
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Binds ids in list order starting at index 1; a null entry binds NULL, which matches no row.
    for (String _item : positionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Same re-query behaviour as getPosition, but over the id set bound above.
    return RxRoom.createFlowable(__db, true, new String[]{"position_table"}, new Callable<List<PositionDbEntity>>() {
      @Override
      public List<PositionDbEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "position_id");
            final int _cursorIndexOfParentPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_position_id");
            final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "position_name");
            final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPositionDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "position_descriptions");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "room_count");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfSavedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "save_time");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
            final int _cursorIndexOfTimeZoneRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
            final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
            final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
            final List<PositionDbEntity> _result = new ArrayList<PositionDbEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PositionDbEntity _item_1;
              _item_1 = new PositionDbEntity();
              if (_cursor.isNull(_cursorIndexOfPositionId)) {
                _item_1.positionId = null;
              } else {
                _item_1.positionId = _cursor.getString(_cursorIndexOfPositionId);
              }
              if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
                _item_1.parentPositionId = null;
              } else {
                _item_1.parentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
              }
              final String _tmpPositionName;
              if (_cursor.isNull(_cursorIndexOfPositionName)) {
                _tmpPositionName = null;
              } else {
                _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
              }
              _item_1.setPositionName(_tmpPositionName);
              final String _tmpOption;
              if (_cursor.isNull(_cursorIndexOfOption)) {
                _tmpOption = null;
              } else {
                _tmpOption = _cursor.getString(_cursorIndexOfOption);
              }
              _item_1.setOption(_tmpOption);
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              _item_1.setType(_tmpType);
              final String _tmpPositionDescriptions;
              if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
                _tmpPositionDescriptions = null;
              } else {
                _tmpPositionDescriptions = _cursor.getString(_cursorIndexOfPositionDescriptions);
              }
              _item_1.setPositionDescriptions(_tmpPositionDescriptions);
              final boolean _tmpIsDefault;
              _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
              _item_1.setDefault(_tmpIsDefault);
              final int _tmpRoomCount;
              _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
              _item_1.setRoomCount(_tmpRoomCount);
              final String _tmpLocationId;
              if (_cursor.isNull(_cursorIndexOfLocationId)) {
                _tmpLocationId = null;
              } else {
                _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
              }
              _item_1.setLocationId(_tmpLocationId);
              final long _tmpSavedTime;
              _tmpSavedTime = _cursor.getLong(_cursorIndexOfSavedTime);
              _item_1.setSavedTime(_tmpSavedTime);
              final String _tmpTimeZone;
              if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                _tmpTimeZone = null;
              } else {
                _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
              }
              _item_1.setTimeZone(_tmpTimeZone);
              final String _tmpTimeZoneRegion;
              if (_cursor.isNull(_cursorIndexOfTimeZoneRegion)) {
                _tmpTimeZoneRegion = null;
              } else {
                _tmpTimeZoneRegion = _cursor.getString(_cursorIndexOfTimeZoneRegion);
              }
              _item_1.setTimeZoneRegion(_tmpTimeZoneRegion);
              final String _tmpBackground;
              if (_cursor.isNull(_cursorIndexOfBackground)) {
                _tmpBackground = null;
              } else {
                _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
              }
              _item_1.setBackground(_tmpBackground);
              if (_cursor.isNull(_cursorIndexOfOwner)) {
                _item_1.owner = null;
              } else {
                _item_1.owner = _cursor.getInt(_cursorIndexOfOwner);
              }
              final Integer _tmpPermission;
              if (_cursor.isNull(_cursorIndexOfPermission)) {
                _tmpPermission = null;
              } else {
                _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
              }
              _item_1.setPermission(_tmpPermission);
              final Integer _tmpShareCount;
              if (_cursor.isNull(_cursorIndexOfShareCount)) {
                _tmpShareCount = null;
              } else {
                _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
              }
              _item_1.setShareCount(_tmpShareCount);
              final String _tmpShareId;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpShareId = null;
              } else {
                _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
              }
              _item_1.setShareId(_tmpShareId);
              final Integer _tmpSummerTimeZoneAutoSwitch;
              if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
                _tmpSummerTimeZoneAutoSwitch = null;
              } else {
                _tmpSummerTimeZoneAutoSwitch = _cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch);
              }
              _item_1.setSummerTimeZoneAutoSwitch(_tmpSummerTimeZoneAutoSwitch);
              final Integer _tmpProjectTransfer;
              if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
                _tmpProjectTransfer = null;
              } else {
                _tmpProjectTransfer = _cursor.getInt(_cursorIndexOfProjectTransfer);
              }
              _item_1.setProjectTransfer(_tmpProjectTransfer);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns one page of a parent's children, selected by offset startIndex and size count.
   */
  @Override
  public Flowable<List<PositionDbEntity>> getPositionByParent(final String parentId,
      final int startIndex, final int count) {
    // The SQL has no ORDER BY, so which children fall in a page follows the order SQLite returns
    // them in.
    final String _sql = "SELECT * FROM position_table WHERE parent_position_id= ? LIMIT ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    // Offset and count are bound as the second and third arguments, in that order.
    _statement.bindLong(_argIndex, startIndex);
    _argIndex = 3;
    _statement.bindLong(_argIndex, count);
    // Unlike the other reads, call does not open its own transaction around the query.
    return RxRoom.createFlowable(__db, false, new String[]{"position_table"}, new Callable<List<PositionDbEntity>>() {
      @Override
      public List<PositionDbEntity> call() throws Exception {
        // Query runs straight away; the cursor is closed in finally even when mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "position_id");
          final int _cursorIndexOfParentPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_position_id");
          final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "position_name");
          final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPositionDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "position_descriptions");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "room_count");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfSavedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "save_time");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
          final int _cursorIndexOfTimeZoneRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
          final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
          final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
          final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
          final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
          final List<PositionDbEntity> _result = new ArrayList<PositionDbEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PositionDbEntity _item;
            _item = new PositionDbEntity();
            if (_cursor.isNull(_cursorIndexOfPositionId)) {
              _item.positionId = null;
            } else {
              _item.positionId = _cursor.getString(_cursorIndexOfPositionId);
            }
            if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
              _item.parentPositionId = null;
            } else {
              _item.parentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
            }
            final String _tmpPositionName;
            if (_cursor.isNull(_cursorIndexOfPositionName)) {
              _tmpPositionName = null;
            } else {
              _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
            }
            _item.setPositionName(_tmpPositionName);
            final String _tmpOption;
            if (_cursor.isNull(_cursorIndexOfOption)) {
              _tmpOption = null;
            } else {
              _tmpOption = _cursor.getString(_cursorIndexOfOption);
            }
            _item.setOption(_tmpOption);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpPositionDescriptions;
            if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
              _tmpPositionDescriptions = null;
            } else {
              _tmpPositionDescriptions = _cursor.getString(_cursorIndexOfPositionDescriptions);
            }
            _item.setPositionDescriptions(_tmpPositionDescriptions);
            final boolean _tmpIsDefault;
            _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
            _item.setDefault(_tmpIsDefault);
            final int _tmpRoomCount;
            _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
            _item.setRoomCount(_tmpRoomCount);
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            _item.setLocationId(_tmpLocationId);
            final long _tmpSavedTime;
            _tmpSavedTime = _cursor.getLong(_cursorIndexOfSavedTime);
            _item.setSavedTime(_tmpSavedTime);
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            _item.setTimeZone(_tmpTimeZone);
            final String _tmpTimeZoneRegion;
            if (_cursor.isNull(_cursorIndexOfTimeZoneRegion)) {
              _tmpTimeZoneRegion = null;
            } else {
              _tmpTimeZoneRegion = _cursor.getString(_cursorIndexOfTimeZoneRegion);
            }
            _item.setTimeZoneRegion(_tmpTimeZoneRegion);
            final String _tmpBackground;
            if (_cursor.isNull(_cursorIndexOfBackground)) {
              _tmpBackground = null;
            } else {
              _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
            }
            _item.setBackground(_tmpBackground);
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _item.owner = null;
            } else {
              _item.owner = _cursor.getInt(_cursorIndexOfOwner);
            }
            final Integer _tmpPermission;
            if (_cursor.isNull(_cursorIndexOfPermission)) {
              _tmpPermission = null;
            } else {
              _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
            }
            _item.setPermission(_tmpPermission);
            final Integer _tmpShareCount;
            if (_cursor.isNull(_cursorIndexOfShareCount)) {
              _tmpShareCount = null;
            } else {
              _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
            }
            _item.setShareCount(_tmpShareCount);
            final String _tmpShareId;
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _tmpShareId = null;
            } else {
              _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
            }
            _item.setShareId(_tmpShareId);
            final Integer _tmpSummerTimeZoneAutoSwitch;
            if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
              _tmpSummerTimeZoneAutoSwitch = null;
            } else {
              _tmpSummerTimeZoneAutoSwitch = _cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch);
            }
            _item.setSummerTimeZoneAutoSwitch(_tmpSummerTimeZoneAutoSwitch);
            final Integer _tmpProjectTransfer;
            if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
              _tmpProjectTransfer = null;
            } else {
              _tmpProjectTransfer = _cursor.getInt(_cursorIndexOfProjectTransfer);
            }
            _item.setProjectTransfer(_tmpProjectTransfer);
            _result.add(_item);
          }
          // Returned without any transaction step, since none was begun in this call.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns each row of the given type wrapped in a PositionEntity, together with that row's
   * direct children from the whole table.
   */
  @Override
  public Flowable<List<PositionEntity>> getPositions(final String type) {
    final String _sql = "SELECT * FROM position_table WHERE type =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return RxRoom.createFlowable(__db, true, new String[]{"position_table"}, new Callable<List<PositionEntity>>() {
      @Override
      public List<PositionEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          // Reads the parent rows inside the transaction opened just above, so the child lookup
          // below sees the same data.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "position_id");
            final int _cursorIndexOfParentPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_position_id");
            final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "position_name");
            final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPositionDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "position_descriptions");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "room_count");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfSavedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "save_time");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
            final int _cursorIndexOfTimeZoneRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
            final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
            final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
            // Maps each parent's position_id to the list that fetchChildPositions will fill;
            // duplicate ids share one list.
            final ArrayMap<String, ArrayList<PositionDbEntity>> _collectionChildPositions = new ArrayMap<String, ArrayList<PositionDbEntity>>();
            while (_cursor.moveToNext()) {
              // Rows with a null position_id get no key here and later receive a fresh empty list.
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfPositionId);
                if (_collectionChildPositions.get(_tmpKey) == null) {
                  _collectionChildPositions.put(_tmpKey, new ArrayList<PositionDbEntity>());
                }
              }
            }
            // Rewinds to before the first row so the second loop can read the same rows again
            // after the children are fetched.
            _cursor.moveToPosition(-1);
            // Fills every list in the map in place, using queries on the same database and
            // transaction.
            fetchChildPositions(_collectionChildPositions);
            // One PositionEntity per parent row, so the result size equals the cursor's row count.
            final List<PositionEntity> _result = new ArrayList<PositionEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PositionDbEntity _tmpPositionDbEntity;
              // A row with every column null maps to no embedded entity
              if (_cursor.isNull(_cursorIndexOfPositionId) && _cursor.isNull(_cursorIndexOfParentPositionId) && _cursor.isNull(_cursorIndexOfPositionName) && _cursor.isNull(_cursorIndexOfOption) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfPositionDescriptions) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfRoomCount) && _cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfSavedTime) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfTimeZoneRegion) && _cursor.isNull(_cursorIndexOfBackground) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfPermission) && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(_cursorIndexOfShareId) && _cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch) && _cursor.isNull(_cursorIndexOfProjectTransfer)) {
                _tmpPositionDbEntity = null;
              } else {
                _tmpPositionDbEntity = new PositionDbEntity();
                if (_cursor.isNull(_cursorIndexOfPositionId)) {
                  _tmpPositionDbEntity.positionId = null;
                } else {
                  _tmpPositionDbEntity.positionId = _cursor.getString(_cursorIndexOfPositionId);
                }
                if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
                  _tmpPositionDbEntity.parentPositionId = null;
                } else {
                  _tmpPositionDbEntity.parentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
                }
                final String _tmpPositionName;
                if (_cursor.isNull(_cursorIndexOfPositionName)) {
                  _tmpPositionName = null;
                } else {
                  _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
                }
                _tmpPositionDbEntity.setPositionName(_tmpPositionName);
                final String _tmpOption;
                if (_cursor.isNull(_cursorIndexOfOption)) {
                  _tmpOption = null;
                } else {
                  _tmpOption = _cursor.getString(_cursorIndexOfOption);
                }
                _tmpPositionDbEntity.setOption(_tmpOption);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _tmpPositionDbEntity.setType(_tmpType);
                final String _tmpPositionDescriptions;
                if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
                  _tmpPositionDescriptions = null;
                } else {
                  _tmpPositionDescriptions = _cursor.getString(_cursorIndexOfPositionDescriptions);
                }
                _tmpPositionDbEntity.setPositionDescriptions(_tmpPositionDescriptions);
                final boolean _tmpIsDefault;
                _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                _tmpPositionDbEntity.setDefault(_tmpIsDefault);
                final int _tmpRoomCount;
                _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
                _tmpPositionDbEntity.setRoomCount(_tmpRoomCount);
                final String _tmpLocationId;
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                  _tmpLocationId = null;
                } else {
                  _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                }
                _tmpPositionDbEntity.setLocationId(_tmpLocationId);
                final long _tmpSavedTime;
                _tmpSavedTime = _cursor.getLong(_cursorIndexOfSavedTime);
                _tmpPositionDbEntity.setSavedTime(_tmpSavedTime);
                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                  _tmpTimeZone = null;
                } else {
                  _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _tmpPositionDbEntity.setTimeZone(_tmpTimeZone);
                final String _tmpTimeZoneRegion;
                if (_cursor.isNull(_cursorIndexOfTimeZoneRegion)) {
                  _tmpTimeZoneRegion = null;
                } else {
                  _tmpTimeZoneRegion = _cursor.getString(_cursorIndexOfTimeZoneRegion);
                }
                _tmpPositionDbEntity.setTimeZoneRegion(_tmpTimeZoneRegion);
                final String _tmpBackground;
                if (_cursor.isNull(_cursorIndexOfBackground)) {
                  _tmpBackground = null;
                } else {
                  _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
                }
                _tmpPositionDbEntity.setBackground(_tmpBackground);
                if (_cursor.isNull(_cursorIndexOfOwner)) {
                  _tmpPositionDbEntity.owner = null;
                } else {
                  _tmpPositionDbEntity.owner = _cursor.getInt(_cursorIndexOfOwner);
                }
                final Integer _tmpPermission;
                if (_cursor.isNull(_cursorIndexOfPermission)) {
                  _tmpPermission = null;
                } else {
                  _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
                }
                _tmpPositionDbEntity.setPermission(_tmpPermission);
                final Integer _tmpShareCount;
                if (_cursor.isNull(_cursorIndexOfShareCount)) {
                  _tmpShareCount = null;
                } else {
                  _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                }
                _tmpPositionDbEntity.setShareCount(_tmpShareCount);
                final String _tmpShareId;
                if (_cursor.isNull(_cursorIndexOfShareId)) {
                  _tmpShareId = null;
                } else {
                  _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
                }
                _tmpPositionDbEntity.setShareId(_tmpShareId);
                final Integer _tmpSummerTimeZoneAutoSwitch;
                if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
                  _tmpSummerTimeZoneAutoSwitch = null;
                } else {
                  _tmpSummerTimeZoneAutoSwitch = _cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch);
                }
                _tmpPositionDbEntity.setSummerTimeZoneAutoSwitch(_tmpSummerTimeZoneAutoSwitch);
                final Integer _tmpProjectTransfer;
                if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
                  _tmpProjectTransfer = null;
                } else {
                  _tmpProjectTransfer = _cursor.getInt(_cursorIndexOfProjectTransfer);
                }
                _tmpPositionDbEntity.setProjectTransfer(_tmpProjectTransfer);
              }
              final ArrayList<PositionDbEntity> _tmpPositionDbEntityList;
              final String _tmpKey_1;
              // Looks up the list filled for this row's id; the same key built in the first pass
              // finds it.
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfPositionId);
                _tmpPositionDbEntityList = _collectionChildPositions.get(_tmpKey_1);
              } else {
                _tmpPositionDbEntityList = null;
              }
              ArrayList<PositionDbEntity> _tmpChildPositions = _tmpPositionDbEntityList;
              // Ensures every PositionEntity gets a non-null child list, empty when the id was
              // null or nothing matched.
              if (_tmpChildPositions == null) {
                _tmpChildPositions = new ArrayList<PositionDbEntity>();
              }
              final PositionEntity _item_1;
              _item_1 = new PositionEntity();
              // The embedded entity can be null only for a row whose columns are all NULL, per the
              // check above.
              _item_1.setPositionDbEntity(_tmpPositionDbEntity);
              _item_1.setPositionDbEntityList(_tmpChildPositions);
              _result.add(_item_1);
            }
            // Commits only after all parents and children were mapped.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns one page of rows of a type, each with its children; only the paged rows have their
   * children fetched.
   */
  @Override
  public Flowable<List<PositionEntity>> getPositionByType(final int startIndex, final int count,
      final String type) {
    // No ORDER BY is given, so the page holds rows in the order SQLite returns them.
    final String _sql = "SELECT * FROM position_table WHERE type = ? LIMIT ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    // startIndex is the LIMIT offset and count the page size.
    _statement.bindLong(_argIndex, startIndex);
    _argIndex = 3;
    _statement.bindLong(_argIndex, count);
    // Re-runs the paged query and its child fetch whenever position_table changes.
    return RxRoom.createFlowable(__db, true, new String[]{"position_table"}, new Callable<List<PositionEntity>>() {
      @Override
      public List<PositionEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "position_id");
            final int _cursorIndexOfParentPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_position_id");
            final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "position_name");
            final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPositionDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "position_descriptions");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "room_count");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfSavedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "save_time");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
            final int _cursorIndexOfTimeZoneRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
            final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
            final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
            final ArrayMap<String, ArrayList<PositionDbEntity>> _collectionChildPositions = new ArrayMap<String, ArrayList<PositionDbEntity>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfPositionId);
                if (_collectionChildPositions.get(_tmpKey) == null) {
                  _collectionChildPositions.put(_tmpKey, new ArrayList<PositionDbEntity>());
                }
              }
            }
            // Rewinds so the second loop starts again at the first paged row.
            _cursor.moveToPosition(-1);
            // Child rows are fetched for every key gathered from this page in one pass.
            fetchChildPositions(_collectionChildPositions);
            final List<PositionEntity> _result = new ArrayList<PositionEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PositionDbEntity _tmpPositionDbEntity;
              // A row with every column null maps to no embedded entity
              if (_cursor.isNull(_cursorIndexOfPositionId) && _cursor.isNull(_cursorIndexOfParentPositionId) && _cursor.isNull(_cursorIndexOfPositionName) && _cursor.isNull(_cursorIndexOfOption) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfPositionDescriptions) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfRoomCount) && _cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfSavedTime) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfTimeZoneRegion) && _cursor.isNull(_cursorIndexOfBackground) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfPermission) && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(_cursorIndexOfShareId) && _cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch) && _cursor.isNull(_cursorIndexOfProjectTransfer)) {
                _tmpPositionDbEntity = null;
              } else {
                _tmpPositionDbEntity = new PositionDbEntity();
                if (_cursor.isNull(_cursorIndexOfPositionId)) {
                  _tmpPositionDbEntity.positionId = null;
                } else {
                  _tmpPositionDbEntity.positionId = _cursor.getString(_cursorIndexOfPositionId);
                }
                if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
                  _tmpPositionDbEntity.parentPositionId = null;
                } else {
                  _tmpPositionDbEntity.parentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
                }
                final String _tmpPositionName;
                if (_cursor.isNull(_cursorIndexOfPositionName)) {
                  _tmpPositionName = null;
                } else {
                  _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
                }
                _tmpPositionDbEntity.setPositionName(_tmpPositionName);
                final String _tmpOption;
                if (_cursor.isNull(_cursorIndexOfOption)) {
                  _tmpOption = null;
                } else {
                  _tmpOption = _cursor.getString(_cursorIndexOfOption);
                }
                _tmpPositionDbEntity.setOption(_tmpOption);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _tmpPositionDbEntity.setType(_tmpType);
                final String _tmpPositionDescriptions;
                if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
                  _tmpPositionDescriptions = null;
                } else {
                  _tmpPositionDescriptions = _cursor.getString(_cursorIndexOfPositionDescriptions);
                }
                _tmpPositionDbEntity.setPositionDescriptions(_tmpPositionDescriptions);
                final boolean _tmpIsDefault;
                _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                _tmpPositionDbEntity.setDefault(_tmpIsDefault);
                final int _tmpRoomCount;
                _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
                _tmpPositionDbEntity.setRoomCount(_tmpRoomCount);
                final String _tmpLocationId;
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                  _tmpLocationId = null;
                } else {
                  _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                }
                _tmpPositionDbEntity.setLocationId(_tmpLocationId);
                final long _tmpSavedTime;
                _tmpSavedTime = _cursor.getLong(_cursorIndexOfSavedTime);
                _tmpPositionDbEntity.setSavedTime(_tmpSavedTime);
                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                  _tmpTimeZone = null;
                } else {
                  _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _tmpPositionDbEntity.setTimeZone(_tmpTimeZone);
                final String _tmpTimeZoneRegion;
                if (_cursor.isNull(_cursorIndexOfTimeZoneRegion)) {
                  _tmpTimeZoneRegion = null;
                } else {
                  _tmpTimeZoneRegion = _cursor.getString(_cursorIndexOfTimeZoneRegion);
                }
                _tmpPositionDbEntity.setTimeZoneRegion(_tmpTimeZoneRegion);
                final String _tmpBackground;
                if (_cursor.isNull(_cursorIndexOfBackground)) {
                  _tmpBackground = null;
                } else {
                  _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
                }
                _tmpPositionDbEntity.setBackground(_tmpBackground);
                if (_cursor.isNull(_cursorIndexOfOwner)) {
                  _tmpPositionDbEntity.owner = null;
                } else {
                  _tmpPositionDbEntity.owner = _cursor.getInt(_cursorIndexOfOwner);
                }
                final Integer _tmpPermission;
                if (_cursor.isNull(_cursorIndexOfPermission)) {
                  _tmpPermission = null;
                } else {
                  _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
                }
                _tmpPositionDbEntity.setPermission(_tmpPermission);
                final Integer _tmpShareCount;
                if (_cursor.isNull(_cursorIndexOfShareCount)) {
                  _tmpShareCount = null;
                } else {
                  _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                }
                _tmpPositionDbEntity.setShareCount(_tmpShareCount);
                final String _tmpShareId;
                if (_cursor.isNull(_cursorIndexOfShareId)) {
                  _tmpShareId = null;
                } else {
                  _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
                }
                _tmpPositionDbEntity.setShareId(_tmpShareId);
                final Integer _tmpSummerTimeZoneAutoSwitch;
                if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
                  _tmpSummerTimeZoneAutoSwitch = null;
                } else {
                  _tmpSummerTimeZoneAutoSwitch = _cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch);
                }
                _tmpPositionDbEntity.setSummerTimeZoneAutoSwitch(_tmpSummerTimeZoneAutoSwitch);
                final Integer _tmpProjectTransfer;
                if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
                  _tmpProjectTransfer = null;
                } else {
                  _tmpProjectTransfer = _cursor.getInt(_cursorIndexOfProjectTransfer);
                }
                _tmpPositionDbEntity.setProjectTransfer(_tmpProjectTransfer);
              }
              final ArrayList<PositionDbEntity> _tmpPositionDbEntityList;
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfPositionId);
                _tmpPositionDbEntityList = _collectionChildPositions.get(_tmpKey_1);
              } else {
                _tmpPositionDbEntityList = null;
              }
              ArrayList<PositionDbEntity> _tmpChildPositions = _tmpPositionDbEntityList;
              // Falls back to an empty list so callers never receive a null child list.
              if (_tmpChildPositions == null) {
                _tmpChildPositions = new ArrayList<PositionDbEntity>();
              }
              final PositionEntity _item;
              _item = new PositionEntity();
              _item.setPositionDbEntity(_tmpPositionDbEntity);
              _item.setPositionDbEntityList(_tmpChildPositions);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same query and mapping as getPositions(String): rows of one type, each wrapped with its
   * children.
   */
  @Override
  public Flowable<List<PositionEntity>> getPositionEntityListByType(final String type) {
    // Differs from getPositions(String) only in whitespace in the SQL text.
    final String _sql = "SELECT * FROM position_table WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return RxRoom.createFlowable(__db, true, new String[]{"position_table"}, new Callable<List<PositionEntity>>() {
      @Override
      public List<PositionEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "position_id");
            final int _cursorIndexOfParentPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_position_id");
            final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "position_name");
            final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPositionDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "position_descriptions");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "room_count");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfSavedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "save_time");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
            final int _cursorIndexOfTimeZoneRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
            final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
            final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
            final ArrayMap<String, ArrayList<PositionDbEntity>> _collectionChildPositions = new ArrayMap<String, ArrayList<PositionDbEntity>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfPositionId);
                if (_collectionChildPositions.get(_tmpKey) == null) {
                  _collectionChildPositions.put(_tmpKey, new ArrayList<PositionDbEntity>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            // After this call each list in the map holds that id's children; the second loop only
            // reads them.
            fetchChildPositions(_collectionChildPositions);
            final List<PositionEntity> _result = new ArrayList<PositionEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PositionDbEntity _tmpPositionDbEntity;
              // A row with every column null maps to no embedded entity
              if (_cursor.isNull(_cursorIndexOfPositionId) && _cursor.isNull(_cursorIndexOfParentPositionId) && _cursor.isNull(_cursorIndexOfPositionName) && _cursor.isNull(_cursorIndexOfOption) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfPositionDescriptions) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfRoomCount) && _cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfSavedTime) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfTimeZoneRegion) && _cursor.isNull(_cursorIndexOfBackground) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfPermission) && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(_cursorIndexOfShareId) && _cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch) && _cursor.isNull(_cursorIndexOfProjectTransfer)) {
                _tmpPositionDbEntity = null;
              } else {
                _tmpPositionDbEntity = new PositionDbEntity();
                if (_cursor.isNull(_cursorIndexOfPositionId)) {
                  _tmpPositionDbEntity.positionId = null;
                } else {
                  _tmpPositionDbEntity.positionId = _cursor.getString(_cursorIndexOfPositionId);
                }
                if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
                  _tmpPositionDbEntity.parentPositionId = null;
                } else {
                  _tmpPositionDbEntity.parentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
                }
                final String _tmpPositionName;
                if (_cursor.isNull(_cursorIndexOfPositionName)) {
                  _tmpPositionName = null;
                } else {
                  _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
                }
                _tmpPositionDbEntity.setPositionName(_tmpPositionName);
                final String _tmpOption;
                if (_cursor.isNull(_cursorIndexOfOption)) {
                  _tmpOption = null;
                } else {
                  _tmpOption = _cursor.getString(_cursorIndexOfOption);
                }
                _tmpPositionDbEntity.setOption(_tmpOption);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _tmpPositionDbEntity.setType(_tmpType);
                final String _tmpPositionDescriptions;
                if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
                  _tmpPositionDescriptions = null;
                } else {
                  _tmpPositionDescriptions = _cursor.getString(_cursorIndexOfPositionDescriptions);
                }
                _tmpPositionDbEntity.setPositionDescriptions(_tmpPositionDescriptions);
                final boolean _tmpIsDefault;
                _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                _tmpPositionDbEntity.setDefault(_tmpIsDefault);
                final int _tmpRoomCount;
                _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
                _tmpPositionDbEntity.setRoomCount(_tmpRoomCount);
                final String _tmpLocationId;
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                  _tmpLocationId = null;
                } else {
                  _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                }
                _tmpPositionDbEntity.setLocationId(_tmpLocationId);
                final long _tmpSavedTime;
                _tmpSavedTime = _cursor.getLong(_cursorIndexOfSavedTime);
                _tmpPositionDbEntity.setSavedTime(_tmpSavedTime);
                final String _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                  _tmpTimeZone = null;
                } else {
                  _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                _tmpPositionDbEntity.setTimeZone(_tmpTimeZone);
                final String _tmpTimeZoneRegion;
                if (_cursor.isNull(_cursorIndexOfTimeZoneRegion)) {
                  _tmpTimeZoneRegion = null;
                } else {
                  _tmpTimeZoneRegion = _cursor.getString(_cursorIndexOfTimeZoneRegion);
                }
                _tmpPositionDbEntity.setTimeZoneRegion(_tmpTimeZoneRegion);
                final String _tmpBackground;
                if (_cursor.isNull(_cursorIndexOfBackground)) {
                  _tmpBackground = null;
                } else {
                  _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
                }
                _tmpPositionDbEntity.setBackground(_tmpBackground);
                if (_cursor.isNull(_cursorIndexOfOwner)) {
                  _tmpPositionDbEntity.owner = null;
                } else {
                  _tmpPositionDbEntity.owner = _cursor.getInt(_cursorIndexOfOwner);
                }
                final Integer _tmpPermission;
                if (_cursor.isNull(_cursorIndexOfPermission)) {
                  _tmpPermission = null;
                } else {
                  _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
                }
                _tmpPositionDbEntity.setPermission(_tmpPermission);
                final Integer _tmpShareCount;
                if (_cursor.isNull(_cursorIndexOfShareCount)) {
                  _tmpShareCount = null;
                } else {
                  _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                }
                _tmpPositionDbEntity.setShareCount(_tmpShareCount);
                final String _tmpShareId;
                if (_cursor.isNull(_cursorIndexOfShareId)) {
                  _tmpShareId = null;
                } else {
                  _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
                }
                _tmpPositionDbEntity.setShareId(_tmpShareId);
                final Integer _tmpSummerTimeZoneAutoSwitch;
                if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
                  _tmpSummerTimeZoneAutoSwitch = null;
                } else {
                  _tmpSummerTimeZoneAutoSwitch = _cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch);
                }
                _tmpPositionDbEntity.setSummerTimeZoneAutoSwitch(_tmpSummerTimeZoneAutoSwitch);
                final Integer _tmpProjectTransfer;
                if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
                  _tmpProjectTransfer = null;
                } else {
                  _tmpProjectTransfer = _cursor.getInt(_cursorIndexOfProjectTransfer);
                }
                _tmpPositionDbEntity.setProjectTransfer(_tmpProjectTransfer);
              }
              final ArrayList<PositionDbEntity> _tmpPositionDbEntityList;
              final String _tmpKey_1;
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfPositionId);
                _tmpPositionDbEntityList = _collectionChildPositions.get(_tmpKey_1);
              } else {
                _tmpPositionDbEntityList = null;
              }
              ArrayList<PositionDbEntity> _tmpChildPositions = _tmpPositionDbEntityList;
              if (_tmpChildPositions == null) {
                _tmpChildPositions = new ArrayList<PositionDbEntity>();
              }
              final PositionEntity _item;
              _item = new PositionEntity();
              _item.setPositionDbEntity(_tmpPositionDbEntity);
              _item.setPositionDbEntityList(_tmpChildPositions);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns all rows whose parent_position_id equals parentId as plain entities, without nested
   * children.
   */
  @Override
  public Flowable<List<PositionDbEntity>> getPositionListByParentId(final String parentId) {
    final String _sql = "SELECT * FROM position_table WHERE parent_position_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parentId binds NULL, which matches no row, so the emitted list is empty.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Emits a fresh list each time position_table changes, for example after
    // deletePositionListById or an insert of a child.
    return RxRoom.createFlowable(__db, true, new String[]{"position_table"}, new Callable<List<PositionDbEntity>>() {
      @Override
      public List<PositionDbEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "position_id");
            final int _cursorIndexOfParentPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_position_id");
            final int _cursorIndexOfPositionName = CursorUtil.getColumnIndexOrThrow(_cursor, "position_name");
            final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPositionDescriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "position_descriptions");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "room_count");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfSavedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "save_time");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
            final int _cursorIndexOfTimeZoneRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_region");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
            final int _cursorIndexOfSummerTimeZoneAutoSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "summer_time_zone_auto_switch");
            final int _cursorIndexOfProjectTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "project_transfer");
            final List<PositionDbEntity> _result = new ArrayList<PositionDbEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PositionDbEntity _item;
              _item = new PositionDbEntity();
              if (_cursor.isNull(_cursorIndexOfPositionId)) {
                _item.positionId = null;
              } else {
                _item.positionId = _cursor.getString(_cursorIndexOfPositionId);
              }
              if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
                _item.parentPositionId = null;
              } else {
                _item.parentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
              }
              final String _tmpPositionName;
              if (_cursor.isNull(_cursorIndexOfPositionName)) {
                _tmpPositionName = null;
              } else {
                _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
              }
              _item.setPositionName(_tmpPositionName);
              final String _tmpOption;
              if (_cursor.isNull(_cursorIndexOfOption)) {
                _tmpOption = null;
              } else {
                _tmpOption = _cursor.getString(_cursorIndexOfOption);
              }
              _item.setOption(_tmpOption);
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmpPositionDescriptions;
              if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
                _tmpPositionDescriptions = null;
              } else {
                _tmpPositionDescriptions = _cursor.getString(_cursorIndexOfPositionDescriptions);
              }
              _item.setPositionDescriptions(_tmpPositionDescriptions);
              final boolean _tmpIsDefault;
              _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
              _item.setDefault(_tmpIsDefault);
              final int _tmpRoomCount;
              _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
              _item.setRoomCount(_tmpRoomCount);
              final String _tmpLocationId;
              if (_cursor.isNull(_cursorIndexOfLocationId)) {
                _tmpLocationId = null;
              } else {
                _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
              }
              _item.setLocationId(_tmpLocationId);
              final long _tmpSavedTime;
              _tmpSavedTime = _cursor.getLong(_cursorIndexOfSavedTime);
              _item.setSavedTime(_tmpSavedTime);
              final String _tmpTimeZone;
              if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                _tmpTimeZone = null;
              } else {
                _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
              }
              _item.setTimeZone(_tmpTimeZone);
              final String _tmpTimeZoneRegion;
              if (_cursor.isNull(_cursorIndexOfTimeZoneRegion)) {
                _tmpTimeZoneRegion = null;
              } else {
                _tmpTimeZoneRegion = _cursor.getString(_cursorIndexOfTimeZoneRegion);
              }
              _item.setTimeZoneRegion(_tmpTimeZoneRegion);
              final String _tmpBackground;
              if (_cursor.isNull(_cursorIndexOfBackground)) {
                _tmpBackground = null;
              } else {
                _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
              }
              _item.setBackground(_tmpBackground);
              if (_cursor.isNull(_cursorIndexOfOwner)) {
                _item.owner = null;
              } else {
                _item.owner = _cursor.getInt(_cursorIndexOfOwner);
              }
              final Integer _tmpPermission;
              if (_cursor.isNull(_cursorIndexOfPermission)) {
                _tmpPermission = null;
              } else {
                _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
              }
              _item.setPermission(_tmpPermission);
              final Integer _tmpShareCount;
              if (_cursor.isNull(_cursorIndexOfShareCount)) {
                _tmpShareCount = null;
              } else {
                _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
              }
              _item.setShareCount(_tmpShareCount);
              final String _tmpShareId;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpShareId = null;
              } else {
                _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
              }
              _item.setShareId(_tmpShareId);
              final Integer _tmpSummerTimeZoneAutoSwitch;
              if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
                _tmpSummerTimeZoneAutoSwitch = null;
              } else {
                _tmpSummerTimeZoneAutoSwitch = _cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch);
              }
              _item.setSummerTimeZoneAutoSwitch(_tmpSummerTimeZoneAutoSwitch);
              final Integer _tmpProjectTransfer;
              if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
                _tmpProjectTransfer = null;
              } else {
                _tmpProjectTransfer = _cursor.getInt(_cursorIndexOfProjectTransfer);
              }
              _item.setProjectTransfer(_tmpProjectTransfer);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fills the lists in _map in place: for each key, adds every row whose parent_position_id equals
   * that key. The three PositionEntity reads call it between their two cursor passes; rows whose
   * key is not in the map are skipped.
   */
  public final void fetchChildPositions(final ArrayMap<String, ArrayList<PositionDbEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means no parents, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in chunks so a single statement stays within SQLite's bind parameter limit
    if (_map.size() > 999) {
      // Splits a large map into chunks of up to 999 keys and calls itself on each, so each chunk
      // takes the direct path below. Example: 2500 keys give chunks of 999, 999 and 502.
      ArrayMap<String, ArrayList<PositionDbEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PositionDbEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Puts the original list objects, not new ones, into the chunk map, so rows added during
        // the chunk's query land in _map's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is queried at once and replaced by a new empty map, and the counter
        // restarts at 0.
        if (_tmpIndex == 999) {
          fetchChildPositions(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PositionDbEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the final partial chunk; with an exact multiple of 999 keys the counter is 0 and
      // nothing is left.
      if (_tmpIndex > 0) {
        fetchChildPositions(_tmpInnerMap);
      }
      // All chunks are done, so the direct query below must not run for the full map.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Lists all 19 columns explicitly, so their positions in the cursor are fixed at 0 to 18 and
    // can be used without lookups.
    _stringBuilder.append("SELECT `position_id`,`parent_position_id`,`position_name`,`option`,`type`,`position_descriptions`,`is_default`,`room_count`,`location_id`,`save_time`,`time_zone`,`time_zone_region`,`background`,`owner`,`permission`,`share_count`,`share_id`,`summer_time_zone_auto_switch`,`project_transfer` FROM `position_table` WHERE `parent_position_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key; the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in key-set order starting at 1; the three PositionEntity reads here add only
    // non-null ids as keys.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs on the caller's thread and, when called from the reads above, inside their open
    // transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Finds the column used to route each row back to its parent list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parent_position_id");
      // Without a parent_position_id column no row can be matched, so the lists stay as they are;
      // the finally still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes that match the column order written in the SELECT above; changing that list
      // means changing these too.
      final int _cursorIndexOfPositionId = 0;
      final int _cursorIndexOfParentPositionId = 1;
      final int _cursorIndexOfPositionName = 2;
      final int _cursorIndexOfOption = 3;
      final int _cursorIndexOfType = 4;
      final int _cursorIndexOfPositionDescriptions = 5;
      final int _cursorIndexOfIsDefault = 6;
      final int _cursorIndexOfRoomCount = 7;
      final int _cursorIndexOfLocationId = 8;
      final int _cursorIndexOfSavedTime = 9;
      final int _cursorIndexOfTimeZone = 10;
      final int _cursorIndexOfTimeZoneRegion = 11;
      final int _cursorIndexOfBackground = 12;
      final int _cursorIndexOfOwner = 13;
      final int _cursorIndexOfPermission = 14;
      final int _cursorIndexOfShareCount = 15;
      final int _cursorIndexOfShareId = 16;
      final int _cursorIndexOfSummerTimeZoneAutoSwitch = 17;
      final int _cursorIndexOfProjectTransfer = 18;
      while (_cursor.moveToNext()) {
        // A child with a NULL parent id cannot belong to any key and is skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // Finds the list for this parent id; a key not in the map gives null and the row is
          // skipped.
          final ArrayList<PositionDbEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PositionDbEntity _item_1;
            _item_1 = new PositionDbEntity();
            if (_cursor.isNull(_cursorIndexOfPositionId)) {
              _item_1.positionId = null;
            } else {
              _item_1.positionId = _cursor.getString(_cursorIndexOfPositionId);
            }
            if (_cursor.isNull(_cursorIndexOfParentPositionId)) {
              _item_1.parentPositionId = null;
            } else {
              _item_1.parentPositionId = _cursor.getString(_cursorIndexOfParentPositionId);
            }
            final String _tmpPositionName;
            if (_cursor.isNull(_cursorIndexOfPositionName)) {
              _tmpPositionName = null;
            } else {
              _tmpPositionName = _cursor.getString(_cursorIndexOfPositionName);
            }
            _item_1.setPositionName(_tmpPositionName);
            final String _tmpOption;
            if (_cursor.isNull(_cursorIndexOfOption)) {
              _tmpOption = null;
            } else {
              _tmpOption = _cursor.getString(_cursorIndexOfOption);
            }
            _item_1.setOption(_tmpOption);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item_1.setType(_tmpType);
            final String _tmpPositionDescriptions;
            if (_cursor.isNull(_cursorIndexOfPositionDescriptions)) {
              _tmpPositionDescriptions = null;
            } else {
              _tmpPositionDescriptions = _cursor.getString(_cursorIndexOfPositionDescriptions);
            }
            _item_1.setPositionDescriptions(_tmpPositionDescriptions);
            final boolean _tmpIsDefault;
            _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
            _item_1.setDefault(_tmpIsDefault);
            final int _tmpRoomCount;
            _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
            _item_1.setRoomCount(_tmpRoomCount);
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            _item_1.setLocationId(_tmpLocationId);
            final long _tmpSavedTime;
            _tmpSavedTime = _cursor.getLong(_cursorIndexOfSavedTime);
            _item_1.setSavedTime(_tmpSavedTime);
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            _item_1.setTimeZone(_tmpTimeZone);
            final String _tmpTimeZoneRegion;
            if (_cursor.isNull(_cursorIndexOfTimeZoneRegion)) {
              _tmpTimeZoneRegion = null;
            } else {
              _tmpTimeZoneRegion = _cursor.getString(_cursorIndexOfTimeZoneRegion);
            }
            _item_1.setTimeZoneRegion(_tmpTimeZoneRegion);
            final String _tmpBackground;
            if (_cursor.isNull(_cursorIndexOfBackground)) {
              _tmpBackground = null;
            } else {
              _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
            }
            _item_1.setBackground(_tmpBackground);
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _item_1.owner = null;
            } else {
              _item_1.owner = _cursor.getInt(_cursorIndexOfOwner);
            }
            final Integer _tmpPermission;
            if (_cursor.isNull(_cursorIndexOfPermission)) {
              _tmpPermission = null;
            } else {
              _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
            }
            _item_1.setPermission(_tmpPermission);
            final Integer _tmpShareCount;
            if (_cursor.isNull(_cursorIndexOfShareCount)) {
              _tmpShareCount = null;
            } else {
              _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
            }
            _item_1.setShareCount(_tmpShareCount);
            final String _tmpShareId;
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _tmpShareId = null;
            } else {
              _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
            }
            _item_1.setShareId(_tmpShareId);
            final Integer _tmpSummerTimeZoneAutoSwitch;
            if (_cursor.isNull(_cursorIndexOfSummerTimeZoneAutoSwitch)) {
              _tmpSummerTimeZoneAutoSwitch = null;
            } else {
              _tmpSummerTimeZoneAutoSwitch = _cursor.getInt(_cursorIndexOfSummerTimeZoneAutoSwitch);
            }
            _item_1.setSummerTimeZoneAutoSwitch(_tmpSummerTimeZoneAutoSwitch);
            final Integer _tmpProjectTransfer;
            if (_cursor.isNull(_cursorIndexOfProjectTransfer)) {
              _tmpProjectTransfer = null;
            } else {
              _tmpProjectTransfer = _cursor.getInt(_cursorIndexOfProjectTransfer);
            }
            _item_1.setProjectTransfer(_tmpProjectTransfer);
            // Appends to the list shared with the caller's map, so the PositionEntity built later
            // sees this child.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Always closes the cursor, including after the early return when the key column is missing.
      _cursor.close();
    }
  }

  /**
   * Returns Collections' immutable empty list; adding to it throws UnsupportedOperationException.
   */
  public static List<Class<?>> getEmptyClassList() {
    return Collections.emptyList();
  }
}
