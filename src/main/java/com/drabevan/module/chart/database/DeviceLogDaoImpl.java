/*
 * Implements the device sample queries on top of the given RoomDatabase. The fixed statements are
 * prepared once in the constructor and reused: an insertion adapter that upserts whole rows, and
 * two shared delete statements that are acquired and released around each call. The range query is
 * built on every call, because its IN list grows with the attribute list. Every write runs in its
 * own transaction, and every method first asserts that it is not inside a suspending transaction.
 */
package com.drabevan.module.chart.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class DeviceLogDaoImpl implements DeviceLogDao {
  /**
   * Owns connections and transactions; every statement below is compiled against it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DeviceLogEntity> __insertionAdapterOfDeviceLogEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByDid;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByDidAndAttr;

  public DeviceLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceLogEntity = new EntityInsertionAdapter<DeviceLogEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a write to an existing (did, attr, timestamp) key into an overwrite of
        // value, so resending a sample does not fail.
        return "INSERT OR REPLACE INTO `chart_device_log` (`did`,`attr`,`timestamp`,`value`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceLogEntity value) {
        // Parameter positions follow the column list: did 1, attr 2, timestamp 3, value 4. A null
        // did or attr is bound as NULL, and the NOT NULL columns then make the insert fail.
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
        // Bound as a primitive long, so timestamp is never NULL.
        stmt.bindLong(3, value.getTimestamp());
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
      }
    };
    // A shared statement is compiled once and handed out by acquire. It must be released after use
    // so that later calls can reuse it.
    this.__preparedStmtOfDeleteByDid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chart_device_log WHERE did = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDidAndAttr = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chart_device_log WHERE did = ? AND attr = ?";
        return _query;
      }
    };
  }

  @Override
  public List<DeviceLogEntity> queryByDeviceAndTimeRange(final String deviceId,
      final List<String> resIds, final Long startTimestamp, final Long endTimestamp) {
    // The SQL is assembled on every call because the IN clause needs one placeholder per
    // attribute, so resIds must not be null. With two attributes the clause reads did=? AND attr
    // IN (?,?) AND timestamp >= ? AND timestamp <= ?, and argCount is 1 + 2 + 1 + 1 = 5.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM chart_device_log WHERE did=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND attr IN (");
    final int _inputSize = resIds.size();
    // With an empty list, SQLite accepts IN () and no row matches, so the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND timestamp >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND timestamp <= ");
    _stringBuilder.append("?");
    _stringBuilder.append("  ORDER BY timestamp DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize + 1 + 1;
    // acquire hands out a pooled query object sized for argCount; the finally block gives it back
    // with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Binding follows the placeholder order: the device at 1, the attributes from 2 to 1 + n, the
    // start at n + 2 and the end at n + 3. With n = 2 these are 1, 2 to 3, 4 and 5. A null device
    // or bound is bound as NULL, and a comparison with NULL matches no row.
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    for (String _item : resIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Recomputed from the list size; with an empty list the start goes to 2 and the end to 3.
    _argIndex = 1 + _inputSize + 1;
    if (startTimestamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, startTimestamp);
    }
    _argIndex = 1 + _inputSize + 1 + 1;
    if (endTimestamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, endTimestamp);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread with no cancellation signal. The column indices are looked up
    // once by name and throw if a column is missing.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfAttr = CursorUtil.getColumnIndexOrThrow(_cursor, "attr");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // Sized to the row count, so the list does not grow while rows are copied in
      // timestamp-descending order.
      final List<DeviceLogEntity> _result = new ArrayList<DeviceLogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceLogEntity _item_1;
        final String _tmpDid;
        _tmpDid = _cursor.getString(_cursorIndexOfDid);
        final String _tmpAttr;
        _tmpAttr = _cursor.getString(_cursorIndexOfAttr);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpValue;
        // value is nullable in the table, so this may be null.
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item_1 = new DeviceLogEntity(_tmpDid,_tmpAttr,_tmpTimestamp,_tmpValue);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released on both success and failure.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<DeviceLogEntity> logEntityList) {
    __db.assertNotSuspendingTransaction();
    // All rows go in one transaction. If any row fails, endTransaction runs without success and
    // rolls back the rows already written. An empty list writes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceLogEntity.insert(logEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByDid(final String did) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction begins and released only after it ends, so it
    // is not handed out again in the middle of the delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDid.acquire();
    int _argIndex = 1;
    if (did == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, did);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; a device with no rows is simply a no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDid.release(_stmt);
    }
  }

  @Override
  public void deleteByDidAndAttr(final String did, final String resId) {
    __db.assertNotSuspendingTransaction();
    // Same flow with two parameters: only rows that match both the device and the attribute are
    // removed.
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
}
