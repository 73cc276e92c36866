/*
 * Stores and reads rows of the table `db_qiaolink_language_data`, where each row holds a language
 * key, a language string and an area, through a Room database. Writes go through one shared
 * insertion adapter that replaces conflicting rows. Reads come in three forms: blocking calls that
 * run their query inside a transaction on the calling thread, an RxJava Flowable that runs again
 * whenever the table changes, and coroutine calls handed to CoroutinesRoom. Each read binds its
 * arguments into a pooled RoomSQLiteQuery and maps every cursor row to a LanguageDaoEntity,
 * reading the columns by name.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drabevan.module.alink.model.dao.LanguageDaoEntity;
import com.drabevan.module.alink.model.dao.QLinkLanguageDao;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguageDaoImpl implements QLinkLanguageDao {
    // The shared database that every query, transaction and invalidation hook below runs against;
    // it is set once in the constructor.
    public final RoomDatabase database;

    // Reused by both insert overloads, so the INSERT statement text and the binding of the three
    // columns are defined in one place.
    public final EntityInsertionAdapter<LanguageDaoEntity> insertionAdapter;

    // Builds the insertion adapter over the same database instance, so inserts join whatever
    // transaction the insert methods open.
    public LanguageDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LanguageDaoEntity>(database) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final LanguageDaoEntity entity) {
                // Bind indexes are 1-based and follow the column order in createQuery: key at 1,
                // language at 2, area at 3. Changing either side alone would write values into the
                // wrong columns.
                statement.bindString(1, entity.getLanguageKey());
                statement.bindString(2, entity.getLanguage());
                statement.bindString(3, entity.getArea());
            }

            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a primary or unique key is deleted and
                // written again instead of raising an error, so inserting the same data twice
                // leaves one row.
                return "INSERT OR REPLACE INTO `db_qiaolink_language_data` (`language_key`,`language`,`area`) VALUES (?,?,?)";
            }
        };
    }

    // Writes the whole list in one transaction, so either every entity is stored or, if one bind
    // or insert throws, none of them are.
    @Override
    public void insert(final List <LanguageDaoEntity> dataList) {
        // Throws if called from inside a coroutine-based transaction, where this blocking
        // transaction could deadlock or span threads.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(dataList);
            this.database.setTransactionSuccessful();
        } finally {
            // Runs even when the insert throws; with no successful mark the transaction rolls
            // back.
            this.database.endTransaction();
        }
    }

    // Single-entity form of the list insert above, with the same transaction and rollback
    // behaviour.
    @Override
    public void insert(final LanguageDaoEntity data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(data);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Returns the row count rather than a flag, so callers treat any value above 0 as data being
    // present.
    @Override
    public int hasLanguageData() {
        // The query takes no arguments, so acquire is called with 0 bind slots.
        final String _sql = "SELECT count(*) FROM db_qiaolink_language_data";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                final int _result;
                // count(*) always yields one row. The else branch only guards against an empty
                // cursor and reports 0.
                if (_cursor.moveToFirst()) {
                    _result = _cursor.getInt(0);
                } else {
                    _result = 0;
                }
                // Marking success before returning lets the outer finally commit; the value in
                // _result is already read by then.
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the pooled statement returned to Room's pool on every
                // path, including when getInt throws.
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    // Returns a Flowable that runs the IN query once on subscription and again each time Room
    // reports a change to the language table, emitting a fresh list each time.
    @Override
    public Flowable<List<LanguageDaoEntity>> getLanguageListRx(
            final List<String> languageKeys) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM db_qiaolink_language_data WHERE language_key in (");
        final int _inputSize = languageKeys.size();
        // Appends one comma-separated '?' per key; for keys ["a","b"] the SQL ends in "in (?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The slot count must equal the number of placeholders, here one per key; for two keys it
        // is 2.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys bind to indexes 1..n in list order, matching the placeholders appended above.
        for (String _item : languageKeys) {
            _statement.bindString(_argIndex, _item);
            _argIndex ++;
        }
        // The true flag asks RxRoom to run each query in a transaction, and the table array names
        // the table whose invalidation triggers a re-query.
        return RxRoom.createFlowable(this.database,  true, new String[]{"db_qiaolink_language_data"}, new Callable<List<LanguageDaoEntity>>() {
            @Override
            @NonNull
            public List<LanguageDaoEntity> call() throws Exception {
                // Runs on Room's query thread for each emission, not on the subscriber's thread.
                LanguageDaoImpl.this.database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        final int _cursorIndexOfLanguageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "language_key");
                        final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                        final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
                        // Sizes the list to the cursor's row count so that adding rows does not
                        // resize it.
                        final List <LanguageDaoEntity> _result = new ArrayList<LanguageDaoEntity>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final LanguageDaoEntity _item_1;
                            final String _tmpLanguageKey;
                            _tmpLanguageKey = _cursor.getString(_cursorIndexOfLanguageKey);
                            final String _tmpLanguage;
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            final String _tmpArea;
                            _tmpArea = _cursor.getString(_cursorIndexOfArea);
                            _item_1 = new LanguageDaoEntity(
                                    _tmpLanguageKey, _tmpLanguage, _tmpArea);
                            _result.add(_item_1);
                        }
                        // Each emission commits its own read transaction before the list is
                        // emitted.
                        LanguageDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    LanguageDaoImpl.this.database.endTransaction();
                }
            }

            // The statement is not released in call() because the Flowable reuses it for every
            // re-query; it goes back to the pool only when this callable is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Blocking lookup of every row whose area equals the argument, compared case-insensitively.
    @Override
    public List <LanguageDaoEntity> getLanguageListByArea(final String area) {
        // COLLATE NOCASE folds ASCII letters only, so "EU" matches a stored "eu", but letters
        // outside ASCII must match exactly.
        final String _sql = "SELECT * FROM db_qiaolink_language_data WHERE area = (?) COLLATE NOCASE ";
        final int _argCount = 0 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Single argument at index 1; the statement was acquired with exactly 1 slot.
        _statement.bindString(_argIndex, area);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                final int _cursorIndexOfLanguageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "language_key");
                final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
                // The mapping loop below is repeated in every read method; a column added to the
                // entity needs a new index lookup and constructor argument in each copy.
                final List <LanguageDaoEntity> _result = new ArrayList<LanguageDaoEntity>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final LanguageDaoEntity _item;
                    final String _tmpLanguageKey;
                    _tmpLanguageKey = _cursor.getString(_cursorIndexOfLanguageKey);
                    final String _tmpLanguage;
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                    final String _tmpArea;
                    _tmpArea = _cursor.getString(_cursorIndexOfArea);
                    _item = new LanguageDaoEntity(_tmpLanguageKey, _tmpLanguage, _tmpArea);
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    // Blocking query that filters by both a key list and an area; a row must match one of the keys
    // and the area.
    @Override
    public List <LanguageDaoEntity> getLanguageListByArea(final List<String> languageKeys, final String area) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM db_qiaolink_language_data WHERE language_key in (");
        final int _inputSize = languageKeys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The area placeholder follows all key placeholders, so for keys ["a","b"] the SQL is "...
        // in (?,?) AND area = (?) COLLATE NOCASE".
        _stringBuilder.append(") AND area = (");
        _stringBuilder.append("?");
        _stringBuilder.append(") COLLATE NOCASE");
        final String _sql = _stringBuilder.toString();
        // One slot per key plus one for the area; two keys need 3 slots.
        final int _argCount = 0 + _inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : languageKeys) {
            _statement.bindString(_argIndex, _item);
            _argIndex ++;
        }
        // The area binds just after the last key index: with 2 keys the keys take 1 and 2, and the
        // area takes 1 + 2 = 3.
        _argIndex = 1 + _inputSize;
        _statement.bindString(_argIndex, area);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                final int _cursorIndexOfLanguageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "language_key");
                final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
                final List <LanguageDaoEntity> _result = new ArrayList<LanguageDaoEntity>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final LanguageDaoEntity _item_1;
                    final String _tmpLanguageKey;
                    _tmpLanguageKey = _cursor.getString(_cursorIndexOfLanguageKey);
                    final String _tmpLanguage;
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                    final String _tmpArea;
                    _tmpArea = _cursor.getString(_cursorIndexOfArea);
                    _item_1 = new LanguageDaoEntity(_tmpLanguageKey, _tmpLanguage, _tmpArea);
                    _result.add(_item_1);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    // Blocking query for rows in the given area whose key starts with the fixed prefix in the SQL.
    @Override
    public List <LanguageDaoEntity> getLanguageListByDeviceType(final String area) {
        // In LIKE only % and _ are wildcards, so the dots in the pattern match literal dots and %
        // matches any remainder of the key. SQLite's default LIKE also ignores ASCII case.
        final String _sql = "SELECT * FROM db_qiaolink_language_data WHERE area = (?) COLLATE NOCASE AND language_key LIKE  'ql.d.%'";
        final int _argCount = 0 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, area);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                final int _cursorIndexOfLanguageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "language_key");
                final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
                final List <LanguageDaoEntity> _result = new ArrayList<LanguageDaoEntity>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final LanguageDaoEntity _item;
                    final String _tmpLanguageKey;
                    _tmpLanguageKey = _cursor.getString(_cursorIndexOfLanguageKey);
                    final String _tmpLanguage;
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                    final String _tmpArea;
                    _tmpArea = _cursor.getString(_cursorIndexOfArea);
                    _item = new LanguageDaoEntity(_tmpLanguageKey, _tmpLanguage, _tmpArea);
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    // Blocking form of getLanguageListRx: same IN query and binding, run once on the calling
    // thread.
    @Override
    public List <LanguageDaoEntity> getLanguageList(final List <String> languageKeys) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM db_qiaolink_language_data WHERE language_key in (");
        // An empty key list appends no placeholders and binds nothing; the loop below does not
        // run.
        final int _inputSize = languageKeys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : languageKeys) {
            _statement.bindString(_argIndex, _item);
            _argIndex ++;
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                final int _cursorIndexOfLanguageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "language_key");
                final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
                final List <LanguageDaoEntity> _result = new ArrayList<LanguageDaoEntity>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final LanguageDaoEntity _item;
                    final String _tmpLanguageKey;
                    _tmpLanguageKey = _cursor.getString(_cursorIndexOfLanguageKey);
                    final String _tmpLanguage;
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                    final String _tmpArea;
                    _tmpArea = _cursor.getString(_cursorIndexOfArea);
                    _item = new LanguageDaoEntity(_tmpLanguageKey, _tmpLanguage, _tmpArea);
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    // Coroutine read by area. It returns Object because a suspending call returns either the
    // finished list or the coroutine suspension marker, and the result is delivered through the
    // continuation.
    @Override
    public Object getLanguageListByAreaRx(final String area,
            final Continuation<? super List<LanguageDaoEntity>> continuation) {
        final String _sql = "SELECT * FROM db_qiaolink_language_data WHERE area = (?) COLLATE NOCASE";
        final int _argCount = 0 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, area);
        // The signal is handed to CoroutinesRoom.execute, which ties it to the caller's coroutine
        // so that cancelling the coroutine can act on it.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The true flag makes CoroutinesRoom run the callable on Room's transaction executor
        // instead of the caller's thread.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<LanguageDaoEntity>>() {
            @Override
            @NonNull
            public List<LanguageDaoEntity> call() throws Exception {
                LanguageDaoImpl.this.database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement,false, null);
                    try {
                        final int _cursorIndexOfLanguageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "language_key");
                        final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                        final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
                        final List <LanguageDaoEntity> _result = new ArrayList<LanguageDaoEntity>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final LanguageDaoEntity _item_1;
                            final String _tmpLanguageKey;
                            _tmpLanguageKey = _cursor.getString(_cursorIndexOfLanguageKey);
                            final String _tmpLanguage;
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            final String _tmpArea;
                            _tmpArea = _cursor.getString(_cursorIndexOfArea);
                            _item_1 = new LanguageDaoEntity(_tmpLanguageKey, _tmpLanguage, _tmpArea);
                            _result.add(_item_1);
                        }
                        LanguageDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        // This callable runs once per call, so unlike the Flowable version it can
                        // return the statement to the pool as soon as the cursor is read.
                        _statement.release();
                    }
                } finally {
                    LanguageDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    // Coroutine form of the key-list and area query, with the same SQL shape and bind layout as
    // the blocking overload.
    @Override
    public Object getLanguageListByAreaRx(final List<String> languageKeys, final String area,
            final Continuation<? super List<LanguageDaoEntity>> continuation) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM db_qiaolink_language_data WHERE language_key in (");
        final int _inputSize = languageKeys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND area = (");
        _stringBuilder.append("?");
        _stringBuilder.append(") COLLATE NOCASE");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : languageKeys) {
            _statement.bindString(_argIndex, _item);
            _argIndex ++;
        }
        // Area index is 1 + the key count, as in the blocking overload; for 3 keys it binds at 4.
        _argIndex = 1 + _inputSize;
        _statement.bindString(_argIndex, area);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // All bindings are done before the callable is handed over, so the executor thread only
        // runs the query and reads the cursor.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<LanguageDaoEntity>>() {
            @Override
            @NonNull
            public List<LanguageDaoEntity> call() throws Exception {
                LanguageDaoImpl.this.database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement,false, null);
                    try {
                        final int _cursorIndexOfLanguageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "language_key");
                        final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                        final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
                        final List<LanguageDaoEntity> _result = new ArrayList<LanguageDaoEntity>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final LanguageDaoEntity _item_1;
                            final String _tmpLanguageKey;
                            _tmpLanguageKey = _cursor.getString(_cursorIndexOfLanguageKey);
                            final String _tmpLanguage;
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            final String _tmpArea;
                            _tmpArea = _cursor.getString(_cursorIndexOfArea);
                            _item_1 = new LanguageDaoEntity(_tmpLanguageKey, _tmpLanguage, _tmpArea);
                            _result.add(_item_1);
                        }
                        LanguageDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    LanguageDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    // Room asks each DAO for the type converter classes it needs. The list is empty because every
    // column here is read and bound as a String directly.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
