// Stand-in for play-services-wearable's CapabilityInfo (the watch link, a device; written from the project's callers).
package com.google.android.gms.wearable;

import java.util.Set;

/** The nodes that offer a capability. */
public interface CapabilityInfo {
    String getName();

    Set<Node> getNodes();
}
