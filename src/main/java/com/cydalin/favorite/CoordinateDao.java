/*
 * Declares the favorite-place operations on db_favorite_coordinate; CoordinateDao_Impl runs each
 * one synchronously on the calling thread.
 */
package com.cydalin.favorite;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Implemented by CoordinateDao_Impl.
 */
@Dao
public interface CoordinateDao {
    /**
     * Returns the new row id.
     */
    @Insert
    long insertCoordinate(CoordinateBean bean);

    /**
     * Matches all three values exactly, and every matching row is deleted, duplicates included.
     */
    @Query("DELETE FROM db_favorite_coordinate WHERE longitude = :longitude AND latitude = :latitude AND address = :address")
    void deleteCoordinate(double longitude, double latitude, String address);

    @Query("DELETE FROM db_favorite_coordinate WHERE id =:id")
    void deleteCoordinateById(long id);

    @Query("SELECT * FROM db_favorite_coordinate")
    List<CoordinateBean> getAllCoordinate();

    /**
     * Substring match, so "Park" finds "Central Park Road".
     */
    @Query("SELECT * FROM db_favorite_coordinate WHERE address LIKE '%'||:address||'%'")
    List<CoordinateBean> getCoordinateByAddress(String address);

    /** Compared at the six decimals the lists show, so a typed "lat,lng" as shown finds the place. */
    @Query("SELECT * FROM db_favorite_coordinate WHERE round(longitude, 6) = round(:longitude, 6) AND round(latitude, 6) = round(:latitude, 6)")
    List<CoordinateBean> getCoordinateBy(double longitude, double latitude);
}
