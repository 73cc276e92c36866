/*
 * Room database implementation for a single table, position_table. Its rows form a tree through
 * parent_position_id, which references position_id with cascading updates and deletes.
 * createOpenHelper supplies the callbacks Room runs when the SQLite file is created, opened,
 * migrated or validated. createInvalidationTracker watches that same table for observers, and
 * clearAllTables empties it. Each of the two DAO getters lazily builds one implementation over
 * this database, and getRequiredTypeConverters tells Room which converter classes those DAOs need.
 */
package com.drabevan.module.position.model;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.position.dao.PositionDaoImpl;
import app.position.dao.PositionRxDaoImpl;

import com.drabevan.module.position.model.dao.PositionDao;
import com.drabevan.module.position.model.dao.PositionRxDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class PositionRoomDB_Impl extends PositionRoomDB {
  /**
   * Volatile so that the unlocked first check in positionDao sees an instance fully published by
   * another thread's synchronized block.
   */
  public volatile PositionDao _positionDaoInstance;

  public volatile PositionRxDao _positionRxDaoInstance;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(3) declares the schema version. RoomOpenHelper compares the hash strings passed
    // after the delegate with the value stored in room_master_table to detect an on-disk schema
    // that differs from this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs when the file is first created, and IF NOT EXISTS makes a rerun harmless. Because
        // the foreign key points at its own table, deleting or changing a parent's id cascades to
        // all of its children.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `position_table` (`position_id` TEXT NOT NULL, `parent_position_id` TEXT, `position_name` TEXT NOT NULL, `option` TEXT, `type` TEXT NOT NULL, `position_descriptions` TEXT, `is_default` INTEGER NOT NULL, `room_count` INTEGER NOT NULL, `location_id` TEXT, `save_time` INTEGER NOT NULL, `time_zone` TEXT, `time_zone_region` TEXT, `background` TEXT, `owner` INTEGER, `permission` INTEGER, `share_count` INTEGER, `share_id` TEXT, `summer_time_zone_auto_switch` INTEGER, `project_transfer` INTEGER, PRIMARY KEY(`position_id`), FOREIGN KEY(`parent_position_id`) REFERENCES `position_table`(`position_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Indexes the child column so cascades and lookups by parent avoid scanning the whole
        // table; onValidateSchema expects this index by name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_position_table_parent_position_id` ON `position_table` (`parent_position_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash under the fixed row id 42 so later opens can check the schema,
        // with INSERT OR REPLACE overwriting any earlier value.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c907dfe13c57aa7c8f99a9b2c03ae077')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: drops the table, then notifies each registered callback.
        _db.execSQL("DROP TABLE IF EXISTS `position_table`");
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
        // Assigned first so that the RoomDatabase code reached by the steps below sees the open
        // connection.
        mDatabase = _db;
        // SQLite leaves foreign keys off on each new connection, so without this the cascades
        // declared on position_table would not fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection, which the InvalidationTracker built in
        // createInvalidationTracker relies on.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected schema. Each Column gives its name, SQL type, not-null flag and
        // primary-key position. position_id is the only key column, at position 1, and every other
        // entry has position 0.
        final HashMap<String, TableInfo.Column> _columnsPositionTable = new HashMap<String, TableInfo.Column>(19);
        _columnsPositionTable.put("position_id", new TableInfo.Column("position_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("parent_position_id", new TableInfo.Column("parent_position_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("position_name", new TableInfo.Column("position_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("option", new TableInfo.Column("option", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("position_descriptions", new TableInfo.Column("position_descriptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("room_count", new TableInfo.Column("room_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("location_id", new TableInfo.Column("location_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("save_time", new TableInfo.Column("save_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("time_zone", new TableInfo.Column("time_zone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("time_zone_region", new TableInfo.Column("time_zone_region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("owner", new TableInfo.Column("owner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("permission", new TableInfo.Column("permission", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("share_count", new TableInfo.Column("share_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("share_id", new TableInfo.Column("share_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("summer_time_zone_auto_switch", new TableInfo.Column("summer_time_zone_auto_switch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionTable.put("project_transfer", new TableInfo.Column("project_transfer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPositionTable = new HashSet<TableInfo.ForeignKey>(1);
        // Expected foreign key: parent_position_id references position_id in the same table, with
        // CASCADE for both delete and update.
        _foreignKeysPositionTable.add(new TableInfo.ForeignKey("position_table", "CASCADE", "CASCADE", Arrays.asList("parent_position_id"), Arrays.asList("position_id")));
        final HashSet<TableInfo.Index> _indicesPositionTable = new HashSet<TableInfo.Index>(1);
        _indicesPositionTable.add(new TableInfo.Index("index_position_table_parent_position_id", false, Arrays.asList("parent_position_id"), Arrays.asList("ASC")));
        final TableInfo _infoPositionTable = new TableInfo("position_table", _columnsPositionTable, _foreignKeysPositionTable, _indicesPositionTable);
        // Reads the live table's columns, keys and indices from the file and compares the whole
        // structure. Any difference, such as a missing column or a changed not-null flag, fails
        // validation, and the message gives both the expected and the found table.
        final TableInfo _existingPositionTable = TableInfo.read(_db, "position_table");
        if (! _infoPositionTable.equals(_existingPositionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "position_table(com.evririo.melnovik.position.architecture.vo.PositionDbEntity).\n"
                  + " Expected:\n" + _infoPositionTable + "\n"
                  + " Found:\n" + _existingPositionTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c907dfe13c57aa7c8f99a9b2c03ae077", "5fb25b09b549b6ade725d2d97ad291c8");
    // Hands the callback to the SQLite open helper factory from the configuration, under the
    // configured database name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no full-text-search shadow tables or views, so both maps are empty and only
    // position_table is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "position_table");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread because the deletes, checkpoint and VACUUM below are blocking
    // writes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks until commit, so rows that reference one another can be deleted
      // inside the transaction in any order.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `position_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint moves the changes into the main
      // file. VACUUM then runs only when no outer transaction is still open, because SQLite
      // rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converter classes its implementation requires, so Room can
    // match them with the converters registered in its configuration.
    _typeConvertersMap.put(PositionDao.class, PositionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PositionRxDao.class, PositionRxDaoImpl.getEmptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns empty collections here and below, as this database declares no auto-migrations or
    // auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public PositionDao positionDao() {
    // Double-checked locking: the fast path skips the lock once the DAO is built, and the recheck
    // under the lock makes two racing threads share one PositionDaoImpl.
    if (_positionDaoInstance != null) {
      return _positionDaoInstance;
    } else {
      synchronized(this) {
        if(_positionDaoInstance == null) {
          _positionDaoInstance = new PositionDaoImpl(this);
        }
        return _positionDaoInstance;
      }
    }
  }

  @Override
  public PositionRxDao positionRxDao() {
    // Same lazy single-instance pattern as positionDao, guarded by the same lock on this.
    if (_positionRxDaoInstance != null) {
      return _positionRxDaoInstance;
    } else {
      synchronized(this) {
        if(_positionRxDaoInstance == null) {
          _positionRxDaoInstance = new PositionRxDaoImpl(this);
        }
        return _positionRxDaoInstance;
      }
    }
  }
}
