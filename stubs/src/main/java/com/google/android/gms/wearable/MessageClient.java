// Stand-in for play-services-wearable's MessageClient (the watch link, a device; written from the project's callers).
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class MessageClient {
    public interface OnMessageReceivedListener {
        void onMessageReceived(MessageEvent event);
    }

    MessageClient() { }

    public Task<Void> addListener(OnMessageReceivedListener listener) {
        Wearable.LISTENERS.add(listener);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnMessageReceivedListener listener) {
        return Tasks.forResult(Wearable.LISTENERS.remove(listener));
    }

    /**
     * Hands the message to the connected node's receiver on the main thread; the task gives the request id. A node
     * that is not connected makes the task fail.
     */
    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        return Wearable.send(nodeId, path, data);
    }
}
