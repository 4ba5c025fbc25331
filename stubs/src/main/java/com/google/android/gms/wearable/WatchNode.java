// Stand-in for a watch on the play-services-wearable link (a device, used by the tests): a node that sends the watch
// app's requests to this side and keeps what this side sends it.
package com.google.android.gms.wearable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** connect() puts it on the link; send() is a message from the watch; received() gives the texts that came on a path. */
public class WatchNode implements Node, MessageClient.OnMessageReceivedListener {
    private final String id;
    private final List<MessageEvent> messages = new CopyOnWriteArrayList<>();

    public WatchNode(String id) {
        this.id = id;
    }

    public WatchNode connect() {
        Wearable.connectNode(this, this);
        return this;
    }

    public void disconnect() {
        Wearable.disconnectNode(id);
    }

    public void send(String path, String json) {
        Wearable.deliverMessage(path, json.getBytes(StandardCharsets.UTF_8));
    }

    public List<String> received(String path) {
        List<String> texts = new ArrayList<>();
        for (MessageEvent message : messages) {
            if (message.getPath().equals(path)) texts.add(new String(message.getData(), StandardCharsets.UTF_8));
        }
        return texts;
    }

    @Override
    public String getId() { return id; }

    @Override
    public boolean isNearby() { return true; }

    @Override
    public void onMessageReceived(MessageEvent event) {
        messages.add(event);
    }
}
