package com.drabevan.moudle.access.model.database.entitys;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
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

import com.drabevan.moudle.access.model.database.converters.Converters;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room's implementation of AccessDeviceDao over db_device (keyed by model and area); terms and categories are kept
 * as JSON through Converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccessDeviceDao_Impl implements AccessDeviceDao {
    private static final String COLUMNS = "`ord`,`pid`,`magicPid`,`matterPid`,`area`,`gatewayId`,`is_popupTerm`,`is_homekit`,`is_alternative`,`deviceIconPath`,`model`,`deviceName`,`accessMode`,`appNotMatch`,`terms`,`categories`";

    private final RoomDatabase __db;

    private final Converters __converters = new Converters();

    private final EntityInsertionAdapter<AccessDeviceEntity> __insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<AccessDeviceEntity> __deletionAdapter;

    private final EntityDeletionOrUpdateAdapter<AccessDeviceEntity> __updateAdapter;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AccessDeviceDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<AccessDeviceEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `db_device` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AccessDeviceEntity entity) {
                bindRow(statement, entity);
            }
        };
        this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<AccessDeviceEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `db_device` WHERE `model` = ? AND `area` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AccessDeviceEntity entity) {
                statement.bindString(1, entity.getModel());
                statement.bindString(2, entity.getArea());
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<AccessDeviceEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE OR ABORT `db_device` SET `ord` = ?,`pid` = ?,`magicPid` = ?,`matterPid` = ?,`area` = ?,`gatewayId` = ?,`is_popupTerm` = ?,`is_homekit` = ?,`is_alternative` = ?,`deviceIconPath` = ?,`model` = ?,`deviceName` = ?,`accessMode` = ?,`appNotMatch` = ?,`terms` = ?,`categories` = ? WHERE `model` = ? AND `area` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AccessDeviceEntity entity) {
                bindRow(statement, entity);
                statement.bindString(17, entity.getModel());
                statement.bindString(18, entity.getArea());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM db_device";
            }
        };
    }

    private void bindRow(SupportSQLiteStatement statement, AccessDeviceEntity entity) {
        statement.bindLong(1, entity.getOrd());
        statement.bindString(2, entity.getPid());
        statement.bindString(3, entity.getMagicPid());
        statement.bindString(4, entity.getMatterPid());
        statement.bindString(5, entity.getArea());
        if (entity.getGatewayId() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getGatewayId());
        }
        statement.bindLong(7, entity.getPopupTerm());
        statement.bindLong(8, entity.getHomekit());
        statement.bindLong(9, entity.getAlternative());
        statement.bindString(10, entity.getDeviceIconPath());
        statement.bindString(11, entity.getModel());
        if (entity.getDeviceName() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.getDeviceName());
        }
        statement.bindString(13, entity.getAccessMode());
        statement.bindLong(14, entity.getAppNotMatch() ? 1 : 0);
        statement.bindString(15, __converters.listToJson(entity.getTerms()));
        statement.bindString(16, __converters.listToJson2(entity.getCategories()));
    }

    private List<AccessDeviceEntity> read(RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _ord = CursorUtil.getColumnIndexOrThrow(_cursor, "ord");
            final int _pid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            final int _magicPid = CursorUtil.getColumnIndexOrThrow(_cursor, "magicPid");
            final int _matterPid = CursorUtil.getColumnIndexOrThrow(_cursor, "matterPid");
            final int _area = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
            final int _gatewayId = CursorUtil.getColumnIndexOrThrow(_cursor, "gatewayId");
            final int _popupTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "is_popupTerm");
            final int _homekit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_homekit");
            final int _alternative = CursorUtil.getColumnIndexOrThrow(_cursor, "is_alternative");
            final int _deviceIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIconPath");
            final int _model = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _deviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _accessMode = CursorUtil.getColumnIndexOrThrow(_cursor, "accessMode");
            final int _appNotMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "appNotMatch");
            final int _terms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
            final int _categories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            final List<AccessDeviceEntity> _result = new ArrayList<AccessDeviceEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new AccessDeviceEntity(_cursor.getInt(_ord), _cursor.getString(_pid), _cursor.getString(_magicPid),
                        _cursor.getString(_matterPid), _cursor.getString(_area), _cursor.isNull(_gatewayId) ? null : _cursor.getString(_gatewayId),
                        _cursor.getInt(_popupTerm), _cursor.getInt(_homekit), _cursor.getInt(_alternative), _cursor.getString(_deviceIconPath),
                        _cursor.getString(_model), _cursor.isNull(_deviceName) ? null : _cursor.getString(_deviceName),
                        _cursor.getString(_accessMode), _cursor.getInt(_appNotMatch) != 0,
                        new ArrayList<String>(__converters.jsonToList(_cursor.isNull(_terms) ? null : _cursor.getString(_terms))),
                        new ArrayList<AccessCategoryEntity>(__converters.jsonToList2(_cursor.isNull(_categories) ? null : _cursor.getString(_categories)))));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    private Callable<List<AccessDeviceEntity>> reading(final RoomSQLiteQuery _statement, final boolean release) {
        return new Callable<List<AccessDeviceEntity>>() {
            @Override
            @NonNull
            public List<AccessDeviceEntity> call() throws Exception {
                try {
                    return read(_statement);
                } finally {
                    if (release) {
                        _statement.release();
                    }
                }
            }
        };
    }

    private static RoomSQLiteQuery inQuery(String head, String area, List<String> first, String middle, List<String> second) {
        final StringBuilder _sql = StringUtil.newStringBuilder();
        _sql.append(head);
        StringUtil.appendPlaceholders(_sql, first.size());
        if (second != null) {
            _sql.append(middle);
            StringUtil.appendPlaceholders(_sql, second.size());
        }
        _sql.append(second != null ? "))" : ") ");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql.toString(), 1 + first.size() + (second == null ? 0 : second.size()));
        int _argIndex = 1;
        _statement.bindString(_argIndex++, area);
        for (String _item : first) {
            _statement.bindString(_argIndex++, _item);
        }
        if (second != null) {
            for (String _item : second) {
                _statement.bindString(_argIndex++, _item);
            }
        }
        return _statement;
    }

    @Override
    @NonNull
    public Flowable<List<AccessDeviceEntity>> getList(@NonNull final String area) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM db_device Where area = (?)", 1);
        _statement.bindString(1, area);
        return RxRoom.createFlowable(__db, false, new String[] {"db_device"}, reading(_statement, false));
    }

    @Override
    @NonNull
    public Flowable<List<AccessDeviceEntity>> getList(@NonNull final String area, @NonNull final String gatewayId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM db_device WHERE area = (?) AND gatewayId =(?)", 2);
        _statement.bindString(1, area);
        _statement.bindString(2, gatewayId);
        return RxRoom.createFlowable(__db, false, new String[] {"db_device"}, reading(_statement, false));
    }

    @Override
    @NonNull
    public Flowable<List<AccessDeviceEntity>> getDataByPId(@NonNull final String area, @NonNull final List<String> pIds) {
        final RoomSQLiteQuery _statement = inQuery("SELECT * FROM db_device WHERE area = (?) AND pid in (", area, pIds, null, null);
        return RxRoom.createFlowable(__db, false, new String[] {"db_device"}, reading(_statement, false));
    }

    @Override
    public Object getMagicPairByPId(@NonNull final String area, @NonNull final List<String> pIds,
            @NonNull final Continuation<? super List<AccessDeviceEntity>> getList) {
        final RoomSQLiteQuery _statement = inQuery("SELECT * FROM db_device WHERE area = (?) AND pid in (", area, pIds, null, null);
        return CoroutinesRoom.execute(__db, false, reading(_statement, true), getList);
    }

    @Override
    public Object getMatterByPIdBy(@NonNull final String area, @NonNull final List<String> matterPIds,
            @NonNull final Continuation<? super List<AccessDeviceEntity>> matter) {
        final RoomSQLiteQuery _statement = inQuery("SELECT * FROM db_device WHERE area = (?) AND matterPid in (", area, matterPIds, null, null);
        return CoroutinesRoom.execute(__db, false, reading(_statement, true), matter);
    }

    @Override
    @NonNull
    public Single<List<AccessDeviceEntity>> getDataByPIdBySingle(@NonNull final String area, @NonNull final List<String> pIds,
            @NonNull final List<String> matterPids) {
        final RoomSQLiteQuery _statement = inQuery("SELECT * FROM db_device WHERE area = (?) AND (pid in (", area, pIds, ") OR matterPid in (", matterPids);
        return Single.fromCallable(reading(_statement, true));
    }

    @Override
    public void insert(@NonNull final AccessDeviceEntity accessDeviceEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(accessDeviceEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(@NonNull final List<AccessDeviceEntity> accessDeviceEntities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(accessDeviceEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(@NonNull final AccessDeviceEntity accessDeviceEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapter.handle(accessDeviceEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteList(@NonNull final List<AccessDeviceEntity> accessDeviceEntities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapter.handleMultiple(accessDeviceEntities);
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

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
