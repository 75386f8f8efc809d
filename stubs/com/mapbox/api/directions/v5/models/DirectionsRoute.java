// Stand-in for com.mapbox.api.directions.v5.models.DirectionsRoute (Mapbox Java services SDK, not
// served here): one route of a directions response, read from its JSON.
package com.mapbox.api.directions.v5.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class DirectionsRoute {
    private final JsonObject json;

    private DirectionsRoute(JsonObject json) {
        this.json = json;
    }

    public static DirectionsRoute fromJson(String json) {
        return new DirectionsRoute(JsonParser.parseString(json).getAsJsonObject());
    }

    /** Metres along the route. */
    public Double distance() {
        return json.has("distance") ? json.get("distance").getAsDouble() : null;
    }

    public List<RouteLeg> legs() {
        if (!json.has("legs") || !json.get("legs").isJsonArray()) return null;
        JsonArray array = json.getAsJsonArray("legs");
        List<RouteLeg> legs = new ArrayList<>(array.size());
        for (JsonElement e : array) {
            legs.add(new RouteLeg(e.getAsJsonObject()));
        }
        return legs;
    }

    public String toJson() {
        return json.toString();
    }
}
