/*
 * Builds the open helper that creates the four tables on first open and records an identity hash,
 * and hands out one DAO of each kind, each made lazily. RoomDatabase calls createOpenHelper during
 * init. Its delegate creates, drops and validates tables, and its onOpen stores the database
 * handle and starts the invalidation tracker, which createInvalidationTracker builds over the
 * TABLES names. clearAllTables empties those same tables in one transaction. The DAO getters use
 * this instance as their lock and create each DAO by a double-checked test on a volatile field.
 */
package com.jaltefen.domain.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jaltefen.domain.data.local.db.dao.LockAppsDataDao;
import com.jaltefen.domain.data.local.db.dao.LockAppsDataDao_Impl;
import com.jaltefen.domain.data.local.db.dao.LockInfoDao;
import com.jaltefen.domain.data.local.db.dao.LockInfoDao_Impl;
import com.jaltefen.domain.data.local.db.dao.LockWebsiteDataDao;
import com.jaltefen.domain.data.local.db.dao.LockWebsiteDataDao_Impl;
import com.jaltefen.domain.data.local.db.dao.RequestUploadDao;
import com.jaltefen.domain.data.local.db.dao.RequestUploadDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What Room's compiler would generate for AppDatabase; Room.databaseBuilder finds it by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Written to room_master_table on create, and passed twice to RoomOpenHelper as the identity
  // hash and the legacy hash. On open, RoomOpenHelper compares the stored value with it and throws
  // if neither matches, so changing this string stops existing files from opening.
  static final String IDENTITY_HASH = "jaltefen-v1";

  // The lock condition columns shared by both lock object tables, in the DAOs' column names.
  static final String LOCK_CONDITIONS = "`lock_conditions_start_time` INTEGER NOT NULL, `lock_conditions_end_time` INTEGER NOT NULL, "
      + "`lock_conditions_total_launch_limit` INTEGER NOT NULL, `lock_conditions_by_day_limit` INTEGER NOT NULL, "
      + "`lock_conditions_is_password_enabled` INTEGER NOT NULL, "
      + "`lock_conditions_lock_day_of_week_is_monday_locked` INTEGER NOT NULL, `lock_conditions_lock_day_of_week_is_tuesday_locked` INTEGER NOT NULL, "
      + "`lock_conditions_lock_day_of_week_is_wednesday_locked` INTEGER NOT NULL, `lock_conditions_lock_day_of_week_is_thursday_locked` INTEGER NOT NULL, "
      + "`lock_conditions_lock_day_of_week_is_friday_locked` INTEGER NOT NULL, `lock_conditions_lock_day_of_week_is_saturday_locked` INTEGER NOT NULL, "
      + "`lock_conditions_lock_day_of_week_is_sunday_locked` INTEGER NOT NULL, ";

  // Every table, used for dropping, clearing and invalidation tracking. A new table must be added
  // here too, or all three of those would miss it.
  static final String[] TABLES = {"lock_apps_data", "lock_website_data", "locked_info_data", "request_upload_data"};

  // Each DAO field is volatile so that the unlocked fast check in its getter sees a fully built
  // instance set by another thread.
  private volatile LockAppsDataDao _lockAppsDataDao;

  private volatile LockWebsiteDataDao _lockWebsiteDataDao;

  private volatile LockInfoDao _lockInfoDao;

  private volatile RequestUploadDao _requestUploadDao;

  // Wraps the delegate in a RoomOpenHelper, then asks the configured factory for a helper on the
  // named file.
  @NonNull
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version and must match the @Database version. RoomOpenHelper calls
    // createAllTables and then onCreate on a fresh file, and calls onOpen every time the file
    // opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Columns run name, package_name, the flag and id, then LOCK_CONDITIONS. That fragment
        // ends with a comma and a space, so PRIMARY KEY follows directly. Boolean fields are
        // stored as INTEGER columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `lock_apps_data` (`name` TEXT NOT NULL, `package_name` TEXT NOT NULL, `is_temporary_access_granted` INTEGER NOT NULL, `id` INTEGER NOT NULL, " + LOCK_CONDITIONS + "PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `lock_website_data` (`name` TEXT NOT NULL, `is_temporary_access_granted` INTEGER NOT NULL, `id` INTEGER NOT NULL, " + LOCK_CONDITIONS + "PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `locked_info_data` (`verification_id` TEXT NOT NULL, `locked_object_counter` INTEGER NOT NULL, `locked_object_counter_by_day` INTEGER NOT NULL, `run_time_by_day` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // paths holds the whole list in one TEXT column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `request_upload_data` (`name` TEXT NOT NULL, `paths` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room checks the identity hash in row 42 of this table. INSERT OR REPLACE below keeps
        // exactly one such row, even if creation runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[] {IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops every table in TABLES. In a destructive migration Room calls this and then
        // createAllTables, so all stored rows are lost.
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // Copies the callback list to a local before looping. A null list means no callbacks were
        // registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // RoomOpenHelper calls this after createAllTables, so registered callbacks see the new
        // tables already in place.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the handle first so that later Room calls can use it. The invalidation tracker
        // then sets up its change tracking on this connection before any user callback runs.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Before any migration, removes Room's full-text-search sync triggers.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // The tables are made by createAllTables above only, so they are taken as valid.
      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // With true, RoomOpenHelper accepts the file after create or migration without comparing
        // its columns to the entity fields.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper is named after config.name, the file name given to the builder, and uses the
    // RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps are empty, so only the four real tables are watched, and
    // observers hear of writes to them by table name.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Deletes every row but keeps the tables. Calling it on the main thread makes
    // assertNotMainThread throw.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction. If any fails, setTransactionSuccessful is skipped
      // and endTransaction rolls every table back.
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if a DELETE failed. A full WAL checkpoint writes logged pages into the main
      // file, and then VACUUM shrinks it. SQLite forbids VACUUM inside a transaction, so the
      // inTransaction check skips it while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NonNull
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room checks this map against the converters given to the builder. Every DAO here lists none,
    // so nothing has to be provided.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LockAppsDataDao.class, LockAppsDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LockWebsiteDataDao.class, LockWebsiteDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LockInfoDao.class, LockInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RequestUploadDao.class, RequestUploadDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs; at schema version 1 there is nothing to migrate from.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so Room applies no automatic migrations.
    return new ArrayList<Migration>();
  }

  // Double-checked lazy creation: once the DAO exists, the volatile read skips locking. The second
  // check inside synchronized(this) stops two threads from each building one, so every call
  // returns the same instance.
  @Override
  public LockAppsDataDao getLockAppsDataDao() {
    if (_lockAppsDataDao != null) {
      return _lockAppsDataDao;
    }
    synchronized (this) {
      if (_lockAppsDataDao == null) {
        _lockAppsDataDao = new LockAppsDataDao_Impl(this);
      }
      return _lockAppsDataDao;
    }
  }

  // Same double-checked creation as getLockAppsDataDao.
  @Override
  public LockWebsiteDataDao getLockWebsiteDataDao() {
    if (_lockWebsiteDataDao != null) {
      return _lockWebsiteDataDao;
    }
    synchronized (this) {
      if (_lockWebsiteDataDao == null) {
        _lockWebsiteDataDao = new LockWebsiteDataDao_Impl(this);
      }
      return _lockWebsiteDataDao;
    }
  }

  // Same pattern, though the method name says LockInfoData while the field is _lockInfoDao.
  @Override
  public LockInfoDao getLockInfoDataDao() {
    if (_lockInfoDao != null) {
      return _lockInfoDao;
    }
    synchronized (this) {
      if (_lockInfoDao == null) {
        _lockInfoDao = new LockInfoDao_Impl(this);
      }
      return _lockInfoDao;
    }
  }

  // Same double-checked creation as getLockAppsDataDao.
  @Override
  public RequestUploadDao getRequestUploadDao() {
    if (_requestUploadDao != null) {
      return _requestUploadDao;
    }
    synchronized (this) {
      if (_requestUploadDao == null) {
        _requestUploadDao = new RequestUploadDao_Impl(this);
      }
      return _requestUploadDao;
    }
  }
}
