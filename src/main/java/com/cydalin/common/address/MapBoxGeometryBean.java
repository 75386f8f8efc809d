/*
 * Geometry of a Mapbox feature: a type name and its coordinate values.
 */
package com.cydalin.common.address;

import java.util.ArrayList;

public class MapBoxGeometryBean {
        public String type;// "Point"
        public ArrayList<Object> coordinates = new ArrayList<Object>();//[113.618018, 22.210672]

}
