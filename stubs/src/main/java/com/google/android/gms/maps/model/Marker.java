// Stand-in for play-services-maps' Marker (a plain map renderer, written from the project's callers).
package com.google.android.gms.maps.model;

/** A marker on the map, made from its options. */
public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
    }

    public LatLng getPosition() { return position; }

    public BitmapDescriptor getIcon() { return icon; }
}
