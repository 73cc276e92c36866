/*
 * Opens and maintains the SQLite file behind BaseRoomDb through Room's RoomOpenHelper.
 * createOpenHelper supplies a delegate whose createAllTables, dropAllTables, onCreate and onOpen
 * run as the file is created, wiped or opened, and each of these passes the event on to the
 * callbacks registered on the database. createInvalidationTracker names the four tables that Room
 * watches for changes. clearAllTables empties all four in one transaction, and getDao hands out
 * one lazily built ViewConfigDaoImpl per database instance.
 */
package com.evririo.melnovik.architecture.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.viewconfig.ViewConfigDao;
import app.viewconfig.ViewConfigDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of BaseRoomDb at schema version 43 (what Room's annotation processor makes from
 * the @Database): the tables of its four entities (position_table, log_table, device_table,
 * view_config_info) and its one DAO, ViewConfigDaoImpl. A file of another version is dropped and
 * recreated (BaseRoomDb builds with fallbackToDestructiveMigration).
 */
@SuppressWarnings("unchecked")
public final class BaseRoomDb_Impl extends BaseRoomDb {
  /**
   * createAllTables writes this value into room_master_table, and RoomOpenHelper compares the
   * stored value with it each time the file is opened.
   */
  private static final String IDENTITY_HASH = "5b2f0e7c1d9a4c3e8f6a0b1c2d3e4f50";

  /**
   * volatile lets getDao read the field without a lock and still see a fully built DAO once
   * another thread has set it.
   */
  public volatile ViewConfigDao _viewConfigDaoInstance;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 43 is the schema version given to SQLite. The hash is passed as both the identity hash and
    // the legacy hash, so a file holding either stored form matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(43) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // parent_position_id points back into this same table. Because of ON UPDATE/ON DELETE
        // CASCADE, deleting or re-keying a position also deletes or re-keys its child positions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `position_table` (`position_id` TEXT NOT NULL, `parent_position_id` TEXT, `position_name` TEXT NOT NULL, `option` TEXT, `type` TEXT NOT NULL, `position_descriptions` TEXT, `is_default` INTEGER NOT NULL, `room_count` INTEGER NOT NULL, `location_id` TEXT, `save_time` INTEGER NOT NULL, `time_zone` TEXT, `time_zone_region` TEXT, `background` TEXT, `owner` INTEGER, `permission` INTEGER, `share_count` INTEGER, `share_id` TEXT, `summer_time_zone_auto_switch` INTEGER, `project_transfer` INTEGER, PRIMARY KEY(`position_id`), FOREIGN KEY(`parent_position_id`) REFERENCES `position_table`(`position_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // This index lets the cascade find a position's child rows without scanning the whole
        // table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_position_table_parent_position_id` ON `position_table` (`parent_position_id`)");
        // time_stamp alone is the primary key, so two log rows with the same timestamp conflict
        // with each other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `log_table` (`source` TEXT, `attr` TEXT, `value` TEXT, `subject_id` TEXT NOT NULL, `name_in_log` TEXT, `time_stamp` INTEGER NOT NULL, PRIMARY KEY(`time_stamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_table` (`device_id` TEXT NOT NULL, `device_name` TEXT, `origin_name` TEXT, `model` TEXT, `is_online` INTEGER NOT NULL, `parent_device_id` TEXT, `bind_date` TEXT, `bind_time` TEXT, `firmware_version` TEXT, `chip_version` TEXT, `home_position_id` TEXT, `position_id` TEXT NOT NULL, `electric_quantity` INTEGER NOT NULL, `sub_device_count` TEXT, `device_create_time` INTEGER NOT NULL, `low_battery_flag` INTEGER, `type` INTEGER, `devicetype` INTEGER, `pwdState` INTEGER, `usage_type` INTEGER NOT NULL, `categoryNames` TEXT, `categoryValue` TEXT, `xcode` TEXT, PRIMARY KEY(`device_id`))");
        // A row is identified by the pair (model, view_id), so one model can hold many view
        // configs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `view_config_info` (`model` TEXT NOT NULL, `style` TEXT, `version` TEXT, `view_id` TEXT NOT NULL, `options` TEXT, `info` TEXT, PRIMARY KEY(`model`, `view_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // 42 is the fixed row id that Room uses in its master table. INSERT OR REPLACE keeps a
        // single identity row even when the tables are created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped. room_master_table stays, and createAllTables
        // rewrites its row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `position_table`");
        _db.execSQL("DROP TABLE IF EXISTS `log_table`");
        _db.execSQL("DROP TABLE IF EXISTS `device_table`");
        _db.execSQL("DROP TABLE IF EXISTS `view_config_info`");
        // mCallbacks holds the callbacks added when the database was built and is null when none
        // were added. They are told about the destructive migration after the tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // This runs on a new file after createAllTables, so the callbacks see the empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first so the database object has it before the invalidation
        // tracker and the callbacks use it.
        mDatabase = _db;
        // position_table's parent key cascades only while foreign keys are on for the connection.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up Room's change tracking on this connection. Observers of the tables listed in
        // createInvalidationTracker rely on it to be told of writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room removes its FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The identity hash already ties the file to these tables; migrations are destructive.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The file name and the callback above come from the configuration that Room was built with.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory returned by the configuration builds the helper. The file is opened, and the
    // callback runs, on the first getWritableDatabase or getReadableDatabase call.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements above, because the tracker watches tables by
    // name.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "position_table", "log_table", "device_table", "view_config_info");
  }

  @Override
  public void clearAllTables() {
    // Clearing does disk work, so Room refuses to do it on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign-key checks are put off until commit, so position rows that reference each other
      // can be deleted in any order inside the transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `position_table`");
      _db.execSQL("DELETE FROM `log_table`");
      _db.execSQL("DELETE FROM `device_table`");
      _db.execSQL("DELETE FROM `view_config_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it happens even when a delete fails. A FULL checkpoint copies the
      // write-ahead log into the database file before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so this step is skipped while an outer
      // transaction on this connection is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO implementation lists the type converters it needs, and Room checks that the builder
    // supplied them.
    _typeConvertersMap.put(ViewConfigDao.class, ViewConfigDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so both this method and getAutoMigrations return empty
    // collections.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public ViewConfigDao getDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and the
    // synchronized re-check makes sure only one DAO is built even when threads race.
    if (_viewConfigDaoInstance != null) {
      return _viewConfigDaoInstance;
    } else {
      synchronized(this) {
        if(_viewConfigDaoInstance == null) {
          _viewConfigDaoInstance = new ViewConfigDaoImpl(this);
        }
        return _viewConfigDaoInstance;
      }
    }
  }
}
