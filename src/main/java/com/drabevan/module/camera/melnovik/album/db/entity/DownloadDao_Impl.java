/*
 * Runs the queue's SQL against download_task, with every row keyed by camera id and clip start
 * timestamp. Writes run on Room's transaction executor inside an explicit transaction. Reads run
 * on the query executor with a cancellation signal, so a cancelled coroutine can stop its query.
 * The insert and update adapters share bindTask for columns 1 to 8, and every read, apart from the
 * count, is mapped back to DownloadTask through queryTasks. insertAndFetch runs the interface's
 * own default body inside one Room transaction, so all of its steps commit or fail together.
 */
package com.drabevan.module.camera.melnovik.album.db.entity;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of DownloadDao, in the form Room's processor gives: every call runs on
 * Room's query or transaction executor and resumes the caller's coroutine with its result.
 */
public final class DownloadDao_Impl implements DownloadDao {
  /**
   * The database on which every statement runs and which opens each transaction.
   */
  private final RoomDatabase __db;

  /**
   * The insert adapter: each insert goes through this one prepared INSERT OR REPLACE statement.
   */
  private final EntityInsertionAdapter<DownloadTask> __insertionAdapterOfDownloadTask;

  /**
   * The update adapter: it matches rows by the old key, taken from the same entity.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadTask> __updateAdapterOfDownloadTask;

  /**
   * Reused compiled DELETE for one camera; every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTasks;

  /**
   * Reused compiled DELETE for a single clip; it too needs a release after each acquire.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTask;

  public DownloadDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadTask = new EntityInsertionAdapter<DownloadTask>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // REPLACE means re-queuing a clip that already has a row for this camera and timestamp
        // deletes that row and inserts a new one. The new row gets a fresh rowid, so its place in
        // the rowid order used by the reads can change.
        return "INSERT OR REPLACE INTO `download_task` (`cameraDid`,`taskType`,`beginTime`,`duration`,`beginTimeString`,`timeStamp`,`status`,`progress`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadTask entity) {
        // Columns 1 to 8 are bound in the order of the column list above.
        bindTask(statement, entity);
      }
    };
    this.__updateAdapterOfDownloadTask = new EntityDeletionOrUpdateAdapter<DownloadTask>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The WHERE clause uses the old camera id and timestamp. If no row matches, nothing
        // changes and no error is raised.
        return "UPDATE OR ABORT `download_task` SET `cameraDid` = ?,`taskType` = ?,`beginTime` = ?,`duration` = ?,`beginTimeString` = ?,`timeStamp` = ?,`status` = ?,`progress` = ? WHERE `cameraDid` = ? AND `timeStamp` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadTask entity) {
        bindTask(statement, entity);
        // Parameters 9 and 10 come from the same entity as parameters 1 and 6, so the key columns
        // are rewritten with their existing values and a task cannot move to another key this way.
        statement.bindString(9, entity.getDid());
        statement.bindLong(10, entity.getTimeStamp());
      }
    };
    this.__preparedStmtOfDeleteAllTasks = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM download_task WHERE cameraDid=?";
      }
    };
    this.__preparedStmtOfDeleteTask = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM download_task WHERE cameraDid=? AND timeStamp =?";
      }
    };
  }

  /**
   * The bind positions must match the column order in both the INSERT and the UPDATE. Reordering
   * the columns in either statement without changing the other would write values into the wrong
   * columns.
   */
  private static void bindTask(final SupportSQLiteStatement statement, final DownloadTask entity) {
    statement.bindString(1, entity.getDid());
    statement.bindLong(2, entity.getTaskType());
    statement.bindLong(3, entity.getBeginTime());
    statement.bindLong(4, entity.getDuration());
    statement.bindString(5, entity.getBeginTimeString());
    statement.bindLong(6, entity.getTimeStamp());
    statement.bindLong(7, entity.getStatus());
    statement.bindLong(8, entity.getProgress());
  }

  @Override
  public Object insertTask(final DownloadTask downloadTask,
      final Continuation<? super Unit> $completion) {
    // true selects Room's transaction executor. The explicit transaction rolls the insert back if
    // it throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDownloadTask.insert(downloadTask);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertTasks(final List<DownloadTask> downloadTask,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is inserted in one transaction, so either every task is queued or none
          // is.
          __insertionAdapterOfDownloadTask.insert(downloadTask);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateTask(final DownloadTask downloadTask,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The row count returned by handle is discarded; an update that matches no row completes
          // silently.
          __updateAdapterOfDownloadTask.handle(downloadTask);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateTasks(final List<DownloadTask> downloadTask,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every task in the list is updated in one transaction.
          __updateAdapterOfDownloadTask.handleMultiple(downloadTask);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAndFetch(final String did, final List<DownloadTask> tasks,
      final Continuation<? super Integer> $completion) {
    // withTransaction keeps the interface default's inserts and reads in one transaction, so the
    // Integer it returns reflects exactly those writes.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DownloadDao.super.insertAndFetch(did, tasks, __cont), $completion);
  }

  @Override
  public Object deleteAllTasks(final String did, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is bound before the transaction opens. The outer finally returns it to the
        // shared pool even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTasks.acquire();
        _stmt.bindString(1, did);
        try {
          __db.beginTransaction();
          try {
            // Removes every task of the given camera; no rows matching is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllTasks.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteTask(final String did, final long timestamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTask.acquire();
        // Both key parts are bound, so at most one row can match.
        _stmt.bindString(1, did);
        _stmt.bindLong(2, timestamp);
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
          __preparedStmtOfDeleteTask.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllTasks(final String did,
      final Continuation<? super List<DownloadTask>> $completion) {
    // Ordering by rowid returns tasks in the order their rows were inserted, with replaced rows
    // counting as newly inserted. The query is acquired here and released inside queryTasks.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM download_task WHERE cameraDid = ? ORDER BY rowid", 1);
    _statement.bindString(1, did);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<DownloadTask>>() {
      @Override
      @NonNull
      public List<DownloadTask> call() throws Exception {
        return queryTasks(_statement);
      }
    }, $completion);
  }

  @Override
  public Object getCurrentDownloadingTask(final String did,
      final Continuation<? super DownloadTask> $completion) {
    // Status 1 marks a downloading task. If several rows have it, the one with the lowest rowid
    // wins; if none do, the result is null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM download_task WHERE cameraDid=? AND status = 1 ORDER BY rowid  LIMIT 1", 1);
    _statement.bindString(1, did);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<DownloadTask>() {
      @Override
      public DownloadTask call() throws Exception {
        final List<DownloadTask> _result = queryTasks(_statement);
        // An empty result becomes null rather than an exception.
        return _result.isEmpty() ? null : _result.get(0);
      }
    }, $completion);
  }

  @Override
  public Object getTask(final String did, final long timestamp,
      final Continuation<? super DownloadTask> $completion) {
    // Looks a task up by its full key, so the result is either that one task or null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM download_task WHERE cameraDid=? AND timeStamp =?", 2);
    _statement.bindString(1, did);
    _statement.bindLong(2, timestamp);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<DownloadTask>() {
      @Override
      public DownloadTask call() throws Exception {
        final List<DownloadTask> _result = queryTasks(_statement);
        return _result.isEmpty() ? null : _result.get(0);
      }
    }, $completion);
  }

  @Override
  public Object getTotalTaskCount(final String did,
      final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM download_task WHERE cameraDid=?", 1);
    _statement.bindString(1, did);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) always yields one row. The fallback to 0 only covers a cursor with no first
          // row.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          // The query is released after the cursor closes, in the finally block, so it is returned
          // even if reading fails.
          _statement.release();
        }
      }
    }, $completion);
  }

  /** Reads every row of the query into tasks, in the query's order, and releases the query. */
  private List<DownloadTask> queryTasks(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name, before the loop; a missing column throws rather
      // than reading the wrong data.
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraDid");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfBeginTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTimeString");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final List<DownloadTask> _result = new ArrayList<DownloadTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Constructor arguments follow DownloadTask's parameter order: did, taskType, beginTime,
        // duration, beginTimeString, timeStamp, status, progress.
        _result.add(new DownloadTask(_cursor.getString(_cursorIndexOfDid),
            _cursor.getInt(_cursorIndexOfTaskType), _cursor.getLong(_cursorIndexOfBeginTime),
            _cursor.getLong(_cursorIndexOfDuration), _cursor.getString(_cursorIndexOfBeginTimeString),
            _cursor.getLong(_cursorIndexOfTimeStamp), _cursor.getInt(_cursorIndexOfStatus),
            _cursor.getInt(_cursorIndexOfProgress)));
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the pooled query, so a caller must not bind or run the same statement
      // again.
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The DAO uses no converters, so the database's converter map gets an empty list for it.
    return Collections.emptyList();
  }
}
