// Stand-in for Firebase messaging's service (an outside service; written from the project's callers).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Gets the push messages and new tokens of the messaging service; nothing pushes here unless a caller does. */
public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) { }

    public void onMessageReceived(RemoteMessage remoteMessage) { }
}
