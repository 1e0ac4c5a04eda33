/*
 * Stores and reads LockInfoData rows in the locked_info_data table through a shared RoomDatabase.
 * The constructor builds three adapters, one each for insert, delete by id and update by id, that
 * hold their SQL and bind an entity's fields to its placeholders. Each write method wraps one
 * adapter call in its own transaction. The two read methods run a SELECT and turn each cursor row
 * back into a LockInfoData by column name. Every method blocks the calling thread.
 */
package com.jaltefen.domain.data.local.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jaltefen.domain.data.entity.lock_data.LockInfoData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LockInfoDao_Impl implements LockInfoDao {
  // Single handle used for every transaction and query; all three adapters are bound to this same
  // database.
  private final RoomDatabase db;

  // Uses INSERT OR ABORT, so inserting an id that already exists throws; because the insert
  // methods run inside a transaction, that failure rolls back the whole call.
  private final EntityInsertionAdapter<LockInfoData> __insertionAdapterOfLockInfoData;

  private final EntityDeletionOrUpdateAdapter<LockInfoData> __deletionAdapterOfLockInfoData;

  private final EntityDeletionOrUpdateAdapter<LockInfoData> __updateAdapterOfLockInfoData;

  public LockInfoDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfLockInfoData = new EntityInsertionAdapter<LockInfoData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `locked_info_data` (`verification_id`,`locked_object_counter`,`locked_object_counter_by_day`,`run_time_by_day`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockInfoData value) {
        // A null verification id is stored as SQL NULL through bindNull, so null never reaches
        // bindString.
        if (value.getVerificationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVerificationId());
        }
        // Placeholders 2 to 5 follow the column list in createQuery: lockObjectCount to
        // locked_object_counter, runCountByDay to locked_object_counter_by_day, runTimeByDay to
        // run_time_by_day, and id to id.
        stmt.bindLong(2, value.getLockObjectCount());
        stmt.bindLong(3, value.getRunCountByDay());
        stmt.bindLong(4, value.getRunTimeByDay());
        // The id is bound explicitly, so the entity's own id value is written.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__deletionAdapterOfLockInfoData = new EntityDeletionOrUpdateAdapter<LockInfoData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `locked_info_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockInfoData value) {
        // Only the id identifies the row and the other fields are ignored; an item whose id
        // matches no row deletes nothing and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLockInfoData = new EntityDeletionOrUpdateAdapter<LockInfoData>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is rewritten from the entity and matched on that same id, so
        // the row's id stays as it was.
        return "UPDATE OR ABORT `locked_info_data` SET `verification_id` = ?,`locked_object_counter` = ?,`locked_object_counter_by_day` = ?,`run_time_by_day` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockInfoData value) {
        if (value.getVerificationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVerificationId());
        }
        stmt.bindLong(2, value.getLockObjectCount());
        stmt.bindLong(3, value.getRunCountByDay());
        stmt.bindLong(4, value.getRunTimeByDay());
        stmt.bindLong(5, value.getId());
        // parameter of the WHERE clause
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insert(final List<? extends LockInfoData> items) {
    // Fails fast if this blocking call is made from inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the adapter call returns without throwing;
    // endTransaction in finally then commits, or rolls back on an exception.
    db.beginTransaction();
    try {
      // All items share one transaction, so one failing row undoes those inserted before it. An
      // empty list executes nothing and commits an empty transaction.
      __insertionAdapterOfLockInfoData.insert(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(final LockInfoData item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfLockInfoData.insert(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final LockInfoData item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the number of affected rows, which this method discards.
      __deletionAdapterOfLockInfoData.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends LockInfoData> items) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Each item is deleted by id within the one transaction; ids with no matching row are
      // skipped silently.
      __deletionAdapterOfLockInfoData.handleMultiple(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final LockInfoData item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // An item whose id is not in the table updates zero rows without any error.
      __updateAdapterOfLockInfoData.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends LockInfoData> items) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // As with delete, every item is updated inside a single transaction.
      __updateAdapterOfLockInfoData.handleMultiple(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<LockInfoData> all() {
    final String _sql = "SELECT * FROM locked_info_data";
    // The statement comes from a pool with zero bind arguments and must be released, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // Passing false means the cursor is used directly rather than copied first; null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Indices are looked up by name once, so SELECT * column order does not matter; a missing
      // column throws before any row is read.
      final int _cursorIndexOfVerificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "verification_id");
      final int _cursorIndexOfLockObjectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_object_counter");
      final int _cursorIndexOfRunCountByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_object_counter_by_day");
      final int _cursorIndexOfRunTimeByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "run_time_by_day");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Presized to the row count; with no rows the method returns an empty list, never null.
      final List<LockInfoData> _result = new ArrayList<LockInfoData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LockInfoData _item;
        final String _tmpVerificationId;
        // Checking isNull keeps a SQL NULL verification id as a Java null.
        if (_cursor.isNull(_cursorIndexOfVerificationId)) {
          _tmpVerificationId = null;
        } else {
          _tmpVerificationId = _cursor.getString(_cursorIndexOfVerificationId);
        }
        final int _tmpLockObjectCount;
        // Both counters are read as int, while run_time_by_day and id are read as long, matching
        // the constructor's parameter types.
        _tmpLockObjectCount = _cursor.getInt(_cursorIndexOfLockObjectCount);
        final int _tmpRunCountByDay;
        _tmpRunCountByDay = _cursor.getInt(_cursorIndexOfRunCountByDay);
        final long _tmpRunTimeByDay;
        _tmpRunTimeByDay = _cursor.getLong(_cursorIndexOfRunTimeByDay);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Argument order matches the insert column order: verification id, lock count, run count,
        // run time, id.
        _item = new LockInfoData(_tmpVerificationId,_tmpLockObjectCount,_tmpRunCountByDay,_tmpRunTimeByDay,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is always closed and the pooled statement
      // returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LockInfoData> byName(final String verificationId) {
    // Rows are matched on verification_id by equality; the single argument goes to placeholder 1.
    final String _sql = "SELECT * FROM locked_info_data WHERE verification_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound with bindNull, and any other value with bindString.
    if (verificationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, verificationId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfVerificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "verification_id");
      final int _cursorIndexOfLockObjectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_object_counter");
      final int _cursorIndexOfRunCountByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_object_counter_by_day");
      final int _cursorIndexOfRunTimeByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "run_time_by_day");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Mapping here is the same as in all(); with no matching rows an empty list comes back.
      final List<LockInfoData> _result = new ArrayList<LockInfoData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LockInfoData _item;
        final String _tmpVerificationId;
        if (_cursor.isNull(_cursorIndexOfVerificationId)) {
          _tmpVerificationId = null;
        } else {
          _tmpVerificationId = _cursor.getString(_cursorIndexOfVerificationId);
        }
        final int _tmpLockObjectCount;
        _tmpLockObjectCount = _cursor.getInt(_cursorIndexOfLockObjectCount);
        final int _tmpRunCountByDay;
        _tmpRunCountByDay = _cursor.getInt(_cursorIndexOfRunCountByDay);
        final long _tmpRunTimeByDay;
        _tmpRunTimeByDay = _cursor.getLong(_cursorIndexOfRunTimeByDay);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new LockInfoData(_tmpVerificationId,_tmpLockObjectCount,_tmpRunCountByDay,_tmpRunTimeByDay,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The entity needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
