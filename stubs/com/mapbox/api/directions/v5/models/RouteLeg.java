// Stand-in for com.mapbox.api.directions.v5.models.RouteLeg (Mapbox Java services SDK, not served
// here): one leg of a route, between two waypoints.
package com.mapbox.api.directions.v5.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class RouteLeg {
    private final JsonObject json;

    RouteLeg(JsonObject json) {
        this.json = json;
    }

    public List<LegStep> steps() {
        if (!json.has("steps") || !json.get("steps").isJsonArray()) return null;
        JsonArray array = json.getAsJsonArray("steps");
        List<LegStep> steps = new ArrayList<>(array.size());
        for (JsonElement e : array) {
            steps.add(new LegStep(e.getAsJsonObject()));
        }
        return steps;
    }
}
