/*
 * Implements ALinkDB on Room's runtime by creating, dropping and validating the four tables,
 * wiring an open helper whose callbacks Room runs while opening the file, and lazily building one
 * DAO per interface. On a new file Room runs createAllTables, then validates the schema, then
 * calls onCreate, and it calls onOpen on every open; after migrations on an existing file it
 * validates again. The table names are repeated in the create, drop, validate, invalidation and
 * clear code, so a renamed table must be changed in all five places at once.
 */
package com.drabevan.module.alink.model.dao;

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

import app.database.DeviceCardTraitLogMigration;
import app.database.DeviceCardTraitMigration;
import app.database.DeviceTraitDaoImpl;
import app.database.DeviceTraitLogDaoImpl;
import app.database.LanguageDaoImpl;
import app.database.QLinkDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each DAO field starts null and is filled on the first call to its accessor; the open helper
 * built here is what gives those DAOs a database to work on.
 */
public final class ALinkDB_Impl extends ALinkDB {
    /**
     * Volatile so that the unlocked null check in the accessor sees a fully built DAO once another
     * thread has published it.
     */
    public volatile HomeQiaoLinkDao _homeQiaoLinkDao;

    public volatile QLinkLanguageDao _qLinkLanguageDao;

    public volatile DeviceTraitDao _deviceTraitDao;

    public volatile DeviceTraitLogDao _deviceTraitLogDao;

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The delegate is constructed with version 3, which must equal the version on ALinkDB. The
        // two strings passed after it are the identity hash and the legacy hash that Room checks
        // against room_master_table when opening an existing file; the first must stay identical
        // to the value inserted at the end of createAllTables.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // One row per data_id; only device_version and update_time may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `db_qiaolink_config_data` (`data_id` TEXT NOT NULL, `device_json_data` TEXT NOT NULL, `device_version` TEXT, `update_time` TEXT, PRIMARY KEY(`data_id`))");
                // The key combines language_key with area, so the same key can hold a different
                // language string for each area, and writing the same pair twice hits the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `db_qiaolink_language_data` (`language_key` TEXT NOT NULL, `language` TEXT NOT NULL, `area` TEXT NOT NULL, PRIMARY KEY(`language_key`, `area`))");
                // Keyed by deviceId plus path, so each device keeps one row per path. logs and src
                // carry defaults so an insert that omits them still meets NOT NULL, and SQLite
                // requires such a default before a NOT NULL column can be added with ALTER TABLE.
                db.execSQL("CREATE TABLE IF NOT EXISTS `device_card_trait` (`deviceId` TEXT NOT NULL, `parentDId` TEXT, `deviceModel` TEXT, `path` TEXT NOT NULL, `traitId` INTEGER, `modelType` INTEGER NOT NULL, `defaultValue` TEXT, `minValue` REAL NOT NULL, `maxValue` REAL NOT NULL, `logs` INTEGER NOT NULL DEFAULT 0, `src` TEXT NOT NULL DEFAULT '', `propertyId` TEXT, `unit` TEXT, `enums` TEXT, `traitTime` INTEGER NOT NULL, `traitCode` TEXT, `step` REAL NOT NULL, `value` TEXT, `functionId` INTEGER NOT NULL, `functionCode` TEXT, `endPointId` INTEGER NOT NULL, PRIMARY KEY(`deviceId`, `path`))");
                // Same columns as device_card_trait, but traitTime is part of the key, so one
                // device path can keep many timed rows; two entries with the same device, path and
                // traitTime collide.
                db.execSQL("CREATE TABLE IF NOT EXISTS `device_card_trait_log` (`deviceId` TEXT NOT NULL, `parentDId` TEXT, `deviceModel` TEXT, `path` TEXT NOT NULL, `traitId` INTEGER, `modelType` INTEGER NOT NULL, `defaultValue` TEXT, `minValue` REAL NOT NULL, `maxValue` REAL NOT NULL, `logs` INTEGER NOT NULL DEFAULT 0, `src` TEXT NOT NULL DEFAULT '', `propertyId` TEXT, `unit` TEXT, `enums` TEXT, `traitTime` INTEGER NOT NULL, `traitCode` TEXT, `step` REAL NOT NULL, `value` TEXT, `functionId` INTEGER NOT NULL, `functionCode` TEXT, `endPointId` INTEGER NOT NULL, PRIMARY KEY(`deviceId`, `path`, `traitTime`))");
                // A non-unique index on traitTime alone, which validation below expects in
                // ascending order under exactly this name.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_card_trait_log_traitTime` ON `device_card_trait_log` (`traitTime`)");
                // Room reads the single row of room_master_table on later opens to compare the
                // stored identity hash with the one given to RoomOpenHelper.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a0aa1d4644b0ee54e337669b65af266')");
            }

            // Runs when Room falls back to a destructive migration: every table is dropped, and
            // only afterwards are callbacks told, so they see an empty file. No foreign keys are
            // declared, so the drop order carries no constraint.
            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `db_qiaolink_config_data`");
                db.execSQL("DROP TABLE IF EXISTS `db_qiaolink_language_data`");
                db.execSQL("DROP TABLE IF EXISTS `device_card_trait`");
                db.execSQL("DROP TABLE IF EXISTS `device_card_trait_log`");
                // mCallbacks comes from the database builder and is null when none were added,
                // hence the check before looping.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Tables already exist when this runs; it only forwards the event to the registered
            // callbacks.
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            // mDatabase has to be set before the invalidation tracker is initialised, since the
            // tracker installs its bookkeeping on this connection; callbacks run last so they find
            // both ready.
            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Room removes its FTS sync triggers before migrations so they cannot fire against
            // tables being altered.
            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            // For each table in turn, builds the expected TableInfo, reads the live one with
            // TableInfo.read and compares them; the first mismatch returns a failed result naming
            // the table and its entity with both descriptions, and Room then refuses to open the
            // database.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsDbQiaolinkConfigData = new HashMap<String, TableInfo.Column>(4);
                // Column arguments are name, SQL type, not-null flag, primary key position,
                // default value and origin. Position 0 means not part of the key; here data_id is
                // position 1, the only key column.
                _columnsDbQiaolinkConfigData.put("data_id", new TableInfo.Column("data_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDbQiaolinkConfigData.put("device_json_data", new TableInfo.Column("device_json_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDbQiaolinkConfigData.put("device_version", new TableInfo.Column("device_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDbQiaolinkConfigData.put("update_time", new TableInfo.Column("update_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDbQiaolinkConfigData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDbQiaolinkConfigData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDbQiaolinkConfigData = new TableInfo("db_qiaolink_config_data", _columnsDbQiaolinkConfigData, _foreignKeysDbQiaolinkConfigData, _indicesDbQiaolinkConfigData);
                final TableInfo _existingDbQiaolinkConfigData = TableInfo.read(db, "db_qiaolink_config_data");
                if (! _infoDbQiaolinkConfigData.equals(_existingDbQiaolinkConfigData)) {
                    return new RoomOpenHelper.ValidationResult(false, "db_qiaolink_config_data(com.drabevan.module.alink.model.dao.MelnovikQiaoLinkDBEntity).\n"
                            + " Expected:\n" + _infoDbQiaolinkConfigData + "\n"
                            + " Found:\n" + _existingDbQiaolinkConfigData);
                }
                final HashMap<String, TableInfo.Column> _columnsDbQiaolinkLanguageData = new HashMap<String, TableInfo.Column>(3);
                // Positions 1 for language_key and 2 for area mirror the order in PRIMARY
                // KEY(language_key, area), and the order is part of the comparison.
                _columnsDbQiaolinkLanguageData.put("language_key", new TableInfo.Column("language_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDbQiaolinkLanguageData.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDbQiaolinkLanguageData.put("area", new TableInfo.Column("area", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDbQiaolinkLanguageData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDbQiaolinkLanguageData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDbQiaolinkLanguageData = new TableInfo("db_qiaolink_language_data", _columnsDbQiaolinkLanguageData, _foreignKeysDbQiaolinkLanguageData, _indicesDbQiaolinkLanguageData);
                final TableInfo _existingDbQiaolinkLanguageData = TableInfo.read(db, "db_qiaolink_language_data");
                if (! _infoDbQiaolinkLanguageData.equals(_existingDbQiaolinkLanguageData)) {
                    return new RoomOpenHelper.ValidationResult(false, "db_qiaolink_language_data(com.drabevan.module.alink.model.dao.LanguageDaoEntity).\n"
                            + " Expected:\n" + _infoDbQiaolinkLanguageData + "\n"
                            + " Found:\n" + _existingDbQiaolinkLanguageData);
                }
                // The capacity of 21 equals the number of columns put below, so the map is not
                // resized.
                final HashMap<String, TableInfo.Column> _columnsDeviceCardTrait = new HashMap<String, TableInfo.Column>(21);
                _columnsDeviceCardTrait.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("parentDId", new TableInfo.Column("parentDId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("path", new TableInfo.Column("path", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("traitId", new TableInfo.Column("traitId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("modelType", new TableInfo.Column("modelType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("defaultValue", new TableInfo.Column("defaultValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("minValue", new TableInfo.Column("minValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("maxValue", new TableInfo.Column("maxValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Defaults are compared as SQL text, so "0" and "''" must match the DEFAULT
                // clauses in the CREATE statement exactly, quotes included.
                _columnsDeviceCardTrait.put("logs", new TableInfo.Column("logs", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("src", new TableInfo.Column("src", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("propertyId", new TableInfo.Column("propertyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("enums", new TableInfo.Column("enums", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("traitTime", new TableInfo.Column("traitTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("traitCode", new TableInfo.Column("traitCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("step", new TableInfo.Column("step", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("functionId", new TableInfo.Column("functionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("functionCode", new TableInfo.Column("functionCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTrait.put("endPointId", new TableInfo.Column("endPointId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceCardTrait = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDeviceCardTrait = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDeviceCardTrait = new TableInfo("device_card_trait", _columnsDeviceCardTrait, _foreignKeysDeviceCardTrait, _indicesDeviceCardTrait);
                final TableInfo _existingDeviceCardTrait = TableInfo.read(db, "device_card_trait");
                if (! _infoDeviceCardTrait.equals(_existingDeviceCardTrait)) {
                    return new RoomOpenHelper.ValidationResult(false, "device_card_trait(com.drabevan.module.alink.model.entitis.Trait).\n"
                            + " Expected:\n" + _infoDeviceCardTrait + "\n"
                            + " Found:\n" + _existingDeviceCardTrait);
                }
                // Mirrors the expected device_card_trait columns, except traitTime and the index
                // added further down.
                final HashMap<String, TableInfo.Column> _columnsDeviceCardTraitLog = new HashMap<String, TableInfo.Column>(21);
                _columnsDeviceCardTraitLog.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("parentDId", new TableInfo.Column("parentDId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("path", new TableInfo.Column("path", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("traitId", new TableInfo.Column("traitId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("modelType", new TableInfo.Column("modelType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("defaultValue", new TableInfo.Column("defaultValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("minValue", new TableInfo.Column("minValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("maxValue", new TableInfo.Column("maxValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("logs", new TableInfo.Column("logs", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("src", new TableInfo.Column("src", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("propertyId", new TableInfo.Column("propertyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("enums", new TableInfo.Column("enums", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Position 3 makes traitTime the third key column here, whereas the same column in
                // device_card_trait uses position 0 because it is not part of that key.
                _columnsDeviceCardTraitLog.put("traitTime", new TableInfo.Column("traitTime", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("traitCode", new TableInfo.Column("traitCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("step", new TableInfo.Column("step", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("functionId", new TableInfo.Column("functionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("functionCode", new TableInfo.Column("functionCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCardTraitLog.put("endPointId", new TableInfo.Column("endPointId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceCardTraitLog = new HashSet<TableInfo.ForeignKey>(0);
                // Holds one index because the log table is the only one of the four that declares
                // any.
                final HashSet<TableInfo.Index> _indicesDeviceCardTraitLog = new HashSet<TableInfo.Index>(1);
                // Expects the index to be non-unique with its single column ascending, matching
                // the CREATE INDEX statement; a changed name, column or uniqueness fails
                // validation.
                _indicesDeviceCardTraitLog.add(new TableInfo.Index("index_device_card_trait_log_traitTime", false, Arrays.asList("traitTime"), Arrays.asList("ASC")));
                final TableInfo _infoDeviceCardTraitLog = new TableInfo("device_card_trait_log", _columnsDeviceCardTraitLog, _foreignKeysDeviceCardTraitLog, _indicesDeviceCardTraitLog);
                final TableInfo _existingDeviceCardTraitLog = TableInfo.read(db, "device_card_trait_log");
                if (! _infoDeviceCardTraitLog.equals(_existingDeviceCardTraitLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "device_card_trait_log(com.drabevan.module.alink.model.entitis.TraitLogEntity).\n"
                            + " Expected:\n" + _infoDeviceCardTraitLog + "\n"
                            + " Found:\n" + _existingDeviceCardTraitLog);
                }
                // Reached only when all four tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4a0aa1d4644b0ee54e337669b65af266", "dade072435b53cd39b33999b763205a3");
        // The open helper is attached as the callback, so the SQLite helper's create, upgrade and
        // open events flow into the delegate above; the name from the configuration selects the
        // file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        // The factory chosen on the builder creates the helper; this does not open the file, which
        // happens later on the first getWritableDatabase or getReadableDatabase call.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Observes the four tables for changes so Room can re-run observed queries; none of them are
     * FTS or view tables, hence the two empty maps.
     */
    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "db_qiaolink_config_data","db_qiaolink_language_data","device_card_trait","device_card_trait_log");
    }

    /**
     * Must not run on the main thread, because the assertion fails there. Rows are deleted inside
     * one transaction so either all four tables are emptied or none are.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `db_qiaolink_config_data`");
            _db.execSQL("DELETE FROM `db_qiaolink_language_data`");
            _db.execSQL("DELETE FROM `device_card_trait`");
            _db.execSQL("DELETE FROM `device_card_trait_log`");
            super.setTransactionSuccessful();
        } finally {
            // The cleanup sits in finally so that it runs even when a DELETE throws. The full WAL
            // checkpoint moves logged pages back into the main file before VACUUM compacts it;
            // VACUUM fails inside a transaction, so it is skipped when the caller holds an outer
            // transaction still open after endTransaction.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO interface to the converter classes its implementation declares, which Room
     * checks against the converters supplied to the builder.
     */
    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(HomeQiaoLinkDao.class, QLinkDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(QLinkLanguageDao.class, LanguageDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DeviceTraitDao.class, DeviceTraitDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DeviceTraitLogDao.class, DeviceTraitLogDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * No AutoMigrationSpec classes are needed, so the set is empty.
     */
    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * The spec map is not used; the two returned migrations are added to Room's migration set
     * alongside any passed to the builder.
     */
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        _autoMigrations.add(new DeviceCardTraitMigration());
        _autoMigrations.add(new DeviceCardTraitLogMigration());
        return _autoMigrations;
    }

    /**
     * Double-checked locking: the volatile read serves later calls without locking, and the
     * re-check inside the lock stops two threads racing on the first call from building two DAOs.
     * The same pattern is used for all four accessors.
     */
    @Override
    public HomeQiaoLinkDao homeQLinkDao() {
        if (_homeQiaoLinkDao != null) {
            return _homeQiaoLinkDao;
        } else {
            synchronized(this) {
                if(_homeQiaoLinkDao == null) {
                    _homeQiaoLinkDao = new QLinkDaoImpl(this);
                }
                return _homeQiaoLinkDao;
            }
        }
    }

    @Override
    public QLinkLanguageDao homeLanguageDao() {
        if (_qLinkLanguageDao != null) {
            return _qLinkLanguageDao;
        } else {
            synchronized(this) {
                if(_qLinkLanguageDao == null) {
                    _qLinkLanguageDao = new LanguageDaoImpl(this);
                }
                return _qLinkLanguageDao;
            }
        }
    }

    @Override
    public DeviceTraitDao deviceTraitDao() {
        if (_deviceTraitDao != null) {
            return _deviceTraitDao;
        } else {
            synchronized(this) {
                if(_deviceTraitDao == null) {
                    _deviceTraitDao = new DeviceTraitDaoImpl(this);
                }
                return _deviceTraitDao;
            }
        }
    }

    @Override
    public DeviceTraitLogDao deviceTraitLogDao() {
        if (_deviceTraitLogDao != null) {
            return _deviceTraitLogDao;
        } else {
            synchronized(this) {
                if(_deviceTraitLogDao == null) {
                    _deviceTraitLogDao = new DeviceTraitLogDaoImpl(this);
                }
                return _deviceTraitLogDao;
            }
        }
    }
}
