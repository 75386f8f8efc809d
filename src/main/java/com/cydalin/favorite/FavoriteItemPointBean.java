package com.cydalin.favorite;

/**
 * One point of a saved route; RouteBean.pointList holds a Gson JSON list of these, longitude first:
 * [{"longitude":113.25,"latitude":22.5},...].
 */
public class FavoriteItemPointBean {
    public double longitude;
    public double latitude;

    public FavoriteItemPointBean(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
