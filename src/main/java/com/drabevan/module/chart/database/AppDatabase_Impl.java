/*
 * Builds the Room database for the chart module, with two tables: device samples keyed by device,
 * attribute and timestamp, and logged query ranges keyed by an auto-increment id. createOpenHelper
 * bundles the hooks for schema creation, destructive drop, open and schema validation into a
 * RoomOpenHelper, then hands it to the configured SQLite helper factory. The invalidation tracker
 * watches both tables, and clearAllTables empties them. The two DAO accessors each create one
 * shared instance on first use, under the database lock.
 */
package com.drabevan.module.chart.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so the unlocked first read in deviceLogDao sees a fully built instance. It stays
   * null until the DAO is first requested.
   */
  public volatile DeviceLogDao _deviceLogDao;

  /**
   * Volatile for the same reason; created on the first call to queryLogDao.
   */
  public volatile QueryLogDao _queryLogDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version. The two strings after the delegate are
    // the identity hash and the legacy hash that the helper checks against room_master_table when
    // the database is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key allows one value per device, attribute and timestamp. A second
        // write with the same triple is a conflict, which the DAO's REPLACE resolves by
        // overwriting. value is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chart_device_log` (`did` TEXT NOT NULL, `attr` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `value` TEXT, PRIMARY KEY(`did`, `attr`, `timestamp`))");
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. The range columns carry
        // no uniqueness rule, so overlapping ranges for one device and attribute can exist side by
        // side.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chart_query_log` (`did` TEXT NOT NULL, `attr` TEXT NOT NULL, `start_timestamp` INTEGER NOT NULL, `end_timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The master table holds a single row with id 42. INSERT OR REPLACE keeps it at one row,
        // and its hash must equal the one passed to RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36a56cbd0c6e84990cc38cc18d71a44b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Both tables are dropped, so all stored data is lost. Registered callbacks are told about
        // this only after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `chart_device_log`");
        _db.execSQL("DROP TABLE IF EXISTS `chart_query_log`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and the callbacks run, so code they trigger can
        // reach the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // No FTS tables are declared in this schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout of chart_device_log. The fourth argument is the column's position in the
        // primary key: 1 to 3 for did, attr and timestamp, and 0 for value, which is outside the
        // key. It must track the PRIMARY KEY clause above. TableInfo.read reads the live schema.
        // Any difference in type, nullability, key order, foreign keys or indices fails validation
        // with an Expected/Found message.
        final HashMap<String, TableInfo.Column> _columnsChartDeviceLog = new HashMap<String, TableInfo.Column>(4);
        _columnsChartDeviceLog.put("did", new TableInfo.Column("did", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChartDeviceLog.put("attr", new TableInfo.Column("attr", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChartDeviceLog.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChartDeviceLog.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChartDeviceLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChartDeviceLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChartDeviceLog = new TableInfo("chart_device_log", _columnsChartDeviceLog, _foreignKeysChartDeviceLog, _indicesChartDeviceLog);
        final TableInfo _existingChartDeviceLog = TableInfo.read(_db, "chart_device_log");
        if (!_infoChartDeviceLog.equals(_existingChartDeviceLog)) {
          return new RoomOpenHelper.ValidationResult(false, "chart_device_log(com.drabevan.module.chart.database.DeviceLogEntity).\n"
                  + " Expected:\n" + _infoChartDeviceLog + "\n"
                  + " Found:\n" + _existingChartDeviceLog);
        }
        // Same check for chart_query_log, where only id has key position 1. A column added to the
        // CREATE statement without a matching entry here makes every open fail validation.
        final HashMap<String, TableInfo.Column> _columnsChartQueryLog = new HashMap<String, TableInfo.Column>(5);
        _columnsChartQueryLog.put("did", new TableInfo.Column("did", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChartQueryLog.put("attr", new TableInfo.Column("attr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChartQueryLog.put("start_timestamp", new TableInfo.Column("start_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChartQueryLog.put("end_timestamp", new TableInfo.Column("end_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChartQueryLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChartQueryLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChartQueryLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChartQueryLog = new TableInfo("chart_query_log", _columnsChartQueryLog, _foreignKeysChartQueryLog, _indicesChartQueryLog);
        final TableInfo _existingChartQueryLog = TableInfo.read(_db, "chart_query_log");
        if (!_infoChartQueryLog.equals(_existingChartQueryLog)) {
          return new RoomOpenHelper.ValidationResult(false, "chart_query_log(com.drabevan.module.chart.database.QueryLogEntity).\n"
                  + " Expected:\n" + _infoChartQueryLog + "\n"
                  + " Found:\n" + _existingChartQueryLog);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "36a56cbd0c6e84990cc38cc18d71a44b", "577b70150471fe5264b5e3e79dfcd7e5");
    // Wires the callback into a helper configuration named after the database file; the factory
    // from the configuration chooses the SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the two real
    // tables are watched for writes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chart_device_log","chart_query_log");
  }

  @Override
  public void clearAllTables() {
    // Refused on the main thread because it rewrites the database file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both deletes run in one transaction, so either both tables are emptied or neither is.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chart_device_log`");
      _db.execSQL("DELETE FROM `chart_query_log`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs after the transaction has ended. A full WAL checkpoint writes the logged pages
      // back, then VACUUM shrinks the file. VACUUM cannot run inside a transaction, so it is
      // skipped when a caller still holds an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DeviceLogDao deviceLogDao() {
    // Double-checked locking. Once the field is set, the fast path returns without taking the
    // lock. The second null test inside synchronized stops two threads from each creating a DAO.
    if (_deviceLogDao != null) {
      return _deviceLogDao;
    } else {
      synchronized(this) {
        if(_deviceLogDao == null) {
          _deviceLogDao = new DeviceLogDaoImpl(this);
        }
        return _deviceLogDao;
      }
    }
  }

  @Override
  public QueryLogDao queryLogDao() {
    // Same pattern for the query-log DAO, guarded by the same lock on this database object.
    if (_queryLogDao != null) {
      return _queryLogDao;
    } else {
      synchronized(this) {
        if(_queryLogDao == null) {
          _queryLogDao = new QueryLogDaoImpl(this);
        }
        return _queryLogDao;
      }
    }
  }
}
