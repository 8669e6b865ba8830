/*
 * Room data access for texts_table that maps rows to NameItem and converts TextType to and from
 * its stored string through one TextTypeConverter. Three reads run the same SELECT by type: one as
 * a Flow that re-runs whenever texts_table changes, and two as one-shot suspend calls. Writes go
 * through the database's transaction API: updateTexts hands an array to UpdateTextsCallable, which
 * drives updateAdapter, and unlockText runs the shared UnlockTextStatement. Suspend methods return
 * Room's coroutine result, typed Object, through the Continuation supplied by the caller.
 */
package com.gt.name.data.local;

import app.onboarding.NameItem;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.gt.name.data.model.TextType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TextDaoImpl implements TextDao {

    /**
     * Shared with UpdateTextsCallable, which opens its transaction on it.
     */
    public final RoomDatabase database;

    /**
     * Used both when binding and when reading, so stored type strings stay consistent in both
     * directions.
     */
    public final TextTypeConverter converter;

    /**
     * Read by UpdateTextsCallable through this field.
     */
    public final EntityDeletionOrUpdateAdapter<NameItem> updateAdapter;

    /**
     * A prepared statement reused across unlockText calls through acquire and release.
     */
    public final UnlockTextStatement unlockStatement;

    /**
     * The converter is created before the adapter, whose bind reads it through TextDaoImpl.this.
     */
    public TextDaoImpl(final RoomDatabase database) {
        this.converter = new TextTypeConverter();
        this.database = database;
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<NameItem>(database) {

            @Override
            public String createQuery() {
                // There are six placeholders. The id appears twice, once in SET and once in WHERE,
                // so each row is matched by its current id. OR ABORT makes a constraint conflict
                // abort the statement.
                return "UPDATE OR ABORT `texts_table` SET `id` = ?,`content` = ?,`content_after` = ?,`type` = ?,`is_unlocked` = ? WHERE `id` = ?";
            }

            // Called once per entity by updateAdapter. Binding positions must follow the
            // placeholder order in createQuery.
            @Override
            public final void bind(final SupportSQLiteStatement statement, final NameItem entity) {
                statement.bindLong(1, entity.getId());
                // A null content is stored as SQL NULL rather than as a string.
                if (entity.getContent() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getContent());
                }
                if (entity.getContentAfter() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getContentAfter());
                }
                // A null from the converter is stored as SQL NULL.
                final String _tmp = TextDaoImpl.this.converter.fromTextType(entity.getTextType());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                // SQLite has no boolean type, so unlocked is stored as 1 and locked as 0.
                final int _tmp_1 = (entity.isUnlocked()) ? 1 : 0;
                statement.bindLong(5, (long) _tmp_1);
                // Binds the WHERE id, the same value as position 1.
                statement.bindLong(6, entity.getId());
            }
        };
        this.unlockStatement = new UnlockTextStatement(database);
    }

    @Override
    public Flow<List<NameItem>> observeTextsByType(final TextType textType) {
        // Same SELECT as the two one-shot reads. Only the way it runs differs.
        final String _sql = "SELECT * FROM texts_table WHERE type = ?";
        // Acquires a pooled statement with one argument slot.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite argument indexes start at 1.
        int _argIndex = 1;
        // The TextType goes through the same converter as writes, so matching depends on identical
        // strings. A null result binds NULL, which SQL equality never matches, giving an empty
        // list.
        final String _tmp = this.converter.fromTextType(textType);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // The statement is bound once and reused each time Room re-runs the query after
        // texts_table is invalidated. That is why it is released in finalize rather than after
        // each query. false means the query is not wrapped in a transaction.
        final Flow<List<NameItem>> conflate = CoroutinesRoom.createFlow(this.database, false, new String[]{"texts_table"}, new Callable<List<NameItem>>() {
            @Override
            public void finalize() {
                _statement.release();
            }
            @Override
            public List<NameItem> call() throws Exception {
                // Runs on each emission. The cursor is closed every time, but the statement stays
                // acquired.
                Cursor _cursor = DBUtil.query(TextDaoImpl.this.database, _statement, false, null);
                try {
                    // Column positions are looked up by name, so the column order of SELECT * does
                    // not matter. A missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfContentAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "content_after");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
                    // Presized to the row count. An empty result emits an empty list, not null.
                    final List<NameItem> _result = new ArrayList<NameItem>(_cursor.getCount());
                    // Each row becomes one NameItem, in cursor order.
                    while (_cursor.moveToNext()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        final String _tmpContentAfter;
                        if (_cursor.isNull(_cursorIndexOfContentAfter)) {
                            _tmpContentAfter = null;
                        } else {
                            _tmpContentAfter = _cursor.getString(_cursorIndexOfContentAfter);
                        }
                        final TextType _tmpType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfType);
                        }
                        // A NULL type column passes null to the converter.
                        _tmpType = TextDaoImpl.this.converter.toTextType(_tmp);
                        final boolean _tmpIsUnlocked;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnlocked);
                        // Any nonzero value reads as unlocked: 1 gives true and 0 gives false.
                        _tmpIsUnlocked = _tmp_1 != 0;
                        _result.add(new NameItem(_tmpId, _tmpContent, _tmpContentAfter, _tmpType, _tmpIsUnlocked));
                    }
                    return _result;
                } finally {
                    // finally closes the cursor even if mapping a row throws.
                    _cursor.close();
                }
            }
        });
        return conflate;
    }

    @Override
    public Object loadTextsByType(final TextType textType,
                                  final Continuation<? super List<NameItem>> continuation) {
        final String _sql = "SELECT * FROM texts_table WHERE type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final String _tmp = this.converter.fromTextType(textType);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // Lets Room cancel the running query if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // One-shot: false runs the query without a transaction, and the result is delivered
        // through continuation.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal,
                new Callable<List<NameItem>>() {
            @Override
            public List<NameItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(TextDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfContentAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "content_after");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
                    final List<NameItem> _result = new ArrayList<NameItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        final String _tmpContentAfter;
                        if (_cursor.isNull(_cursorIndexOfContentAfter)) {
                            _tmpContentAfter = null;
                        } else {
                            _tmpContentAfter = _cursor.getString(_cursorIndexOfContentAfter);
                        }
                        final TextType _tmpType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfType);
                        }
                        _tmpType = TextDaoImpl.this.converter.toTextType(_tmp);
                        final boolean _tmpIsUnlocked;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnlocked);
                        _tmpIsUnlocked = _tmp_1 != 0;
                        _result.add(new NameItem(_tmpId, _tmpContent, _tmpContentAfter, _tmpType, _tmpIsUnlocked));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released after the single run, unlike in the Flow version, because this
                    // statement is never run again.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Same query, mapping and release as loadTextsByType. Only the row object is held in a local
     * before it is added.
     */
    @Override
    public Object getTextsByType(final TextType textType,
                                 final Continuation<? super List<NameItem>> continuation) {
        final String _sql = "SELECT * FROM texts_table WHERE type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final String _tmp = this.converter.fromTextType(textType);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal,
                new Callable<List<NameItem>>() {
            @Override
            public List<NameItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(TextDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfContentAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "content_after");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
                    final List<NameItem> _result = new ArrayList<NameItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NameItem _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        final String _tmpContentAfter;
                        if (_cursor.isNull(_cursorIndexOfContentAfter)) {
                            _tmpContentAfter = null;
                        } else {
                            _tmpContentAfter = _cursor.getString(_cursorIndexOfContentAfter);
                        }
                        final TextType _tmpType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfType);
                        }
                        _tmpType = TextDaoImpl.this.converter.toTextType(_tmp);
                        final boolean _tmpIsUnlocked;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnlocked);
                        _tmpIsUnlocked = _tmp_1 != 0;
                        _item = new NameItem(_tmpId, _tmpContent, _tmpContentAfter, _tmpType, _tmpIsUnlocked);
                        _result.add(_item);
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
     * Each array element is updated by its id. An empty array performs no updates.
     */
    @Override
    public Object updateTexts(final NameItem[] texts, final Continuation<? super Unit> $completion) {
        // The transaction itself is opened and closed inside UpdateTextsCallable.
        return CoroutinesRoom.execute(this.database, true, new UpdateTextsCallable(this, texts), $completion);
    }

    @Override
    public Object unlockText(final long id, final Continuation<? super Unit> $completion) {
        // The Unit result only signals completion.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquire and release bracket each use so the shared compiled statement can be
                // reused by the next call, even after an exception.
                final SupportSQLiteStatement _stmt = unlockStatement.acquire();
                _stmt.bindLong(1, id);
                // If the update throws, setTransactionSuccessful is skipped and endTransaction
                // rolls back.
                database.beginTransaction();
                try {
                    // An id with no matching row updates nothing and raises no error.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    unlockStatement.release(_stmt);
                }
            }
        }, $completion);
    }
}
