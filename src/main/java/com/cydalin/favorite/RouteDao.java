/*
 * Room access to the saved-route table: insert, update, delete by id, and substring lookups.
 */
package com.cydalin.favorite;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Implemented by RouteDao_Impl.
 */
@Dao
public interface RouteDao {
    @Insert
    long insertRoute(RouteBean bean);

    @Update
    void update(RouteBean bean);

    @Query("DELETE FROM db_favorite_route WHERE id =:id")
    void deleteRouteById(long id);

    @Query("SELECT * FROM db_favorite_route")
    List<RouteBean> getAllRoute();

    /**
     * The argument is matched as a substring of the stored JSON text, so the numbers must be
     * written the way Gson wrote them into pointList.
     */
    @Query("SELECT * FROM db_favorite_route WHERE pointList LIKE '%'||:longitudeAndLatitude||'%'")
    List<RouteBean> getRouteBy(String longitudeAndLatitude);

    @Query("SELECT * FROM db_favorite_route WHERE first_address LIKE '%'||:address||'%'  OR last_address LIKE '%'||:address||'%'")
    List<RouteBean> getRouteByAddress(String address);
}
