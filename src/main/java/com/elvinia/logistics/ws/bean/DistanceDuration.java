/*
 * Holds one distance and one duration, each in two forms: a String pair and a Long pair. It has
 * only plain getters and setters, and nothing checks that the two forms agree.
 */
package com.elvinia.logistics.ws.bean;

public class DistanceDuration {
    private String distance;
    private String duration;
    /**
     * Boxed Long, so it stays null until set rather than reading as zero, and the same holds for
     * durationInSecond.
     */
    private Long distanceInMeter;
    private Long durationInSecond;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Long getDistanceInMeter() {
        return distanceInMeter;
    }

    public void setDistanceInMeter(Long distanceInMeter) {
        this.distanceInMeter = distanceInMeter;
    }

    public Long getDurationInSecond() {
        return durationInSecond;
    }

    public void setDurationInSecond(Long durationInSecond) {
        this.durationInSecond = durationInSecond;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and the Longs are not, so an unset object prints
        // distance='null' but distanceInMeter=null.
        return "DistanceDuration{" +
                "distance='" + distance + '\'' +
                ", duration='" + duration + '\'' +
                ", distanceInMeter=" + distanceInMeter +
                ", durationInSecond=" + durationInSecond +
                '}';
    }
}
