/*
 * Creates and opens the download_task table through Room's open helper, tracks that table for
 * change notifications, empties it on request, and hands out one shared DAO. createOpenHelper
 * wires a delegate whose callbacks create or drop the table; on open, the delegate starts the
 * invalidation tracker before the registered callbacks run. RoomOpenHelper compares the identity
 * hash stored in the database with the one passed in. All reads and writes go through the DAO from
 * downloadDao, which is built lazily against this database.
 */
package com.drabevan.module.camera.melnovik.album.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.drabevan.module.camera.melnovik.album.db.entity.DownloadDao;
import com.drabevan.module.camera.melnovik.album.db.entity.DownloadDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of DownloadDatabase (the camera's queue of clips to download from its own storage), in
 * the form Room's processor gives; the table follows DownloadTask's columns.
 */
public final class DownloadDatabase_Impl extends DownloadDatabase {
    /**
     * Holds the single DAO instance. It is volatile so that the unlocked first check in
     * downloadDao sees a fully built object.
     */
    private volatile DownloadDao _downloadDao;

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // Schema version 1. The two hash strings passed after the delegate are what Room compares
        // against the stored identity on open.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // The composite primary key means a camera holds at most one task per start
                // timestamp.
                db.execSQL("CREATE TABLE IF NOT EXISTS `download_task` (`cameraDid` TEXT NOT NULL, `taskType` INTEGER NOT NULL, `beginTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `beginTimeString` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `status` INTEGER NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`cameraDid`, `timeStamp`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the identity hash so that later opens can detect a schema change.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e0c9a7d3b1f4e8a2c6d0b9f7e3a1c54')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Runs on destructive migration; registered callbacks are told only after the
                // table is gone.
                db.execSQL("DROP TABLE IF EXISTS `download_task`");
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
                // The database must be set and the tracker initialised before the callbacks run,
                // so that observers of download_task work from the first open.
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
                // Room's standard step before migrating: sync triggers are removed so they cannot
                // fire during schema changes.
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
        }, "5e0c9a7d3b1f4e8a2c6d0b9f7e3a1c54", "8f2b6d0a4e9c3f7b1d5a0e8c2f6b4d93");
        // The SQLite helper takes the configured file name and uses RoomOpenHelper as its
        // callback, so creation, migration and opening all pass through the delegate above.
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
        // Only download_task is tracked; there are no shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_task");
    }

    @Override
    public void clearAllTables() {
        // Clearing does blocking I/O, so a call from the main thread fails here.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs inside a transaction and commits only if it completes.
            _db.execSQL("DELETE FROM `download_task`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, the WAL is checkpointed, then VACUUM reclaims space.
            // SQLite refuses VACUUM inside a transaction, hence the check.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO declares no type converters; every column is a plain string or integer.
        _typeConvertersMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // There are no auto-migrations, so both the spec set and the migration list are empty.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return new ArrayList<Migration>();
    }

    @Override
    @NonNull
    public DownloadDao downloadDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the locked
        // check stops two threads from each building one.
        if (_downloadDao != null) {
            return _downloadDao;
        }
        synchronized (this) {
            if (_downloadDao == null) {
                _downloadDao = new DownloadDao_Impl(this);
            }
            return _downloadDao;
        }
    }
}
