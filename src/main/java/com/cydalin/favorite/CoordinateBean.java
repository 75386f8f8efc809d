package com.cydalin.favorite;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A saved place (table db_favorite_coordinate). Serializable so that FavoriteActivity can hand it
 * to VLMainActivity in the "coordinate_bean" extra.
 */
@Entity(tableName = "db_favorite_coordinate")
public class CoordinateBean implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String address;
    public double latitude;
    public double longitude;

    public CoordinateBean() {
    }

    @Ignore
    public CoordinateBean(String address, double longitude, double latitude) {
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
