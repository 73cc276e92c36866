/*
 * Mutable holder for a coordinate with accuracy and timestamp. getInstance creates one shared
 * point, all fields zero, on its first call and returns that same point afterwards.
 */
package com.drabevan.module.position.location;

public class GeoPoint {
    public double latitude;
    public double longitude;
    public float accuracy;
    public long timestamp;

    public static GeoPoint instance;

    public GeoPoint() {
    }

    public GeoPoint(double lat, double lon) {
        this.latitude = lat;
        this.longitude = lon;
    }

    public static GeoPoint getInstance() {
        if (instance == null) {
            instance = new GeoPoint();
        }
        return instance;
    }
}
