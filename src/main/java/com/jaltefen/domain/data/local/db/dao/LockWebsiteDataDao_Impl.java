/*
 * Stores and loads website lock records in the SQLite table lock_website_data through Room. Each
 * record is a name, a temporary-access flag, an id and an optional LockConditions value, which
 * itself holds an optional LockDayOfWeek; both are flattened into prefixed columns on write and
 * rebuilt from them on read. The constructor builds one insertion, one deletion and one update
 * adapter on the shared RoomDatabase, and the write methods run those adapters inside a
 * transaction. The two query methods use one column-to-object mapping, so a record written here
 * and read back comes out with the same nesting, including null parts.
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

import com.jaltefen.domain.data.entity.lock_data.LockConditions;
import com.jaltefen.domain.data.entity.lock_data.LockDayOfWeek;
import com.jaltefen.domain.data.entity.lock_data.LockWebsiteData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LockWebsiteDataDao_Impl implements LockWebsiteDataDao {
  /**
   * Database shared by every adapter and query; each write method opens and ends its transaction
   * on it.
   */
  private final RoomDatabase __db;

  /**
   * Turns a LockWebsiteData into one INSERT row; used by both insert overloads.
   */
  private final EntityInsertionAdapter<LockWebsiteData> __insertionAdapterOfLockWebsiteData;

  /**
   * Deletes by id only, so every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<LockWebsiteData> __deletionAdapterOfLockWebsiteData;

  /**
   * Rewrites every column of the row whose id matches the passed object.
   */
  private final EntityDeletionOrUpdateAdapter<LockWebsiteData> __updateAdapterOfLockWebsiteData;

  /**
   * The three adapters are bound to the same database once, here; each supplies its SQL through
   * createQuery and fills the placeholders through bind, so bind must fill the placeholders in the
   * exact order of the column list in createQuery.
   */
  public LockWebsiteDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLockWebsiteData = new EntityInsertionAdapter<LockWebsiteData>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders, numbered 1 to 15 in the order listed: name, flag, id, then twelve
        // lock_conditions columns. OR ABORT makes a constraint conflict abort the statement and
        // throw, so no row is silently replaced.
        return "INSERT OR ABORT INTO `lock_website_data` (`name`,`is_temporary_access_granted`,`id`,`lock_conditions_start_time`,`lock_conditions_end_time`,`lock_conditions_total_launch_limit`,`lock_conditions_by_day_limit`,`lock_conditions_is_password_enabled`,`lock_conditions_lock_day_of_week_is_monday_locked`,`lock_conditions_lock_day_of_week_is_tuesday_locked`,`lock_conditions_lock_day_of_week_is_wednesday_locked`,`lock_conditions_lock_day_of_week_is_thursday_locked`,`lock_conditions_lock_day_of_week_is_friday_locked`,`lock_conditions_lock_day_of_week_is_saturday_locked`,`lock_conditions_lock_day_of_week_is_sunday_locked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockWebsiteData value) {
        // A null name is stored as SQL NULL rather than throwing, and is read back as null by the
        // queries.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        final int _tmp;
        // SQLite has no boolean type; the flag is stored as 1 for true and 0 for false, and the
        // queries read any non-zero value back as true.
        _tmp = value.isTemporaryAccessGranted() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // The id is written exactly as held by the object; nothing in this method picks or changes
        // it.
        stmt.bindLong(3, value.getId());
        // The embedded conditions take placeholders 4 to 15; when absent, all twelve are bound
        // NULL so the queries can tell that no conditions exist.
        final LockConditions _tmpLockConditions = value.getLockConditions();
        if (_tmpLockConditions != null) {
          // Start time, end time, total launch limit and per-day limit go to placeholders 4 to 7
          // in that order, matching the column list rather than the LockConditions constructor
          // order.
          stmt.bindLong(4, _tmpLockConditions.getStartTime());
          stmt.bindLong(5, _tmpLockConditions.getEndTime());
          stmt.bindLong(6, _tmpLockConditions.getTotalLaunchLimit());
          stmt.bindLong(7, _tmpLockConditions.getByDayLimit());
          final int _tmp_1;
          // The isPinEnable value is written to the column named
          // lock_conditions_is_password_enabled; the queries read that same column back into it.
          _tmp_1 = _tmpLockConditions.isPinEnable() ? 1 : 0;
          stmt.bindLong(8, _tmp_1);
          // The nested day-of-week flags fill placeholders 9 to 15, Monday through Sunday, each as
          // 1 or 0.
          final LockDayOfWeek _tmpLockDayOfWeek = _tmpLockConditions.getLockDayOfWeek();
          if (_tmpLockDayOfWeek != null) {
            final int _tmp_2;
            _tmp_2 = _tmpLockDayOfWeek.isMondayLocked() ? 1 : 0;
            stmt.bindLong(9, _tmp_2);
            final int _tmp_3;
            _tmp_3 = _tmpLockDayOfWeek.isTuesdayLocked() ? 1 : 0;
            stmt.bindLong(10, _tmp_3);
            final int _tmp_4;
            _tmp_4 = _tmpLockDayOfWeek.isWednesdayLocked() ? 1 : 0;
            stmt.bindLong(11, _tmp_4);
            final int _tmp_5;
            _tmp_5 = _tmpLockDayOfWeek.isThursdayLocked() ? 1 : 0;
            stmt.bindLong(12, _tmp_5);
            final int _tmp_6;
            _tmp_6 = _tmpLockDayOfWeek.isFridayLocked() ? 1 : 0;
            stmt.bindLong(13, _tmp_6);
            final int _tmp_7;
            _tmp_7 = _tmpLockDayOfWeek.isSaturdayLocked() ? 1 : 0;
            stmt.bindLong(14, _tmp_7);
            final int _tmp_8;
            _tmp_8 = _tmpLockDayOfWeek.isSundayLocked() ? 1 : 0;
            stmt.bindLong(15, _tmp_8);
          } else {
            // With conditions present but no day-of-week object, only the seven day columns become
            // NULL; the queries then rebuild the conditions with a null LockDayOfWeek.
            stmt.bindNull(9);
            stmt.bindNull(10);
            stmt.bindNull(11);
            stmt.bindNull(12);
            stmt.bindNull(13);
            stmt.bindNull(14);
            stmt.bindNull(15);
          }
        } else {
          // No conditions at all: placeholders 4 to 15 are all NULL. For example, a record with
          // name "a", flag false and id 5 becomes the row ("a", 0, 5, NULL × 12), and reading it
          // back gives the same record with null conditions.
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    this.__deletionAdapterOfLockWebsiteData = new EntityDeletionOrUpdateAdapter<LockWebsiteData>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; a record whose id is not in the table deletes nothing and raises no
        // error.
        return "DELETE FROM `lock_website_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockWebsiteData value) {
        // Placeholder 1 is the id; no other field of the record is read.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLockWebsiteData = new EntityDeletionOrUpdateAdapter<LockWebsiteData>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: the first fifteen set every column in the same order as the
        // insert, and the sixteenth is the id in the WHERE clause.
        return "UPDATE OR ABORT `lock_website_data` SET `name` = ?,`is_temporary_access_granted` = ?,`id` = ?,`lock_conditions_start_time` = ?,`lock_conditions_end_time` = ?,`lock_conditions_total_launch_limit` = ?,`lock_conditions_by_day_limit` = ?,`lock_conditions_is_password_enabled` = ?,`lock_conditions_lock_day_of_week_is_monday_locked` = ?,`lock_conditions_lock_day_of_week_is_tuesday_locked` = ?,`lock_conditions_lock_day_of_week_is_wednesday_locked` = ?,`lock_conditions_lock_day_of_week_is_thursday_locked` = ?,`lock_conditions_lock_day_of_week_is_friday_locked` = ?,`lock_conditions_lock_day_of_week_is_saturday_locked` = ?,`lock_conditions_lock_day_of_week_is_sunday_locked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockWebsiteData value) {
        // Placeholders 1 to 15 are filled exactly as the insertion adapter fills them, including
        // the NULL rules for absent conditions or day flags.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        final int _tmp;
        _tmp = value.isTemporaryAccessGranted() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getId());
        final LockConditions _tmpLockConditions = value.getLockConditions();
        if (_tmpLockConditions != null) {
          stmt.bindLong(4, _tmpLockConditions.getStartTime());
          stmt.bindLong(5, _tmpLockConditions.getEndTime());
          stmt.bindLong(6, _tmpLockConditions.getTotalLaunchLimit());
          stmt.bindLong(7, _tmpLockConditions.getByDayLimit());
          final int _tmp_1;
          _tmp_1 = _tmpLockConditions.isPinEnable() ? 1 : 0;
          stmt.bindLong(8, _tmp_1);
          final LockDayOfWeek _tmpLockDayOfWeek = _tmpLockConditions.getLockDayOfWeek();
          if (_tmpLockDayOfWeek != null) {
            final int _tmp_2;
            _tmp_2 = _tmpLockDayOfWeek.isMondayLocked() ? 1 : 0;
            stmt.bindLong(9, _tmp_2);
            final int _tmp_3;
            _tmp_3 = _tmpLockDayOfWeek.isTuesdayLocked() ? 1 : 0;
            stmt.bindLong(10, _tmp_3);
            final int _tmp_4;
            _tmp_4 = _tmpLockDayOfWeek.isWednesdayLocked() ? 1 : 0;
            stmt.bindLong(11, _tmp_4);
            final int _tmp_5;
            _tmp_5 = _tmpLockDayOfWeek.isThursdayLocked() ? 1 : 0;
            stmt.bindLong(12, _tmp_5);
            final int _tmp_6;
            _tmp_6 = _tmpLockDayOfWeek.isFridayLocked() ? 1 : 0;
            stmt.bindLong(13, _tmp_6);
            final int _tmp_7;
            _tmp_7 = _tmpLockDayOfWeek.isSaturdayLocked() ? 1 : 0;
            stmt.bindLong(14, _tmp_7);
            final int _tmp_8;
            _tmp_8 = _tmpLockDayOfWeek.isSundayLocked() ? 1 : 0;
            stmt.bindLong(15, _tmp_8);
          } else {
            stmt.bindNull(9);
            stmt.bindNull(10);
            stmt.bindNull(11);
            stmt.bindNull(12);
            stmt.bindNull(13);
            stmt.bindNull(14);
            stmt.bindNull(15);
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // The WHERE id takes the same value as placeholder 3, so an update can never move a row to
        // a new id; changing the id on the object just makes the update match a different row, or
        // none.
        stmt.bindLong(16, value.getId());
      }
    };
  }

  @Override
  public void insert(final List<? extends LockWebsiteData> list) {
    // Room check that fails fast when a blocking method is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction. If the third of five records hits a conflict,
    // the exception skips setTransactionSuccessful, and endTransaction in finally rolls back the
    // first two as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLockWebsiteData.insert(list);
      // Marking success must happen before endTransaction; without it, endTransaction rolls
      // everything back even when no exception was thrown.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final LockWebsiteData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLockWebsiteData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LockWebsiteData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE once for this record's id; the number of rows it affects is
      // discarded, so a missing row is not reported.
      __deletionAdapterOfLockWebsiteData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends LockWebsiteData> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple deletes each record by id within this one transaction, so a failure partway
      // leaves none of the list deleted.
      __deletionAdapterOfLockWebsiteData.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LockWebsiteData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes all fifteen columns of the record over the row with its id; if no row has that id,
      // nothing changes and nothing is reported.
      __updateAdapterOfLockWebsiteData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends LockWebsiteData> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All records are updated in one transaction; an exception on any of them rolls back the
      // updates already applied from the list.
      __updateAdapterOfLockWebsiteData.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LockWebsiteData> all() {
    final String _sql = "SELECT * FROM lock_website_data";
    // The query object is borrowed from Room's pool with zero bound arguments and must be released
    // in the finally block to go back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread with no cancellation signal, so this method
    // blocks until the cursor is returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the column order of SELECT *. A missing column throws here, before any row is
      // read.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsTemporaryAccessGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_temporary_access_granted");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLockConditionsStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_start_time");
      final int _cursorIndexOfLockConditionsEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_end_time");
      final int _cursorIndexOfLockConditionsTotalLaunchLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_total_launch_limit");
      final int _cursorIndexOfLockConditionsByDayLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_by_day_limit");
      final int _cursorIndexOfLockConditionsIsPinEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_is_password_enabled");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsMondayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_monday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsTuesdayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_tuesday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsWednesdayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_wednesday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsThursdayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_thursday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsFridayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_friday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsSaturdayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_saturday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsSundayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_sunday_locked");
      // Sized to the row count so the list does not grow while rows are added.
      final List<LockWebsiteData> _result = new ArrayList<LockWebsiteData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LockWebsiteData _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpIsTemporaryAccessGranted;
        final int _tmp;
        // The stored 1 or 0 becomes a boolean; any non-zero value reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfIsTemporaryAccessGranted);
        _tmpIsTemporaryAccessGranted = _tmp != 0;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final LockConditions _tmpLockConditions;
        // Conditions are null only when all twelve lock_conditions columns are NULL, which is what
        // the adapters write for absent conditions. If even one column holds a value, a
        // LockConditions object is built from all of them.
        if (_cursor.isNull(_cursorIndexOfLockConditionsStartTime) && _cursor.isNull(_cursorIndexOfLockConditionsEndTime) && _cursor.isNull(_cursorIndexOfLockConditionsTotalLaunchLimit) && _cursor.isNull(_cursorIndexOfLockConditionsByDayLimit) && _cursor.isNull(_cursorIndexOfLockConditionsIsPinEnable) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsMondayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsTuesdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsWednesdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsThursdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsFridayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsSaturdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsSundayLocked)) {
          _tmpLockConditions = null;
        } else {
          final long _tmpStartTime;
          _tmpStartTime = _cursor.getLong(_cursorIndexOfLockConditionsStartTime);
          final long _tmpEndTime;
          _tmpEndTime = _cursor.getLong(_cursorIndexOfLockConditionsEndTime);
          final int _tmpTotalLaunchLimit;
          // The total launch limit is read as an int and the per-day limit as a long, matching the
          // types the constructor below takes.
          _tmpTotalLaunchLimit = _cursor.getInt(_cursorIndexOfLockConditionsTotalLaunchLimit);
          final long _tmpByDayLimit;
          _tmpByDayLimit = _cursor.getLong(_cursorIndexOfLockConditionsByDayLimit);
          final boolean _tmpIsPinEnable;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfLockConditionsIsPinEnable);
          _tmpIsPinEnable = _tmp_1 != 0;
          final LockDayOfWeek _tmpLockDayOfWeek;
          // The same all-NULL rule, applied to just the seven day columns, decides whether the
          // day-of-week object is null inside non-null conditions.
          if (_cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsMondayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsTuesdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsWednesdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsThursdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsFridayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsSaturdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsSundayLocked)) {
            _tmpLockDayOfWeek = null;
          } else {
            final boolean _tmpIsMondayLocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsMondayLocked);
            _tmpIsMondayLocked = _tmp_2 != 0;
            final boolean _tmpIsTuesdayLocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsTuesdayLocked);
            _tmpIsTuesdayLocked = _tmp_3 != 0;
            final boolean _tmpIsWednesdayLocked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsWednesdayLocked);
            _tmpIsWednesdayLocked = _tmp_4 != 0;
            final boolean _tmpIsThursdayLocked;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsThursdayLocked);
            _tmpIsThursdayLocked = _tmp_5 != 0;
            final boolean _tmpIsFridayLocked;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsFridayLocked);
            _tmpIsFridayLocked = _tmp_6 != 0;
            final boolean _tmpIsSaturdayLocked;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsSaturdayLocked);
            _tmpIsSaturdayLocked = _tmp_7 != 0;
            final boolean _tmpIsSundayLocked;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsSundayLocked);
            _tmpIsSundayLocked = _tmp_8 != 0;
            // Arguments run Monday through Sunday, the same order in which the adapters bind
            // placeholders 9 to 15.
            _tmpLockDayOfWeek = new LockDayOfWeek(_tmpIsMondayLocked,_tmpIsTuesdayLocked,_tmpIsWednesdayLocked,_tmpIsThursdayLocked,_tmpIsFridayLocked,_tmpIsSaturdayLocked,_tmpIsSundayLocked);
          }
          // Constructor order differs from column order: start, end, day-of-week, total launch
          // limit, per-day limit, then the PIN flag. Keep this order if fields are added.
          _tmpLockConditions = new LockConditions(_tmpStartTime,_tmpEndTime,_tmpLockDayOfWeek,_tmpTotalLaunchLimit,_tmpByDayLimit,_tmpIsPinEnable);
        }
        // The record is built as name, conditions, temporary-access flag, id, which is not the
        // column order of the table.
        _item = new LockWebsiteData(_tmpName,_tmpLockConditions,_tmpIsTemporaryAccessGranted,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement runs even when mapping throws, so
      // neither the cursor nor the pooled statement is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LockWebsiteData> byName(final String websiteName) {
    final String _sql = "SELECT * FROM lock_website_data WHERE name = ?";
    // One argument slot is reserved for the name placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as SQL NULL. Because name = NULL is never true in SQL, a null argument
    // returns an empty list even when rows with a null name exist.
    if (websiteName == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The comparison uses SQLite's default collation, so "Example" and "example" are different
      // names here.
      _statement.bindString(_argIndex, websiteName);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and blocks until the cursor is returned, like all().
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are resolved by name once per query; a missing column throws before any row is
      // read.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsTemporaryAccessGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_temporary_access_granted");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLockConditionsStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_start_time");
      final int _cursorIndexOfLockConditionsEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_end_time");
      final int _cursorIndexOfLockConditionsTotalLaunchLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_total_launch_limit");
      final int _cursorIndexOfLockConditionsByDayLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_by_day_limit");
      final int _cursorIndexOfLockConditionsIsPinEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_is_password_enabled");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsMondayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_monday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsTuesdayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_tuesday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsWednesdayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_wednesday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsThursdayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_thursday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsFridayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_friday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsSaturdayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_saturday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsSundayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_sunday_locked");
      // Sized to the number of rows that matched, which is zero for a null or unknown name.
      final List<LockWebsiteData> _result = new ArrayList<LockWebsiteData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LockWebsiteData _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpIsTemporaryAccessGranted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTemporaryAccessGranted);
        _tmpIsTemporaryAccessGranted = _tmp != 0;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final LockConditions _tmpLockConditions;
        // Identical rule to all(): null conditions only when all twelve lock_conditions columns
        // are NULL.
        if (_cursor.isNull(_cursorIndexOfLockConditionsStartTime) && _cursor.isNull(_cursorIndexOfLockConditionsEndTime) && _cursor.isNull(_cursorIndexOfLockConditionsTotalLaunchLimit) && _cursor.isNull(_cursorIndexOfLockConditionsByDayLimit) && _cursor.isNull(_cursorIndexOfLockConditionsIsPinEnable) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsMondayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsTuesdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsWednesdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsThursdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsFridayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsSaturdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsSundayLocked)) {
          _tmpLockConditions = null;
        } else {
          final long _tmpStartTime;
          _tmpStartTime = _cursor.getLong(_cursorIndexOfLockConditionsStartTime);
          final long _tmpEndTime;
          _tmpEndTime = _cursor.getLong(_cursorIndexOfLockConditionsEndTime);
          final int _tmpTotalLaunchLimit;
          _tmpTotalLaunchLimit = _cursor.getInt(_cursorIndexOfLockConditionsTotalLaunchLimit);
          final long _tmpByDayLimit;
          _tmpByDayLimit = _cursor.getLong(_cursorIndexOfLockConditionsByDayLimit);
          final boolean _tmpIsPinEnable;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfLockConditionsIsPinEnable);
          _tmpIsPinEnable = _tmp_1 != 0;
          final LockDayOfWeek _tmpLockDayOfWeek;
          // Day-of-week is null only when all seven day columns are NULL.
          if (_cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsMondayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsTuesdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsWednesdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsThursdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsFridayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsSaturdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsSundayLocked)) {
            _tmpLockDayOfWeek = null;
          } else {
            final boolean _tmpIsMondayLocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsMondayLocked);
            _tmpIsMondayLocked = _tmp_2 != 0;
            final boolean _tmpIsTuesdayLocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsTuesdayLocked);
            _tmpIsTuesdayLocked = _tmp_3 != 0;
            final boolean _tmpIsWednesdayLocked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsWednesdayLocked);
            _tmpIsWednesdayLocked = _tmp_4 != 0;
            final boolean _tmpIsThursdayLocked;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsThursdayLocked);
            _tmpIsThursdayLocked = _tmp_5 != 0;
            final boolean _tmpIsFridayLocked;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsFridayLocked);
            _tmpIsFridayLocked = _tmp_6 != 0;
            final boolean _tmpIsSaturdayLocked;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsSaturdayLocked);
            _tmpIsSaturdayLocked = _tmp_7 != 0;
            final boolean _tmpIsSundayLocked;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsSundayLocked);
            _tmpIsSundayLocked = _tmp_8 != 0;
            _tmpLockDayOfWeek = new LockDayOfWeek(_tmpIsMondayLocked,_tmpIsTuesdayLocked,_tmpIsWednesdayLocked,_tmpIsThursdayLocked,_tmpIsFridayLocked,_tmpIsSaturdayLocked,_tmpIsSundayLocked);
          }
          // Same argument order as in all(): start, end, day-of-week, total limit, per-day limit,
          // PIN flag.
          _tmpLockConditions = new LockConditions(_tmpStartTime,_tmpEndTime,_tmpLockDayOfWeek,_tmpTotalLaunchLimit,_tmpByDayLimit,_tmpIsPinEnable);
        }
        _item = new LockWebsiteData(_tmpName,_tmpLockConditions,_tmpIsTemporaryAccessGranted,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs even if mapping a row throws, so the pooled statement always goes back.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every stored field maps to a string, an integer or an integer-encoded boolean, so no type
   * converters need to be registered for this access object.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
