/*
 * Stores and fetches AccessDeviceEntity rows in the SQLite table db_device through Room. All
 * writes go through statement adapters that the constructor builds once. Insert replaces any row
 * it collides with, delete and update find rows by model and area, and each write runs in its own
 * database transaction. Reads bind an area, and optionally lists of ids, into pooled
 * RoomSQLiteQuery objects, then turn each cursor row into an entity, rebuilding terms and
 * categories through the shared Converters instance. Results come back as an RxJava Flowable that
 * re-queries whenever db_device changes, as a one-shot Single, or as Kotlin suspend calls run
 * through CoroutinesRoom.
 */
package access.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.drabevan.moudle.access.model.database.entitys.AccessCategoryEntity;
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceDao;
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Holds one set of adapters for one database. Every read and write goes to the RoomDatabase passed
 * to the constructor.
 */
public final class AccessDeviceDaoImpl implements AccessDeviceDao {
  /**
   * Database that every statement runs against. It also owns the transaction calls and the change
   * tracking that the Flowable queries use to know when to run again.
   */
  public final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE text and binds all 16 columns from one entity. Both insert
   * overloads share it.
   */
  public final EntityInsertionAdapter<AccessDeviceEntity> __insertionAdapterOfAccessDeviceEntity;

  /**
   * Deletes by the given entity's model and area only. Every other field of the entity is ignored
   * when choosing the row.
   */
  public final EntityDeletionOrUpdateAdapter<AccessDeviceEntity> __deletionAdapterOfAccessDeviceEntity;

  /**
   * Rewrites all 16 columns of the row whose model and area equal those of the entity.
   */
  public final EntityDeletionOrUpdateAdapter<AccessDeviceEntity> __updateAdapterOfAccessDeviceEntity;

  /**
   * A single compiled DELETE that takes no arguments. deleteAll borrows it and gives it back, so
   * repeated calls reuse one statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Turns the terms and categories lists into the single strings stored in their columns, and back
   * again. The write adapters and every read path share this one instance.
   */
  public final Converters __converters = new Converters();

  /**
   * Only prepares adapters and runs no SQL. Each adapter compiles its createQuery text the first
   * time it is used.
   */
  public AccessDeviceDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccessDeviceEntity = new EntityInsertionAdapter<AccessDeviceEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a new row that collides with an existing key removes that row and
        // stores this one, so insert also updates existing devices. The 16 placeholders follow the
        // column list in order, and bind must fill them index for index.
        return "INSERT OR REPLACE INTO `db_device` (`ord`,`pid`,`magicPid`,`matterPid`,`area`,`gatewayId`,`is_popupTerm`,`is_homekit`,`is_alternative`,`deviceIconPath`,`model`,`deviceName`,`accessMode`,`appNotMatch`,`terms`,`categories`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AccessDeviceEntity value) {
        // Positions 1 to 16 mirror the column list in createQuery. Reordering either side without
        // the other writes values into the wrong columns without any error.
        statement.bindLong(1, value.getOrd());
        statement.bindString(2, value.getPid());
        statement.bindString(3, value.getMagicPid());
        statement.bindString(4, value.getMatterPid());
        statement.bindString(5, value.getArea());
        // gatewayId and deviceName are the only plain text fields checked for null here. The other
        // string getters are bound directly, so they are expected to return a value.
        if (value.getGatewayId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getGatewayId());
        }
        statement.bindLong(7, value.getPopupTerm());
        statement.bindLong(8, value.getHomekit());
        statement.bindLong(9, value.getAlternative());
        statement.bindString(10, value.getDeviceIconPath());
        statement.bindString(11, value.getModel());
        if (value.getDeviceName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getDeviceName());
        }
        statement.bindString(13, value.getAccessMode());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp = value.getAppNotMatch() ? 1 : 0;
        statement.bindLong(14, _tmp);
        // The terms list is stored as the one string the converter produces. If the converter
        // returns null, the column gets SQL NULL instead of an empty string.
        final String _tmp_1 = __converters.listToJson(value.getTerms());
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_1);
        }
        // Categories use the second converter pair, listToJson2 and jsonToList2, because their
        // items are AccessCategoryEntity objects rather than plain strings.
        final String _tmp_2 = __converters.listToJson2(value.getCategories());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfAccessDeviceEntity = new EntityDeletionOrUpdateAdapter<AccessDeviceEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only these two columns pick the row, so two entities with equal model and area delete
        // the same row.
        return "DELETE FROM `db_device` WHERE `model` = ? AND `area` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AccessDeviceEntity value) {
        // Indexes 1 and 2 fill the two WHERE placeholders in the order model, then area.
        statement.bindString(1, value.getModel());
        statement.bindString(2, value.getArea());
      }
    };
    this.__updateAdapterOfAccessDeviceEntity = new EntityDeletionOrUpdateAdapter<AccessDeviceEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and leave the row unchanged.
        // The first 16 placeholders carry the new values, and the last two select the row.
        return "UPDATE OR ABORT `db_device` SET `ord` = ?,`pid` = ?,`magicPid` = ?,`matterPid` = ?,`area` = ?,`gatewayId` = ?,`is_popupTerm` = ?,`is_homekit` = ?,`is_alternative` = ?,`deviceIconPath` = ?,`model` = ?,`deviceName` = ?,`accessMode` = ?,`appNotMatch` = ?,`terms` = ?,`categories` = ? WHERE `model` = ? AND `area` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AccessDeviceEntity value) {
        // Binding for positions 1 to 16 repeats the insert adapter exactly, so any column change
        // has to be made in both adapters.
        statement.bindLong(1, value.getOrd());
        statement.bindString(2, value.getPid());
        statement.bindString(3, value.getMagicPid());
        statement.bindString(4, value.getMatterPid());
        statement.bindString(5, value.getArea());
        if (value.getGatewayId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getGatewayId());
        }
        statement.bindLong(7, value.getPopupTerm());
        statement.bindLong(8, value.getHomekit());
        statement.bindLong(9, value.getAlternative());
        statement.bindString(10, value.getDeviceIconPath());
        statement.bindString(11, value.getModel());
        if (value.getDeviceName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getDeviceName());
        }
        statement.bindString(13, value.getAccessMode());
        final int _tmp = value.getAppNotMatch() ? 1 : 0;
        statement.bindLong(14, _tmp);
        final String _tmp_1 = __converters.listToJson(value.getTerms());
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_1);
        }
        final String _tmp_2 = __converters.listToJson2(value.getCategories());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_2);
        }
        // Positions 17 and 18 read model and area from the same entity as positions 11 and 5, so
        // the row is looked up by its new values. If you change model or area on an entity and
        // then update it, the update matches a different row or none at all; it does not move the
        // existing row.
        statement.bindString(17, value.getModel());
        statement.bindString(18, value.getArea());
      }
    };
    // This statement binds no arguments, so every deleteAll call can share the same compiled copy.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM db_device";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one row inside its own transaction. If the insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the change back.
   */
  @Override
  public void insert(final AccessDeviceEntity entity) {
    // Room check that throws when the call comes from a context inherited from a suspending Room
    // transaction but is not inside that transaction, where this blocking write could not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccessDeviceEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction: either every row is stored or, if any insert throws,
   * none is kept. An empty list opens and commits a transaction that changes nothing. Two entries
   * with the same key follow OR REPLACE, so the later one in the list wins.
   */
  @Override
  public void insert(final List<AccessDeviceEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccessDeviceEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row of each entity by its model and area, all in one transaction. Entities with no
   * matching row are passed over without error, and the deleted-row count from handleMultiple is
   * discarded.
   */
  @Override
  public void deleteList(final List<AccessDeviceEntity> List) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAccessDeviceEntity.handleMultiple(List);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one row in a transaction. If no row has the entity's model and area, nothing changes
   * and no error is raised, because the affected-row count from handle is ignored.
   */
  @Override
  public void update(final AccessDeviceEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAccessDeviceEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the whole table across every area, not just one.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction starts and released in the outer finally.
    // This returns it even when beginTransaction or the delete throws.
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

  /**
   * Emits every device in the given area as one list, then emits a fresh list each time db_device
   * is written, until the subscriber cancels.
   */
  @Override
  public Flowable<List<AccessDeviceEntity>> getList(final String area) {
    // The parentheses around the placeholder do not change the test: area = (?) compares the same
    // way as area = ?.
    final String _sql = "SELECT * FROM db_device Where area = (?)";
    // acquire takes a query object from Room's pool, sized for one argument. It goes back to the
    // pool in finalize rather than after the query, because the Flowable may run this same bound
    // statement many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, area);
    // true selects Room's transaction executor, matching the transaction opened inside call. The
    // table array names db_device as the only table whose changes trigger another run.
    return RxRoom.createFlowable(__db, true, new String[]{"db_device"}, new Callable<List<AccessDeviceEntity>>() {
      @Override
      @NonNull
      public List<AccessDeviceEntity> call() throws Exception {
        // Reading inside a transaction keeps the rows consistent with each other while they are
        // mapped. Nothing is written, so marking it successful only closes it normally.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name on every run. getColumnIndexOrThrow fails at
            // once if one of the 16 columns is missing, instead of reading from a wrong index.
            final int _cursorIndexOfOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "ord");
            final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            final int _cursorIndexOfMagicPid = CursorUtil.getColumnIndexOrThrow(_cursor, "magicPid");
            final int _cursorIndexOfMatterPid = CursorUtil.getColumnIndexOrThrow(_cursor, "matterPid");
            final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
            final int _cursorIndexOfGatewayId = CursorUtil.getColumnIndexOrThrow(_cursor, "gatewayId");
            final int _cursorIndexOfPopupTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "is_popupTerm");
            final int _cursorIndexOfHomekit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_homekit");
            final int _cursorIndexOfAlternative = CursorUtil.getColumnIndexOrThrow(_cursor, "is_alternative");
            final int _cursorIndexOfDeviceIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIconPath");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfAccessMode = CursorUtil.getColumnIndexOrThrow(_cursor, "accessMode");
            final int _cursorIndexOfAppNotMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "appNotMatch");
            final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            // Pre-sizing to the row count avoids regrowing the list while it fills. No matching
            // rows gives an empty list, never null.
            final List<AccessDeviceEntity> _result = new ArrayList<AccessDeviceEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AccessDeviceEntity _item;
              final int _tmpOrd;
              _tmpOrd = _cursor.getInt(_cursorIndexOfOrd);
              final String _tmpPid;
              _tmpPid = _cursor.getString(_cursorIndexOfPid);
              final String _tmpMagicPid;
              _tmpMagicPid = _cursor.getString(_cursorIndexOfMagicPid);
              final String _tmpMatterPid;
              _tmpMatterPid = _cursor.getString(_cursorIndexOfMatterPid);
              final String _tmpArea;
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
              final String _tmpGatewayId;
              // gatewayId and deviceName are tested for NULL and come back as null. The other text
              // columns are read with getString without such a test.
              if (_cursor.isNull(_cursorIndexOfGatewayId)) {
                _tmpGatewayId = null;
              } else {
                _tmpGatewayId = _cursor.getString(_cursorIndexOfGatewayId);
              }
              final int _tmpPopupTerm;
              _tmpPopupTerm = _cursor.getInt(_cursorIndexOfPopupTerm);
              final int _tmpHomekit;
              _tmpHomekit = _cursor.getInt(_cursorIndexOfHomekit);
              final int _tmpAlternative;
              _tmpAlternative = _cursor.getInt(_cursorIndexOfAlternative);
              final String _tmpDeviceIconPath;
              _tmpDeviceIconPath = _cursor.getString(_cursorIndexOfDeviceIconPath);
              final String _tmpModel;
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
              final String _tmpDeviceName;
              if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                _tmpDeviceName = null;
              } else {
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
              }
              final String _tmpAccessMode;
              _tmpAccessMode = _cursor.getString(_cursorIndexOfAccessMode);
              final boolean _tmpAppNotMatch;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfAppNotMatch);
              // Any non-zero stored value reads as true: 1 gives true, and so would 2. Only 0
              // gives false.
              _tmpAppNotMatch = _tmp != 0;
              final List<String> _tmpTerms;
              final String _tmp_1;
              // A NULL terms column reaches the converter as null, so whatever jsonToList returns
              // for null becomes the entity's terms.
              if (_cursor.isNull(_cursorIndexOfTerms)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTerms);
              }
              _tmpTerms = __converters.jsonToList(_tmp_1);
              final List<AccessCategoryEntity> _tmpCategories;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCategories)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
              }
              // Categories are rebuilt with jsonToList2, the reverse of the listToJson2 call used
              // when writing.
              _tmpCategories = __converters.jsonToList2(_tmp_2);
              // Constructor arguments follow the same 16-column order as the insert binding, from
              // ord through categories.
              _item = new AccessDeviceEntity(_tmpOrd,_tmpPid,_tmpMagicPid,_tmpMatterPid,_tmpArea,_tmpGatewayId,_tmpPopupTerm,_tmpHomekit,_tmpAlternative,_tmpDeviceIconPath,_tmpModel,_tmpDeviceName,_tmpAccessMode,_tmpAppNotMatch,_tmpTerms,_tmpCategories);
              _result.add(_item);
            }
            // Ends the read-only transaction normally before the list is returned. The cursor is
            // still closed by the inner finally first.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled query only when this callable is garbage collected. Until then the
      // statement stays bound, so each re-run after a table change can reuse it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same stream as getList(area), further restricted to one gatewayId. Rows whose gatewayId column
   * is NULL never match, because comparing NULL with = is never true in SQL.
   */
  @Override
  public Flowable<List<AccessDeviceEntity>> getList(final String area, final String gatewayId) {
    final String _sql = "SELECT * FROM db_device WHERE area = (?) AND gatewayId =(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, area);
    // gatewayId fills the second placeholder; argument positions count from 1, not 0.
    _argIndex = 2;
    _statement.bindString(_argIndex, gatewayId);
    // Watches the same single table as getList(area), so any write to db_device re-runs this
    // query, even a write for another area or gateway.
    return RxRoom.createFlowable(__db, true, new String[]{"db_device"}, new Callable<List<AccessDeviceEntity>>() {
      @Override
      @NonNull
      public List<AccessDeviceEntity> call() throws Exception {
        // The same read transaction as getList(area) wraps the cursor walk.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // The column mapping below is the same as in getList(area). A change to the entity's
            // columns has to be repeated in each read method of this class.
            final int _cursorIndexOfOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "ord");
            final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            final int _cursorIndexOfMagicPid = CursorUtil.getColumnIndexOrThrow(_cursor, "magicPid");
            final int _cursorIndexOfMatterPid = CursorUtil.getColumnIndexOrThrow(_cursor, "matterPid");
            final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
            final int _cursorIndexOfGatewayId = CursorUtil.getColumnIndexOrThrow(_cursor, "gatewayId");
            final int _cursorIndexOfPopupTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "is_popupTerm");
            final int _cursorIndexOfHomekit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_homekit");
            final int _cursorIndexOfAlternative = CursorUtil.getColumnIndexOrThrow(_cursor, "is_alternative");
            final int _cursorIndexOfDeviceIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIconPath");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfAccessMode = CursorUtil.getColumnIndexOrThrow(_cursor, "accessMode");
            final int _cursorIndexOfAppNotMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "appNotMatch");
            final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            final List<AccessDeviceEntity> _result = new ArrayList<AccessDeviceEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AccessDeviceEntity _item;
              final int _tmpOrd;
              _tmpOrd = _cursor.getInt(_cursorIndexOfOrd);
              final String _tmpPid;
              _tmpPid = _cursor.getString(_cursorIndexOfPid);
              final String _tmpMagicPid;
              _tmpMagicPid = _cursor.getString(_cursorIndexOfMagicPid);
              final String _tmpMatterPid;
              _tmpMatterPid = _cursor.getString(_cursorIndexOfMatterPid);
              final String _tmpArea;
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
              final String _tmpGatewayId;
              if (_cursor.isNull(_cursorIndexOfGatewayId)) {
                _tmpGatewayId = null;
              } else {
                _tmpGatewayId = _cursor.getString(_cursorIndexOfGatewayId);
              }
              final int _tmpPopupTerm;
              _tmpPopupTerm = _cursor.getInt(_cursorIndexOfPopupTerm);
              final int _tmpHomekit;
              _tmpHomekit = _cursor.getInt(_cursorIndexOfHomekit);
              final int _tmpAlternative;
              _tmpAlternative = _cursor.getInt(_cursorIndexOfAlternative);
              final String _tmpDeviceIconPath;
              _tmpDeviceIconPath = _cursor.getString(_cursorIndexOfDeviceIconPath);
              final String _tmpModel;
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
              final String _tmpDeviceName;
              if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                _tmpDeviceName = null;
              } else {
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
              }
              final String _tmpAccessMode;
              _tmpAccessMode = _cursor.getString(_cursorIndexOfAccessMode);
              final boolean _tmpAppNotMatch;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfAppNotMatch);
              // Non-zero means true here as well, matching the 1 or 0 that the adapters write.
              _tmpAppNotMatch = _tmp != 0;
              final List<String> _tmpTerms;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTerms)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTerms);
              }
              _tmpTerms = __converters.jsonToList(_tmp_1);
              final List<AccessCategoryEntity> _tmpCategories;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCategories)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
              }
              // Both list columns go through their converters even when NULL, so the entity gets
              // whatever the converter returns for null.
              _tmpCategories = __converters.jsonToList2(_tmp_2);
              _item = new AccessDeviceEntity(_tmpOrd,_tmpPid,_tmpMagicPid,_tmpMatterPid,_tmpArea,_tmpGatewayId,_tmpPopupTerm,_tmpHomekit,_tmpAlternative,_tmpDeviceIconPath,_tmpModel,_tmpDeviceName,_tmpAccessMode,_tmpAppNotMatch,_tmpTerms,_tmpCategories);
              _result.add(_item);
            }
            // Committing the read-only transaction changes no data; it only lets endTransaction
            // finish without a rollback.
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
      public void finalize() {
        // Releases the two-argument query back to Room's pool once the Flowable no longer holds
        // this callable.
        _statement.release();
      }
    });
  }

  /**
   * Emits the devices in an area whose pid is any of the given ids, and re-queries on every change
   * to db_device. Unlike the two getList methods, it reads without opening a transaction.
   */
  @Override
  public Flowable<List<AccessDeviceEntity>> getDataByPId(final String area, final List<String> pIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is built on each call because the IN list length varies. For area "a" and pIds [x,
    // y, z], the text becomes SELECT * FROM db_device WHERE area = (?) AND pid in (?,?,?) with
    // four arguments.
    _stringBuilder.append("SELECT * FROM db_device WHERE area = (");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND pid in (");
    final int _inputSize = pIds.size();
    // Appends exactly one ? per id, separated by commas. An empty pIds gives pid in (), which
    // SQLite accepts and which matches no row, so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // One slot for the area plus one per id. A very long id list is therefore bounded by SQLite's
    // limit on host parameters per statement.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, area);
    // Ids take positions 2 onward in list order. A duplicate id is bound twice but only repeats an
    // IN candidate, so no row comes back twice.
    _argIndex = 2;
    for (String _item : pIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // false runs the callable on the ordinary query executor, matching the absence of a
    // transaction inside call.
    return RxRoom.createFlowable(__db, false, new String[]{"db_device"}, new Callable<List<AccessDeviceEntity>>() {
      @Override
      @NonNull
      public List<AccessDeviceEntity> call() throws Exception {
        // The statement runs with no cancellation signal, and the cursor is closed in finally even
        // if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "ord");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfMagicPid = CursorUtil.getColumnIndexOrThrow(_cursor, "magicPid");
          final int _cursorIndexOfMatterPid = CursorUtil.getColumnIndexOrThrow(_cursor, "matterPid");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfGatewayId = CursorUtil.getColumnIndexOrThrow(_cursor, "gatewayId");
          final int _cursorIndexOfPopupTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "is_popupTerm");
          final int _cursorIndexOfHomekit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_homekit");
          final int _cursorIndexOfAlternative = CursorUtil.getColumnIndexOrThrow(_cursor, "is_alternative");
          final int _cursorIndexOfDeviceIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIconPath");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfAccessMode = CursorUtil.getColumnIndexOrThrow(_cursor, "accessMode");
          final int _cursorIndexOfAppNotMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "appNotMatch");
          final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          // The rows are mapped exactly as in the getList methods, and the list is empty when no
          // pid matches.
          final List<AccessDeviceEntity> _result = new ArrayList<AccessDeviceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccessDeviceEntity _item_1;
            final int _tmpOrd;
            _tmpOrd = _cursor.getInt(_cursorIndexOfOrd);
            final String _tmpPid;
            _tmpPid = _cursor.getString(_cursorIndexOfPid);
            final String _tmpMagicPid;
            _tmpMagicPid = _cursor.getString(_cursorIndexOfMagicPid);
            final String _tmpMatterPid;
            _tmpMatterPid = _cursor.getString(_cursorIndexOfMatterPid);
            final String _tmpArea;
            _tmpArea = _cursor.getString(_cursorIndexOfArea);
            final String _tmpGatewayId;
            if (_cursor.isNull(_cursorIndexOfGatewayId)) {
              _tmpGatewayId = null;
            } else {
              _tmpGatewayId = _cursor.getString(_cursorIndexOfGatewayId);
            }
            final int _tmpPopupTerm;
            _tmpPopupTerm = _cursor.getInt(_cursorIndexOfPopupTerm);
            final int _tmpHomekit;
            _tmpHomekit = _cursor.getInt(_cursorIndexOfHomekit);
            final int _tmpAlternative;
            _tmpAlternative = _cursor.getInt(_cursorIndexOfAlternative);
            final String _tmpDeviceIconPath;
            _tmpDeviceIconPath = _cursor.getString(_cursorIndexOfDeviceIconPath);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpAccessMode;
            _tmpAccessMode = _cursor.getString(_cursorIndexOfAccessMode);
            final boolean _tmpAppNotMatch;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAppNotMatch);
            _tmpAppNotMatch = _tmp != 0;
            final List<String> _tmpTerms;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTerms)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTerms);
            }
            _tmpTerms = __converters.jsonToList(_tmp_1);
            final List<AccessCategoryEntity> _tmpCategories;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
            }
            _tmpCategories = __converters.jsonToList2(_tmp_2);
            _item_1 = new AccessDeviceEntity(_tmpOrd,_tmpPid,_tmpMagicPid,_tmpMatterPid,_tmpArea,_tmpGatewayId,_tmpPopupTerm,_tmpHomekit,_tmpAlternative,_tmpDeviceIconPath,_tmpModel,_tmpDeviceName,_tmpAccessMode,_tmpAppNotMatch,_tmpTerms,_tmpCategories);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the query to the pool only once this callable is collected, because the Flowable
        // reuses the bound ids on every re-run.
        _statement.release();
      }
    });
  }

  /**
   * Runs once and returns the devices in the area whose pid is in pIds or whose matterPid is in
   * matterPids. Unlike the Flowable methods, it does not follow later table changes.
   */
  @Override
  public Single<List<AccessDeviceEntity>> getDataByPIdBySingle(final String area,
      final List<String> pIds, final List<String> matterPids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM db_device WHERE area = (");
    _stringBuilder.append("?");
    // The extra parenthesis opened here is closed by the )) below and keeps the OR inside the area
    // filter. Without it AND would bind tighter, and matterPid matches from every area would be
    // returned.
    _stringBuilder.append(") AND (pid in (");
    final int _inputSize = pIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") OR matterPid in (");
    final int _inputSize_1 = matterPids.size();
    // If both lists are empty, both IN tests are false and the Single emits an empty list. If only
    // one is empty, the other list alone selects rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append("))");
    final String _sql = _stringBuilder.toString();
    // For two pIds and one matterPid, the text ends AND (pid in (?,?) OR matterPid in (?)) and
    // needs 1 + 2 + 1 = 4 arguments: area at 1, the pids at 2 and 3, and the matterPid at 4.
    final int _argCount = 1 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, area);
    // pIds fill positions 2 up to 1 + pIds.size() in list order.
    _argIndex = 2;
    for (String _item : pIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // matterPid placeholders follow the area and pid placeholders
    _argIndex = 2 + _inputSize;
    for (String _item_1 : matterPids) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex ++;
    }
    // createSingle runs the callable on the thread that subscribes and emits its list once. Room's
    // main-thread check therefore applies to that thread, so subscribe elsewhere.
    return RxRoom.createSingle(new Callable<List<AccessDeviceEntity>>() {
      @Override
      @Nullable
      public List<AccessDeviceEntity> call() throws Exception {
        // No transaction is opened here; the cursor is read once and closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "ord");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfMagicPid = CursorUtil.getColumnIndexOrThrow(_cursor, "magicPid");
          final int _cursorIndexOfMatterPid = CursorUtil.getColumnIndexOrThrow(_cursor, "matterPid");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfGatewayId = CursorUtil.getColumnIndexOrThrow(_cursor, "gatewayId");
          final int _cursorIndexOfPopupTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "is_popupTerm");
          final int _cursorIndexOfHomekit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_homekit");
          final int _cursorIndexOfAlternative = CursorUtil.getColumnIndexOrThrow(_cursor, "is_alternative");
          final int _cursorIndexOfDeviceIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIconPath");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfAccessMode = CursorUtil.getColumnIndexOrThrow(_cursor, "accessMode");
          final int _cursorIndexOfAppNotMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "appNotMatch");
          final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          // Rows matched by pid and rows matched by matterPid arrive in one list, in whatever
          // order SQLite returns them, with no marker of which test matched.
          final List<AccessDeviceEntity> _result = new ArrayList<AccessDeviceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccessDeviceEntity _item_2;
            final int _tmpOrd;
            _tmpOrd = _cursor.getInt(_cursorIndexOfOrd);
            final String _tmpPid;
            _tmpPid = _cursor.getString(_cursorIndexOfPid);
            final String _tmpMagicPid;
            _tmpMagicPid = _cursor.getString(_cursorIndexOfMagicPid);
            final String _tmpMatterPid;
            _tmpMatterPid = _cursor.getString(_cursorIndexOfMatterPid);
            final String _tmpArea;
            _tmpArea = _cursor.getString(_cursorIndexOfArea);
            final String _tmpGatewayId;
            if (_cursor.isNull(_cursorIndexOfGatewayId)) {
              _tmpGatewayId = null;
            } else {
              _tmpGatewayId = _cursor.getString(_cursorIndexOfGatewayId);
            }
            final int _tmpPopupTerm;
            _tmpPopupTerm = _cursor.getInt(_cursorIndexOfPopupTerm);
            final int _tmpHomekit;
            _tmpHomekit = _cursor.getInt(_cursorIndexOfHomekit);
            final int _tmpAlternative;
            _tmpAlternative = _cursor.getInt(_cursorIndexOfAlternative);
            final String _tmpDeviceIconPath;
            _tmpDeviceIconPath = _cursor.getString(_cursorIndexOfDeviceIconPath);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpAccessMode;
            _tmpAccessMode = _cursor.getString(_cursorIndexOfAccessMode);
            final boolean _tmpAppNotMatch;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAppNotMatch);
            _tmpAppNotMatch = _tmp != 0;
            final List<String> _tmpTerms;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTerms)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTerms);
            }
            _tmpTerms = __converters.jsonToList(_tmp_1);
            final List<AccessCategoryEntity> _tmpCategories;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
            }
            _tmpCategories = __converters.jsonToList2(_tmp_2);
            _item_2 = new AccessDeviceEntity(_tmpOrd,_tmpPid,_tmpMagicPid,_tmpMatterPid,_tmpArea,_tmpGatewayId,_tmpPopupTerm,_tmpHomekit,_tmpAlternative,_tmpDeviceIconPath,_tmpModel,_tmpDeviceName,_tmpAccessMode,_tmpAppNotMatch,_tmpTerms,_tmpCategories);
            _result.add(_item_2);
          }
          // Returns the list even when empty, so the Single succeeds rather than failing on an
          // empty result.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Even for a one-shot Single, the statement goes back to the pool only when the callable
        // is collected, not straight after its single run.
        _statement.release();
      }
    });
  }

  /**
   * Suspend form of the pid lookup, with the same SQL and binding as getDataByPId, run once
   * through CoroutinesRoom. As with any Kotlin suspend function called from Java, the Object
   * result is either the list or the suspension marker, and $completion receives the list when the
   * call resumes.
   */
  @Override
  public Object getMagicPairByPId(final String area, final List<String> pIds,
      final Continuation<? super List<AccessDeviceEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM db_device WHERE area = (");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND pid in (");
    // An empty pIds again produces pid in (), which gives an empty list rather than an error.
    final int _inputSize = pIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, area);
    _argIndex = 2;
    for (String _item : pIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // The signal is handed to CoroutinesRoom.execute, so cancelling the calling coroutine also
    // cancels this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read; the callable runs once and its list
    // becomes the value of the suspend call.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AccessDeviceEntity>>() {
      @Override
      @NonNull
      public List<AccessDeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "ord");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfMagicPid = CursorUtil.getColumnIndexOrThrow(_cursor, "magicPid");
          final int _cursorIndexOfMatterPid = CursorUtil.getColumnIndexOrThrow(_cursor, "matterPid");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfGatewayId = CursorUtil.getColumnIndexOrThrow(_cursor, "gatewayId");
          final int _cursorIndexOfPopupTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "is_popupTerm");
          final int _cursorIndexOfHomekit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_homekit");
          final int _cursorIndexOfAlternative = CursorUtil.getColumnIndexOrThrow(_cursor, "is_alternative");
          final int _cursorIndexOfDeviceIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIconPath");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfAccessMode = CursorUtil.getColumnIndexOrThrow(_cursor, "accessMode");
          final int _cursorIndexOfAppNotMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "appNotMatch");
          final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          // Mapping follows the same 16-column order as the other readers, so a column added to
          // the table must be read here too.
          final List<AccessDeviceEntity> _result = new ArrayList<AccessDeviceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccessDeviceEntity _item_1;
            final int _tmpOrd;
            _tmpOrd = _cursor.getInt(_cursorIndexOfOrd);
            final String _tmpPid;
            _tmpPid = _cursor.getString(_cursorIndexOfPid);
            final String _tmpMagicPid;
            _tmpMagicPid = _cursor.getString(_cursorIndexOfMagicPid);
            final String _tmpMatterPid;
            _tmpMatterPid = _cursor.getString(_cursorIndexOfMatterPid);
            final String _tmpArea;
            _tmpArea = _cursor.getString(_cursorIndexOfArea);
            final String _tmpGatewayId;
            if (_cursor.isNull(_cursorIndexOfGatewayId)) {
              _tmpGatewayId = null;
            } else {
              _tmpGatewayId = _cursor.getString(_cursorIndexOfGatewayId);
            }
            final int _tmpPopupTerm;
            _tmpPopupTerm = _cursor.getInt(_cursorIndexOfPopupTerm);
            final int _tmpHomekit;
            _tmpHomekit = _cursor.getInt(_cursorIndexOfHomekit);
            final int _tmpAlternative;
            _tmpAlternative = _cursor.getInt(_cursorIndexOfAlternative);
            final String _tmpDeviceIconPath;
            _tmpDeviceIconPath = _cursor.getString(_cursorIndexOfDeviceIconPath);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpAccessMode;
            _tmpAccessMode = _cursor.getString(_cursorIndexOfAccessMode);
            final boolean _tmpAppNotMatch;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAppNotMatch);
            _tmpAppNotMatch = _tmp != 0;
            final List<String> _tmpTerms;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTerms)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTerms);
            }
            _tmpTerms = __converters.jsonToList(_tmp_1);
            final List<AccessCategoryEntity> _tmpCategories;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
            }
            _tmpCategories = __converters.jsonToList2(_tmp_2);
            _item_1 = new AccessDeviceEntity(_tmpOrd,_tmpPid,_tmpMagicPid,_tmpMatterPid,_tmpArea,_tmpGatewayId,_tmpPopupTerm,_tmpHomekit,_tmpAlternative,_tmpDeviceIconPath,_tmpModel,_tmpDeviceName,_tmpAccessMode,_tmpAppNotMatch,_tmpTerms,_tmpCategories);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, unlike the Flowable and Single paths, because
          // this callable is never run again.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspend lookup of the devices in an area by matterPid. It has the same structure as
   * getMagicPairByPId but tests the matterPid column instead of pid.
   */
  @Override
  public Object getMatterByPIdBy(final String area, final List<String> matterPIds,
      final Continuation<? super List<AccessDeviceEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM db_device WHERE area = (");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND matterPid in (");
    // An empty matterPIds gives matterPid in (), so the call returns an empty list.
    final int _inputSize = matterPIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, area);
    _argIndex = 2;
    // Each matterPid takes the next position after the area, in list order; for two ids the
    // arguments are area at 1 and the ids at 2 and 3.
    for (String _item : matterPIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // Lets cancellation of the calling coroutine reach this call through CoroutinesRoom.execute.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AccessDeviceEntity>>() {
      @Override
      @NonNull
      public List<AccessDeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "ord");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfMagicPid = CursorUtil.getColumnIndexOrThrow(_cursor, "magicPid");
          final int _cursorIndexOfMatterPid = CursorUtil.getColumnIndexOrThrow(_cursor, "matterPid");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfGatewayId = CursorUtil.getColumnIndexOrThrow(_cursor, "gatewayId");
          final int _cursorIndexOfPopupTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "is_popupTerm");
          final int _cursorIndexOfHomekit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_homekit");
          final int _cursorIndexOfAlternative = CursorUtil.getColumnIndexOrThrow(_cursor, "is_alternative");
          final int _cursorIndexOfDeviceIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIconPath");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfAccessMode = CursorUtil.getColumnIndexOrThrow(_cursor, "accessMode");
          final int _cursorIndexOfAppNotMatch = CursorUtil.getColumnIndexOrThrow(_cursor, "appNotMatch");
          final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          // Rows are built exactly as in getMagicPairByPId; only the WHERE clause differs.
          final List<AccessDeviceEntity> _result = new ArrayList<AccessDeviceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccessDeviceEntity _item_1;
            final int _tmpOrd;
            _tmpOrd = _cursor.getInt(_cursorIndexOfOrd);
            final String _tmpPid;
            _tmpPid = _cursor.getString(_cursorIndexOfPid);
            final String _tmpMagicPid;
            _tmpMagicPid = _cursor.getString(_cursorIndexOfMagicPid);
            final String _tmpMatterPid;
            _tmpMatterPid = _cursor.getString(_cursorIndexOfMatterPid);
            final String _tmpArea;
            _tmpArea = _cursor.getString(_cursorIndexOfArea);
            final String _tmpGatewayId;
            if (_cursor.isNull(_cursorIndexOfGatewayId)) {
              _tmpGatewayId = null;
            } else {
              _tmpGatewayId = _cursor.getString(_cursorIndexOfGatewayId);
            }
            final int _tmpPopupTerm;
            _tmpPopupTerm = _cursor.getInt(_cursorIndexOfPopupTerm);
            final int _tmpHomekit;
            _tmpHomekit = _cursor.getInt(_cursorIndexOfHomekit);
            final int _tmpAlternative;
            _tmpAlternative = _cursor.getInt(_cursorIndexOfAlternative);
            final String _tmpDeviceIconPath;
            _tmpDeviceIconPath = _cursor.getString(_cursorIndexOfDeviceIconPath);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpAccessMode;
            _tmpAccessMode = _cursor.getString(_cursorIndexOfAccessMode);
            final boolean _tmpAppNotMatch;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAppNotMatch);
            _tmpAppNotMatch = _tmp != 0;
            final List<String> _tmpTerms;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTerms)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTerms);
            }
            _tmpTerms = __converters.jsonToList(_tmp_1);
            final List<AccessCategoryEntity> _tmpCategories;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
            }
            _tmpCategories = __converters.jsonToList2(_tmp_2);
            _item_1 = new AccessDeviceEntity(_tmpOrd,_tmpPid,_tmpMagicPid,_tmpMatterPid,_tmpArea,_tmpGatewayId,_tmpPopupTerm,_tmpHomekit,_tmpAlternative,_tmpDeviceIconPath,_tmpModel,_tmpDeviceName,_tmpAccessMode,_tmpAppNotMatch,_tmpTerms,_tmpCategories);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is returned as soon as the cursor is closed, since this lookup never
          // re-runs.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reports that no type converters need to be supplied when the database is built; this class
   * creates its own Converters instance in __converters.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
