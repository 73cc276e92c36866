/*
 * Stores Trait records in the device_card_trait table through the Room library and reads them
 * back. The constructor builds four reusable statement objects: an insert-or-replace adapter, an
 * update adapter that finds rows by deviceId and path, a delete-all statement, and an update of
 * value and traitTime. The Continuation-taking methods run those statements, plus two statements
 * built per call, inside transactions through CoroutinesRoom.execute. Reads come in three forms:
 * cancellable one-shot queries through CoroutinesRoom, a Flow that re-queries whenever the table
 * changes, and blocking queries on the caller's thread. Two converter fields turn the propertyId
 * and enums lists into strings on write and parse them back on read, and each row-reading method
 * maps the same twenty-one columns onto a Trait in the same way.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drabevan.module.alink.model.dao.DeviceTraitDao;
import com.drabevan.module.alink.model.dao.typeconverter.ListStringConverter;
import com.drabevan.module.alink.model.dao.typeconverter.ListTraitEnumConverter;
import com.drabevan.module.alink.model.entitis.Trait;
import com.drabevan.module.alink.model.entitis.TraitEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements DeviceTraitDao for Kotlin callers. Each method that takes a Continuation returns
 * Object, which is how a Kotlin suspend function appears from Java. Its real result (Unit,
 * Integer, Boolean, a Trait or a list) reaches the caller through the continuation once
 * CoroutinesRoom has run the work.
 */
public final class DeviceTraitDaoImpl implements DeviceTraitDao {
  /**
   * The one database handle shared by both adapters, both shared statements and every query below.
   * Each write method begins and ends its transaction on this handle, so all writes go through the
   * same connection management.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole Trait rows with INSERT OR REPLACE. When a new row conflicts with an existing one
   * on a uniqueness constraint, SQLite deletes the old row and stores the new one, so inserting an
   * already-stored trait overwrites it instead of failing.
   */
  public final EntityInsertionAdapter<Trait> __insertionAdapterOfTrait;

  /**
   * Rewrites every column of a stored Trait and finds the row by its deviceId and path. UPDATE OR
   * ABORT stops the statement and undoes its changes when a constraint is violated. A trait with
   * no matching row changes nothing and raises no error.
   */
  public final EntityDeletionOrUpdateAdapter<Trait> __updateAdapterOfTrait;

  /**
   * Holds the fixed DELETE text. The compiled statement is borrowed with acquire and handed back
   * with release, so repeated calls can reuse it instead of compiling the SQL again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement that changes only the value and traitTime columns of the row matching
   * deviceId and path. It is borrowed and returned around each updateValue call in the same way as
   * the delete-all statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateValue;

  /**
   * Turns propertyId lists into a single string column and back. The insert and update binders and
   * every row reader share this instance, so the string format it writes must be the one it
   * parses; the table keeps only the string.
   */
  public final ListStringConverter listStringConverter = new ListStringConverter();

  /**
   * Does for the enums list of TraitEnum what listStringConverter does for propertyId: serializes
   * it into the enums column on write and rebuilds the list from that text on read.
   */
  public final ListTraitEnumConverter traitEnumConverter = new ListTraitEnumConverter();

  /**
   * Runs no SQL. It only wires each adapter and shared statement to the database and supplies its
   * SQL text through createQuery, which the Room base classes call when they need to compile the
   * statement.
   */
  public DeviceTraitDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrait = new EntityInsertionAdapter<Trait>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The 21 column names fix the parameter order. In bind below, parameter n fills the n-th
        // column listed here, so adding, removing or reordering a column means changing this list,
        // both bind methods, the update SET list and every reader at once.
        return "INSERT OR REPLACE INTO `device_card_trait` (`deviceId`,`parentDId`,`deviceModel`,`path`,`traitId`,`modelType`,`defaultValue`,`minValue`,`maxValue`,`logs`,`src`,`propertyId`,`unit`,`enums`,`traitTime`,`traitCode`,`step`,`value`,`functionId`,`functionCode`,`endPointId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Trait entity) {
        statement.bindString(1, entity.getDeviceId());
        if (entity.getParentDId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getParentDId());
        }
        if (entity.getDeviceModel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeviceModel());
        }
        statement.bindString(4, entity.getPath());
        // traitId is a boxed Integer and may be null. It is stored as NULL, not 0, so readers can
        // tell "no id" apart from an id of zero; the readers keep that difference with an isNull
        // check.
        if (entity.getTraitId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTraitId());
        }
        statement.bindLong(6, entity.getModelType());
        if (entity.getDefaultValue() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDefaultValue());
        }
        // minValue and maxValue are floats widened to double for binding, and the readers narrow
        // them back with getFloat. The value survives the round trip at float precision: 0.1f is
        // stored as about 0.10000000149 and reads back as 0.1f.
        statement.bindDouble(8, entity.getMinValue());
        statement.bindDouble(9, entity.getMaxValue());
        statement.bindLong(10, entity.getLogs());
        statement.bindString(11, entity.getSrc());
        // The converter chooses how the list becomes text. Only a null result turns into SQL NULL;
        // any non-null string it returns, even an empty one, is stored as it is.
        final String _tmp = DeviceTraitDaoImpl.this.listStringConverter.fromList(entity.getPropertyId());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp);
        }
        if (entity.getUnit() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUnit());
        }
        // Same rule for enums: the converter's string is stored as given, and only a null result
        // becomes SQL NULL.
        final String _tmp_1 = DeviceTraitDaoImpl.this.traitEnumConverter.fromList(entity.getEnums());
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_1);
        }
        // traitTime is bound as a 64-bit long, so large millisecond-style timestamps are kept
        // whole. updateValue writes this same column.
        statement.bindLong(15, entity.getTraitTime());
        if (entity.getTraitCode() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getTraitCode());
        }
        // step is also widened from float to double and read back with getFloat.
        statement.bindDouble(17, entity.getStep());
        if (entity.getValue() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getValue());
        }
        // functionId and endPointId are primitive ints, so a Trait always stores a number in these
        // columns and never NULL.
        statement.bindLong(19, entity.getFunctionId());
        if (entity.getFunctionCode() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getFunctionCode());
        }
        statement.bindLong(21, entity.getEndPointId());
      }
    };
    this.__updateAdapterOfTrait = new EntityDeletionOrUpdateAdapter<Trait>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameters 1 to 21 fill the SET list in the same column order as the insert. Parameters
        // 22 and 23 are the WHERE keys. Because deviceId and path appear in SET too, a normal
        // update writes back the same key values. A Trait whose deviceId or path has changed in
        // memory finds no row under its new key and updates nothing.
        return "UPDATE OR ABORT `device_card_trait` SET `deviceId` = ?,`parentDId` = ?,`deviceModel` = ?,`path` = ?,`traitId` = ?,`modelType` = ?,`defaultValue` = ?,`minValue` = ?,`maxValue` = ?,`logs` = ?,`src` = ?,`propertyId` = ?,`unit` = ?,`enums` = ?,`traitTime` = ?,`traitCode` = ?,`step` = ?,`value` = ?,`functionId` = ?,`functionCode` = ?,`endPointId` = ? WHERE `deviceId` = ? AND `path` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Trait entity) {
        statement.bindString(1, entity.getDeviceId());
        if (entity.getParentDId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getParentDId());
        }
        if (entity.getDeviceModel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeviceModel());
        }
        statement.bindString(4, entity.getPath());
        if (entity.getTraitId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTraitId());
        }
        statement.bindLong(6, entity.getModelType());
        if (entity.getDefaultValue() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDefaultValue());
        }
        statement.bindDouble(8, entity.getMinValue());
        statement.bindDouble(9, entity.getMaxValue());
        statement.bindLong(10, entity.getLogs());
        statement.bindString(11, entity.getSrc());
        final String _tmp = DeviceTraitDaoImpl.this.listStringConverter.fromList(entity.getPropertyId());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp);
        }
        if (entity.getUnit() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUnit());
        }
        final String _tmp_1 = DeviceTraitDaoImpl.this.traitEnumConverter.fromList(entity.getEnums());
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_1);
        }
        statement.bindLong(15, entity.getTraitTime());
        if (entity.getTraitCode() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getTraitCode());
        }
        statement.bindDouble(17, entity.getStep());
        if (entity.getValue() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getValue());
        }
        statement.bindLong(19, entity.getFunctionId());
        if (entity.getFunctionCode() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getFunctionCode());
        }
        statement.bindLong(21, entity.getEndPointId());
        // Positions 22 and 23 take the same deviceId and path as positions 1 and 4. They are the
        // lookup key, so the row is matched by its current key values.
        statement.bindString(22, entity.getDeviceId());
        statement.bindString(23, entity.getPath());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM device_card_trait";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateValue = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE device_card_trait SET value = ? , traitTime = ? WHERE deviceId = ? AND path = ?";
        return _query;
      }
    };
  }

  /**
   * The true argument tells CoroutinesRoom the work is a write in a transaction, so it runs on
   * Room's transaction executor and not the caller's thread. The Callable's Unit result is what
   * the suspending caller receives.
   */
  @Override
  public Object insert(final Trait trait, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // begin, then setTransactionSuccessful, then endTransaction in finally. If the insert
        // throws, the success mark is skipped and endTransaction rolls back, so a failed insert
        // leaves the table unchanged and the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTrait.insert(trait);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Updates one stored trait by its deviceId and path. handle returns the number of rows changed,
   * but that count is dropped here, so the caller cannot tell a missing row from a successful
   * update.
   */
  @Override
  public Object update(final Trait trait, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Rolls back on failure like insert, because setTransactionSuccessful comes only after
          // handle returns normally.
          __updateAdapterOfTrait.handle(trait);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts the whole list in one transaction, so if any row fails, every row of this call is
   * rolled back, not just the failing one. An empty list inserts nothing and commits an empty
   * transaction.
   */
  @Override
  public Object insert(final List<Trait> traits, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element goes through the same INSERT OR REPLACE binding. Two elements with the
          // same key in one list leave only the later one stored, because the second replaces the
          // first.
          __insertionAdapterOfTrait.insert(traits);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Updates each trait in the list by its deviceId and path within one transaction. The per-row
   * counts are discarded, and elements with no matching row are skipped silently.
   */
  @Override
  public Object update(final List<Trait> traits, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTrait.handleMultiple(traits);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Empties device_card_trait and returns Unit.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally. It
        // goes back to the shared slot whether the delete commits, rolls back or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes every trait whose deviceId is not in the given list. With ["a","b"] the SQL becomes
   * "DELETE FROM device_card_trait WHERE deviceId not in (?,?)", and only rows for devices a and b
   * remain. An empty list gives "not in ()", which SQLite treats as true for every row, so every
   * trait is deleted.
   */
  @Override
  public Object deleteByDeviceIdsExclude(final List<String> deviceIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is built inside the Callable because the number of placeholders depends on the
        // list size. For the same reason it cannot use a statement prepared once in the
        // constructor.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM device_card_trait WHERE deviceId not in (");
        final int _inputSize = deviceIds.size();
        // appendPlaceholders writes one "?" per id, separated by commas. The binding loop below
        // must fill exactly that many positions, starting at 1, in the order the list is walked.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled on each call from the text just built. Its placeholder count
        // equals deviceIds.size(), which SQLite limits, so an extremely long list can fail to
        // compile.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : deviceIds) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        // The binding is done before the transaction starts; only the delete itself runs inside
        // it, and it is rolled back if it throws.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Changes only the value and traitTime columns of the row keyed by deviceId and path. It returns
   * the number of rows changed, so a caller gets 0 when no such trait is stored and can then fall
   * back to a full insert.
   */
  @Override
  public Object updateValue(final String deviceId, final String path, final String value,
      final long traitTime, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The four bind positions follow the SQL order: value (1), traitTime (2), then the WHERE
        // keys deviceId (3) and path (4). Swapping the order would write the device id into value
        // and match on the wrong columns.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateValue.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, value);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, traitTime);
        _argIndex = 3;
        _stmt.bindString(_argIndex, deviceId);
        _argIndex = 4;
        _stmt.bindString(_argIndex, path);
        // Nested try blocks: the inner one commits or rolls back the transaction, and the outer
        // one always returns the shared statement, even when executeUpdateDelete throws.
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete reports the rows affected. That count is boxed into the Integer
            // result, which is how the caller learns whether any trait matched.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateValue.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Answers whether any trait row exists for the device id. The false argument marks this as a
   * read outside a transaction. The cancellation signal lets a cancelled coroutine stop the query
   * in progress.
   */
  @Override
  public Object existsByDeviceId(final String did, final Continuation<? super Boolean> $completion) {
    // SQLite's EXISTS yields one row with one column, 1 or 0. Only that single value is read, and
    // the inner query can stop at the first match.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM device_card_trait WHERE deviceId = ?)";
    // Takes a query object from Room's pool with room for one argument. The query is bound here,
    // before execution, and handed back in the finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, did);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // Normally there is exactly one result row. If moveToFirst still finds none, the method
          // answers false. Any non-zero integer counts as true.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow that runs the query once when collected. CoroutinesRoom.createFlow watches the
   * device_card_trait table and runs the Callable again after each change to it, so collectors
   * receive a fresh full list after every insert, update or delete.
   */
  @Override
  public Flow<List<Trait>> queryAll() {
    final String _sql = "SELECT * FROM device_card_trait";
    // This one query object is created once per Flow and reused on every re-run of the Callable.
    // For that reason it is not released in call's finally block, unlike the one-shot queries, but
    // in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"device_card_trait"}, new Callable<List<Trait>>() {
      @Override
      @NonNull
      public List<Trait> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, not once per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
          // result, which is how a mismatch between the table and this mapping shows up.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfParentDId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDId");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfTraitId = CursorUtil.getColumnIndexOrThrow(_cursor, "traitId");
          final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultValue");
          final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minValue");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
          final int _cursorIndexOfLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "logs");
          final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
          final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyId");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfEnums = CursorUtil.getColumnIndexOrThrow(_cursor, "enums");
          final int _cursorIndexOfTraitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "traitTime");
          final int _cursorIndexOfTraitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "traitCode");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfFunctionId = CursorUtil.getColumnIndexOrThrow(_cursor, "functionId");
          final int _cursorIndexOfFunctionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "functionCode");
          final int _cursorIndexOfEndPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "endPointId");
          // The list is sized to the cursor's row count up front, so the ArrayList does not grow
          // while rows are added. An empty table gives an empty list, not null.
          final List<Trait> _result = new ArrayList<Trait>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpDeviceId;
            // deviceId, path and src are read with no isNull check, matching the write side, where
            // they are bound without a null branch.
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpParentDId;
            if (_cursor.isNull(_cursorIndexOfParentDId)) {
              _tmpParentDId = null;
            } else {
              _tmpParentDId = _cursor.getString(_cursorIndexOfParentDId);
            }
            final String _tmpDeviceModel;
            if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
              _tmpDeviceModel = null;
            } else {
              _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            }
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final Integer _tmpTraitId;
            // The isNull check keeps a NULL traitId as null. getInt alone would turn NULL into 0
            // and make a missing id look like a real one.
            if (_cursor.isNull(_cursorIndexOfTraitId)) {
              _tmpTraitId = null;
            } else {
              _tmpTraitId = _cursor.getInt(_cursorIndexOfTraitId);
            }
            final int _tmpModelType;
            _tmpModelType = _cursor.getInt(_cursorIndexOfModelType);
            final String _tmpDefaultValue;
            if (_cursor.isNull(_cursorIndexOfDefaultValue)) {
              _tmpDefaultValue = null;
            } else {
              _tmpDefaultValue = _cursor.getString(_cursorIndexOfDefaultValue);
            }
            final float _tmpMinValue;
            // Primitive float columns have no null branch. A NULL stored here would read back as
            // 0.0, but the writers above bind these columns from primitives and never store NULL.
            _tmpMinValue = _cursor.getFloat(_cursorIndexOfMinValue);
            final float _tmpMaxValue;
            _tmpMaxValue = _cursor.getFloat(_cursorIndexOfMaxValue);
            final int _tmpLogs;
            _tmpLogs = _cursor.getInt(_cursorIndexOfLogs);
            final String _tmpSrc;
            _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPropertyId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPropertyId);
            }
            // The converter receives null when the column is NULL. Whatever it returns for null,
            // whether null or an empty list, is what the Trait gets.
            final List<String> _tmpPropertyId = listStringConverter.fromString(_tmp);
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnums)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnums);
            }
            final List<TraitEnum> _tmpEnums = traitEnumConverter.fromString(_tmp_1);
            final long _tmpTraitTime;
            _tmpTraitTime = _cursor.getLong(_cursorIndexOfTraitTime);
            // The constructor takes only the first fifteen columns. traitCode, step, value,
            // functionId, functionCode and endPointId are set through setters afterwards, so Trait
            // must keep those six properties mutable for this mapping to compile.
            final Trait _item = new Trait(_tmpDeviceId,_tmpParentDId,_tmpDeviceModel,_tmpPath,_tmpTraitId,_tmpModelType,_tmpDefaultValue,_tmpMinValue,_tmpMaxValue,_tmpLogs,_tmpSrc,_tmpPropertyId,_tmpUnit,_tmpEnums,_tmpTraitTime);
            final String _tmpTraitCode;
            if (_cursor.isNull(_cursorIndexOfTraitCode)) {
              _tmpTraitCode = null;
            } else {
              _tmpTraitCode = _cursor.getString(_cursorIndexOfTraitCode);
            }
            // After construction each of the remaining six columns is read and applied straight to
            // the new item, with the same null handling as the constructor arguments.
            _item.setTraitCode(_tmpTraitCode);
            final float _tmpStep;
            _tmpStep = _cursor.getFloat(_cursorIndexOfStep);
            _item.setStep(_tmpStep);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item.setValue(_tmpValue);
            final int _tmpFunctionId;
            _tmpFunctionId = _cursor.getInt(_cursorIndexOfFunctionId);
            _item.setFunctionId(_tmpFunctionId);
            final String _tmpFunctionCode;
            if (_cursor.isNull(_cursorIndexOfFunctionCode)) {
              _tmpFunctionCode = null;
            } else {
              _tmpFunctionCode = _cursor.getString(_cursorIndexOfFunctionCode);
            }
            _item.setFunctionCode(_tmpFunctionCode);
            final int _tmpEndPointId;
            _tmpEndPointId = _cursor.getInt(_cursorIndexOfEndPointId);
            _item.setEndPointId(_tmpEndPointId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the Callable is reclaimed by the garbage collector, which is when the query
      // object shared by all re-runs of this Flow goes back to Room's pool.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every trait whose deviceId appears in the list, in no guaranteed order because the SQL
   * has no ORDER BY. Duplicate ids in the list do not duplicate rows, since IN only tests
   * membership. An empty list yields "in ()", which matches nothing and gives an empty list.
   */
  @Override
  public Object queryByDeviceIds(final List<String> deviceIds,
      final Continuation<? super List<Trait>> $completion) {
    // The SQL and its bindings are prepared on the calling thread before execute. Only running the
    // query and mapping the rows happen inside the Callable.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM device_card_trait WHERE deviceId in (");
    final int _inputSize = deviceIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query object is acquired with exactly as many argument slots as placeholders were
    // written. The loop then fills positions 1 through deviceIds.size() in list order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : deviceIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Trait>>() {
      @Override
      @NonNull
      public List<Trait> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfParentDId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDId");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfTraitId = CursorUtil.getColumnIndexOrThrow(_cursor, "traitId");
          final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultValue");
          final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minValue");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
          final int _cursorIndexOfLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "logs");
          final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
          final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyId");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfEnums = CursorUtil.getColumnIndexOrThrow(_cursor, "enums");
          final int _cursorIndexOfTraitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "traitTime");
          final int _cursorIndexOfTraitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "traitCode");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfFunctionId = CursorUtil.getColumnIndexOrThrow(_cursor, "functionId");
          final int _cursorIndexOfFunctionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "functionCode");
          final int _cursorIndexOfEndPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "endPointId");
          // Same row mapping as queryAll. Here the query object is released in finally because it
          // serves this one call only.
          final List<Trait> _result = new ArrayList<Trait>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpParentDId;
            if (_cursor.isNull(_cursorIndexOfParentDId)) {
              _tmpParentDId = null;
            } else {
              _tmpParentDId = _cursor.getString(_cursorIndexOfParentDId);
            }
            final String _tmpDeviceModel;
            if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
              _tmpDeviceModel = null;
            } else {
              _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            }
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final Integer _tmpTraitId;
            if (_cursor.isNull(_cursorIndexOfTraitId)) {
              _tmpTraitId = null;
            } else {
              _tmpTraitId = _cursor.getInt(_cursorIndexOfTraitId);
            }
            final int _tmpModelType;
            _tmpModelType = _cursor.getInt(_cursorIndexOfModelType);
            final String _tmpDefaultValue;
            if (_cursor.isNull(_cursorIndexOfDefaultValue)) {
              _tmpDefaultValue = null;
            } else {
              _tmpDefaultValue = _cursor.getString(_cursorIndexOfDefaultValue);
            }
            final float _tmpMinValue;
            _tmpMinValue = _cursor.getFloat(_cursorIndexOfMinValue);
            final float _tmpMaxValue;
            _tmpMaxValue = _cursor.getFloat(_cursorIndexOfMaxValue);
            final int _tmpLogs;
            _tmpLogs = _cursor.getInt(_cursorIndexOfLogs);
            final String _tmpSrc;
            _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPropertyId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPropertyId);
            }
            final List<String> _tmpPropertyId = listStringConverter.fromString(_tmp);
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnums)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnums);
            }
            final List<TraitEnum> _tmpEnums = traitEnumConverter.fromString(_tmp_1);
            final long _tmpTraitTime;
            _tmpTraitTime = _cursor.getLong(_cursorIndexOfTraitTime);
            // As in queryAll, fifteen columns go through the constructor and the remaining six
            // through setters on the new item.
            final Trait _item_1 = new Trait(_tmpDeviceId,_tmpParentDId,_tmpDeviceModel,_tmpPath,_tmpTraitId,_tmpModelType,_tmpDefaultValue,_tmpMinValue,_tmpMaxValue,_tmpLogs,_tmpSrc,_tmpPropertyId,_tmpUnit,_tmpEnums,_tmpTraitTime);
            final String _tmpTraitCode;
            if (_cursor.isNull(_cursorIndexOfTraitCode)) {
              _tmpTraitCode = null;
            } else {
              _tmpTraitCode = _cursor.getString(_cursorIndexOfTraitCode);
            }
            _item_1.setTraitCode(_tmpTraitCode);
            final float _tmpStep;
            _tmpStep = _cursor.getFloat(_cursorIndexOfStep);
            _item_1.setStep(_tmpStep);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item_1.setValue(_tmpValue);
            final int _tmpFunctionId;
            _tmpFunctionId = _cursor.getInt(_cursorIndexOfFunctionId);
            _item_1.setFunctionId(_tmpFunctionId);
            final String _tmpFunctionCode;
            if (_cursor.isNull(_cursorIndexOfFunctionCode)) {
              _tmpFunctionCode = null;
            } else {
              _tmpFunctionCode = _cursor.getString(_cursorIndexOfFunctionCode);
            }
            _item_1.setFunctionCode(_tmpFunctionCode);
            final int _tmpEndPointId;
            _tmpEndPointId = _cursor.getInt(_cursorIndexOfEndPointId);
            _item_1.setEndPointId(_tmpEndPointId);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Matches on two independent sets, not on pairs. With deviceIds [d1,d2] and paths [p1,p2], a row
   * (d1,p2) is returned too. A caller that needs exact (deviceId, path) pairs must filter the
   * result. If either list is empty, nothing matches.
   */
  @Override
  public Object queryByDidAndPath(final List<String> deviceIds, final List<String> paths,
      final Continuation<? super List<Trait>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM device_card_trait WHERE deviceId in (");
    final int _inputSize = deviceIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND path in (");
    final int _inputSize_1 = paths.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is the sum of both list sizes. With 2 ids and 3 paths the query gets 5
    // slots: ids at positions 1 and 2, paths at 3, 4 and 5.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : deviceIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Set explicitly to 1 + the number of ids, so the path bindings start right after the id
    // placeholders. These must be the same positions the second appendPlaceholders wrote after ")
    // AND path in (".
    _argIndex = 1 + _inputSize;
    for (String _item_1 : paths) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read-only and cancellable like queryByDeviceIds. The row mapping that follows is the same.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Trait>>() {
      @Override
      @NonNull
      public List<Trait> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfParentDId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDId");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfTraitId = CursorUtil.getColumnIndexOrThrow(_cursor, "traitId");
          final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultValue");
          final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minValue");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
          final int _cursorIndexOfLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "logs");
          final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
          final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyId");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfEnums = CursorUtil.getColumnIndexOrThrow(_cursor, "enums");
          final int _cursorIndexOfTraitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "traitTime");
          final int _cursorIndexOfTraitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "traitCode");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfFunctionId = CursorUtil.getColumnIndexOrThrow(_cursor, "functionId");
          final int _cursorIndexOfFunctionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "functionCode");
          final int _cursorIndexOfEndPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "endPointId");
          final List<Trait> _result = new ArrayList<Trait>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpParentDId;
            if (_cursor.isNull(_cursorIndexOfParentDId)) {
              _tmpParentDId = null;
            } else {
              _tmpParentDId = _cursor.getString(_cursorIndexOfParentDId);
            }
            final String _tmpDeviceModel;
            if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
              _tmpDeviceModel = null;
            } else {
              _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            }
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final Integer _tmpTraitId;
            if (_cursor.isNull(_cursorIndexOfTraitId)) {
              _tmpTraitId = null;
            } else {
              _tmpTraitId = _cursor.getInt(_cursorIndexOfTraitId);
            }
            final int _tmpModelType;
            _tmpModelType = _cursor.getInt(_cursorIndexOfModelType);
            final String _tmpDefaultValue;
            if (_cursor.isNull(_cursorIndexOfDefaultValue)) {
              _tmpDefaultValue = null;
            } else {
              _tmpDefaultValue = _cursor.getString(_cursorIndexOfDefaultValue);
            }
            final float _tmpMinValue;
            _tmpMinValue = _cursor.getFloat(_cursorIndexOfMinValue);
            final float _tmpMaxValue;
            _tmpMaxValue = _cursor.getFloat(_cursorIndexOfMaxValue);
            final int _tmpLogs;
            _tmpLogs = _cursor.getInt(_cursorIndexOfLogs);
            final String _tmpSrc;
            _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPropertyId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPropertyId);
            }
            final List<String> _tmpPropertyId = listStringConverter.fromString(_tmp);
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnums)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnums);
            }
            final List<TraitEnum> _tmpEnums = traitEnumConverter.fromString(_tmp_1);
            final long _tmpTraitTime;
            _tmpTraitTime = _cursor.getLong(_cursorIndexOfTraitTime);
            // Same construction rule: the first fifteen columns go through the constructor, the
            // last six through setters.
            final Trait _item_2 = new Trait(_tmpDeviceId,_tmpParentDId,_tmpDeviceModel,_tmpPath,_tmpTraitId,_tmpModelType,_tmpDefaultValue,_tmpMinValue,_tmpMaxValue,_tmpLogs,_tmpSrc,_tmpPropertyId,_tmpUnit,_tmpEnums,_tmpTraitTime);
            final String _tmpTraitCode;
            if (_cursor.isNull(_cursorIndexOfTraitCode)) {
              _tmpTraitCode = null;
            } else {
              _tmpTraitCode = _cursor.getString(_cursorIndexOfTraitCode);
            }
            _item_2.setTraitCode(_tmpTraitCode);
            final float _tmpStep;
            _tmpStep = _cursor.getFloat(_cursorIndexOfStep);
            _item_2.setStep(_tmpStep);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item_2.setValue(_tmpValue);
            final int _tmpFunctionId;
            _tmpFunctionId = _cursor.getInt(_cursorIndexOfFunctionId);
            _item_2.setFunctionId(_tmpFunctionId);
            final String _tmpFunctionCode;
            if (_cursor.isNull(_cursorIndexOfFunctionCode)) {
              _tmpFunctionCode = null;
            } else {
              _tmpFunctionCode = _cursor.getString(_cursorIndexOfFunctionCode);
            }
            _item_2.setFunctionCode(_tmpFunctionCode);
            final int _tmpEndPointId;
            _tmpEndPointId = _cursor.getInt(_cursorIndexOfEndPointId);
            _item_2.setEndPointId(_tmpEndPointId);
            _result.add(_item_2);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Blocking version: it has no Continuation and runs the query on the calling thread, returning
   * the list directly. An unknown device id gives an empty list.
   */
  @Override
  public List<Trait> queryByDid(final String did) {
    final String _sql = "SELECT * FROM device_card_trait WHERE deviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, did);
    // Asks Room to confirm that this blocking call is not made from inside a suspending
    // transaction. If it is, Room rejects the call instead of running the query outside that
    // transaction's context.
    __db.assertNotSuspendingTransaction();
    // The cursor is opened straight away, not inside a Callable, and both the cursor and the
    // pooled query are released in the finally block at the end.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfParentDId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDId");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfTraitId = CursorUtil.getColumnIndexOrThrow(_cursor, "traitId");
      final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
      final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultValue");
      final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minValue");
      final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
      final int _cursorIndexOfLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "logs");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyId");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfEnums = CursorUtil.getColumnIndexOrThrow(_cursor, "enums");
      final int _cursorIndexOfTraitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "traitTime");
      final int _cursorIndexOfTraitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "traitCode");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfFunctionId = CursorUtil.getColumnIndexOrThrow(_cursor, "functionId");
      final int _cursorIndexOfFunctionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "functionCode");
      final int _cursorIndexOfEndPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "endPointId");
      final List<Trait> _result = new ArrayList<Trait>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpParentDId;
        if (_cursor.isNull(_cursorIndexOfParentDId)) {
          _tmpParentDId = null;
        } else {
          _tmpParentDId = _cursor.getString(_cursorIndexOfParentDId);
        }
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final Integer _tmpTraitId;
        if (_cursor.isNull(_cursorIndexOfTraitId)) {
          _tmpTraitId = null;
        } else {
          _tmpTraitId = _cursor.getInt(_cursorIndexOfTraitId);
        }
        final int _tmpModelType;
        _tmpModelType = _cursor.getInt(_cursorIndexOfModelType);
        final String _tmpDefaultValue;
        if (_cursor.isNull(_cursorIndexOfDefaultValue)) {
          _tmpDefaultValue = null;
        } else {
          _tmpDefaultValue = _cursor.getString(_cursorIndexOfDefaultValue);
        }
        final float _tmpMinValue;
        _tmpMinValue = _cursor.getFloat(_cursorIndexOfMinValue);
        final float _tmpMaxValue;
        _tmpMaxValue = _cursor.getFloat(_cursorIndexOfMaxValue);
        final int _tmpLogs;
        _tmpLogs = _cursor.getInt(_cursorIndexOfLogs);
        final String _tmpSrc;
        _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPropertyId);
        }
        final List<String> _tmpPropertyId = listStringConverter.fromString(_tmp);
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEnums)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEnums);
        }
        final List<TraitEnum> _tmpEnums = traitEnumConverter.fromString(_tmp_1);
        final long _tmpTraitTime;
        _tmpTraitTime = _cursor.getLong(_cursorIndexOfTraitTime);
        // Rows are mapped the same way as in the asynchronous readers: fifteen constructor
        // arguments, then six setters.
        final Trait _item = new Trait(_tmpDeviceId,_tmpParentDId,_tmpDeviceModel,_tmpPath,_tmpTraitId,_tmpModelType,_tmpDefaultValue,_tmpMinValue,_tmpMaxValue,_tmpLogs,_tmpSrc,_tmpPropertyId,_tmpUnit,_tmpEnums,_tmpTraitTime);
        final String _tmpTraitCode;
        if (_cursor.isNull(_cursorIndexOfTraitCode)) {
          _tmpTraitCode = null;
        } else {
          _tmpTraitCode = _cursor.getString(_cursorIndexOfTraitCode);
        }
        _item.setTraitCode(_tmpTraitCode);
        final float _tmpStep;
        _tmpStep = _cursor.getFloat(_cursorIndexOfStep);
        _item.setStep(_tmpStep);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final int _tmpFunctionId;
        _tmpFunctionId = _cursor.getInt(_cursorIndexOfFunctionId);
        _item.setFunctionId(_tmpFunctionId);
        final String _tmpFunctionCode;
        if (_cursor.isNull(_cursorIndexOfFunctionCode)) {
          _tmpFunctionCode = null;
        } else {
          _tmpFunctionCode = _cursor.getString(_cursorIndexOfFunctionCode);
        }
        _item.setFunctionCode(_tmpFunctionCode);
        final int _tmpEndPointId;
        _tmpEndPointId = _cursor.getInt(_cursorIndexOfEndPointId);
        _item.setEndPointId(_tmpEndPointId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking lookup by device id and path, returned as a list. When deviceId and path together
   * identify one trait, the list holds at most one element; with no match it is empty.
   */
  @Override
  public List<Trait> queryByDidPath(final String did, final String path) {
    final String _sql = "SELECT * FROM device_card_trait WHERE deviceId = ? AND path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, did);
    _argIndex = 2;
    _statement.bindString(_argIndex, path);
    // Runs the same suspending-transaction check as queryByDid before blocking on the query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfParentDId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDId");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfTraitId = CursorUtil.getColumnIndexOrThrow(_cursor, "traitId");
      final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
      final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultValue");
      final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minValue");
      final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
      final int _cursorIndexOfLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "logs");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyId");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfEnums = CursorUtil.getColumnIndexOrThrow(_cursor, "enums");
      final int _cursorIndexOfTraitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "traitTime");
      final int _cursorIndexOfTraitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "traitCode");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfFunctionId = CursorUtil.getColumnIndexOrThrow(_cursor, "functionId");
      final int _cursorIndexOfFunctionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "functionCode");
      final int _cursorIndexOfEndPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "endPointId");
      final List<Trait> _result = new ArrayList<Trait>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpParentDId;
        if (_cursor.isNull(_cursorIndexOfParentDId)) {
          _tmpParentDId = null;
        } else {
          _tmpParentDId = _cursor.getString(_cursorIndexOfParentDId);
        }
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final Integer _tmpTraitId;
        if (_cursor.isNull(_cursorIndexOfTraitId)) {
          _tmpTraitId = null;
        } else {
          _tmpTraitId = _cursor.getInt(_cursorIndexOfTraitId);
        }
        final int _tmpModelType;
        _tmpModelType = _cursor.getInt(_cursorIndexOfModelType);
        final String _tmpDefaultValue;
        if (_cursor.isNull(_cursorIndexOfDefaultValue)) {
          _tmpDefaultValue = null;
        } else {
          _tmpDefaultValue = _cursor.getString(_cursorIndexOfDefaultValue);
        }
        final float _tmpMinValue;
        _tmpMinValue = _cursor.getFloat(_cursorIndexOfMinValue);
        final float _tmpMaxValue;
        _tmpMaxValue = _cursor.getFloat(_cursorIndexOfMaxValue);
        final int _tmpLogs;
        _tmpLogs = _cursor.getInt(_cursorIndexOfLogs);
        final String _tmpSrc;
        _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPropertyId);
        }
        final List<String> _tmpPropertyId = listStringConverter.fromString(_tmp);
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEnums)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEnums);
        }
        final List<TraitEnum> _tmpEnums = traitEnumConverter.fromString(_tmp_1);
        final long _tmpTraitTime;
        _tmpTraitTime = _cursor.getLong(_cursorIndexOfTraitTime);
        // Same mapping as queryByDid: the first fifteen columns go to the constructor, and
        // traitCode through endPointId follow through setters.
        final Trait _item = new Trait(_tmpDeviceId,_tmpParentDId,_tmpDeviceModel,_tmpPath,_tmpTraitId,_tmpModelType,_tmpDefaultValue,_tmpMinValue,_tmpMaxValue,_tmpLogs,_tmpSrc,_tmpPropertyId,_tmpUnit,_tmpEnums,_tmpTraitTime);
        final String _tmpTraitCode;
        if (_cursor.isNull(_cursorIndexOfTraitCode)) {
          _tmpTraitCode = null;
        } else {
          _tmpTraitCode = _cursor.getString(_cursorIndexOfTraitCode);
        }
        _item.setTraitCode(_tmpTraitCode);
        final float _tmpStep;
        _tmpStep = _cursor.getFloat(_cursorIndexOfStep);
        _item.setStep(_tmpStep);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final int _tmpFunctionId;
        _tmpFunctionId = _cursor.getInt(_cursorIndexOfFunctionId);
        _item.setFunctionId(_tmpFunctionId);
        final String _tmpFunctionCode;
        if (_cursor.isNull(_cursorIndexOfFunctionCode)) {
          _tmpFunctionCode = null;
        } else {
          _tmpFunctionCode = _cursor.getString(_cursorIndexOfFunctionCode);
        }
        _item.setFunctionCode(_tmpFunctionCode);
        final int _tmpEndPointId;
        _tmpEndPointId = _cursor.getInt(_cursorIndexOfEndPointId);
        _item.setEndPointId(_tmpEndPointId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object queryByDidAndTraitCode(final String did, final String traitCode,
      final Continuation<? super Trait> $completion) {
    // traitCode is compared to a bound string, so a trait whose traitCode is NULL never matches:
    // NULL = ? is not true in SQL.
    final String _sql = "SELECT * FROM device_card_trait WHERE deviceId = ? AND traitCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, did);
    _argIndex = 2;
    _statement.bindString(_argIndex, traitCode);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Trait>() {
      @Override
      @Nullable
      public Trait call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfParentDId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDId");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfTraitId = CursorUtil.getColumnIndexOrThrow(_cursor, "traitId");
          final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultValue");
          final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "minValue");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxValue");
          final int _cursorIndexOfLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "logs");
          final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
          final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyId");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfEnums = CursorUtil.getColumnIndexOrThrow(_cursor, "enums");
          final int _cursorIndexOfTraitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "traitTime");
          final int _cursorIndexOfTraitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "traitCode");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfFunctionId = CursorUtil.getColumnIndexOrThrow(_cursor, "functionId");
          final int _cursorIndexOfFunctionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "functionCode");
          final int _cursorIndexOfEndPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "endPointId");
          final Trait _result;
          // Only the first row is mapped. If several traits of the device share the traitCode, one
          // of them is returned, and which one is unspecified because the SQL has no ORDER BY.
          if (_cursor.moveToFirst()) {
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpParentDId;
            if (_cursor.isNull(_cursorIndexOfParentDId)) {
              _tmpParentDId = null;
            } else {
              _tmpParentDId = _cursor.getString(_cursorIndexOfParentDId);
            }
            final String _tmpDeviceModel;
            if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
              _tmpDeviceModel = null;
            } else {
              _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            }
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final Integer _tmpTraitId;
            if (_cursor.isNull(_cursorIndexOfTraitId)) {
              _tmpTraitId = null;
            } else {
              _tmpTraitId = _cursor.getInt(_cursorIndexOfTraitId);
            }
            final int _tmpModelType;
            _tmpModelType = _cursor.getInt(_cursorIndexOfModelType);
            final String _tmpDefaultValue;
            if (_cursor.isNull(_cursorIndexOfDefaultValue)) {
              _tmpDefaultValue = null;
            } else {
              _tmpDefaultValue = _cursor.getString(_cursorIndexOfDefaultValue);
            }
            final float _tmpMinValue;
            _tmpMinValue = _cursor.getFloat(_cursorIndexOfMinValue);
            final float _tmpMaxValue;
            _tmpMaxValue = _cursor.getFloat(_cursorIndexOfMaxValue);
            final int _tmpLogs;
            _tmpLogs = _cursor.getInt(_cursorIndexOfLogs);
            final String _tmpSrc;
            _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPropertyId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPropertyId);
            }
            final List<String> _tmpPropertyId = listStringConverter.fromString(_tmp);
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnums)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnums);
            }
            final List<TraitEnum> _tmpEnums = traitEnumConverter.fromString(_tmp_1);
            final long _tmpTraitTime;
            _tmpTraitTime = _cursor.getLong(_cursorIndexOfTraitTime);
            // Here the mapped object is the result itself, not an element added to a list. The
            // remaining six columns are then set on it in the usual order.
            _result = new Trait(_tmpDeviceId,_tmpParentDId,_tmpDeviceModel,_tmpPath,_tmpTraitId,_tmpModelType,_tmpDefaultValue,_tmpMinValue,_tmpMaxValue,_tmpLogs,_tmpSrc,_tmpPropertyId,_tmpUnit,_tmpEnums,_tmpTraitTime);
            // Named with a suffix so it does not clash with names already in use in this method;
            // it holds the traitCode read back from the row.
            final String _tmpTraitCode_1;
            if (_cursor.isNull(_cursorIndexOfTraitCode)) {
              _tmpTraitCode_1 = null;
            } else {
              _tmpTraitCode_1 = _cursor.getString(_cursorIndexOfTraitCode);
            }
            _result.setTraitCode(_tmpTraitCode_1);
            final float _tmpStep;
            _tmpStep = _cursor.getFloat(_cursorIndexOfStep);
            _result.setStep(_tmpStep);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _result.setValue(_tmpValue);
            final int _tmpFunctionId;
            _tmpFunctionId = _cursor.getInt(_cursorIndexOfFunctionId);
            _result.setFunctionId(_tmpFunctionId);
            final String _tmpFunctionCode;
            if (_cursor.isNull(_cursorIndexOfFunctionCode)) {
              _tmpFunctionCode = null;
            } else {
              _tmpFunctionCode = _cursor.getString(_cursorIndexOfFunctionCode);
            }
            _result.setFunctionCode(_tmpFunctionCode);
            final int _tmpEndPointId;
            _tmpEndPointId = _cursor.getInt(_cursorIndexOfEndPointId);
            _result.setEndPointId(_tmpEndPointId);
          } else {
            // No matching row: the coroutine resumes with null, not an exception, so callers must
            // handle a missing trait.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Lists converter classes that Room would have to be given from outside. This DAO creates its
   * own converter instances in the fields above, so the list is empty.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
