/*
 * Top-level Mapbox reverse-geocoding reply, built by Retrofit from JSON; AddressHelp checks
 * features for null and emptiness, then reads its first entry.
 */
package com.cydalin.common.address;

import java.util.ArrayList;
import java.util.List;

public class MapBoxQueryAddressBean {

    public String type = "";
    public List<MapBoxQueryPlaceBean> features = new ArrayList<>();
    public String attribution ="";

    @Override
    public String toString() {
        return "MapBoxQueryAddressBean{" +
                "type='" + type + '\'' +
                ", features=" + features +
                ", attribution='" + attribution + '\'' +
                '}';
    }
}
