/*
 * Stores and reads position rows in the SQLite table position_table through Room, with every
 * statement and query running against the one RoomDatabase given to the constructor. Writes use
 * adapters and reusable statements built once in the constructor: each write method binds its
 * arguments, runs in its own transaction and, for the reusable statements, hands the statement
 * back in a finally block. Reads bind their arguments at call time and return LiveData whose
 * callable re-runs when the invalidation tracker reports that position_table changed, mapping each
 * cursor row to a PositionDbEntity. Three readers also wrap each row in a PositionEntity and
 * attach the rows whose parent_position_id equals its position_id, loaded by the relation helper
 * near the end, which splits large key sets into batches.
 */
package app.position.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drabevan.module.position.model.dao.PositionDao;
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity;
import com.evririo.melnovik.position.architecture.vo.PositionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Each adapter and statement field is built once in the constructor against the same __db, so
 * every method of one instance shares that database's connection and transaction state.
 */
public final class PositionDaoImpl implements PositionDao {
  /**
   * Database that every adapter, statement, query and transaction here goes through; the relation
   * helper also queries it directly, inside whatever transaction the calling reader has open.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE, so a row that conflicts with a stored one on a
   * unique or primary key constraint replaces the stored row instead of failing.
   */
  public final EntityInsertionAdapter<PositionDbEntity> __insertionAdapterOfPositionDbEntity;

  /**
   * Deletes the one row matched by the entity's position_id; every other field of the passed
   * entity is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<PositionDbEntity> __deletionAdapterOfPositionDbEntity;

  /**
   * Rewrites all 19 columns of the row whose position_id equals the entity's, with OR ABORT so a
   * constraint conflict aborts the statement.
   */
  public final EntityDeletionOrUpdateAdapter<PositionDbEntity> __updateAdapterOfPositionDbEntity;

  /**
   * Reusable statement that sets position_name for one position_id; used by update(String,
   * String).
   */
  public final SharedSQLiteStatement __updateAdapterOfPositionDbEntity_1;

  /**
   * Reusable statement that sets room_count for one position_id; used by updateRoomCount.
   */
  public final SharedSQLiteStatement __updateAdapterOfPositionDbEntity_2;

  /**
   * Reusable statement that sets time_zone for one position_id; used by updateTimeZone.
   */
  public final SharedSQLiteStatement __updateAdapterOfPositionDbEntity_3;

  /**
   * Reusable statement that sets time_zone_region for one position_id; used by updateTimeZoneCity.
   */
  public final SharedSQLiteStatement __updateAdapterOfPositionDbEntity_4;

  /**
   * Reusable statement that sets background for one position_id; used by updateBackground.
   */
  public final SharedSQLiteStatement __updateAdapterOfPositionDbEntity_5;

  /**
   * Reusable statement that sets location_id for one position_id; used by updateLocationId.
   */
  public final SharedSQLiteStatement __updateAdapterOfPositionDbEntity_6;

  /**
   * Reusable statement that sets summer_time_zone_auto_switch for one position_id; used by
   * updateTimeZoneAutoSwitch.
   */
  public final SharedSQLiteStatement __updateAdapterOfPositionDbEntity_7;

  /**
   * Holds a DELETE, not an UPDATE: it removes a window of rows of one type, newest first by
   * save_time, given an offset and a count; used by the three-argument deleteIndexOverByType.
   */
  public final SharedSQLiteStatement __updateAdapterOfPositionDbEntity_8;

  /**
   * Deletes every row of one type after the newest index rows by save_time; used by the
   * two-argument deleteIndexOverByType.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteIndexOverByType;

  /**
   * Deletes a window of children of one parent, newest first by save_time, given an offset and a
   * count; used by the three-argument deleteIndexOverByParentId.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteIndexOverByParentId;

  /**
   * Deletes every child of one parent after the newest index children by save_time; used by the
   * two-argument deleteIndexOverByParentId.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteIndexOverByParentId_1;

  /**
   * Holds the same SQL text as __preparedStmtOfDeleteIndexOverByParentId but is a separate cached
   * statement, used by deleteIndexByParentId.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteIndexByParentId;

  /**
   * Deletes the rows whose position_descriptions holds the text curPosition; used by
   * deleteCurPosition.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteCurPosition;

  /**
   * Empties the whole table; used by clearPositionTable.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearPositionTable;

  /**
   * Deletes all direct children of one parent; used by deletePositionListById.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeletePositionListById;

  /**
   * Only builds the adapters and statement holders; the SQL each returns from createQuery is
   * compiled later, when its statement is first acquired or its adapter first used.
   */
  public PositionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in this INSERT is the order bind uses: placeholder n receives the nth listed
    // column, so adding or moving a column means changing both the query and bind together.
    this.__insertionAdapterOfPositionDbEntity = new EntityInsertionAdapter<PositionDbEntity>(__db) {
      @Override
      public String createQuery() {
        // The 19 placeholders match the 19 bind calls below one for one, by position.
        return "INSERT OR REPLACE INTO `position_table` (`position_id`,`parent_position_id`,`position_name`,`option`,`type`,`position_descriptions`,`is_default`,`room_count`,`location_id`,`save_time`,`time_zone`,`time_zone_region`,`background`,`owner`,`permission`,`share_count`,`share_id`,`summer_time_zone_auto_switch`,`project_transfer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable String or Integer field becomes SQL NULL when null, otherwise text or an
      // integer; is_default, room_count and save_time are primitives and are always bound. For
      // example, isDefault true and roomCount 3 bind 1 at slot 7 and 3 at slot 8.
      @Override
      public void bind(SupportSQLiteStatement stmt, PositionDbEntity value) {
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
        // Most fields are read through getters, while positionId, parentPositionId and owner are
        // read as fields; both kinds bind the same way.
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
        // Booleans are stored as 1 or 0; the readers turn any non-zero value back into true.
        final int _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getRoomCount());
        if (value.getLocationId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocationId());
        }
        // save_time is the ordering key of every delete-by-index statement, so the value written
        // here decides which rows those deletes keep.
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
        // owner binds as an integer from the public field; a null owner stays NULL in the table.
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
    // Only the key is bound. Two entities with the same positionId delete the same row, and a null
    // positionId binds NULL, which equals no position_id under SQL comparison, so nothing is
    // deleted.
    this.__deletionAdapterOfPositionDbEntity = new EntityDeletionOrUpdateAdapter<PositionDbEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `position_table` WHERE `position_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PositionDbEntity value) {
        if (value.positionId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.positionId);
        }
      }
    };
    // Slots 1 to 19 set the columns in insert order and slot 20 is the WHERE key. A row that does
    // not exist is left absent rather than created, so this adapter never adds rows.
    this.__updateAdapterOfPositionDbEntity = new EntityDeletionOrUpdateAdapter<PositionDbEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `position_table` SET `position_id` = ?,`parent_position_id` = ?,`position_name` = ?,`option` = ?,`type` = ?,`position_descriptions` = ?,`is_default` = ?,`room_count` = ?,`location_id` = ?,`save_time` = ?,`time_zone` = ?,`time_zone_region` = ?,`background` = ?,`owner` = ?,`permission` = ?,`share_count` = ?,`share_id` = ?,`summer_time_zone_auto_switch` = ?,`project_transfer` = ? WHERE `position_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PositionDbEntity value) {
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
        final int _tmp = value.isDefault() ? 1 : 0;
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
        // Same positionId as slot 1: the row is found by its current id and the SET writes that id
        // back unchanged, so this adapter cannot move a row to a new id.
        if (value.positionId == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.positionId);
        }
      }
    };
    // Each single-column update below takes the new value at slot 1 and the position_id at slot 2.
    // A position_id with no matching row, or a null one (NULL never equals a column value), makes
    // the update a no-op.
    this.__updateAdapterOfPositionDbEntity_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE position_table SET position_name = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__updateAdapterOfPositionDbEntity_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE position_table SET room_count = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__updateAdapterOfPositionDbEntity_3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE position_table SET time_zone = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__updateAdapterOfPositionDbEntity_4 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE position_table SET time_zone_region = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__updateAdapterOfPositionDbEntity_5 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE position_table SET background = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__updateAdapterOfPositionDbEntity_6 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE position_table SET location_id = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__updateAdapterOfPositionDbEntity_7 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE position_table SET summer_time_zone_auto_switch = ? WHERE position_id = ?";
        return _query;
      }
    };
    this.__updateAdapterOfPositionDbEntity_8 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIMIT ?,? in SQLite means offset then count. With rows of the type saved at 50, 40, 30,
        // 20, 10 and arguments 1 and 2, the subquery picks the rows at 40 and 30, and only those
        // two are deleted.
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE type = ? ORDER BY save_time DESC LIMIT ?,?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexOverByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A LIMIT of -1 means no upper bound, so everything past the first index rows goes: with
        // index 2 and the five rows above, the rows at 30, 20 and 10 are deleted and the two
        // newest stay.
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE type = ? ORDER BY save_time DESC LIMIT ?,-1)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexOverByParentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same offset-and-count window as the type version, but over the children of one
        // parent_position_id ordered by save_time.
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = ? ORDER BY save_time DESC LIMIT ?,?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexOverByParentId_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same open-ended -1 limit as the type version: only the newest index children of the
        // parent survive.
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = ? ORDER BY save_time DESC LIMIT ?,-1)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexByParentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Identical text to the statement built just above; each holder caches its own compiled
        // copy.
        final String _query = "DELETE FROM position_table WHERE position_id IN (SELECT position_id FROM position_table WHERE parent_position_id = ? ORDER BY save_time DESC LIMIT ?,?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCurPosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compares with the quoted text curPosition; rows with any other description, including
        // NULL, stay.
        final String _query = "Delete FROM position_table WHERE position_descriptions = \"curPosition\"";
        return _query;
      }
    };
    this.__preparedStmtOfClearPositionTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row, parents and children alike, is removed.
        final String _query = "DELETE FROM position_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePositionListById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only direct children; rows whose parent is one of those children keep their
        // rows, now pointing at a parent that may still exist or not.
        final String _query = "DELETE FROM position_table WHERE parent_position_id = ?";
        return _query;
      }
    };
  }

  /**
   * The whole list is written in one transaction, so if any row fails the finally block ends the
   * transaction without the success mark and none of the list is kept. An empty list runs no
   * insert and commits nothing.
   */
  @Override
  public void insert(final List<? extends PositionDbEntity> positionDbEntities) {
    // Room's guard that throws when this blocking call runs on a coroutine context inherited from
    // a suspending transaction; each method here starts with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Entities are bound and executed in list order, so when two elements share a key, the later
      // one replaces the earlier and its values are what remain.
      __insertionAdapterOfPositionDbEntity.insert(positionDbEntities);
      // Without this mark, endTransaction rolls everything back; it is reached only when the
      // insert returned without throwing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row form of the list insert, with the same replace-on-conflict rule and its own
   * transaction; called while a transaction is already open on this thread, it nests in that one
   * and commits only with it.
   */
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
   * Removes the row whose position_id equals the entity's; the count returned by handle is not
   * used, so a missing row passes without any signal.
   */
  @Override
  public void delete(final PositionDbEntity positionDbEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPositionDbEntity.handle(positionDbEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replaces every column of the stored row with the entity's values, so fields left null in the
   * entity become NULL in the table; the single-column updates below change one value and leave
   * the rest.
   */
  @Override
  public void update(final PositionDbEntity positionDbEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPositionDbEntity.handle(positionDbEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the name at slot 1 and the id at slot 2 before opening the transaction; the statement is
   * released in finally even when the update throws, so the cached copy is free for the next call.
   */
  @Override
  public void update(final String positionId, final String positionName) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement when it is free, or a new one when another
    // caller holds it; the release at the end hands it back so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __updateAdapterOfPositionDbEntity_1.acquire();
    int _argIndex = 1;
    // A null name is stored as NULL rather than rejected.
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
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfPositionDbEntity_1.release(_stmt);
    }
  }

  /**
   * count is bound as a plain integer, so any int, negative included, is stored exactly as given.
   */
  @Override
  public void updateRoomCount(final String positionId, final int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateAdapterOfPositionDbEntity_2.acquire();
    int _argIndex = 1;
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
      __updateAdapterOfPositionDbEntity_2.release(_stmt);
    }
  }

  /**
   * Changes only time_zone; time_zone_region keeps its old value unless updateTimeZoneCity is also
   * called.
   */
  @Override
  public void updateTimeZone(final String positionId, final String timezone) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateAdapterOfPositionDbEntity_3.acquire();
    int _argIndex = 1;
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
      __updateAdapterOfPositionDbEntity_3.release(_stmt);
    }
  }

  /**
   * timezoneCity is written into the time_zone_region column.
   */
  @Override
  public void updateTimeZoneCity(final String positionId, final String timezoneCity) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateAdapterOfPositionDbEntity_4.acquire();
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
      __updateAdapterOfPositionDbEntity_4.release(_stmt);
    }
  }

  /**
   * backgroundUrl is stored as text in background; no format is checked here.
   */
  @Override
  public void updateBackground(final String positionId, final String backgroundUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateAdapterOfPositionDbEntity_5.acquire();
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
      __updateAdapterOfPositionDbEntity_5.release(_stmt);
    }
  }

  /**
   * Replaces location_id for one position only; other rows holding the old location_id keep it.
   */
  @Override
  public void updateLocationId(final String positionId, final String locationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateAdapterOfPositionDbEntity_6.acquire();
    int _argIndex = 1;
    if (locationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationId);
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
      __updateAdapterOfPositionDbEntity_6.release(_stmt);
    }
  }

  /**
   * isOpenDST is bound as an integer into summer_time_zone_auto_switch and stored exactly as
   * passed, with no 0-or-1 check.
   */
  @Override
  public void updateTimeZoneAutoSwitch(final String positionId, final int isOpenDST) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateAdapterOfPositionDbEntity_7.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isOpenDST);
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
      __updateAdapterOfPositionDbEntity_7.release(_stmt);
    }
  }

  /**
   * The Java parameters come as index, count, type, but the SQL wants type, offset, count, so type
   * is bound first. index is how many newest rows are skipped and count how many after them are
   * deleted.
   */
  @Override
  public void deleteIndexOverByType(final int index, final int count, final String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateAdapterOfPositionDbEntity_8.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, index);
    _argIndex = 3;
    // A count of 0 deletes nothing; a negative count lifts the upper bound, so the call behaves
    // like the two-argument overload.
    _stmt.bindLong(_argIndex, count);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfPositionDbEntity_8.release(_stmt);
    }
  }

  /**
   * Keeps the index newest rows of the type by save_time and deletes the rest. Index 0 deletes
   * every row of that type, and SQLite treats a negative offset as 0, with the same result.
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
   * Takes no arguments, so the acquired statement runs as cached with nothing bound.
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
   * Empties position_table; each observed LiveData from this class then re-runs its query and
   * delivers an empty list.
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
   * Parameters come as parent, index, count, matching the slot order, unlike the
   * deleteIndexOverByParentId overloads, which take the parent last.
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
   * Keeps the index newest children of parentId by save_time and deletes every older one; for
   * example, index 3 on five children keeps three and deletes two.
   */
  @Override
  public void deleteIndexOverByParentId(final int index, final String parentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndexOverByParentId_1.acquire();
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
      __preparedStmtOfDeleteIndexOverByParentId_1.release(_stmt);
    }
  }

  /**
   * Same effect as deleteIndexByParentId with the parent moved to the last parameter; this one
   * uses its own cached statement.
   */
  @Override
  public void deleteIndexOverByParentId(final int index, final int count, final String parentId) {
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
    _argIndex = 3;
    _stmt.bindLong(_argIndex, count);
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
   * Removes every row whose parent_position_id equals the argument; a null argument binds NULL and
   * deletes nothing, since equality with NULL never matches.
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
   * The result is a list: empty when no row has this id, with one element per matching row
   * otherwise.
   */
  @Override
  public LiveData<List<PositionDbEntity>> getPosition(final String positionId) {
    final String _sql = "SELECT * FROM position_table WHERE position_id = ?";
    // The query object is taken from Room's pool and bound once per call; every later re-run of
    // the callable reuses these bound arguments, and the object returns to the pool only in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (positionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, positionId);
    }
    // The LiveData watches position_table, so any write to that table, even to unrelated rows,
    // triggers a re-query while the LiveData has observers. The true flag makes Room run the
    // callable on its transaction executor, matching the begin and end calls inside.
    return __db.getInvalidationTracker().createLiveData(new String[]{"position_table"}, true, new Callable<List<PositionDbEntity>>() {
      @Override
      public List<PositionDbEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are looked up by name once per run; a missing column throws here instead of
            // reading a wrong index later.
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
            // Sized from the cursor count so the list does not need to grow while rows are added.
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
              _item.setPositionName(_cursor.isNull(_cursorIndexOfPositionName) ? null : _cursor.getString(_cursorIndexOfPositionName));
              _item.setOption(_cursor.isNull(_cursorIndexOfOption) ? null : _cursor.getString(_cursorIndexOfOption));
              _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
              _item.setPositionDescriptions(_cursor.isNull(_cursorIndexOfPositionDescriptions) ? null : _cursor.getString(_cursorIndexOfPositionDescriptions));
              final int _tmp;
              // is_default is read as an int and any non-zero value maps to true.
              _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
              _item.setDefault(_tmp != 0);
              _item.setRoomCount(_cursor.getInt(_cursorIndexOfRoomCount));
              _item.setLocationId(_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId));
              _item.setSavedTime(_cursor.getLong(_cursorIndexOfSavedTime));
              _item.setTimeZone(_cursor.isNull(_cursorIndexOfTimeZone) ? null : _cursor.getString(_cursorIndexOfTimeZone));
              _item.setTimeZoneRegion(_cursor.isNull(_cursorIndexOfTimeZoneRegion) ? null : _cursor.getString(_cursorIndexOfTimeZoneRegion));
              _item.setBackground(_cursor.isNull(_cursorIndexOfBackground) ? null : _cursor.getString(_cursorIndexOfBackground));
              // owner is an Integer field, so a NULL column stays null instead of turning into 0.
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
            // Reached only after every row is built; if mapping throws, the finally blocks still
            // close the cursor and end the transaction, which then rolls back a read that changed
            // nothing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The inner finally closes the cursor before the outer one ends the transaction.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the bound query to Room's shared pool when the callable is garbage collected;
      // until then the pooled object stays with this LiveData.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Each PositionEntity pairs a row of the given type with its children, the rows whose
   * parent_position_id equals its position_id. The cursor is walked twice: once to collect the
   * keys, then, after the children are loaded, once to build the results.
   */
  @Override
  public LiveData<List<PositionEntity>> getPositions(final String type) {
    // The SQL differs from getPositionEntityListByType only in the spacing around =, so the two
    // return the same rows.
    final String _sql = "SELECT * FROM position_table WHERE type =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"position_table"}, true, new Callable<List<PositionEntity>>() {
      @Override
      public List<PositionEntity> call() throws Exception {
        // Parent rows and child rows are both read inside this one transaction, so both come from
        // the same database state.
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
            // One empty list per distinct non-null position_id; rows repeating an id share a
            // single list. The relation helper fills these lists before they are attached to the
            // results.
            final ArrayMap<String, ArrayList<PositionDbEntity>> _collectionPositionDbEntityList = new ArrayMap<String, ArrayList<PositionDbEntity>>();
            while (_cursor.moveToNext()) {
              // Rows with a null position_id add no key, so they can never collect children.
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfPositionId);
                if (_collectionPositionDbEntityList.get(_tmpKey) == null) {
                  _collectionPositionDbEntityList.put(_tmpKey, new ArrayList<PositionDbEntity>());
                }
              }
            }
            // Rewinds to before the first row so the second pass starts at row one; without it the
            // second while loop would see no rows at all.
            _cursor.moveToPosition(-1);
            // Runs a second query, inside the same transaction, that fills the lists with child
            // rows; it must finish before the second pass reads the lists.
            __fetchRelationshipAppPositionDbEntityAsappPositionDbEntity(_collectionPositionDbEntityList);
            final List<PositionEntity> _result = new ArrayList<PositionEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PositionDbEntity _tmpPositionDbEntity;
              // The embedded row is null only when all 19 columns are NULL; a row with any value,
              // even just a position_id, gets an entity.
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
                _tmpPositionDbEntity.setPositionName(_cursor.isNull(_cursorIndexOfPositionName) ? null : _cursor.getString(_cursorIndexOfPositionName));
                _tmpPositionDbEntity.setOption(_cursor.isNull(_cursorIndexOfOption) ? null : _cursor.getString(_cursorIndexOfOption));
                _tmpPositionDbEntity.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
                _tmpPositionDbEntity.setPositionDescriptions(_cursor.isNull(_cursorIndexOfPositionDescriptions) ? null : _cursor.getString(_cursorIndexOfPositionDescriptions));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpPositionDbEntity.setDefault(_tmp != 0);
                _tmpPositionDbEntity.setRoomCount(_cursor.getInt(_cursorIndexOfRoomCount));
                _tmpPositionDbEntity.setLocationId(_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId));
                _tmpPositionDbEntity.setSavedTime(_cursor.getLong(_cursorIndexOfSavedTime));
                _tmpPositionDbEntity.setTimeZone(_cursor.isNull(_cursorIndexOfTimeZone) ? null : _cursor.getString(_cursorIndexOfTimeZone));
                _tmpPositionDbEntity.setTimeZoneRegion(_cursor.isNull(_cursorIndexOfTimeZoneRegion) ? null : _cursor.getString(_cursorIndexOfTimeZoneRegion));
                _tmpPositionDbEntity.setBackground(_cursor.isNull(_cursorIndexOfBackground) ? null : _cursor.getString(_cursorIndexOfBackground));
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
              // Looks up the list prepared for this row's id; a null id, or an id missing from the
              // map, gets a fresh empty list, so setPositionDbEntityList never receives null.
              ArrayList<PositionDbEntity> _tmpAppPositionDbEntityCollection = null;
              final String _tmpKey;
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                _tmpKey = _cursor.getString(_cursorIndexOfPositionId);
                _tmpAppPositionDbEntityCollection = _collectionPositionDbEntityList.get(_tmpKey);
              }
              if (_tmpAppPositionDbEntityCollection == null) {
                _tmpAppPositionDbEntityCollection = new ArrayList<PositionDbEntity>();
              }
              final PositionEntity _item;
              _item = new PositionEntity();
              // Each result holds the row itself and its direct children only; children of those
              // children are not loaded.
              _item.setPositionDbEntity(_tmpPositionDbEntity);
              _item.setPositionDbEntityList(_tmpAppPositionDbEntityCollection);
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
   * The IN list is built at call time with one placeholder per id, so the query text and bound
   * values are fixed for this LiveData, and later changes to the passed list are not seen.
   */
  @Override
  public LiveData<List<PositionDbEntity>> getPositions(final List<String> positionIds) {
    // The SQL is built per call because the number of placeholders depends on the list size.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM position_table WHERE position_id in (");
    // positionIds must not be null, since size() is called on it; an empty list produces IN (),
    // which SQLite accepts and which matches no rows.
    final int _inputSize = positionIds.size();
    // appendPlaceholders writes n question marks separated by commas, so three ids give ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL has no other placeholders, so the argument count equals the number of ids and sizes
    // the pooled query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order; a duplicate id just matches the same row again in the IN test,
    // so it still yields one result, not two.
    for (String _item : positionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Watches position_table like the other readers, so the list re-queries on any table write
    // while observed, with the ids bound above.
    return __db.getInvalidationTracker().createLiveData(new String[]{"position_table"}, true, new Callable<List<PositionDbEntity>>() {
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
            // Results follow the cursor's row order, not the order of the ids in the passed list.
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
              _item_1.setPositionName(_cursor.isNull(_cursorIndexOfPositionName) ? null : _cursor.getString(_cursorIndexOfPositionName));
              _item_1.setOption(_cursor.isNull(_cursorIndexOfOption) ? null : _cursor.getString(_cursorIndexOfOption));
              _item_1.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
              _item_1.setPositionDescriptions(_cursor.isNull(_cursorIndexOfPositionDescriptions) ? null : _cursor.getString(_cursorIndexOfPositionDescriptions));
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
              _item_1.setDefault(_tmp != 0);
              _item_1.setRoomCount(_cursor.getInt(_cursorIndexOfRoomCount));
              _item_1.setLocationId(_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId));
              _item_1.setSavedTime(_cursor.getLong(_cursorIndexOfSavedTime));
              _item_1.setTimeZone(_cursor.isNull(_cursorIndexOfTimeZone) ? null : _cursor.getString(_cursorIndexOfTimeZone));
              _item_1.setTimeZoneRegion(_cursor.isNull(_cursorIndexOfTimeZoneRegion) ? null : _cursor.getString(_cursorIndexOfTimeZoneRegion));
              _item_1.setBackground(_cursor.isNull(_cursorIndexOfBackground) ? null : _cursor.getString(_cursorIndexOfBackground));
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
   * Same two-pass build as getPositions(String): each result pairs a row of the given type with
   * its direct children, loaded inside one transaction.
   */
  @Override
  public LiveData<List<PositionEntity>> getPositionEntityListByType(final String type) {
    final String _sql = "SELECT * FROM position_table WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"position_table"}, true, new Callable<List<PositionEntity>>() {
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
            final ArrayMap<String, ArrayList<PositionDbEntity>> _collectionPositionDbEntityList = new ArrayMap<String, ArrayList<PositionDbEntity>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfPositionId);
                if (_collectionPositionDbEntityList.get(_tmpKey) == null) {
                  _collectionPositionDbEntityList.put(_tmpKey, new ArrayList<PositionDbEntity>());
                }
              }
            }
            // Rewinds and loads children into the map before the second pass reads it, the same
            // order getPositions(String) needs.
            _cursor.moveToPosition(-1);
            __fetchRelationshipAppPositionDbEntityAsappPositionDbEntity(_collectionPositionDbEntityList);
            final List<PositionEntity> _result = new ArrayList<PositionEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PositionDbEntity _tmpPositionDbEntity;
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
                _tmpPositionDbEntity.setPositionName(_cursor.isNull(_cursorIndexOfPositionName) ? null : _cursor.getString(_cursorIndexOfPositionName));
                _tmpPositionDbEntity.setOption(_cursor.isNull(_cursorIndexOfOption) ? null : _cursor.getString(_cursorIndexOfOption));
                _tmpPositionDbEntity.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
                _tmpPositionDbEntity.setPositionDescriptions(_cursor.isNull(_cursorIndexOfPositionDescriptions) ? null : _cursor.getString(_cursorIndexOfPositionDescriptions));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpPositionDbEntity.setDefault(_tmp != 0);
                _tmpPositionDbEntity.setRoomCount(_cursor.getInt(_cursorIndexOfRoomCount));
                _tmpPositionDbEntity.setLocationId(_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId));
                _tmpPositionDbEntity.setSavedTime(_cursor.getLong(_cursorIndexOfSavedTime));
                _tmpPositionDbEntity.setTimeZone(_cursor.isNull(_cursorIndexOfTimeZone) ? null : _cursor.getString(_cursorIndexOfTimeZone));
                _tmpPositionDbEntity.setTimeZoneRegion(_cursor.isNull(_cursorIndexOfTimeZoneRegion) ? null : _cursor.getString(_cursorIndexOfTimeZoneRegion));
                _tmpPositionDbEntity.setBackground(_cursor.isNull(_cursorIndexOfBackground) ? null : _cursor.getString(_cursorIndexOfBackground));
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
              ArrayList<PositionDbEntity> _tmpAppPositionDbEntityCollection = null;
              final String _tmpKey;
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                _tmpKey = _cursor.getString(_cursorIndexOfPositionId);
                _tmpAppPositionDbEntityCollection = _collectionPositionDbEntityList.get(_tmpKey);
              }
              // A row without an id, or without a prepared list, still gets an empty child list
              // rather than null.
              if (_tmpAppPositionDbEntityCollection == null) {
                _tmpAppPositionDbEntityCollection = new ArrayList<PositionDbEntity>();
              }
              final PositionEntity _item;
              _item = new PositionEntity();
              _item.setPositionDbEntity(_tmpPositionDbEntity);
              _item.setPositionDbEntityList(_tmpAppPositionDbEntityCollection);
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
   * Pages rows of one type with LIMIT offset, count: startIndex 10 and count 5 return rows 11 to
   * 15 of the result. The SQL has no ORDER BY, so those rows follow SQLite's scan order, not
   * save_time.
   */
  @Override
  public LiveData<List<PositionEntity>> getPositionByType(final int startIndex,
      final int count, final String type) {
    final String _sql = "SELECT * FROM position_table WHERE type = ? LIMIT ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startIndex);
    _argIndex = 3;
    // A negative count removes the upper bound and returns every row from startIndex on; a count
    // of 0 returns an empty list.
    _statement.bindLong(_argIndex, count);
    return __db.getInvalidationTracker().createLiveData(new String[]{"position_table"}, true, new Callable<List<PositionEntity>>() {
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
            final ArrayMap<String, ArrayList<PositionDbEntity>> _collectionPositionDbEntityList = new ArrayMap<String, ArrayList<PositionDbEntity>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfPositionId);
                if (_collectionPositionDbEntityList.get(_tmpKey) == null) {
                  _collectionPositionDbEntityList.put(_tmpKey, new ArrayList<PositionDbEntity>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            // The key map holds only ids from this page, so the child query covers only the paged
            // rows.
            __fetchRelationshipAppPositionDbEntityAsappPositionDbEntity(_collectionPositionDbEntityList);
            final List<PositionEntity> _result = new ArrayList<PositionEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PositionDbEntity _tmpPositionDbEntity;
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
                _tmpPositionDbEntity.setPositionName(_cursor.isNull(_cursorIndexOfPositionName) ? null : _cursor.getString(_cursorIndexOfPositionName));
                _tmpPositionDbEntity.setOption(_cursor.isNull(_cursorIndexOfOption) ? null : _cursor.getString(_cursorIndexOfOption));
                _tmpPositionDbEntity.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
                _tmpPositionDbEntity.setPositionDescriptions(_cursor.isNull(_cursorIndexOfPositionDescriptions) ? null : _cursor.getString(_cursorIndexOfPositionDescriptions));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpPositionDbEntity.setDefault(_tmp != 0);
                _tmpPositionDbEntity.setRoomCount(_cursor.getInt(_cursorIndexOfRoomCount));
                _tmpPositionDbEntity.setLocationId(_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId));
                _tmpPositionDbEntity.setSavedTime(_cursor.getLong(_cursorIndexOfSavedTime));
                _tmpPositionDbEntity.setTimeZone(_cursor.isNull(_cursorIndexOfTimeZone) ? null : _cursor.getString(_cursorIndexOfTimeZone));
                _tmpPositionDbEntity.setTimeZoneRegion(_cursor.isNull(_cursorIndexOfTimeZoneRegion) ? null : _cursor.getString(_cursorIndexOfTimeZoneRegion));
                _tmpPositionDbEntity.setBackground(_cursor.isNull(_cursorIndexOfBackground) ? null : _cursor.getString(_cursorIndexOfBackground));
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
              ArrayList<PositionDbEntity> _tmpAppPositionDbEntityCollection = null;
              final String _tmpKey;
              if (!_cursor.isNull(_cursorIndexOfPositionId)) {
                _tmpKey = _cursor.getString(_cursorIndexOfPositionId);
                _tmpAppPositionDbEntityCollection = _collectionPositionDbEntityList.get(_tmpKey);
              }
              if (_tmpAppPositionDbEntityCollection == null) {
                _tmpAppPositionDbEntityCollection = new ArrayList<PositionDbEntity>();
              }
              final PositionEntity _item;
              _item = new PositionEntity();
              _item.setPositionDbEntity(_tmpPositionDbEntity);
              _item.setPositionDbEntityList(_tmpAppPositionDbEntityCollection);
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
   * Returns the direct children of parentId as plain rows without nested lists; a null parentId
   * returns an empty list, since NULL never equals a column value.
   */
  @Override
  public LiveData<List<PositionDbEntity>> getPositionListByParentId(final String parentId) {
    final String _sql = "SELECT * FROM position_table WHERE parent_position_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"position_table"}, true, new Callable<List<PositionDbEntity>>() {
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
              _item.setPositionName(_cursor.isNull(_cursorIndexOfPositionName) ? null : _cursor.getString(_cursorIndexOfPositionName));
              _item.setOption(_cursor.isNull(_cursorIndexOfOption) ? null : _cursor.getString(_cursorIndexOfOption));
              _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
              _item.setPositionDescriptions(_cursor.isNull(_cursorIndexOfPositionDescriptions) ? null : _cursor.getString(_cursorIndexOfPositionDescriptions));
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
              _item.setDefault(_tmp != 0);
              _item.setRoomCount(_cursor.getInt(_cursorIndexOfRoomCount));
              _item.setLocationId(_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId));
              _item.setSavedTime(_cursor.getLong(_cursorIndexOfSavedTime));
              _item.setTimeZone(_cursor.isNull(_cursorIndexOfTimeZone) ? null : _cursor.getString(_cursorIndexOfTimeZone));
              _item.setTimeZoneRegion(_cursor.isNull(_cursorIndexOfTimeZoneRegion) ? null : _cursor.getString(_cursorIndexOfTimeZoneRegion));
              _item.setBackground(_cursor.isNull(_cursorIndexOfBackground) ? null : _cursor.getString(_cursorIndexOfBackground));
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
   * Pages the children of one parent with offset startIndex and at most count rows, also without
   * ORDER BY. Unlike the other readers it passes false to createLiveData and runs its one query
   * without opening a transaction.
   */
  @Override
  public LiveData<List<PositionDbEntity>> getPositionByParent(final String parentId,
      final int startIndex, final int count) {
    final String _sql = "SELECT * FROM position_table WHERE parent_position_id= ? LIMIT ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startIndex);
    _argIndex = 3;
    _statement.bindLong(_argIndex, count);
    // false selects Room's query executor for the callable instead of the transaction executor.
    return __db.getInvalidationTracker().createLiveData(new String[]{"position_table"}, false, new Callable<List<PositionDbEntity>>() {
      @Override
      public List<PositionDbEntity> call() throws Exception {
        // The single query is read straight into plain rows; no relation helper is called, so
        // nothing else needs the same transaction.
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
            _item.setPositionName(_cursor.isNull(_cursorIndexOfPositionName) ? null : _cursor.getString(_cursorIndexOfPositionName));
            _item.setOption(_cursor.isNull(_cursorIndexOfOption) ? null : _cursor.getString(_cursorIndexOfOption));
            _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
            _item.setPositionDescriptions(_cursor.isNull(_cursorIndexOfPositionDescriptions) ? null : _cursor.getString(_cursorIndexOfPositionDescriptions));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _item.setDefault(_tmp != 0);
            _item.setRoomCount(_cursor.getInt(_cursorIndexOfRoomCount));
            _item.setLocationId(_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId));
            _item.setSavedTime(_cursor.getLong(_cursorIndexOfSavedTime));
            _item.setTimeZone(_cursor.isNull(_cursorIndexOfTimeZone) ? null : _cursor.getString(_cursorIndexOfTimeZone));
            _item.setTimeZoneRegion(_cursor.isNull(_cursorIndexOfTimeZoneRegion) ? null : _cursor.getString(_cursorIndexOfTimeZoneRegion));
            _item.setBackground(_cursor.isNull(_cursorIndexOfBackground) ? null : _cursor.getString(_cursorIndexOfBackground));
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
          // No success mark is set here because no transaction was opened; only the cursor needs
          // closing.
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
   * Adds to each list in the map the rows whose parent_position_id equals the list's key.
   */
  public final void __fetchRelationshipAppPositionDbEntityAsappPositionDbEntity(
      final ArrayMap<String, ArrayList<PositionDbEntity>> _map) {
    // Each list is a reference shared with the caller's map, so the rows added here show up in the
    // PositionEntity objects the caller builds afterwards; the method itself returns nothing.
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means no outer row had an id, so no query is run at all.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Maps with more than 999 keys are fetched in batches of 999 keys.
    if(_map.size() > 999) {
      // Each batch copies keys together with the same list references into a smaller map, so every
      // recursive call fills the caller's lists directly. With 2100 keys, the loop flushes after
      // 999 and 1998 keys, and the remaining 102 are flushed after the loop.
      ArrayMap<String, ArrayList<PositionDbEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PositionDbEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // 999 is SQLite's long-standing default cap on bound parameters in one statement, which
        // the IN list below would otherwise exceed.
        if (_tmpIndex == 999) {
          __fetchRelationshipAppPositionDbEntityAsappPositionDbEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PositionDbEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch; when the key count is an exact multiple of 999, nothing is
      // left over and this is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipAppPositionDbEntityAsappPositionDbEntity(_tmpInnerMap);
      }
      // Returning here keeps the full map from also being sent as one oversized statement below.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed in entity order, so the fixed indices 0 to 18 below can stand in for name
    // lookups.
    _stringBuilder.append("SELECT `position_id`,`parent_position_id`,`position_name`,`option`,`type`,`position_descriptions`,`is_default`,`room_count`,`location_id`,`save_time`,`time_zone`,`time_zone_region`,`background`,`owner`,`permission`,`share_count`,`share_id`,`summer_time_zone_auto_switch`,`project_transfer` FROM `position_table` WHERE `parent_position_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order; children are matched below by key lookup, so that order
    // does not affect which list a child lands in.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs without a transaction of its own, so when a reader calls it, the query joins the
    // reader's open transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Uses the non-throwing lookup and returns if the key column is absent, leaving every list
      // empty; the finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parent_position_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the explicit SELECT list: position_id is column 0 and
      // project_transfer is column 18.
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
      while(_cursor.moveToNext()) {
        // A child with a NULL parent_position_id cannot match any key and is skipped, as is any
        // row whose key has no list in this map.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<PositionDbEntity> _tmpAppPositionDbEntityCollection = _map.get(_tmpKey);
          if (_tmpAppPositionDbEntityCollection != null) {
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
            _item_1.setPositionName(_cursor.isNull(_cursorIndexOfPositionName) ? null : _cursor.getString(_cursorIndexOfPositionName));
            _item_1.setOption(_cursor.isNull(_cursorIndexOfOption) ? null : _cursor.getString(_cursorIndexOfOption));
            _item_1.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
            _item_1.setPositionDescriptions(_cursor.isNull(_cursorIndexOfPositionDescriptions) ? null : _cursor.getString(_cursorIndexOfPositionDescriptions));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _item_1.setDefault(_tmp != 0);
            _item_1.setRoomCount(_cursor.getInt(_cursorIndexOfRoomCount));
            _item_1.setLocationId(_cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId));
            _item_1.setSavedTime(_cursor.getLong(_cursorIndexOfSavedTime));
            _item_1.setTimeZone(_cursor.isNull(_cursorIndexOfTimeZone) ? null : _cursor.getString(_cursorIndexOfTimeZone));
            _item_1.setTimeZoneRegion(_cursor.isNull(_cursorIndexOfTimeZoneRegion) ? null : _cursor.getString(_cursorIndexOfTimeZoneRegion));
            _item_1.setBackground(_cursor.isNull(_cursorIndexOfBackground) ? null : _cursor.getString(_cursorIndexOfBackground));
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
            // Children are appended in cursor order, which, with no ORDER BY in the query, is
            // SQLite's scan order.
            _tmpAppPositionDbEntityCollection.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list: every column maps to a String, Integer, int, long or boolean that is
   * bound and read directly, so no converter classes are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
