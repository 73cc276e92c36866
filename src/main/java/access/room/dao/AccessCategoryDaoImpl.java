/*
 * Reads and writes AccessCategoryEntity rows in the db_category table of a RoomDatabase. The
 * constructor builds one insert, delete, update and delete-all statement each, and the write
 * methods run them inside a transaction on the shared database. The two getList methods return
 * Flowables that rerun their query inside a transaction whenever db_category changes, and they
 * turn each row back into an entity. The children list is stored as a single text column:
 * __converters writes it and reads it back.
 */
package access.room.dao;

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
import com.drabevan.moudle.access.model.database.entitys.AccessCategoryDao;
import com.drabevan.moudle.access.model.database.entitys.AccessCategoryEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AccessCategoryDaoImpl implements AccessCategoryDao {
  /**
   * Every statement and transaction in this class runs against this database.
   */
  public final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row that conflicts with an existing one replaces it and the
   * insert does not fail.
   */
  public final EntityInsertionAdapter<AccessCategoryEntity> __insertionAdapterOfAccessCategoryEntity;

  public final EntityDeletionOrUpdateAdapter<AccessCategoryEntity> __deletionAdapterOfAccessCategoryEntity;

  public final EntityDeletionOrUpdateAdapter<AccessCategoryEntity> __updateAdapterOfAccessCategoryEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * This one instance both turns children into text on insert and update and parses it back in
   * getList.
   */
  public final Converters __converters = new Converters();

  public AccessCategoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccessCategoryEntity = new EntityInsertionAdapter<AccessCategoryEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AccessCategoryEntity entity) {
        // Parameter indexes 1 to 7 follow the column list in createQuery. id, area and icon are
        // bound without a null check, so the entity must supply them.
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
        // The converter turns the children list into a string. A null result is stored as SQL NULL
        // and is read back as null in getList.
        final String _tmp = __converters.listToJson2(entity.getChildren());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `db_category` (`id`,`area`,`prent_id`,`ord`,`icon`,`label`,`children`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfAccessCategoryEntity = new EntityDeletionOrUpdateAdapter<AccessCategoryEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AccessCategoryEntity entity) {
        // Rows are matched only by id, so any other fields in the entity are ignored.
        statement.bindString(1, entity.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `db_category` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfAccessCategoryEntity = new EntityDeletionOrUpdateAdapter<AccessCategoryEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AccessCategoryEntity entity) {
        // The same seven bindings as the insert. Parameter 8 repeats the id for the WHERE clause,
        // so the row is found and rewritten by its current id.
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
        final String _tmp = __converters.listToJson2(entity.getChildren());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        // WHERE `id` = ?
        statement.bindString(8, entity.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        // If no row has the entity's id, the statement matches nothing and changes nothing. A
        // constraint conflict aborts it.
        return "UPDATE OR ABORT `db_category` SET `id` = ?,`area` = ?,`prent_id` = ?,`ord` = ?,`icon` = ?,`label` = ?,`children` = ? WHERE `id` = ?";
      }
    };
    // A shared statement is compiled once and reused through acquire and release in deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM db_category";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AccessCategoryEntity entity) {
    __db.assertNotSuspendingTransaction();
    // The write is committed only if setTransactionSuccessful runs. If the adapter throws,
    // endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccessCategoryEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<AccessCategoryEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction. A failure partway through rolls back the whole list,
      // and no rows are kept.
      __insertionAdapterOfAccessCategoryEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<AccessCategoryEntity> List) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted by its id in the same transaction. Ids that are not in the table
      // delete nothing.
      __deletionAdapterOfAccessCategoryEntity.handleMultiple(List);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AccessCategoryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the single row whose id equals the entity's id.
      __updateAdapterOfAccessCategoryEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and given back in the outer finally, so it
    // returns to the shared statement even when the delete throws.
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
  public Flowable<List<AccessCategoryEntity>> getList(final String area) {
    // area is bound as a parameter and not joined into the SQL, so only rows whose area equals it
    // exactly are returned.
    final String _sql = "SELECT * FROM db_category Where area = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, area);
    // Passing db_category as the observed table makes Room rerun call and emit a fresh list each
    // time that table changes. true runs the query inside a transaction.
    return RxRoom.createFlowable(__db, true, new String[]{"db_category"}, new Callable<List<AccessCategoryEntity>>() {
      @NonNull
      @Override
      public List<AccessCategoryEntity> call() throws Exception {
        // Reading inside a transaction keeps all rows of one emission from a single consistent
        // state of the table.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws here and no row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
            final int _cursorIndexOfPrentId = CursorUtil.getColumnIndexOrThrow(_cursor, "prent_id");
            final int _cursorIndexOfOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "ord");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
            // The list is presized to the row count, so an empty table yields an empty list and
            // not null.
            final List<AccessCategoryEntity> _result = new ArrayList<AccessCategoryEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AccessCategoryEntity _item;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpArea;
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
              final int _tmpPrent_id;
              _tmpPrent_id = _cursor.getInt(_cursorIndexOfPrentId);
              final int _tmpOrd;
              _tmpOrd = _cursor.getInt(_cursorIndexOfOrd);
              final String _tmpIcon;
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
              final String _tmpLabel;
              // label and children are checked with isNull so that SQL NULL becomes Java null and
              // not some other value.
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              final String _value;
              if (_cursor.isNull(_cursorIndexOfChildren)) {
                _value = null;
              } else {
                _value = _cursor.getString(_cursorIndexOfChildren);
              }
              final List<AccessCategoryEntity> _tmpChildren;
              // Parses the stored text back into child entities. For a NULL column it receives
              // null.
              _tmpChildren = __converters.jsonToList2(_value);
              // The arguments follow the constructor's order: id, area, prent_id, ord, icon,
              // label, children.
              _item = new AccessCategoryEntity(_tmpId,_tmpArea,_tmpPrent_id,_tmpOrd,_tmpIcon,_tmpLabel,_tmpChildren);
              _result.add(_item);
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

      // The same query object serves every rerun of the Flowable, so it goes back to Room's pool
      // only when this Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<AccessCategoryEntity>> getList() {
    // There is no WHERE or ORDER BY, so every row is returned in whatever order SQLite yields.
    final String _sql = "SELECT * FROM db_category ";
    // Zero means the query has no parameters to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, true, new String[]{"db_category"}, new Callable<List<AccessCategoryEntity>>() {
      @NonNull
      @Override
      public List<AccessCategoryEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
            final int _cursorIndexOfPrentId = CursorUtil.getColumnIndexOrThrow(_cursor, "prent_id");
            final int _cursorIndexOfOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "ord");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
            final List<AccessCategoryEntity> _result = new ArrayList<AccessCategoryEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AccessCategoryEntity _item;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpArea;
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
              final int _tmpPrent_id;
              _tmpPrent_id = _cursor.getInt(_cursorIndexOfPrentId);
              final int _tmpOrd;
              _tmpOrd = _cursor.getInt(_cursorIndexOfOrd);
              final String _tmpIcon;
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              final String _value;
              if (_cursor.isNull(_cursorIndexOfChildren)) {
                _value = null;
              } else {
                _value = _cursor.getString(_cursorIndexOfChildren);
              }
              final List<AccessCategoryEntity> _tmpChildren;
              // Uses the same converter as the insert and update adapters, so children are read
              // back in the format they were written in.
              _tmpChildren = __converters.jsonToList2(_value);
              _item = new AccessCategoryEntity(_tmpId,_tmpArea,_tmpPrent_id,_tmpOrd,_tmpIcon,_tmpLabel,_tmpChildren);
              _result.add(_item);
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
      public void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
