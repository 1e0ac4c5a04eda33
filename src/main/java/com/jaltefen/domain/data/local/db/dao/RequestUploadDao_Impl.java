/*
 * Maps RequestUploadData objects to SQL on the request_upload_data table. Three adapters hold the
 * insert, delete and update statements, and each write wraps its adapter call in a transaction.
 * Reads go through one query helper that builds entities from the cursor. Insert and update share
 * bindRequestUpload, so both bind name, paths and id at positions 1 to 3. The paths list passes
 * through __listStringConverter on the way in and on the way out.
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

import com.jaltefen.domain.data.entity.upload.RequestUploadData;
import com.jaltefen.domain.data.local.db.converter.ListStringConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RequestUploadDao_Impl implements RequestUploadDao {
  // The database passed in by AppDatabase_Impl; every statement and transaction goes through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RequestUploadData> __insertionAdapterOfRequestUploadData;

  // The paths list is stored as one JSON text column.
  private final ListStringConverter __listStringConverter = new ListStringConverter();

  private final EntityDeletionOrUpdateAdapter<RequestUploadData> __deletionAdapterOfRequestUploadData;

  private final EntityDeletionOrUpdateAdapter<RequestUploadData> __updateAdapterOfRequestUploadData;

  public RequestUploadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRequestUploadData = new EntityInsertionAdapter<RequestUploadData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a row whose id already exists fails with a constraint error. The transaction
        // is then not marked successful, so a whole list insert rolls back.
        return "INSERT OR ABORT INTO `request_upload_data` (`name`,`paths`,`id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestUploadData value) {
        bindRequestUpload(stmt, value);
      }
    };
    this.__deletionAdapterOfRequestUploadData = new EntityDeletionOrUpdateAdapter<RequestUploadData>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id only; the item's name and paths are ignored.
        return "DELETE FROM `request_upload_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestUploadData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRequestUploadData = new EntityDeletionOrUpdateAdapter<RequestUploadData>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose id equals the item's id, setting id to the same
        // value. If no row matches, nothing changes.
        return "UPDATE OR ABORT `request_upload_data` SET `name` = ?,`paths` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestUploadData value) {
        bindRequestUpload(stmt, value);
        // parameter of the WHERE clause
        stmt.bindLong(4, value.getId());
      }
    };
  }

  // Positions follow the column order of the insert and update statements: 1 name, 2 paths, 3 id.
  private void bindRequestUpload(SupportSQLiteStatement stmt, RequestUploadData value) {
    stmt.bindString(1, value.getName());
    // The converter turns the MutableList into one string for the TEXT column.
    stmt.bindString(2, __listStringConverter.listToJson(value.getPaths()));
    stmt.bindLong(3, value.getId());
  }

  @Override
  public void insert(final List<? extends RequestUploadData> items) {
    // Refuses to run inside a suspending transaction from another context. The insert and commit
    // then happen in one transaction, and endTransaction in finally rolls back if any row failed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRequestUploadData.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final RequestUploadData item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRequestUploadData.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RequestUploadData item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, and that number is dropped here. Deleting an
      // absent id is not an error.
      __deletionAdapterOfRequestUploadData.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends RequestUploadData> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRequestUploadData.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RequestUploadData item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRequestUploadData.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends RequestUploadData> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRequestUploadData.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RequestUploadData> all() {
    // Takes no parameters. There is no ORDER BY, so rows come back in SQLite's order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM request_upload_data", 0);
    return query(_statement);
  }

  @Override
  public List<RequestUploadData> byName(final String name) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM request_upload_data WHERE name = ?", 1);
    // A null name binds SQL NULL. Since name = NULL matches no row, the result is then empty.
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    return query(_statement);
  }

  private List<RequestUploadData> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly instead of being copied first, and null means there
    // is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, so the SELECT * column order does not matter. A
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "paths");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized to the row count so the list does not grow while it fills.
      final List<RequestUploadData> _result = new ArrayList<RequestUploadData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        // The stored string is turned back into the paths list.
        final List<String> _tmpPaths = __listStringConverter.jsonToList(_cursor.getString(_cursorIndexOfPaths));
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.add(new RequestUploadData(_tmpName,_tmpPaths,_tmpId));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen even after an error. Releasing
      // returns the RoomSQLiteQuery to Room's shared pool, so it must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  // The converter is made here, not provided to the database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
