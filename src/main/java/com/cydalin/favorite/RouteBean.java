package com.cydalin.favorite;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A saved route (table db_favorite_route, read and written by RouteDao_Impl). Serializable so that
 * FavoriteActivity can hand it to VLMainActivity in the "route_bean" extra.
 */
@Entity(tableName = "db_favorite_route")
public class RouteBean implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String first_address;
    public String last_address;
    public int speedType;
    public double distance;
    /** 1 = single-stop route, 2 = multi-stop route */
    public int moveType;
    /** Gson JSON of a List of FavoriteItemPointBean, read back with FavoriteListTypeToken */
    public String pointList;

    public boolean isSingleType() {
        return moveType == 1;
    }
}
