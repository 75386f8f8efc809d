/*
 * One feature of that reply; AddressHelp takes properties.address when it is non-empty, otherwise
 * text.
 */
package com.cydalin.common.address;

public class MapBoxQueryPlaceBean {

    public String id;//="poi.782432343194"
    public String type;//="Feature"
    public MapBoxPropertiesBean properties;
    public String text;//="\u6e2f\u5229\u4e16\u7eaa\u4e2d\u5fc3",
    public String place_name;//="\u6e2F\u5229\u4E16\u7EAA\u4E2D\u5FC3,  \u5317\u4EAC\u5E02\u6771\u57CE\u533A \u5317\u4EAC\u5E02 \u4E2D\u56FD",

}
