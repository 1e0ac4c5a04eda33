package com.jaltefen.domain.data.local.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jaltefen.domain.data.entity.lock_data.LockAppsData;
import com.jaltefen.domain.data.entity.lock_data.LockConditions;
import com.jaltefen.domain.data.entity.lock_data.LockDayOfWeek;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LockAppsDataDao_Impl implements LockAppsDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LockAppsData> __insertionAdapterOfLockAppsData;

  private final EntityDeletionOrUpdateAdapter<LockAppsData> __deletionAdapterOfLockAppsData;

  private final EntityDeletionOrUpdateAdapter<LockAppsData> __updateAdapterOfLockAppsData;

  public LockAppsDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLockAppsData = new EntityInsertionAdapter<LockAppsData>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind positions used in bind() below: 1 name, 2 package_name, 3
        // temporary flag, 4 id, 5 to 9 the condition fields, 10 to 16 Monday through Sunday.
        // Reordering a column here without moving its bindLong index writes values into the wrong
        // columns. OR ABORT makes a conflict, such as a duplicate id, throw instead of replacing
        // the row.
        return "INSERT OR ABORT INTO `lock_apps_data` (`name`,`package_name`,`is_temporary_access_granted`,`id`,`lock_conditions_start_time`,`lock_conditions_end_time`,`lock_conditions_total_launch_limit`,`lock_conditions_by_day_limit`,`lock_conditions_is_password_enabled`,`lock_conditions_lock_day_of_week_is_monday_locked`,`lock_conditions_lock_day_of_week_is_tuesday_locked`,`lock_conditions_lock_day_of_week_is_wednesday_locked`,`lock_conditions_lock_day_of_week_is_thursday_locked`,`lock_conditions_lock_day_of_week_is_friday_locked`,`lock_conditions_lock_day_of_week_is_saturday_locked`,`lock_conditions_lock_day_of_week_is_sunday_locked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockAppsData value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
        final int _tmp;
        _tmp = value.isTemporaryAccessGranted() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getId());
        // When conditions are present, columns 5 to 9 are always bound to non-NULL values. On
        // read, that keeps the LockConditions object non-null even if every field is 0 or false.
        final LockConditions _tmpLockConditions = value.getLockConditions();
        if (_tmpLockConditions != null) {
          stmt.bindLong(5, _tmpLockConditions.getStartTime());
          stmt.bindLong(6, _tmpLockConditions.getEndTime());
          stmt.bindLong(7, _tmpLockConditions.getTotalLaunchLimit());
          stmt.bindLong(8, _tmpLockConditions.getByDayLimit());
          final int _tmp_1;
          // The value comes from isPinEnable() but lands in the
          // lock_conditions_is_password_enabled column. Reads pass it back as the last
          // LockConditions constructor argument.
          _tmp_1 = _tmpLockConditions.isPinEnable() ? 1 : 0;
          stmt.bindLong(9, _tmp_1);
          final LockDayOfWeek _tmpLockDayOfWeek = _tmpLockConditions.getLockDayOfWeek();
          if (_tmpLockDayOfWeek != null) {
            final int _tmp_2;
            _tmp_2 = _tmpLockDayOfWeek.isMondayLocked() ? 1 : 0;
            stmt.bindLong(10, _tmp_2);
            final int _tmp_3;
            _tmp_3 = _tmpLockDayOfWeek.isTuesdayLocked() ? 1 : 0;
            stmt.bindLong(11, _tmp_3);
            final int _tmp_4;
            _tmp_4 = _tmpLockDayOfWeek.isWednesdayLocked() ? 1 : 0;
            stmt.bindLong(12, _tmp_4);
            final int _tmp_5;
            _tmp_5 = _tmpLockDayOfWeek.isThursdayLocked() ? 1 : 0;
            stmt.bindLong(13, _tmp_5);
            final int _tmp_6;
            _tmp_6 = _tmpLockDayOfWeek.isFridayLocked() ? 1 : 0;
            stmt.bindLong(14, _tmp_6);
            final int _tmp_7;
            _tmp_7 = _tmpLockDayOfWeek.isSaturdayLocked() ? 1 : 0;
            stmt.bindLong(15, _tmp_7);
            final int _tmp_8;
            _tmp_8 = _tmpLockDayOfWeek.isSundayLocked() ? 1 : 0;
            stmt.bindLong(16, _tmp_8);
          } else {
            stmt.bindNull(10);
            stmt.bindNull(11);
            stmt.bindNull(12);
            stmt.bindNull(13);
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
          }
        } else {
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
          stmt.bindNull(16);
        }
      }
    };
    this.__deletionAdapterOfLockAppsData = new EntityDeletionOrUpdateAdapter<LockAppsData>(__db) {
      @Override
      public String createQuery() {
        // Matches on the primary key alone. Every other field of the passed entity is ignored, so
        // an entity with only a correct id deletes the row.
        return "DELETE FROM `lock_apps_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockAppsData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLockAppsData = new EntityDeletionOrUpdateAdapter<LockAppsData>(__db) {
      @Override
      public String createQuery() {
        // The id column is also reassigned, but from the same getId() that feeds the WHERE clause.
        // The key therefore never changes through this statement. A row whose id matches nothing
        // is left untouched and nothing is written.
        return "UPDATE OR ABORT `lock_apps_data` SET `name` = ?,`package_name` = ?,`is_temporary_access_granted` = ?,`id` = ?,`lock_conditions_start_time` = ?,`lock_conditions_end_time` = ?,`lock_conditions_total_launch_limit` = ?,`lock_conditions_by_day_limit` = ?,`lock_conditions_is_password_enabled` = ?,`lock_conditions_lock_day_of_week_is_monday_locked` = ?,`lock_conditions_lock_day_of_week_is_tuesday_locked` = ?,`lock_conditions_lock_day_of_week_is_wednesday_locked` = ?,`lock_conditions_lock_day_of_week_is_thursday_locked` = ?,`lock_conditions_lock_day_of_week_is_friday_locked` = ?,`lock_conditions_lock_day_of_week_is_saturday_locked` = ?,`lock_conditions_lock_day_of_week_is_sunday_locked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockAppsData value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
        final int _tmp;
        _tmp = value.isTemporaryAccessGranted() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getId());
        final LockConditions _tmpLockConditions = value.getLockConditions();
        if (_tmpLockConditions != null) {
          stmt.bindLong(5, _tmpLockConditions.getStartTime());
          stmt.bindLong(6, _tmpLockConditions.getEndTime());
          stmt.bindLong(7, _tmpLockConditions.getTotalLaunchLimit());
          stmt.bindLong(8, _tmpLockConditions.getByDayLimit());
          final int _tmp_1;
          _tmp_1 = _tmpLockConditions.isPinEnable() ? 1 : 0;
          stmt.bindLong(9, _tmp_1);
          final LockDayOfWeek _tmpLockDayOfWeek = _tmpLockConditions.getLockDayOfWeek();
          if (_tmpLockDayOfWeek != null) {
            final int _tmp_2;
            _tmp_2 = _tmpLockDayOfWeek.isMondayLocked() ? 1 : 0;
            stmt.bindLong(10, _tmp_2);
            final int _tmp_3;
            _tmp_3 = _tmpLockDayOfWeek.isTuesdayLocked() ? 1 : 0;
            stmt.bindLong(11, _tmp_3);
            final int _tmp_4;
            _tmp_4 = _tmpLockDayOfWeek.isWednesdayLocked() ? 1 : 0;
            stmt.bindLong(12, _tmp_4);
            final int _tmp_5;
            _tmp_5 = _tmpLockDayOfWeek.isThursdayLocked() ? 1 : 0;
            stmt.bindLong(13, _tmp_5);
            final int _tmp_6;
            _tmp_6 = _tmpLockDayOfWeek.isFridayLocked() ? 1 : 0;
            stmt.bindLong(14, _tmp_6);
            final int _tmp_7;
            _tmp_7 = _tmpLockDayOfWeek.isSaturdayLocked() ? 1 : 0;
            stmt.bindLong(15, _tmp_7);
            final int _tmp_8;
            _tmp_8 = _tmpLockDayOfWeek.isSundayLocked() ? 1 : 0;
            stmt.bindLong(16, _tmp_8);
          } else {
            stmt.bindNull(10);
            stmt.bindNull(11);
            stmt.bindNull(12);
            stmt.bindNull(13);
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
          }
        } else {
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
          stmt.bindNull(16);
        }
        // The 17th placeholder is the WHERE id. Positions 1 to 16 mirror the insert binding
        // exactly, so a change to one bind() must be copied to the other.
        stmt.bindLong(17, value.getId());
      }
    };
  }

  @Override
  public void insert(final List<? extends LockAppsData> locks) {
    // Throws if called from inside a suspending Room transaction, where this blocking call could
    // deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLockAppsData.insert(locks);
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is closed even when the insert throws. Without a prior
      // setTransactionSuccessful this is a rollback.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final LockAppsData lock) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLockAppsData.insert(lock);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LockAppsData item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLockAppsData.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends LockAppsData> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLockAppsData.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LockAppsData item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLockAppsData.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends LockAppsData> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLockAppsData.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LockAppsData> all() {
    final String _sql = "SELECT * FROM lock_apps_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, not position, because the query uses SELECT *. A renamed or
      // dropped column throws here instead of silently reading the wrong field.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfIsTemporaryAccessGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_temporary_access_granted");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLockConditionsStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_start_time");
      final int _cursorIndexOfLockConditionsEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_end_time");
      final int _cursorIndexOfLockConditionsTotalLaunchLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_total_launch_limit");
      final int _cursorIndexOfLockConditionsByDayLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_by_day_limit");
      final int _cursorIndexOfLockConditionsIsPasswordEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_is_password_enabled");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsMondayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_monday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsTuesdayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_tuesday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsWednesdayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_wednesday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsThursdayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_thursday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsFridayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_friday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsSaturdayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_saturday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsSundayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_sunday_locked");
      // Pre-sizes the list to the row count to avoid regrowth while filling it.
      final List<LockAppsData> _result = new ArrayList<LockAppsData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockAppsData _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final boolean _tmpIsTemporaryAccessGranted;
        // Any non-zero stored value reads as true. A NULL reads as 0 through Android's cursor, and
        // so as false.
        _tmpIsTemporaryAccessGranted = _cursor.getInt(_cursorIndexOfIsTemporaryAccessGranted) != 0;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final LockConditions _tmpLockConditions;
        // LockConditions is rebuilt only if at least one of its twelve columns is non-NULL. If
        // only some are non-NULL, the NULL ones are read below as 0 or false. A row written with
        // non-null conditions but a null day-of-week set still passes this check, because columns
        // 5 to 9 were bound.
        if (_cursor.isNull(_cursorIndexOfLockConditionsStartTime) && _cursor.isNull(_cursorIndexOfLockConditionsEndTime) && _cursor.isNull(_cursorIndexOfLockConditionsTotalLaunchLimit) && _cursor.isNull(_cursorIndexOfLockConditionsByDayLimit) && _cursor.isNull(_cursorIndexOfLockConditionsIsPasswordEnabled) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsMondayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsTuesdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsWednesdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsThursdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsFridayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsSaturdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsSundayLocked)) {
          _tmpLockConditions = null;
        } else {
          final long _tmpStartTime;
          _tmpStartTime = _cursor.getLong(_cursorIndexOfLockConditionsStartTime);
          final long _tmpEndTime;
          _tmpEndTime = _cursor.getLong(_cursorIndexOfLockConditionsEndTime);
          final int _tmpTotalLaunchLimit;
          // The total launch limit is read as an int while the per-day limit is read as a long. A
          // stored value outside int range would be truncated here.
          _tmpTotalLaunchLimit = _cursor.getInt(_cursorIndexOfLockConditionsTotalLaunchLimit);
          final long _tmpByDayLimit;
          _tmpByDayLimit = _cursor.getLong(_cursorIndexOfLockConditionsByDayLimit);
          final boolean _tmpIsPasswordEnabled;
          _tmpIsPasswordEnabled = _cursor.getInt(_cursorIndexOfLockConditionsIsPasswordEnabled) != 0;
          final LockDayOfWeek _tmpLockDayOfWeek;
          // Same all-NULL rule for the nested day-of-week set. This can yield a non-null
          // LockConditions holding a null LockDayOfWeek.
          if (_cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsMondayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsTuesdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsWednesdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsThursdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsFridayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsSaturdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsSundayLocked)) {
            _tmpLockDayOfWeek = null;
          } else {
            final boolean _tmpIsMondayLocked;
            _tmpIsMondayLocked = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsMondayLocked) != 0;
            final boolean _tmpIsTuesdayLocked;
            _tmpIsTuesdayLocked = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsTuesdayLocked) != 0;
            final boolean _tmpIsWednesdayLocked;
            _tmpIsWednesdayLocked = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsWednesdayLocked) != 0;
            final boolean _tmpIsThursdayLocked;
            _tmpIsThursdayLocked = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsThursdayLocked) != 0;
            final boolean _tmpIsFridayLocked;
            _tmpIsFridayLocked = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsFridayLocked) != 0;
            final boolean _tmpIsSaturdayLocked;
            _tmpIsSaturdayLocked = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsSaturdayLocked) != 0;
            final boolean _tmpIsSundayLocked;
            _tmpIsSundayLocked = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsSundayLocked) != 0;
            _tmpLockDayOfWeek = new LockDayOfWeek(_tmpIsMondayLocked,_tmpIsTuesdayLocked,_tmpIsWednesdayLocked,_tmpIsThursdayLocked,_tmpIsFridayLocked,_tmpIsSaturdayLocked,_tmpIsSundayLocked);
          }
          // The constructor order differs from the column order: start, end, day-of-week, total
          // limit, per-day limit, password flag.
          _tmpLockConditions = new LockConditions(_tmpStartTime,_tmpEndTime,_tmpLockDayOfWeek,_tmpTotalLaunchLimit,_tmpByDayLimit,_tmpIsPasswordEnabled);
        }
        // Argument order is name, package name, conditions, temporary flag, id, which is not the
        // column order either.
        _item = new LockAppsData(_tmpName,_tmpPackageName,_tmpLockConditions,_tmpIsTemporaryAccessGranted,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query object returned in finally, so both are released
      // even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LockAppsData> byName(final String name) {
    final String _sql = "SELECT * FROM lock_apps_data WHERE package_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and in SQL "package_name = NULL" is never true. A null name
    // therefore always yields an empty list, not the rows whose package name is NULL.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfIsTemporaryAccessGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_temporary_access_granted");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLockConditionsStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_start_time");
      final int _cursorIndexOfLockConditionsEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_end_time");
      final int _cursorIndexOfLockConditionsTotalLaunchLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_total_launch_limit");
      final int _cursorIndexOfLockConditionsByDayLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_by_day_limit");
      final int _cursorIndexOfLockConditionsIsPasswordEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_is_password_enabled");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsMondayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_monday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsTuesdayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_tuesday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsWednesdayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_wednesday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsThursdayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_thursday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsFridayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_friday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsSaturdayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_saturday_locked");
      final int _cursorIndexOfLockConditionsLockDayOfWeekIsSundayLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_conditions_lock_day_of_week_is_sunday_locked");
      // Row mapping from here on is identical to all(). Keep the two in step when a column or its
      // type changes.
      final List<LockAppsData> _result = new ArrayList<LockAppsData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockAppsData _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final boolean _tmpIsTemporaryAccessGranted;
        _tmpIsTemporaryAccessGranted = _cursor.getInt(_cursorIndexOfIsTemporaryAccessGranted) != 0;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final LockConditions _tmpLockConditions;
        // Same twelve-column NULL rule as in all(), deciding whether LockConditions is null.
        if (_cursor.isNull(_cursorIndexOfLockConditionsStartTime) && _cursor.isNull(_cursorIndexOfLockConditionsEndTime) && _cursor.isNull(_cursorIndexOfLockConditionsTotalLaunchLimit) && _cursor.isNull(_cursorIndexOfLockConditionsByDayLimit) && _cursor.isNull(_cursorIndexOfLockConditionsIsPasswordEnabled) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsMondayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsTuesdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsWednesdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsThursdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsFridayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsSaturdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsSundayLocked)) {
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
          final boolean _tmpIsPasswordEnabled;
          _tmpIsPasswordEnabled = _cursor.getInt(_cursorIndexOfLockConditionsIsPasswordEnabled) != 0;
          final LockDayOfWeek _tmpLockDayOfWeek;
          // Same seven-column NULL rule as in all(), deciding whether LockDayOfWeek is null.
          if (_cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsMondayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsTuesdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsWednesdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsThursdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsFridayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsSaturdayLocked) && _cursor.isNull(_cursorIndexOfLockConditionsLockDayOfWeekIsSundayLocked)) {
            _tmpLockDayOfWeek = null;
          } else {
            final boolean _tmpIsMondayLocked;
            _tmpIsMondayLocked = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsMondayLocked) != 0;
            final boolean _tmpIsTuesdayLocked;
            _tmpIsTuesdayLocked = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsTuesdayLocked) != 0;
            final boolean _tmpIsWednesdayLocked;
            _tmpIsWednesdayLocked = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsWednesdayLocked) != 0;
            final boolean _tmpIsThursdayLocked;
            _tmpIsThursdayLocked = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsThursdayLocked) != 0;
            final boolean _tmpIsFridayLocked;
            _tmpIsFridayLocked = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsFridayLocked) != 0;
            final boolean _tmpIsSaturdayLocked;
            _tmpIsSaturdayLocked = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsSaturdayLocked) != 0;
            final boolean _tmpIsSundayLocked;
            _tmpIsSundayLocked = _cursor.getInt(_cursorIndexOfLockConditionsLockDayOfWeekIsSundayLocked) != 0;
            _tmpLockDayOfWeek = new LockDayOfWeek(_tmpIsMondayLocked,_tmpIsTuesdayLocked,_tmpIsWednesdayLocked,_tmpIsThursdayLocked,_tmpIsFridayLocked,_tmpIsSaturdayLocked,_tmpIsSundayLocked);
          }
          _tmpLockConditions = new LockConditions(_tmpStartTime,_tmpEndTime,_tmpLockDayOfWeek,_tmpTotalLaunchLimit,_tmpByDayLimit,_tmpIsPasswordEnabled);
        }
        _item = new LockAppsData(_tmpName,_tmpPackageName,_tmpLockConditions,_tmpIsTemporaryAccessGranted,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released in finally for the same reason as in all().
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO uses no type converters. Every field maps directly to a TEXT or INTEGER column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
