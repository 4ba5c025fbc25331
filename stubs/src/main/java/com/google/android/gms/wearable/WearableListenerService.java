// Stand-in for play-services-wearable's WearableListenerService (the watch link, a device; written from the project's callers).
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** While created, it gets the messages that come over the link (Wearable.deliverMessage). */
public abstract class WearableListenerService extends Service implements MessageClient.OnMessageReceivedListener {
    @Override
    public void onCreate() {
        super.onCreate();
        Wearable.attach(this);
        Wearable.SERVICES.add(this);
    }

    @Override
    public void onDestroy() {
        Wearable.SERVICES.remove(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) { }
}
