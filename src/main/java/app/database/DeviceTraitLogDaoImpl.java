/*
 * Stores and reads per-device trait log rows in the device_card_trait_log table through Room. Each
 * operation is a suspending call that takes a Kotlin Continuation and returns Object. Writes go
 * through CoroutinesRoom.execute with the transaction flag set and open their own transaction
 * around the statement. Reads bind their arguments up front, then map each cursor row into a Trait
 * inside the callable. The constructor builds one insert adapter, one update adapter and two
 * shared statements that later calls reuse. The two list converters turn list fields into a single
 * text column on write and back again on read.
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

import com.drabevan.module.alink.model.dao.DeviceTraitLogDao;
import com.drabevan.module.alink.model.dao.typeconverter.ListStringConverter;
import com.drabevan.module.alink.model.dao.typeconverter.ListTraitEnumConverter;
import com.drabevan.module.alink.model.entitis.Trait;
import com.drabevan.module.alink.model.entitis.TraitEnum;
import com.drabevan.module.alink.model.entitis.TraitLogEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds all SQL and column mapping for the trait log table. The column order in the insert and
 * update SQL must stay in step with the bind indexes in both adapters and with the column names
 * each query reads back.
 */
@SuppressWarnings("unchecked")
public final class DeviceTraitLogDaoImpl implements DeviceTraitLogDao {
  /**
   * Every adapter, shared statement and query runs against this database, and each write calls its
   * beginTransaction, setTransactionSuccessful and endTransaction.
   */
  private final RoomDatabase __db;

  /**
   * Built once and used by both insert overloads. Its OR REPLACE SQL swaps out a clashing row
   * instead of failing.
   */
  private final EntityInsertionAdapter<TraitLogEntity> __insertionAdapterOfTraitLogEntity;

  /**
   * Used by both bind methods and by every row mapper, so writing and reading propertyId go
   * through the same converter instance.
   */
  private final ListStringConverter __listStringConverter = new ListStringConverter();

  /**
   * Serves the enums column in both directions, exactly as the string-list converter serves
   * propertyId.
   */
  private final ListTraitEnumConverter __listTraitEnumConverter = new ListTraitEnumConverter();

  /**
   * Used only for updates here, never for deletes. Its WHERE clause matches a row by deviceId,
   * path and traitTime together.
   */
  private final EntityDeletionOrUpdateAdapter<TraitLogEntity> __deletionOrUpdateAdapterOfTraitLogEntity;

  /**
   * Compiled lazily and reused across deleteAll calls. Every acquire must be paired with a release
   * so the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Its four placeholders are, in order: the new value, the new traitTime, then deviceId and path
   * for the match.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateValue;

  /**
   * Only creates the SQL holders. Each statement is compiled the first time a DAO method acquires
   * it, not here.
   */
  public DeviceTraitLogDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 21 follow the column list in createQuery one for one. Adding or reordering
    // a column means changing the SQL and every bind index below together.
    this.__insertionAdapterOfTraitLogEntity = new EntityInsertionAdapter<TraitLogEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key constraint is deleted and
        // the new one written in its place. A duplicate key therefore never raises a constraint
        // error on insert.
        return "INSERT OR REPLACE INTO `device_card_trait_log` (`deviceId`,`parentDId`,`deviceModel`,`path`,`traitId`,`modelType`,`defaultValue`,`minValue`,`maxValue`,`logs`,`src`,`propertyId`,`unit`,`enums`,`traitTime`,`traitCode`,`step`,`value`,`functionId`,`functionCode`,`endPointId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every column comes from the Trait held by the entity, so a null getTrait() fails on the
      // first getter before anything is bound.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TraitLogEntity value) {
        final Trait _tmpTrait = value.getTrait();
        // deviceId, path and src are bound with bindString and no null check. Since bindString
        // rejects null with an IllegalArgumentException, those three getters must return non-null.
        statement.bindString(1, _tmpTrait.getDeviceId());
        // Nullable text columns bind SQL NULL explicitly instead of leaving the index untouched. A
        // reused statement could otherwise keep the value bound for an earlier entity.
        if (_tmpTrait.getParentDId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmpTrait.getParentDId());
        }
        if (_tmpTrait.getDeviceModel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmpTrait.getDeviceModel());
        }
        statement.bindString(4, _tmpTrait.getPath());
        if (_tmpTrait.getTraitId() == null) {
          statement.bindNull(5);
        } else {
          // traitId is a nullable Integer. It is unboxed for bindLong only after the null check,
          // so a null id is stored as NULL rather than throwing.
          statement.bindLong(5, _tmpTrait.getTraitId());
        }
        // modelType, logs, traitTime, functionId and endPointId are primitives, so they are always
        // bound as integers and can never be NULL.
        statement.bindLong(6, _tmpTrait.getModelType());
        if (_tmpTrait.getDefaultValue() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpTrait.getDefaultValue());
        }
        // minValue and maxValue are widened to double for binding. The readers below narrow them
        // back with getFloat, which returns the original float.
        statement.bindDouble(8, _tmpTrait.getMinValue());
        statement.bindDouble(9, _tmpTrait.getMaxValue());
        statement.bindLong(10, _tmpTrait.getLogs());
        statement.bindString(11, _tmpTrait.getSrc());
        // The branch depends on what the converter returns, not on the list itself. If fromList
        // yields null, the column holds SQL NULL.
        final String _tmp = __listStringConverter.fromList(_tmpTrait.getPropertyId());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp);
        }
        if (_tmpTrait.getUnit() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmpTrait.getUnit());
        }
        // The enum list follows the same rule as propertyId: a null converter result is stored as
        // SQL NULL.
        final String _tmp_1 = __listTraitEnumConverter.fromList(_tmpTrait.getEnums());
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_1);
        }
        // traitTime is one of the three update match columns, so it is stored as a plain long with
        // no conversion.
        statement.bindLong(15, _tmpTrait.getTraitTime());
        if (_tmpTrait.getTraitCode() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmpTrait.getTraitCode());
        }
        statement.bindDouble(17, _tmpTrait.getStep());
        if (_tmpTrait.getValue() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmpTrait.getValue());
        }
        statement.bindLong(19, _tmpTrait.getFunctionId());
        if (_tmpTrait.getFunctionCode() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmpTrait.getFunctionCode());
        }
        statement.bindLong(21, _tmpTrait.getEndPointId());
      }
    };
    // Binds the same 21 columns as the insert adapter, then three more for the WHERE clause,
    // giving 24 placeholders in total.
    this.__deletionOrUpdateAdapterOfTraitLogEntity = new EntityDeletionOrUpdateAdapter<TraitLogEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR ABORT, a clash with another row's unique constraint makes the statement fail,
        // and the enclosing transaction rolls back. The key values in SET and in WHERE come from
        // the same Trait, so this path never moves a row to a new deviceId, path or traitTime. A
        // log whose key matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `device_card_trait_log` SET `deviceId` = ?,`parentDId` = ?,`deviceModel` = ?,`path` = ?,`traitId` = ?,`modelType` = ?,`defaultValue` = ?,`minValue` = ?,`maxValue` = ?,`logs` = ?,`src` = ?,`propertyId` = ?,`unit` = ?,`enums` = ?,`traitTime` = ?,`traitCode` = ?,`step` = ?,`value` = ?,`functionId` = ?,`functionCode` = ?,`endPointId` = ? WHERE `deviceId` = ? AND `path` = ? AND `traitTime` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TraitLogEntity value) {
        final Trait _tmpTrait = value.getTrait();
        statement.bindString(1, _tmpTrait.getDeviceId());
        if (_tmpTrait.getParentDId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmpTrait.getParentDId());
        }
        if (_tmpTrait.getDeviceModel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmpTrait.getDeviceModel());
        }
        statement.bindString(4, _tmpTrait.getPath());
        if (_tmpTrait.getTraitId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmpTrait.getTraitId());
        }
        statement.bindLong(6, _tmpTrait.getModelType());
        if (_tmpTrait.getDefaultValue() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpTrait.getDefaultValue());
        }
        statement.bindDouble(8, _tmpTrait.getMinValue());
        statement.bindDouble(9, _tmpTrait.getMaxValue());
        statement.bindLong(10, _tmpTrait.getLogs());
        statement.bindString(11, _tmpTrait.getSrc());
        final String _tmp = __listStringConverter.fromList(_tmpTrait.getPropertyId());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp);
        }
        if (_tmpTrait.getUnit() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmpTrait.getUnit());
        }
        final String _tmp_1 = __listTraitEnumConverter.fromList(_tmpTrait.getEnums());
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_1);
        }
        statement.bindLong(15, _tmpTrait.getTraitTime());
        if (_tmpTrait.getTraitCode() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmpTrait.getTraitCode());
        }
        statement.bindDouble(17, _tmpTrait.getStep());
        if (_tmpTrait.getValue() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmpTrait.getValue());
        }
        statement.bindLong(19, _tmpTrait.getFunctionId());
        if (_tmpTrait.getFunctionCode() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmpTrait.getFunctionCode());
        }
        statement.bindLong(21, _tmpTrait.getEndPointId());
        // The WHERE values are read through the same getters as bindings 1, 4 and 15. For a trait
        // with deviceId d, path p and traitTime 100, positions 22 to 24 receive d, p and 100.
        final Trait _tmpTrait_1 = value.getTrait();
        statement.bindString(22, _tmpTrait_1.getDeviceId());
        statement.bindString(23, _tmpTrait_1.getPath());
        statement.bindLong(24, _tmpTrait_1.getTraitTime());
      }
    };
    // Deletes every row in the table; there is no filter.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM device_card_trait_log";
        return _query;
      }
    };
    // Rewrites value and traitTime on every row that matches deviceId and path, not only the most
    // recent one. A device and path pair with five logged rows gets all five changed.
    this.__preparedStmtOfUpdateValue = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE device_card_trait_log SET value = ?, traitTime = ? WHERE deviceId = ? AND path = ?";
        return _query;
      }
    };
  }

  /**
   * Hands the callable to Room's coroutine executor with the transaction flag true. The inner
   * begin and commit make the single insert atomic, and the continuation receives Unit when it
   * finishes.
   */
  @Override
  public Object insert(final TraitLogEntity log, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // beginTransaction must come before the adapter call, and endTransaction must run in
        // finally. If setTransactionSuccessful is never reached, endTransaction rolls the work
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTraitLogEntity.insert(log);
          // Reached only when the insert returns normally. If the insert throws, the finally block
          // rolls back and the exception propagates to the suspended caller.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * handle returns the number of rows changed, and that count is dropped here. Callers therefore
   * cannot tell a matched update from one that matched nothing.
   */
  @Override
  public Object update(final TraitLogEntity log, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionOrUpdateAdapterOfTraitLogEntity.handle(log);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * All entities are inserted inside one transaction, so a failure on any element also undoes the
   * elements written before it. An empty list commits an empty transaction.
   */
  @Override
  public Object insert(final List<TraitLogEntity> logs, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTraitLogEntity.insert(logs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * handleMultiple runs the update once per entity within the one transaction. An abort on any
   * element rolls back the whole batch.
   */
  @Override
  public Object update(final List<TraitLogEntity> logs, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionOrUpdateAdapterOfTraitLogEntity.handleMultiple(logs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Empties the table inside its own transaction on the write executor.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally. It
        // goes back to the shared holder even when execution or commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The returned count of deleted rows is ignored, so an already empty table completes
            // the same way as a full one.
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
    }, continuation);
  }

  /**
   * The SQL is rebuilt on each call because the IN list needs one placeholder per id. For ids [a,
   * b, c] the text ends in "in (?,?,?)" and binds positions 1 to 3.
   */
  @Override
  public Object deleteByDeviceIds(final List<String> did,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM device_card_trait_log WHERE deviceId  in (");
        final int _inputSize = did.size();
        // An empty list yields "in ()". SQLite accepts an empty IN list and treats it as matching
        // no row, so nothing is deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call rather than taken from a shared statement, because its text
        // varies with the number of ids.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : did) {
          // Each id is bound as text before the transaction opens. A null element makes bindString
          // throw before any row is touched.
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // The update and delete count is ignored. Ids that match no row are simply skipped
          // without error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes every row whose deviceId is absent from the given list, keeping only the listed
   * devices' logs.
   */
  @Override
  public Object deleteByDeviceIdsExclude(final List<String> dids,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM device_card_trait_log WHERE deviceId not in (");
        final int _inputSize = dids.size();
        // With an empty list, "not in ()" is true for every row, so the whole table is cleared,
        // the same effect as deleteAll.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : dids) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // Runs the delete inside its own transaction. A failure rolls back, and the exception
          // reaches the caller through the continuation.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns every row for the device whose traitCode matches, ordered by traitTime ascending. Rows
   * that share a time come back in no fixed order.
   */
  @Override
  public Object queryByDidAndTraitCode(final String did, final String traitCode,
      final Continuation<? super List<Trait>> continuation) {
    final String _sql = "SELECT * FROM device_card_trait_log WHERE deviceId = ? AND traitCode = ? ORDER BY traitTime";
    // The query is taken from Room's pool with room for exactly two arguments, matching the two
    // placeholders in the fixed SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, did);
    _argIndex = 2;
    _statement.bindString(_argIndex, traitCode);
    // Passed to CoroutinesRoom.execute so that cancelling the calling coroutine can cancel the
    // running read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a read, so no transaction is opened around the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Trait>>() {
      @Override
      @NonNull
      public List<Trait> call() throws Exception {
        // The false argument means the cursor is not copied into memory first. It stays open until
        // the finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query rather than once per row.
          // getColumnIndexOrThrow throws if a named column is missing from the result.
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
          // getCount sizes the list up front. moveToNext then starts before the first row, so an
          // empty result returns an empty list, never null.
          final List<Trait> _result = new ArrayList<Trait>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpDeviceId;
            // deviceId, path and src are read without a null check, matching the unchecked
            // bindString calls used when writing them.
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
              // The isNull check keeps a stored NULL traitId as null. getInt alone would turn it
              // into 0.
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
            final List<String> _tmpPropertyId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPropertyId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPropertyId);
            }
            // The converter receives null whenever the column is NULL. What it returns for null is
            // decided by the converter, not here.
            _tmpPropertyId = __listStringConverter.fromString(_tmp);
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final List<TraitEnum> _tmpEnums;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnums)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnums);
            }
            _tmpEnums = __listTraitEnumConverter.fromString(_tmp_1);
            final long _tmpTraitTime;
            _tmpTraitTime = _cursor.getLong(_cursorIndexOfTraitTime);
            // The constructor takes the first 15 columns. traitCode, step, value, functionId,
            // functionCode and endPointId are applied afterwards through setters, so the stored
            // values replace whatever the constructor left in them.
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
            // step is read with getFloat and no null check, so a NULL step would arrive as 0.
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
          // Closing the cursor and returning the query to Room's pool both happen in finally, so a
          // mapping exception leaks neither. The query must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Uses the same row mapping as queryByDidAndTraitCode but filters on path instead of traitCode.
   * It returns every matching row in traitTime order with no limit.
   */
  @Override
  public Object queryByDidPath(final String did, final String path,
      final Continuation<? super List<Trait>> continuation) {
    final String _sql = "SELECT * FROM device_card_trait_log WHERE deviceId = ? AND path = ? ORDER BY traitTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, did);
    _argIndex = 2;
    _statement.bindString(_argIndex, path);
    // Created before the callable is handed over so the same signal links coroutine cancellation
    // to this read.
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
          // No LIMIT applies, so the returned list holds the whole stored history for that device
          // and path.
          final List<Trait> _result = new ArrayList<Trait>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            final List<String> _tmpPropertyId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPropertyId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPropertyId);
            }
            _tmpPropertyId = __listStringConverter.fromString(_tmp);
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final List<TraitEnum> _tmpEnums;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnums)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnums);
            }
            _tmpEnums = __listTraitEnumConverter.fromString(_tmp_1);
            final long _tmpTraitTime;
            _tmpTraitTime = _cursor.getLong(_cursorIndexOfTraitTime);
            // Only the first 15 columns go through the constructor. The remaining six are set
            // below in the same order as in the other mappers.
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
          // The pooled query goes back to Room only after the cursor is closed, whether mapping
          // succeeded or threw.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Pages through one device's logs for several paths within a time window. Results are ordered by
   * traitTime, and limit and offset are bound as the last two arguments.
   */
  @Override
  public Object queryByTimePeriod(final String did, final int limit, final int offset,
      final long start, final long end, final String[] paths,
      final Continuation<? super List<Trait>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM device_card_trait_log WHERE deviceId = ");
    _stringBuilder.append("?");
    // Adds one placeholder per path. An empty paths array gives "path in ()", which matches
    // nothing and returns an empty list.
    _stringBuilder.append(" AND path in (");
    final int _inputSize = paths.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // BETWEEN includes both ends, so a row logged exactly at start or exactly at end is returned.
    _stringBuilder.append(") AND traitTime BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    // LIMIT and OFFSET apply after ordering by traitTime. Successive pages line up only while no
    // rows are added in between and no two rows share a time at a page edge.
    _stringBuilder.append(" ORDER BY traitTime LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The argument count is the device id, the paths, then start, end, limit and offset. With
    // three paths that is 1 + 3 + 4 = 8 placeholders.
    final int _argCount = 1 + _inputSize + 1 + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, did);
    _argIndex = 2;
    for (String _item : paths) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Positions after the path list are computed from its length. With three paths, start goes to
    // 5, end to 6, limit to 7 and offset to 8.
    _argIndex = 1 + 1 + _inputSize;
    _statement.bindLong(_argIndex, start);
    _argIndex = 1 + 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, end);
    _argIndex = 1 + 1 + _inputSize + 1 + 1;
    // limit and offset are ints widened to long. SQLite treats a negative LIMIT as no limit.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 1 + 1 + _inputSize + 1 + 1 + 1;
    _statement.bindLong(_argIndex, offset);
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
          final List<Trait> _result = new ArrayList<Trait>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            final List<String> _tmpPropertyId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPropertyId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPropertyId);
            }
            _tmpPropertyId = __listStringConverter.fromString(_tmp);
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final List<TraitEnum> _tmpEnums;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnums)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnums);
            }
            _tmpEnums = __listTraitEnumConverter.fromString(_tmp_1);
            final long _tmpTraitTime;
            _tmpTraitTime = _cursor.getLong(_cursorIndexOfTraitTime);
            // Named _item_1 because _item is already the loop variable over paths in the enclosing
            // method.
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
    }, continuation);
  }

  /**
   * Returns the earliest-logged row for the device across the given paths. The continuation
   * receives null when no row matches.
   */
  @Override
  public Object getFirstTraitByTime(final String did, final String[] paths,
      final Continuation<? super Trait> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM device_card_trait_log WHERE deviceId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND path in (");
    final int _inputSize = paths.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // ASC with LIMIT 1 keeps only the smallest traitTime. If two rows share that time, which one
    // comes back is not fixed.
    _stringBuilder.append(") ORDER BY traitTime ASC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // With two paths the query has 1 + 2 = 3 placeholders: did at position 1 and the paths at
    // positions 2 and 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, did);
    _argIndex = 2;
    for (String _item : paths) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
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
          // moveToFirst returns false for an empty result. That is the only way _result becomes
          // null.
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
            final List<String> _tmpPropertyId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPropertyId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPropertyId);
            }
            _tmpPropertyId = __listStringConverter.fromString(_tmp);
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final List<TraitEnum> _tmpEnums;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnums)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnums);
            }
            _tmpEnums = __listTraitEnumConverter.fromString(_tmp_1);
            final long _tmpTraitTime;
            _tmpTraitTime = _cursor.getLong(_cursorIndexOfTraitTime);
            // The single row is built with the same constructor and setter split as the list
            // queries, so the field values match what those queries would return for that row.
            _result = new Trait(_tmpDeviceId,_tmpParentDId,_tmpDeviceModel,_tmpPath,_tmpTraitId,_tmpModelType,_tmpDefaultValue,_tmpMinValue,_tmpMaxValue,_tmpLogs,_tmpSrc,_tmpPropertyId,_tmpUnit,_tmpEnums,_tmpTraitTime);
            final String _tmpTraitCode;
            if (_cursor.isNull(_cursorIndexOfTraitCode)) {
              _tmpTraitCode = null;
            } else {
              _tmpTraitCode = _cursor.getString(_cursorIndexOfTraitCode);
            }
            _result.setTraitCode(_tmpTraitCode);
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
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Yields the number of rows for the device and paths whose traitTime lies in the inclusive range
   * start to end. The result is a count, not a boolean, and is never null.
   */
  @Override
  public Object hasDataByTimePeriod(final String did, final long start, final long end,
      final String[] paths, final Continuation<? super Integer> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM device_card_trait_log WHERE deviceId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND path in (");
    final int _inputSize = paths.length;
    // An empty paths array gives "path in ()", so the count is 0.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND traitTime BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The arguments are did, the paths, start and end. Three paths give 1 + 3 + 2 = 6
    // placeholders, with start at 5 and end at 6.
    final int _argCount = 1 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, did);
    _argIndex = 2;
    for (String _item : paths) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    _argIndex = 1 + 1 + _inputSize;
    _statement.bindLong(_argIndex, start);
    _argIndex = 1 + 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, end);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always produces exactly one row. The fallback to 0 only covers a cursor with
          // no rows at all.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // Index 0 is used directly because the query selects a single unnamed aggregate
            // column.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Overwrites value and traitTime on each row matching did and path. The change runs inside one
   * transaction on the write executor.
   */
  @Override
  public Object updateValue(final String did, final String path, final String value, final long time,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binding happens before the try block. value, did and path go through bindString, so none
        // of them may be null.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateValue.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, value);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 3;
        _stmt.bindString(_argIndex, did);
        _argIndex = 4;
        _stmt.bindString(_argIndex, path);
        try {
          __db.beginTransaction();
          try {
            // The count of changed rows is ignored. A did and path pair with no rows completes
            // normally and changes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The shared statement goes back to its holder even when the update or the commit
          // throws, so later calls can reuse it.
          __preparedStmtOfUpdateValue.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The list is empty because both converters are constructed directly in this class's fields
   * rather than supplied to the database builder.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
