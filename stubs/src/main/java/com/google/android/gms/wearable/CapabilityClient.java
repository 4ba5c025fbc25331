// Stand-in for play-services-wearable's CapabilityClient (the watch link, a device; written from the project's callers).
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

/** Every connected node offers every capability: the link has no other record of them. */
public class CapabilityClient {
    public static final int FILTER_REACHABLE = 1;

    CapabilityClient() { }

    public Task<CapabilityInfo> getCapability(final String name, int filter) {
        final Set<Node> nodes = new LinkedHashSet<>(Wearable.connectedNodes());
        return Tasks.<CapabilityInfo>forResult(new CapabilityInfo() {
            @Override
            public String getName() { return name; }

            @Override
            public Set<Node> getNodes() { return nodes; }
        });
    }
}
