// Stand-in for play-services-wearable's NodeClient (the watch link, a device; written from the project's callers).
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class NodeClient {
    NodeClient() { }

    /** The nodes connected now; an empty list with no watch. */
    public Task<List<Node>> getConnectedNodes() {
        return Tasks.<List<Node>>forResult(new ArrayList<>(Wearable.connectedNodes()));
    }
}
