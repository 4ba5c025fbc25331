// Stand-in for play-services-wearable's MessageEvent (the watch link, a device; written from the project's callers).
package com.google.android.gms.wearable;

/** A message that came over the watch link. */
public interface MessageEvent {
    String getPath();

    byte[] getData();
}
