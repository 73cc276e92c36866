package com.drabevan.moudle.access.model.database.entitys;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drabevan.moudle.access.model.database.converters.Converters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** Room's implementation of AccessCategoryDao over db_category; children are kept as JSON through Converters. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccessCategoryDao_Impl implements AccessCategoryDao {
    private final RoomDatabase __db;

    private final Converters __converters = new Converters();

    private final EntityInsertionAdapter<AccessCategoryEntity> __insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<AccessCategoryEntity> __deletionAdapter;

    private final EntityDeletionOrUpdateAdapter<AccessCategoryEntity> __updateAdapter;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AccessCategoryDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<AccessCategoryEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `db_category` (`id`,`area`,`prent_id`,`ord`,`icon`,`label`,`children`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AccessCategoryEntity entity) {
                bindRow(statement, entity);
            }
        };
        this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<AccessCategoryEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `db_category` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AccessCategoryEntity entity) {
                statement.bindString(1, entity.getId());
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<AccessCategoryEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE OR ABORT `db_category` SET `id` = ?,`area` = ?,`prent_id` = ?,`ord` = ?,`icon` = ?,`label` = ?,`children` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AccessCategoryEntity entity) {
                bindRow(statement, entity);
                statement.bindString(8, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM db_category";
            }
        };
    }

    private void bindRow(SupportSQLiteStatement statement, AccessCategoryEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getArea());
        statement.bindLong(3, entity.getPrent_id());
        statement.bindLong(4, entity.getOrd());
        statement.bindString(5, entity.getIcon());
        if (entity.getLabel() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getLabel());
        }
        statement.bindString(7, __converters.listToJson2(entity.getChildren()));
    }

    @Override
    public void insert(@NonNull final AccessCategoryEntity accessCategoryEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(accessCategoryEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(@NonNull final List<AccessCategoryEntity> accessCategory) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(accessCategory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteList(@NonNull final List<AccessCategoryEntity> accessCategory) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapter.handleMultiple(accessCategory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(@NonNull final AccessCategoryEntity accessCategoryEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapter.handle(accessCategoryEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    @NonNull
    public Flowable<List<AccessCategoryEntity>> getList() {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM db_category ", 0));
    }

    @Override
    @NonNull
    public Flowable<List<AccessCategoryEntity>> getList(@NonNull final String area) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM db_category Where area = (?)", 1);
        _statement.bindString(1, area);
        return query(_statement);
    }

    private Flowable<List<AccessCategoryEntity>> query(final RoomSQLiteQuery _statement) {
        return RxRoom.createFlowable(__db, true, new String[] {"db_category"}, new Callable<List<AccessCategoryEntity>>() {
            @Override
            @NonNull
            public List<AccessCategoryEntity> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _area = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
                        final int _prentId = CursorUtil.getColumnIndexOrThrow(_cursor, "prent_id");
                        final int _ord = CursorUtil.getColumnIndexOrThrow(_cursor, "ord");
                        final int _icon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                        final int _label = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                        final int _children = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
                        final List<AccessCategoryEntity> _result = new ArrayList<AccessCategoryEntity>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            _result.add(new AccessCategoryEntity(_cursor.getString(_id), _cursor.getString(_area),
                                    _cursor.getInt(_prentId), _cursor.getInt(_ord), _cursor.getString(_icon),
                                    _cursor.isNull(_label) ? null : _cursor.getString(_label),
                                    __converters.jsonToList2(_cursor.isNull(_children) ? null : _cursor.getString(_children))));
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
