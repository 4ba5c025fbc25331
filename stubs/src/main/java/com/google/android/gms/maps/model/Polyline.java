// Stand-in for play-services-maps' Polyline (a plain map renderer, written from the project's callers).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line on the map through its points, made from its options; drawn straight between points. */
public final class Polyline {
    private final List<LatLng> points;
    private final float width;
    private final int color;

    public Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.points);
        width = options.width;
        color = options.color;
    }

    public List<LatLng> getPoints() { return points; }

    public float getWidth() { return width; }

    public int getColor() { return color; }
}
