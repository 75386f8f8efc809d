/*
 * Supplies the concrete database behind FavoriteDatabase. It creates the two tables and Room's
 * master table on first open, checks that the existing tables match the entity schema, and hands
 * out one DAO of each kind, created on first use. createOpenHelper wires these steps into a
 * RoomOpenHelper, and createInvalidationTracker registers both tables so observers hear of
 * changes. clearAllTables empties both tables in one transaction and then shrinks the file.
 */
package com.cydalin.favorite;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder loads for FavoriteDatabase, written in the form of
 * Room's generated code (room-runtime 2.6.1): schema of CoordinateBean and RouteBean, version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDatabase_Impl extends FavoriteDatabase {
  // Written into room_master_table when the tables are created and compared by RoomOpenHelper when
  // the database opens. A stored hash that differs at the same version makes opening fail, so any
  // schema change needs a new hash and a new version.
  private static final String IDENTITY_HASH = "6f1d0c2a9b7e4d3c8a5f1e0b2c4d6a8e";

  // Volatile so the unlocked null check in the getters sees a DAO fully built by another thread.
  private volatile CoordinateDao _coordinateDao;

  private volatile RouteDao _routeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate carries schema version 1, the same as the @Database version; RoomOpenHelper
    // calls createAllTables when the file is created and uses onValidateSchema to check the
    // tables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row; the two REAL columns
        // are NOT NULL because CoordinateBean holds them as primitive doubles.
        db.execSQL("CREATE TABLE IF NOT EXISTS `db_favorite_coordinate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `db_favorite_route` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `first_address` TEXT, `last_address` TEXT, `speedType` INTEGER NOT NULL, `distance` REAL NOT NULL, `moveType` INTEGER NOT NULL, `pointList` TEXT)");
        // Row 42 of this table holds the identity hash that later opens compare against.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Used for destructive migrations: both tables are dropped before the callbacks are told.
        db.execSQL("DROP TABLE IF EXISTS `db_favorite_coordinate`");
        db.execSQL("DROP TABLE IF EXISTS `db_favorite_route`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so those
        // callbacks already see a usable database.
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
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Runs before migrations; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsDbFavoriteCoordinate = new HashMap<String, TableInfo.Column>(4);
        _columnsDbFavoriteCoordinate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbFavoriteCoordinate.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbFavoriteCoordinate.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbFavoriteCoordinate.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbFavoriteCoordinate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbFavoriteCoordinate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbFavoriteCoordinate = new TableInfo("db_favorite_coordinate", _columnsDbFavoriteCoordinate, _foreignKeysDbFavoriteCoordinate, _indicesDbFavoriteCoordinate);
        final TableInfo _existingDbFavoriteCoordinate = TableInfo.read(db, "db_favorite_coordinate");
        if (!_infoDbFavoriteCoordinate.equals(_existingDbFavoriteCoordinate)) {
          return new RoomOpenHelper.ValidationResult(false, "db_favorite_coordinate(com.cydalin.favorite.CoordinateBean).\n"
                  + " Expected:\n" + _infoDbFavoriteCoordinate + "\n"
                  + " Found:\n" + _existingDbFavoriteCoordinate);
        }
        // Same check for the route table: seven columns, of which only the two addresses and
        // pointList may be NULL.
        final HashMap<String, TableInfo.Column> _columnsDbFavoriteRoute = new HashMap<String, TableInfo.Column>(7);
        _columnsDbFavoriteRoute.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbFavoriteRoute.put("first_address", new TableInfo.Column("first_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbFavoriteRoute.put("last_address", new TableInfo.Column("last_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbFavoriteRoute.put("speedType", new TableInfo.Column("speedType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbFavoriteRoute.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbFavoriteRoute.put("moveType", new TableInfo.Column("moveType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbFavoriteRoute.put("pointList", new TableInfo.Column("pointList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbFavoriteRoute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbFavoriteRoute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbFavoriteRoute = new TableInfo("db_favorite_route", _columnsDbFavoriteRoute, _foreignKeysDbFavoriteRoute, _indicesDbFavoriteRoute);
        final TableInfo _existingDbFavoriteRoute = TableInfo.read(db, "db_favorite_route");
        if (!_infoDbFavoriteRoute.equals(_existingDbFavoriteRoute)) {
          return new RoomOpenHelper.ValidationResult(false, "db_favorite_route(com.cydalin.favorite.RouteBean).\n"
                  + " Expected:\n" + _infoDbFavoriteRoute + "\n"
                  + " Found:\n" + _existingDbFavoriteRoute);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The open helper takes the file name from the configuration, set to "db_favorite" by
    // FavoriteDatabase, and uses the callback above as its lifecycle hook.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so the tracker watches only the two real tables, and LiveData and
    // other observers are notified when a write touches either one.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "db_favorite_coordinate", "db_favorite_route");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread. Both deletes run in one transaction, so either both tables are
    // emptied or neither is.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `db_favorite_coordinate`");
      _db.execSQL("DELETE FROM `db_favorite_route`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint moves the changes into the main file, and
      // VACUUM rebuilds the file to release freed pages. VACUUM is skipped while a transaction is
      // still open, because SQLite refuses it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO uses type converters, so both map to empty lists.
    _typeConvertersMap.put(CoordinateDao.class, CoordinateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RouteDao.class, RouteDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist at version 1, so both the spec set and the migration list are
    // empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CoordinateDao getCoordinateDao() {
    // Double-checked: the fast path skips the lock once the DAO exists, and the lock ensures only
    // one CoordinateDao_Impl is built per database.
    if (_coordinateDao != null) {
      return _coordinateDao;
    } else {
      synchronized(this) {
        if(_coordinateDao == null) {
          _coordinateDao = new CoordinateDao_Impl(this);
        }
        return _coordinateDao;
      }
    }
  }

  @Override
  public RouteDao getRouteDao() {
    // Same lazy, single-instance creation for the route DAO.
    if (_routeDao != null) {
      return _routeDao;
    } else {
      synchronized(this) {
        if(_routeDao == null) {
          _routeDao = new RouteDao_Impl(this);
        }
        return _routeDao;
      }
    }
  }
}
