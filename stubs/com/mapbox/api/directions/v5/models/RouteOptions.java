// Stand-in for com.mapbox.api.directions.v5.models.RouteOptions (Mapbox Java services SDK, not
// served here): the request of a directions call, built with builder().
package com.mapbox.api.directions.v5.models;

import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds six request options set through the builder; the SDK's RouteOptions also carries a base
 * URL, a user and many more options, and its generated toString lists them all, where this one
 * prints only the profile and coordinates.
 */
public class RouteOptions {
    private final String profile;
    private final List<Point> coordinatesList;
    private final Boolean alternatives;
    private final List<Bearing> bearingsList;
    private final String language;
    private final String voiceUnits;

    private RouteOptions(Builder b) {
        profile = b.profile;
        coordinatesList = b.coordinatesList;
        alternatives = b.alternatives;
        bearingsList = b.bearingsList;
        language = b.language;
        voiceUnits = b.voiceUnits;
    }

    public String profile() {
        return profile;
    }

    public List<Point> coordinatesList() {
        return coordinatesList;
    }

    public Boolean alternatives() {
        return alternatives;
    }

    public List<Bearing> bearingsList() {
        return bearingsList;
    }

    public String language() {
        return language;
    }

    public String voiceUnits() {
        return voiceUnits;
    }

    /** "lng,lat;lng,lat;..." as the directions path takes it. */
    public String coordinates() {
        StringBuilder sb = new StringBuilder();
        for (Point p : coordinatesList) {
            if (sb.length() > 0) sb.append(';');
            sb.append(p.longitude()).append(',').append(p.latitude());
        }
        return sb.toString();
    }

    /** "angle,degrees;;..." with an empty entry for a waypoint without bearing, or null. */
    public String bearings() {
        if (bearingsList == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bearingsList.size(); i++) {
            if (i > 0) sb.append(';');
            Bearing b = bearingsList.get(i);
            if (b != null) sb.append(b.angle()).append(',').append(b.degrees());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "RouteOptions{profile=" + profile + ", coordinates=" + coordinates() + "}";
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String profile = "driving";
        private List<Point> coordinatesList = new ArrayList<>();
        private Boolean alternatives;
        private List<Bearing> bearingsList;
        private String language;
        private String voiceUnits;

        public Builder profile(String profile) {
            this.profile = profile;
            return this;
        }

        public Builder coordinatesList(List<Point> coordinatesList) {
            this.coordinatesList = coordinatesList;
            return this;
        }

        public Builder alternatives(Boolean alternatives) {
            this.alternatives = alternatives;
            return this;
        }

        public Builder bearingsList(List<Bearing> bearingsList) {
            this.bearingsList = bearingsList;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder voiceUnits(String voiceUnits) {
            this.voiceUnits = voiceUnits;
            return this;
        }

        public RouteOptions build() {
            return new RouteOptions(this);
        }
    }
}
