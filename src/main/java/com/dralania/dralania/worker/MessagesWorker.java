/*
 * Wraps MessagesApi's two calls: fetching the message list and sending readMessage for a given id.
 */
package com.dralania.dralania.worker;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dralania.core.model.DralaniaMessage;
import com.dralania.core.network.api.MessagesApi;

import java.util.List;

import javax.inject.Inject;

public class MessagesWorker extends NetworkWorker {

    @NonNull
    private final MessagesApi messagesApi;

    @Inject
    public MessagesWorker(@NonNull MessagesApi messagesApi) {
        this.messagesApi = messagesApi;
    }

    @Nullable
    public List<DralaniaMessage> getMessages() {

        // HTTP errors don't throw here; a non-2xx reply yields a null body, hence the nullable
        // list.
        return callWithConnectionCheck(messagesApi.getMessages()).body();
    }

    @Nullable
    public void readMessage(String messageId) {
        // A null id is skipped without sending any request.
        if (messageId != null) {
            executeCall(messagesApi.readMessage(messageId));
        }
    }
}
