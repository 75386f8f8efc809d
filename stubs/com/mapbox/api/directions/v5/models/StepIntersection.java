// Stand-in for com.mapbox.api.directions.v5.models.StepIntersection (Mapbox Java services SDK, not
// served here): an intersection of a step, located as [lng, lat].
package com.mapbox.api.directions.v5.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Point;

public class StepIntersection {
    private final JsonObject json;

    StepIntersection(JsonObject json) {
        this.json = json;
    }

    public Point location() {
        JsonArray location = json.getAsJsonArray("location");
        return Point.fromLngLat(location.get(0).getAsDouble(), location.get(1).getAsDouble());
    }
}
