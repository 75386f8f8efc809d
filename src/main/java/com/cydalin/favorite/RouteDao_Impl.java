/*
 * Implements RouteDao on Room for the db_favorite_route table, mapping each RouteBean's seven
 * fields to columns in one fixed order. The constructor builds an insert adapter, an update
 * adapter and a shared delete statement, which the three write methods reuse, each inside its own
 * transaction. The three query methods bind their arguments to a pooled query, copy every matching
 * row into a new RouteBean, and close the cursor and release the query in a finally block even
 * when reading fails.
 */
package com.cydalin.favorite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class RouteDao_Impl implements RouteDao {
  // Owns the connection and the transactions that every method begins and ends.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RouteBean> __insertionAdapterOfRouteBean;

  private final EntityDeletionOrUpdateAdapter<RouteBean> __updateAdapterOfRouteBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRouteById;

  // The adapters are built once per DAO, so each call reuses the same SQL and binding rules
  // instead of rebuilding them.
  public RouteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRouteBean = new EntityInsertionAdapter<RouteBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new bean with id 0 is not stored with the
        // literal key 0 and the table's own key rule applies, while id 5 is inserted as 5. OR
        // ABORT makes a conflicting row, such as a duplicate id, fail the statement.
        return "INSERT OR ABORT INTO `db_favorite_route` (`id`,`first_address`,`last_address`,`speedType`,`distance`,`moveType`,`pointList`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      // Parameter positions must follow the column list in createQuery; the three nullable strings
      // bind SQL NULL rather than failing.
      @Override
      public void bind(SupportSQLiteStatement stmt, RouteBean value) {
        stmt.bindLong(1, value.id);
        if (value.first_address == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.first_address);
        }
        if (value.last_address == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.last_address);
        }
        stmt.bindLong(4, value.speedType);
        stmt.bindDouble(5, value.distance);
        stmt.bindLong(6, value.moveType);
        if (value.pointList == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.pointList);
        }
      }
    };
    this.__updateAdapterOfRouteBean = new EntityDeletionOrUpdateAdapter<RouteBean>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose id equals the bean's id; id is set to that same
        // value, so the key never changes.
        return "UPDATE OR ABORT `db_favorite_route` SET `id` = ?,`first_address` = ?,`last_address` = ?,`speedType` = ?,`distance` = ?,`moveType` = ?,`pointList` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RouteBean value) {
        stmt.bindLong(1, value.id);
        if (value.first_address == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.first_address);
        }
        if (value.last_address == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.last_address);
        }
        stmt.bindLong(4, value.speedType);
        stmt.bindDouble(5, value.distance);
        stmt.bindLong(6, value.moveType);
        if (value.pointList == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.pointList);
        }
        // The eighth parameter feeds the WHERE clause; a bean whose id matches no row updates
        // nothing and raises no error.
        stmt.bindLong(8, value.id);
      }
    };
    this.__preparedStmtOfDeleteRouteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM db_favorite_route WHERE id =?";
        return _query;
      }
    };
  }

  // Returns the id of the inserted row; on a conflict the insert throws, setTransactionSuccessful
  // is skipped, and endTransaction rolls the transaction back.
  @Override
  public long insertRoute(final RouteBean bean) {
    // Fails fast if called from inside a Room suspending transaction, before any transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRouteBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RouteBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the prepared UPDATE for this one bean; the count of changed rows is dropped, so a
      // missing row goes unnoticed.
      __updateAdapterOfRouteBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRouteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE; it must be released in the finally block, or later
    // callers cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRouteById.acquire();
    int _argIndex = 1;
    // Binding happens before the transaction starts, and an id with no matching row deletes
    // nothing without error.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction has ended, so the statement is not handed to another
      // caller while it is still in use.
      __preparedStmtOfDeleteRouteById.release(_stmt);
    }
  }

  @Override
  public List<RouteBean> getAllRoute() {
    final String _sql = "SELECT * FROM db_favorite_route";
    // Takes a pooled query with no arguments; the release in the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and an exception is thrown
      // if the table lacks any of the seven columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "first_address");
      final int _cursorIndexOfLastAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "last_address");
      final int _cursorIndexOfSpeedType = CursorUtil.getColumnIndexOrThrow(_cursor, "speedType");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfMoveType = CursorUtil.getColumnIndexOrThrow(_cursor, "moveType");
      final int _cursorIndexOfPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "pointList");
      // Pre-sized to the row count; an empty table yields an empty list, never null.
      final List<RouteBean> _result = new ArrayList<RouteBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RouteBean _item;
        _item = new RouteBean();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFirstAddress)) {
          _item.first_address = null;
        } else {
          _item.first_address = _cursor.getString(_cursorIndexOfFirstAddress);
        }
        if (_cursor.isNull(_cursorIndexOfLastAddress)) {
          _item.last_address = null;
        } else {
          _item.last_address = _cursor.getString(_cursorIndexOfLastAddress);
        }
        _item.speedType = _cursor.getInt(_cursorIndexOfSpeedType);
        _item.distance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.moveType = _cursor.getInt(_cursorIndexOfMoveType);
        if (_cursor.isNull(_cursorIndexOfPointList)) {
          _item.pointList = null;
        } else {
          _item.pointList = _cursor.getString(_cursorIndexOfPointList);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on success and on exceptions alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RouteBean> getRouteBy(final String longitudeAndLatitude) {
    // Substring match on the stored pointList text: an argument of "12.5" matches any row whose
    // pointList contains "12.5" anywhere. Characters % and _ in the argument are not escaped, so
    // they act as LIKE wildcards.
    final String _sql = "SELECT * FROM db_favorite_route WHERE pointList LIKE '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument makes '%'||NULL||'%' evaluate to NULL, so no row matches and an empty list
    // is returned.
    if (longitudeAndLatitude == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, longitudeAndLatitude);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "first_address");
      final int _cursorIndexOfLastAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "last_address");
      final int _cursorIndexOfSpeedType = CursorUtil.getColumnIndexOrThrow(_cursor, "speedType");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfMoveType = CursorUtil.getColumnIndexOrThrow(_cursor, "moveType");
      final int _cursorIndexOfPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "pointList");
      final List<RouteBean> _result = new ArrayList<RouteBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RouteBean _item;
        _item = new RouteBean();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFirstAddress)) {
          _item.first_address = null;
        } else {
          _item.first_address = _cursor.getString(_cursorIndexOfFirstAddress);
        }
        if (_cursor.isNull(_cursorIndexOfLastAddress)) {
          _item.last_address = null;
        } else {
          _item.last_address = _cursor.getString(_cursorIndexOfLastAddress);
        }
        _item.speedType = _cursor.getInt(_cursorIndexOfSpeedType);
        _item.distance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.moveType = _cursor.getInt(_cursorIndexOfMoveType);
        if (_cursor.isNull(_cursorIndexOfPointList)) {
          _item.pointList = null;
        } else {
          _item.pointList = _cursor.getString(_cursorIndexOfPointList);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RouteBean> getRouteByAddress(final String address) {
    // A row matches when either the start or the end address contains the text; a row that matches
    // both is still returned once.
    final String _sql = "SELECT * FROM db_favorite_route WHERE first_address LIKE '%'||?||'%'  OR last_address LIKE '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    // The same address is bound a second time, because the SQL has two placeholders and each needs
    // its own value.
    _argIndex = 2;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "first_address");
      final int _cursorIndexOfLastAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "last_address");
      final int _cursorIndexOfSpeedType = CursorUtil.getColumnIndexOrThrow(_cursor, "speedType");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfMoveType = CursorUtil.getColumnIndexOrThrow(_cursor, "moveType");
      final int _cursorIndexOfPointList = CursorUtil.getColumnIndexOrThrow(_cursor, "pointList");
      final List<RouteBean> _result = new ArrayList<RouteBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RouteBean _item;
        _item = new RouteBean();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFirstAddress)) {
          _item.first_address = null;
        } else {
          _item.first_address = _cursor.getString(_cursorIndexOfFirstAddress);
        }
        if (_cursor.isNull(_cursorIndexOfLastAddress)) {
          _item.last_address = null;
        } else {
          _item.last_address = _cursor.getString(_cursorIndexOfLastAddress);
        }
        _item.speedType = _cursor.getInt(_cursorIndexOfSpeedType);
        _item.distance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.moveType = _cursor.getInt(_cursorIndexOfMoveType);
        if (_cursor.isNull(_cursorIndexOfPointList)) {
          _item.pointList = null;
        } else {
          _item.pointList = _cursor.getString(_cursorIndexOfPointList);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no converters, because every column maps directly to a long, int, double or String
  // field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
