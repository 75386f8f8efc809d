// Stand-in for com.mapbox.api.directions.v5.models.Bearing (Mapbox Java services SDK, not served
// here): the bearing filter of one waypoint, angle and allowed deviation in degrees.
package com.mapbox.api.directions.v5.models;

public class Bearing {
    private final Double angle;
    private final Double degrees;

    private Bearing(Double angle, Double degrees) {
        this.angle = angle;
        this.degrees = degrees;
    }

    public Double angle() {
        return angle;
    }

    public Double degrees() {
        return degrees;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Double angle;
        private Double degrees;

        public Builder angle(Double angle) {
            this.angle = angle;
            return this;
        }

        public Builder degrees(Double degrees) {
            this.degrees = degrees;
            return this;
        }

        public Bearing build() {
            return new Bearing(angle, degrees);
        }
    }
}
