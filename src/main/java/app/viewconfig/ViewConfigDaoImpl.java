/*
 * Implements the view-config DAO over a RoomDatabase with adapters and shared statements that are
 * built once in the constructor and reused on every call. Each write runs in a database
 * transaction that commits only if the statement completes without throwing. Shared statements are
 * acquired, bound and released around each call. The single read returns LiveData from the
 * invalidation tracker, which re-runs its query after changes to view_config_info and maps the
 * first row into a ViewConfigInfo. Null Strings are always bound as SQL NULL.
 */
package app.viewconfig;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evririo.melnovik.device.configview.bean.ViewConfigInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ViewConfigDaoImpl implements ViewConfigDao {
  public final RoomDatabase database;

  /**
   * Writes all six columns with INSERT OR REPLACE, so a row with an existing key is overwritten.
   */
  public final EntityInsertionAdapter<ViewConfigInfo> insertAdapter;

  /**
   * Deletes by the entity's model and view_id only; its other fields are ignored.
   */
  public final EntityDeletionOrUpdateAdapter<ViewConfigInfo> deleteAdapter;

  /**
   * Rewrites all six columns of the row whose model and view_id match the entity.
   */
  public final EntityDeletionOrUpdateAdapter<ViewConfigInfo> updateAdapter;

  /**
   * The three shared statements are handed out with acquire and must be given back with release
   * after each use, as the methods below do in finally.
   */
  public final SharedSQLiteStatement updateVersionStatement;

  public final SharedSQLiteStatement deleteByKeyStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Stores the database and builds the adapters and shared statements that each method below
   * reuses.
   */
  public ViewConfigDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<ViewConfigInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match bind: model, style, version, view_id, options, info, at
        // positions 1 to 6.
        return "INSERT OR REPLACE INTO `view_config_info` (`model`,`style`,`version`,`view_id`,`options`,`info`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ViewConfigInfo value) {
        // SQLite bind indexes start at 1; a null field is bound as NULL rather than skipped, so
        // every placeholder always gets a value.
        if (value.model == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.model);
        }
        if (value.style == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.style);
        }
        if (value.version == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.version);
        }
        if (value.viewId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.viewId);
        }
        if (value.options == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.options);
        }
        if (value.info == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.info);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ViewConfigInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `view_config_info` WHERE `model` = ? AND `view_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ViewConfigInfo value) {
        // These two positions fill the WHERE clause; a null model or view_id binds NULL, and since
        // NULL equals nothing in SQL, no row is deleted.
        if (value.model == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.model);
        }
        if (value.viewId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.viewId);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ViewConfigInfo>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 6 set the values and 7 to 8 locate the row; OR ABORT backs out this one
        // statement if it breaks a constraint.
        return "UPDATE OR ABORT `view_config_info` SET `model` = ?,`style` = ?,`version` = ?,`view_id` = ?,`options` = ?,`info` = ? WHERE `model` = ? AND `view_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ViewConfigInfo value) {
        if (value.model == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.model);
        }
        if (value.style == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.style);
        }
        if (value.version == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.version);
        }
        if (value.viewId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.viewId);
        }
        if (value.options == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.options);
        }
        if (value.info == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.info);
        }
        // The WHERE key reuses model and viewId from the same entity, so the row is found by the
        // key values it is being set to.
        if (value.model == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.model);
        }
        if (value.viewId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.viewId);
        }
      }
    };
    this.updateVersionStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter order is version, model, view_id, and updateVersion binds them in that order.
        final String _query = "UPDATE view_config_info SET version= ? WHERE model = ? AND view_id = ?";
        return _query;
      }
    };
    this.deleteByKeyStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM view_config_info  WHERE model = ? AND view_id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM view_config_info";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps straight to a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<ViewConfigInfo> queryByModelAndViewId(final String model, final String viewId) {
    final String _sql = "SELECT * FROM view_config_info WHERE model = ? AND view_id = ?";
    // The query is bound once here and then reused each time the LiveData callable runs, so it is
    // released only in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (model == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, model);
    }
    _argIndex = 2;
    if (viewId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, viewId);
    }
    // Watches only view_config_info, non-transactionally; the callable re-runs each time the
    // tracker reports that table invalidated while the LiveData is observed.
    return database.getInvalidationTracker().createLiveData(new String[]{"view_config_info"}, false, new Callable<ViewConfigInfo>() {
      @Override
      public ViewConfigInfo call() throws Exception {
        // The cursor is closed in finally even if a column lookup or read throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name, so their order in the table does not matter; a missing
          // column throws instead of returning -1.
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "view_id");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final ViewConfigInfo _result;
          // Only the first row is read; further matching rows are ignored, and an empty result
          // gives null.
          if(_cursor.moveToFirst()) {
            _result = new ViewConfigInfo();
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _result.model = null;
            } else {
              _result.model = _cursor.getString(_cursorIndexOfModel);
            }
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _result.style = null;
            } else {
              _result.style = _cursor.getString(_cursorIndexOfStyle);
            }
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _result.version = null;
            } else {
              _result.version = _cursor.getString(_cursorIndexOfVersion);
            }
            if (_cursor.isNull(_cursorIndexOfViewId)) {
              _result.viewId = null;
            } else {
              _result.viewId = _cursor.getString(_cursorIndexOfViewId);
            }
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _result.options = null;
            } else {
              _result.options = _cursor.getString(_cursorIndexOfOptions);
            }
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _result.info = null;
            } else {
              _result.info = _cursor.getString(_cursorIndexOfInfo);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    }
    );
  }

  @Override
  public void update(final ViewConfigInfo info) {
    // Fails fast when called from within a suspending transaction, which this blocking transaction
    // must not join.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A missing row matches nothing, so the update then changes no data and raises no error.
      updateAdapter.handle(info);
      database.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful was reached; an exception from handle skips it,
      // and the changes are rolled back.
      database.endTransaction();
    }
  }

  @Override
  public void delete(final ViewConfigInfo info) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handle(info);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    database.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in finally, so the
    // statement returns to its pool whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void updateVersion(final String model, final String viewId, final String version) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateVersionStatement.acquire();
    // Version goes first because its placeholder comes before the WHERE clause; model and viewId
    // take positions 2 and 3.
    int _argIndex = 1;
    if (version == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, version);
    }
    _argIndex = 2;
    if (model == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, model);
    }
    _argIndex = 3;
    if (viewId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, viewId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateVersionStatement.release(_stmt);
    }
  }

  @Override
  public void insert(final ViewConfigInfo viewConfigInfo) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The adapter uses INSERT OR REPLACE, so a duplicate model and view_id replaces the old row
      // instead of throwing.
      insertAdapter.insert(viewConfigInfo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByModelAndViewId(final String model, final String viewId) {
    database.assertNotSuspendingTransaction();
    // Same acquire, bind, execute and release order as updateVersion, with model and viewId at
    // positions 1 and 2.
    final SupportSQLiteStatement _stmt = deleteByKeyStatement.acquire();
    int _argIndex = 1;
    if (model == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, model);
    }
    _argIndex = 2;
    if (viewId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, viewId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByKeyStatement.release(_stmt);
    }
  }
}
