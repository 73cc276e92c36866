/*
 * Room's concrete AccessDB: it builds the SQLite open helper whose delegate creates, drops and
 * opens the db_category and db_device tables, and it makes one DAO of each kind per database on
 * first use. On open, the delegate stores the database and starts invalidation tracking over both
 * tables before the registered callbacks run, so observers of either table learn of writes.
 * Version 1 appears both in the delegate and in the @Database annotation. The identity hash
 * written into room_master_table is the same one handed to RoomOpenHelper, which compares them
 * when the file opens. clearAllTables empties both tables in one transaction and then compacts the
 * file.
 */
package com.drabevan.moudle.access.model.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.drabevan.moudle.access.model.database.entitys.AccessCategoryDao;
import access.room.dao.AccessCategoryDaoImpl;
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceDao;
import access.room.dao.AccessDeviceDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AccessDB (the pairing catalogue's cache: categories and supported devices), in the
 * form Room's processor gives; the tables follow the entities' columns.
 */
public final class AccessDB_Impl extends AccessDB {
    /**
     * Volatile so that a DAO published under the lock is seen fully built by threads that read it
     * without the lock.
     */
    private volatile AccessCategoryDao _accessCategoryDao;

    private volatile AccessDeviceDao _accessDeviceDao;

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The delegate's version must equal the @Database version; otherwise Room treats the file
        // as needing a migration.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // A category row is keyed by its text id alone; children and label may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `db_category` (`id` TEXT NOT NULL, `area` TEXT NOT NULL, `prent_id` INTEGER NOT NULL, `ord` INTEGER NOT NULL, `icon` TEXT NOT NULL, `label` TEXT, `children` TEXT, PRIMARY KEY(`id`))");
                // A device row is keyed by the pair (model, area), so one model may appear once
                // per area and an insert with the same pair meets the existing row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `db_device` (`ord` INTEGER NOT NULL, `pid` TEXT NOT NULL, `magicPid` TEXT NOT NULL, `matterPid` TEXT NOT NULL DEFAULT '', `area` TEXT NOT NULL, `gatewayId` TEXT, `is_popupTerm` INTEGER NOT NULL, `is_homekit` INTEGER NOT NULL, `is_alternative` INTEGER NOT NULL, `deviceIconPath` TEXT NOT NULL, `model` TEXT NOT NULL, `deviceName` TEXT, `accessMode` TEXT NOT NULL DEFAULT '', `appNotMatch` INTEGER NOT NULL, `terms` TEXT, `categories` TEXT, PRIMARY KEY(`model`, `area`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Id 42 is the single row Room reads back to compare this hash with the expected
                // one on later opens.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1c3e5d7b9f2a4c6e8d0b2f4a6c8e0d2')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Runs on a destructive migration; registered callbacks are told only after both
                // tables are gone.
                db.execSQL("DROP TABLE IF EXISTS `db_category`");
                db.execSQL("DROP TABLE IF EXISTS `db_device`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // mDatabase must be set before the tracker is initialised, since tracking runs
                // against this database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Room's standard step before migrating: remove FTS sync triggers so that they do
                // not fire while tables change.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a1c3e5d7b9f2a4c6e8d0b2f4a6c8e0d2", "b2d4f6a8c0e2b4d6f8a0c2e4b6d8f0a2");
        // The file name comes from the builder's configuration; the RoomOpenHelper is the callback
        // that drives create, upgrade and open.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views, so only these two table names are watched.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "db_category", "db_device");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes and the VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes commit together or not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `db_category`");
            _db.execSQL("DELETE FROM `db_device`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes the cleared pages back into the main file before it is
            // compacted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO's converter needs come from its implementation class, so Room can check that
        // the matching converters were supplied.
        _typeConvertersMap.put(AccessCategoryDao.class, AccessCategoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AccessDeviceDao.class, AccessDeviceDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations exist at version 1, so both lists are empty.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return new ArrayList<Migration>();
    }

    @Override
    @NonNull
    public AccessCategoryDao accessCategoryDao() {
        // First check without the lock for speed; the second check inside the lock stops two
        // threads from each making a DAO.
        if (_accessCategoryDao != null) {
            return _accessCategoryDao;
        }
        synchronized (this) {
            if (_accessCategoryDao == null) {
                _accessCategoryDao = new AccessCategoryDaoImpl(this);
            }
            return _accessCategoryDao;
        }
    }

    @Override
    @NonNull
    public AccessDeviceDao accessDeviceDao() {
        if (_accessDeviceDao != null) {
            return _accessDeviceDao;
        }
        synchronized (this) {
            if (_accessDeviceDao == null) {
                _accessDeviceDao = new AccessDeviceDaoImpl(this);
            }
            return _accessDeviceDao;
        }
    }
}
