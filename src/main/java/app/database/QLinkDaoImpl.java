/*
 * Implements HomeQiaoLinkDao on a Room database for the db_qiaolink_config_data table and maps
 * each row (data_id, device_json_data, device_version, update_time) to a MelnovikQiaoLinkDBEntity.
 * Inserts, updates and the full-table delete use statement holders built once in the constructor,
 * and each runs in its own transaction. Reads either run once on the calling thread or are wrapped
 * in RxRoom Flowables that run the query again whenever the table changes. The blocking methods
 * call assertNotSuspendingTransaction before opening their own transaction.
 */
package app.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

import com.drabevan.module.alink.model.dao.MelnovikQiaoLinkDBEntity;
import com.drabevan.module.alink.model.dao.HomeQiaoLinkDao;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class QLinkDaoImpl implements HomeQiaoLinkDao {
  /**
   * Every statement, query and transaction in this class runs against this database.
   */
  public final RoomDatabase database;

  /**
   * Uses INSERT OR REPLACE, so an entity that conflicts with an existing row replaces that row
   * instead of failing.
   */
  public final EntityInsertionAdapter<MelnovikQiaoLinkDBEntity> insertionAdapter;

  /**
   * Finds the row by the entity's data_id and overwrites all four columns. Used by update().
   */
  public final EntityDeletionOrUpdateAdapter<MelnovikQiaoLinkDBEntity> updateAdapter;

  /**
   * Deletes every row of the table. It is acquired and released around each clear call.
   */
  public final SharedSQLiteStatement clearStatement;

  /**
   * Creates the three statement holders once, so every later write reuses them.
   */
  public QLinkDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<MelnovikQiaoLinkDBEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `db_qiaolink_config_data` (`data_id`,`device_json_data`,`device_version`,`update_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MelnovikQiaoLinkDBEntity entity) {
        // Data id and JSON are always bound with bindString. Only version and update time are
        // null-checked and bound as SQL NULL when missing.
        stmt.bindString(1, entity.getDataId());
        stmt.bindString(2, entity.getJsonData());
        if (entity.getVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getVersion());
        }
        if (entity.getUpdateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getUpdateTime());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<MelnovikQiaoLinkDBEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement on a constraint conflict instead of replacing rows.
        return "UPDATE OR ABORT `db_qiaolink_config_data` SET `data_id` = ?,`device_json_data` = ?,`device_version` = ?,`update_time` = ? WHERE `data_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MelnovikQiaoLinkDBEntity entity) {
        stmt.bindString(1, entity.getDataId());
        stmt.bindString(2, entity.getJsonData());
        if (entity.getVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getVersion());
        }
        if (entity.getUpdateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getUpdateTime());
        }
        // The WHERE parameter reuses the entity's own data id. The row is therefore found by that
        // id, and SET data_id writes the same value back.
        stmt.bindString(5, entity.getDataId());
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM db_qiaolink_config_data";
      }
    };
  }

  @Override
  public void insert(final MelnovikQiaoLinkDBEntity positionDbEntity) {
    // Fails fast if the caller is inside a suspending Room transaction, because this method blocks
    // and opens its own transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(positionDbEntity);
      // endTransaction commits only when success was marked here. If insert throws, the finally
      // block ends the transaction unmarked and the write is rolled back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final MelnovikQiaoLinkDBEntity positionDbEntity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle runs the UPDATE. An entity whose data_id matches no row changes nothing and raises
      // no error.
      updateAdapter.handle(positionDbEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void clearALinkTable() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back to the shared holder even if the delete or the commit throws.
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      clearStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<List<MelnovikQiaoLinkDBEntity>> getQlinkList(final List<String> dataId) {
    // Builds the IN list at call time. For ids [a, b, c] the SQL ends in "in (?,?,?)" and a, b, c
    // are bound to positions 1 to 3. An empty list gives "in ()" with nothing bound.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM db_qiaolink_config_data WHERE data_id in (");
    final int _inputSize = dataId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : dataId) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The Flowable watches db_qiaolink_config_data and calls call() again after each change to it.
    // The bound query is kept for all of those runs and is released only in finalize.
    return RxRoom.createFlowable(database, true, new String[]{"db_qiaolink_config_data"}, new Callable<List<MelnovikQiaoLinkDBEntity>>() {
      @Override
      @NonNull
      public List<MelnovikQiaoLinkDBEntity> call() throws Exception {
        // All rows of one emission are read inside a single transaction. The transaction is marked
        // successful after the cursor is read, so it ends without rollback.
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            // Column positions are looked up by name once per run. A missing column throws instead
            // of reading the wrong field.
            final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "data_id");
            final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "device_json_data");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "device_version");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final List<MelnovikQiaoLinkDBEntity> _result = new ArrayList<MelnovikQiaoLinkDBEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MelnovikQiaoLinkDBEntity _item;
              final String _tmpDataId;
              _tmpDataId = _cursor.getString(_cursorIndexOfDataId);
              final String _tmpJsonData;
              _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
              final String _tmpVersion;
              // Nullable columns are checked before reading so SQL NULL becomes Java null. data_id
              // and device_json_data are read directly with getString.
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final String _tmpUpdateTime;
              if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                _tmpUpdateTime = null;
              } else {
                _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
              }
              _item = new MelnovikQiaoLinkDBEntity(_tmpDataId,_tmpJsonData,_tmpVersion,_tmpUpdateTime);
              _result.add(_item);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // Releases the pooled query only when this callable is garbage-collected, because the
      // Flowable may run it again until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<MelnovikQiaoLinkDBEntity> getQLinkList(final List<String> dataId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM db_qiaolink_config_data WHERE data_id in (");
    final int _inputSize = dataId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : dataId) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "data_id");
        final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "device_json_data");
        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "device_version");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
        final List<MelnovikQiaoLinkDBEntity> _result = new ArrayList<MelnovikQiaoLinkDBEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MelnovikQiaoLinkDBEntity _item_1;
          final String _tmpDataId;
          _tmpDataId = _cursor.getString(_cursorIndexOfDataId);
          final String _tmpJsonData;
          _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
          final String _tmpVersion;
          if (_cursor.isNull(_cursorIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
          }
          final String _tmpUpdateTime;
          if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
          }
          _item_1 = new MelnovikQiaoLinkDBEntity(_tmpDataId,_tmpJsonData,_tmpVersion,_tmpUpdateTime);
          _result.add(_item_1);
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The query runs only once here, so it is released as soon as the cursor closes rather
        // than in a finalizer.
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int hasQlinkData() {
    final String _sql = "SELECT count(*) FROM db_qiaolink_config_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        final int _result;
        // count(*) returns one row even on an empty table, so the else branch is only a fallback
        // that also yields 0.
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flowable<List<MelnovikQiaoLinkDBEntity>> getQlinkList(final String dataId) {
    final String _sql = "SELECT * FROM db_qiaolink_config_data WHERE data_id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, dataId);
    return RxRoom.createFlowable(database, true, new String[]{"db_qiaolink_config_data"}, new Callable<List<MelnovikQiaoLinkDBEntity>>() {
      @Override
      @NonNull
      public List<MelnovikQiaoLinkDBEntity> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "data_id");
            final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "device_json_data");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "device_version");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final List<MelnovikQiaoLinkDBEntity> _result = new ArrayList<MelnovikQiaoLinkDBEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MelnovikQiaoLinkDBEntity _item;
              final String _tmpDataId;
              _tmpDataId = _cursor.getString(_cursorIndexOfDataId);
              final String _tmpJsonData;
              _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final String _tmpUpdateTime;
              if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                _tmpUpdateTime = null;
              } else {
                _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
              }
              _item = new MelnovikQiaoLinkDBEntity(_tmpDataId,_tmpJsonData,_tmpVersion,_tmpUpdateTime);
              _result.add(_item);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final List<MelnovikQiaoLinkDBEntity> comDeviceDBEntities) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(comDeviceDBEntities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
