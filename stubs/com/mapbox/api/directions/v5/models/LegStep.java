// Stand-in for com.mapbox.api.directions.v5.models.LegStep (Mapbox Java services SDK, not served
// here): one step of a leg with its intersections.
package com.mapbox.api.directions.v5.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class LegStep {
    private final JsonObject json;

    LegStep(JsonObject json) {
        this.json = json;
    }

    public List<StepIntersection> intersections() {
        if (!json.has("intersections") || !json.get("intersections").isJsonArray()) return null;
        JsonArray array = json.getAsJsonArray("intersections");
        List<StepIntersection> list = new ArrayList<>(array.size());
        for (JsonElement e : array) {
            list.add(new StepIntersection(e.getAsJsonObject()));
        }
        return list;
    }
}
