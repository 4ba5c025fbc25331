// Stand-in for play-services-maps' OnMapReadyCallback (a plain map renderer, written from the project's callers).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
