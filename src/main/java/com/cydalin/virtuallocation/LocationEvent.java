package com.cydalin.virtuallocation;

/**
 * Result of pushing a point to the mock providers, posted on EventBus by VLService: type 1 when
 * the point was applied, 0 when the push failed. key is "lat_lng" of the point.
 */
public class LocationEvent {
    private String key;
    private String message;
    private int type;
    private double lat;
    private double lng;
    private boolean touchByAndroid;

    public LocationEvent(String key, String message, int type) {
        this.key = key;
        this.message = message;
        this.type = type;
    }

    public LocationEvent setType(int type) {
        this.type = type;
        return this;
    }

    public LocationEvent setKey(String key) {
        this.key = key;
        return this;
    }

    public LocationEvent setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public LocationEvent setLng(double lng) {
        this.lng = lng;
        return this;
    }

    public LocationEvent setTouchByAndroid(boolean touchByAndroid) {
        this.touchByAndroid = touchByAndroid;
        return this;
    }

    public int getType() {
        return type;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Compares the key only, e.g. "22.5_114.0".
     */
    public boolean equals(String key) {
        return this.key != null && this.key.equals(key);
    }
}
