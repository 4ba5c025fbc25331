// Stand-in for play-services-wearable's Wearable: the watch link (a device), with no watch until one is connected.
package com.google.android.gms.wearable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The link is one per process. connectNode puts a node on it, whose receiver gets what this side sends;
 * deliverMessage brings a message from the other side to the message listeners and the created listener services.
 * A new application (under Robolectric, a new process in the same JVM) finds the link without the listeners and
 * services of the application before it.
 */
public final class Wearable {
    static final List<MessageClient.OnMessageReceivedListener> LISTENERS = new CopyOnWriteArrayList<>();
    static final List<WearableListenerService> SERVICES = new CopyOnWriteArrayList<>();
    private static Context application;
    private static final Map<String, Connection> NODES = new ConcurrentHashMap<>();
    private static final AtomicInteger REQUEST_IDS = new AtomicInteger();

    private static final class Connection {
        final Node node;
        final MessageClient.OnMessageReceivedListener receiver;

        Connection(Node node, MessageClient.OnMessageReceivedListener receiver) {
            this.node = node;
            this.receiver = receiver;
        }
    }

    private Wearable() { }

    public static MessageClient getMessageClient(Context context) {
        attach(context);
        return new MessageClient();
    }

    public static CapabilityClient getCapabilityClient(Context context) {
        return new CapabilityClient();
    }

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient();
    }

    /** The application that uses the link; the listeners and services of an earlier one ended with its process. */
    static synchronized void attach(Context context) {
        Context current = context.getApplicationContext();
        if (current == application) return;
        application = current;
        LISTENERS.clear();
        SERVICES.clear();
    }

    public static void connectNode(Node node, MessageClient.OnMessageReceivedListener receiver) {
        NODES.put(node.getId(), new Connection(node, receiver));
    }

    public static void disconnectNode(String nodeId) {
        NODES.remove(nodeId);
    }

    /** Delivers on the calling thread. */
    public static void deliverMessage(String path, byte[] data) {
        MessageEvent event = event(path, data);
        for (MessageClient.OnMessageReceivedListener listener : LISTENERS) listener.onMessageReceived(event);
        for (WearableListenerService service : SERVICES) service.onMessageReceived(event);
    }

    static List<Node> connectedNodes() {
        List<Node> nodes = new ArrayList<>();
        for (Connection connection : NODES.values()) nodes.add(connection.node);
        return nodes;
    }

    static Task<Integer> send(String nodeId, String path, byte[] data) {
        final Connection connection = NODES.get(nodeId);
        if (connection == null) return Tasks.forException(new IllegalStateException("Node not connected: " + nodeId));
        final MessageEvent event = event(path, data);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connection.receiver.onMessageReceived(event);
            }
        });
        return Tasks.forResult(REQUEST_IDS.incrementAndGet());
    }

    private static MessageEvent event(final String path, final byte[] data) {
        return new MessageEvent() {
            @Override
            public String getPath() { return path; }

            @Override
            public byte[] getData() { return data; }
        };
    }
}
