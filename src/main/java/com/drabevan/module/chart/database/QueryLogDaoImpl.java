/*
 * Implements the query-range log against the given RoomDatabase. The constructor prepares one
 * adapter each for insert, delete by id and update by id, plus two shared delete statements. Each
 * public method binds values into one of these and runs it in its own transaction. The overlap
 * search builds a fresh pooled query on each call and copies the rows into entities, setting id
 * after construction. Every method asserts that it is not in a suspending transaction before it
 * touches the database.
 */
package com.drabevan.module.chart.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class QueryLogDaoImpl implements QueryLogDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<QueryLogEntity> __insertionAdapterOfQueryLogEntity;

  public final EntityDeletionOrUpdateAdapter<QueryLogEntity> __deletionAdapterOfQueryLogEntity;

  public final EntityDeletionOrUpdateAdapter<QueryLogEntity> __updateAdapterOfQueryLogEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByDid;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByDidAndAttr;

  public QueryLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQueryLogEntity = new EntityInsertionAdapter<QueryLogEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which makes SQLite assign the next
        // AUTOINCREMENT id. Any other id is kept, and OR REPLACE then overwrites the row that
        // holds it. So id 0 inserts a new row, while id 7 replaces row 7 if that row exists.
        return "INSERT OR REPLACE INTO `chart_query_log` (`did`,`attr`,`start_timestamp`,`end_timestamp`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueryLogEntity value) {
        // Positions follow the column list: did 1, attr 2, start 3, end 4, id 5. The three numbers
        // are bound as primitives and are never NULL.
        if (value.getDid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDid());
        }
        if (value.getAttr() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAttr());
        }
        stmt.bindLong(3, value.getStartTime());
        stmt.bindLong(4, value.getEndTime());
        stmt.bindLong(5, value.getId());
      }
    };
    this.__deletionAdapterOfQueryLogEntity = new EntityDeletionOrUpdateAdapter<QueryLogEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone. AUTOINCREMENT ids start at 1, so an entity still holding
        // id 0 deletes nothing.
        return "DELETE FROM `chart_query_log` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueryLogEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfQueryLogEntity = new EntityDeletionOrUpdateAdapter<QueryLogEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT fails the statement on a constraint conflict, such as a null did or attr. The
        // row is found by id, so an id with no row updates nothing.
        return "UPDATE OR ABORT `chart_query_log` SET `did` = ?,`attr` = ?,`start_timestamp` = ?,`end_timestamp` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueryLogEntity value) {
        if (value.getDid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDid());
        }
        if (value.getAttr() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAttr());
        }
        stmt.bindLong(3, value.getStartTime());
        stmt.bindLong(4, value.getEndTime());
        stmt.bindLong(5, value.getId());
        // id is bound twice: position 5 rewrites the column with the same value, and position 6
        // selects the row.
        stmt.bindLong(6, value.getId());
      }
    };
    // The shared deletes are compiled once and released after each call so that they can be
    // reused.
    this.__preparedStmtOfDeleteByDid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chart_query_log WHERE did = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDidAndAttr = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chart_query_log WHERE did = ? AND attr = ?";
        return _query;
      }
    };
  }

  @Override
  public List<QueryLogEntity> queryByDeviceAndAttr(final String deviceId, final String resId,
      final Long startTimestamp, final Long endTimestamp) {
    // Overlap test for a closed window: a stored range [s, e] is returned when s <= end and e >=
    // start. For the window [15, 30], [10, 20] matches, and [30, 40] also matches because the ends
    // touch, while [31, 40] and [5, 14] do not.
    final String _sql = "SELECT * FROM chart_query_log WHERE did=? AND attr=? AND start_timestamp<=? AND end_timestamp>=? ORDER BY start_timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    if (resId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resId);
    }
    // endTimestamp fills position 3 and startTimestamp fills position 4, following where each
    // appears in the SQL rather than the order of the parameters.
    _argIndex = 3;
    if (endTimestamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, endTimestamp);
    }
    _argIndex = 4;
    if (startTimestamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, startTimestamp);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread. The column indices are looked up once by name and throw if a
    // column is missing.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfAttr = CursorUtil.getColumnIndexOrThrow(_cursor, "attr");
      final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
      final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<QueryLogEntity> _result = new ArrayList<QueryLogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QueryLogEntity _item;
        final String _tmpDid;
        _tmpDid = _cursor.getString(_cursorIndexOfDid);
        final String _tmpAttr;
        _tmpAttr = _cursor.getString(_cursorIndexOfAttr);
        final long _tmpStartTimestamp;
        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        final long _tmpEndTimestamp;
        _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
        // The constructor takes no id, so id is read separately and set on the entity before it
        // joins the list.
        _item = new QueryLogEntity(_tmpDid,_tmpAttr,_tmpStartTimestamp,_tmpEndTimestamp);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool whether the read succeeded or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByDid(final String did) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts and released only after it ends. Every
    // range logged for the device is removed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDid.acquire();
    int _argIndex = 1;
    if (did == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, did);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDid.release(_stmt);
    }
  }

  @Override
  public void insert(final QueryLogEntity queryLog) {
    __db.assertNotSuspendingTransaction();
    // A single insert in its own transaction. On failure the insert is rolled back and the
    // exception propagates.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQueryLogEntity.insert(queryLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByDidAndAttr(final String did, final String resId) {
    __db.assertNotSuspendingTransaction();
    // Same as deleteByDid, but a row must match both the device and the attribute.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDidAndAttr.acquire();
    int _argIndex = 1;
    if (did == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, did);
    }
    _argIndex = 2;
    if (resId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDidAndAttr.release(_stmt);
    }
  }

  @Override
  public void deleteAll(final List<QueryLogEntity> queryLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete by id once per entity inside this one transaction. A
      // failure part way rolls back the earlier deletes, and entities whose id has no row are
      // passed over.
      __deletionAdapterOfQueryLogEntity.handleMultiple(queryLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final QueryLogEntity queryLogEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is dropped. A conflict aborts the statement, and the transaction
      // then rolls back.
      __updateAdapterOfQueryLogEntity.handle(queryLogEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final QueryLogEntity queryLogEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes only the row whose id matches the entity.
      __deletionAdapterOfQueryLogEntity.handle(queryLogEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
