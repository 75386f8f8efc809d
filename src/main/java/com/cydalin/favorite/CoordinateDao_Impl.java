/*
 * Runs the favorite-place queries declared in CoordinateDao against FavoriteDatabase. Inserts go
 * through an insertion adapter. The two deletes use shared statements that are acquired, bound and
 * released on each call, and every write runs in its own transaction. The three reads bind their
 * arguments into a pooled RoomSQLiteQuery and share __query, which turns rows into CoordinateBean
 * objects.
 */
package com.cydalin.favorite;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for db_favorite_coordinate, written in the form of the generated RouteDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CoordinateDao_Impl implements CoordinateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CoordinateBean> __insertionAdapterOfCoordinateBean;

  // Compiled once per DAO and reused: acquire hands out the statement and release returns it for
  // the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCoordinate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCoordinateById;

  public CoordinateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoordinateBean = new EntityInsertionAdapter<CoordinateBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new bean (id 0) gets the next
        // AUTOINCREMENT id. A non-zero id is inserted as given and aborts with a constraint error
        // if that id already exists.
        return "INSERT OR ABORT INTO `db_favorite_coordinate` (`id`,`address`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoordinateBean value) {
        // Binding order follows the column list (id, address, latitude, longitude), so latitude
        // comes before longitude here, unlike in the DAO's method arguments.
        stmt.bindLong(1, value.id);
        if (value.address == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.address);
        }
        stmt.bindDouble(3, value.latitude);
        stmt.bindDouble(4, value.longitude);
      }
    };
    this.__preparedStmtOfDeleteCoordinate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM db_favorite_coordinate WHERE longitude = ? AND latitude = ? AND address = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCoordinateById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM db_favorite_coordinate WHERE id =?";
        return _query;
      }
    };
  }

  @Override
  public long insertCoordinate(final CoordinateBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; for example, 5 after four rows have ever been inserted with
      // generated ids.
      long _result = __insertionAdapterOfCoordinateBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCoordinate(final double longitude, final double latitude, final String address) {
    __db.assertNotSuspendingTransaction();
    // Paired with release in the finally below so the next call can reuse the statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCoordinate.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, longitude);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, latitude);
    _argIndex = 3;
    // A null address binds NULL, and "address = NULL" is never true in SQL, so nothing is deleted
    // for a null address.
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    __db.beginTransaction();
    try {
      // Uses exact double comparison: a row is deleted only when longitude and latitude match
      // exactly, unlike the rounded match in getCoordinateBy.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCoordinate.release(_stmt);
    }
  }

  @Override
  public void deleteCoordinateById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCoordinateById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCoordinateById.release(_stmt);
    }
  }

  @Override
  public List<CoordinateBean> getAllCoordinate() {
    final String _sql = "SELECT * FROM db_favorite_coordinate";
    // The second argument is the number of placeholders, 0 here; the query object comes from a
    // pool and __query releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __query(_statement);
  }

  @Override
  public List<CoordinateBean> getCoordinateByAddress(final String address) {
    final String _sql = "SELECT * FROM db_favorite_coordinate WHERE address LIKE '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address makes the whole LIKE pattern NULL, so no row matches, while an empty string
    // gives '%%' and matches every non-null address. SQLite LIKE ignores case for ASCII letters
    // and treats % and _ in the input as wildcards.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    return __query(_statement);
  }

  @Override
  public List<CoordinateBean> getCoordinateBy(final double longitude, final double latitude) {
    final String _sql = "SELECT * FROM db_favorite_coordinate WHERE round(longitude, 6) = round(?, 6) AND round(latitude, 6) = round(?, 6)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Longitude binds first and latitude second, following the placeholders in the SQL.
    _statement.bindDouble(_argIndex, longitude);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, latitude);
    return __query(_statement);
  }

  // Column indexes are looked up by name, so the SELECT * column order does not matter, and a
  // missing column throws. The cursor and statement are released in finally even if reading fails.
  private List<CoordinateBean> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final List<CoordinateBean> _result = new ArrayList<CoordinateBean>(_cursor.getCount());
      // An empty result gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final CoordinateBean _item;
        _item = new CoordinateBean();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // address is the only nullable column, so it alone is checked for NULL.
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every field is a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
