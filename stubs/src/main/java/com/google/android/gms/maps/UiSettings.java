// Stand-in for play-services-maps' UiSettings (a plain map renderer, written from the project's callers).
package com.google.android.gms.maps;

/** Whether the map takes gestures; the plain map pans and zooms only through camera moves, so this is kept only. */
public final class UiSettings {
    private boolean allGesturesEnabled = true;

    public boolean isAllGesturesEnabled() { return allGesturesEnabled; }

    public void setAllGesturesEnabled(boolean enabled) { allGesturesEnabled = enabled; }
}
