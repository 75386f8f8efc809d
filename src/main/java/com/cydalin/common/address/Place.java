/*
 * Plain data record for a located point; AddressHelp's cache entries extend it and fill only the
 * address, coordinates and accuracy.
 */
package com.cydalin.common.address;

public class Place {
    public String address = "";
    public double latitude;
    public double longitude;
    public float accuracy;
    public int charge;                    // 充电状态
    public int electricity;               // 电量
    public float speed;
    public int activity;                  // 用户行为

    /**
     * Copies every field; a null source leaves the defaults, an empty address and zero numbers.
     */
    public Place(Place p) {
        if(p == null) return;

        address = p.address;
        latitude = p.latitude;
        longitude = p.longitude;
        accuracy = p.accuracy;
        charge = p.charge;
        electricity = p.electricity;
        speed = p.speed;
        activity = p.activity;
    }

    public Place() {
    }

    @Override
    public String toString() {
        return "Place{" +
                "address='" + address + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", accuracy=" + accuracy +
                ", charge=" + charge +
                ", electricity=" + electricity +
                ", speed=" + speed +
                ", activity=" + activity +
                '}';
    }
}
