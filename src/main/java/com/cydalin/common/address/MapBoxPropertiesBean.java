package com.cydalin.common.address;

/**
 * Mapbox feature properties. When address is empty, AddressHelp uses the feature text.
 */
public class MapBoxPropertiesBean {
    public String foursquare;//"4d9e9245c3216089c6ea7ab0",
    public boolean landmark;//true,
    public String address;//"Three on the Bund 31 Kaping St",
    public String category;//"department store, shopping mall, clothing store"

}
