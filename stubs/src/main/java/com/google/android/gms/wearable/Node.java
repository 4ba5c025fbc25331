// Stand-in for play-services-wearable's Node (the watch link, a device; written from the project's callers).
package com.google.android.gms.wearable;

/** A device on the watch link. */
public interface Node {
    String getId();

    boolean isNearby();
}
