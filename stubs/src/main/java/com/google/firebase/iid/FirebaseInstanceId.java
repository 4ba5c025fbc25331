// Stand-in for Firebase instance id (an outside service; written from the project's callers).
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.app.Application;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/** Hands out one token per install: made once, kept in the app's preferences. */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken(String authorizedEntity, String scope) throws IOException {
        Application app = ActivityThread.currentApplication();
        if (app == null) throw new IOException("No application to keep the token in");
        SharedPreferences prefs = app.getSharedPreferences("firebase_instance_id", 0);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }
}
