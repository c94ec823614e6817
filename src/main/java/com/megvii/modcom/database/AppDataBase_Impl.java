/*
 * Room's runtime drives this class. createOpenHelper wraps the SQLite open helper in a
 * RoomOpenHelper whose delegate creates, drops, validates and opens the single Server table at
 * version 5. The identity hash that createAllTables stores must agree with the one handed to
 * RoomOpenHelper, or opening fails. The invalidation tracker watches Server, clearAllTables
 * empties it, and serverDao lazily builds one shared ServerDaoImpl.
 */
package com.megvii.modcom.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.server.db.ServerDao;
import app.server.db.ServerDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation of AppDataBase that Room's compiler (2.6.1) generates; Room.databaseBuilder
 * loads it by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Volatile so that a thread seeing it non-null outside the lock also sees a fully built DAO.
  private volatile ServerDao _serverDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 5 here must equal the @Database version; RoomOpenHelper compares it with the file's
    // version to decide whether to create, migrate or rebuild destructively.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The column names and types must match both ServerEntity and the map in onValidateSchema;
        // id is the only NOT NULL column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Server` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverName` TEXT, `middleUrl` TEXT, `jinyuUrl` TEXT, `messageBoxUrl` TEXT, `abstractDeviceUrl` TEXT, `imageUrl` TEXT, `webUrl` TEXT, `imUrl` TEXT, `imTCPUrl` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of room_master_table records the schema hash that later opens compare against.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4b6474be0e25c5d3f9518ab93ef3f80')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only on a destructive rebuild, after which createAllTables recreates the table
        // empty, so every stored server row is lost.
        db.execSQL("DROP TABLE IF EXISTS `Server`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Reached only when the database is first created, after createAllTables has run.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored before the tracker and callbacks run, so they can query through
        // this database.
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
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each Column gives the name, type, NOT NULL flag, position in the primary key (0 for
        // none), default and origin; only id has NOT NULL and key position 1.
        final HashMap<String, TableInfo.Column> _columnsServer = new HashMap<String, TableInfo.Column>(10);
        _columnsServer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServer.put("serverName", new TableInfo.Column("serverName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServer.put("middleUrl", new TableInfo.Column("middleUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServer.put("jinyuUrl", new TableInfo.Column("jinyuUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServer.put("messageBoxUrl", new TableInfo.Column("messageBoxUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServer.put("abstractDeviceUrl", new TableInfo.Column("abstractDeviceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServer.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServer.put("webUrl", new TableInfo.Column("webUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServer.put("imUrl", new TableInfo.Column("imUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServer.put("imTCPUrl", new TableInfo.Column("imTCPUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServer = new TableInfo("Server", _columnsServer, _foreignKeysServer, _indicesServer);
        // Reads the table's live structure so it can be compared with the expected layout built
        // above.
        final TableInfo _existingServer = TableInfo.read(db, "Server");
        // Any difference, such as a column added to ServerEntity without a migration, yields a
        // failed result whose message lists both layouts, and RoomOpenHelper throws with it.
        if (!_infoServer.equals(_existingServer)) {
          return new RoomOpenHelper.ValidationResult(false, "Server(com.megvii.modcom.database.ServerEntity).\n"
                  + " Expected:\n" + _infoServer + "\n"
                  + " Found:\n" + _existingServer);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a4b6474be0e25c5d3f9518ab93ef3f80", "a4b6474be0e25c5d3f9518ab93ef3f80");
    // A null config.name gives an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only Server is observed; the empty maps mean there are no FTS shadow tables or views to map
    // onto it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Server");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Server`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Placed in finally, so this runs even when the delete throws; a full WAL checkpoint moves
      // pending pages into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ServerDao needs no type converters, hence the empty list.
    _typeConvertersMap.put(ServerDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist, so upgrades to version 5 depend on the migrations or fallback
    // settings given to the builder.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ServerDao serverDao() {
    if (_serverDao != null) {
      return _serverDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock so that two racing threads still create only one
        // ServerDaoImpl.
        if(_serverDao == null) {
          _serverDao = new ServerDaoImpl(this);
        }
        return _serverDao;
      }
    }
  }
}
