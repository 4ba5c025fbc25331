/*
 * Saves any object as a JSON string in the app's private SharedPreferences under a caller-chosen
 * key, and reads it back with Gson. The preferences and Gson instance are static state shared by
 * all methods. init must run with a Context before put, get or remove, which each throw a
 * RuntimeException until then.
 */
package com.dralania.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class Store {

    private static SharedPreferences preferences;
    private static Gson gson;

    public static void init(Context context) {

        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        gson = new Gson();
    }

    @SuppressLint("ApplySharedPref")
    public static <T> void put(String key, @NonNull T object) {

        if (preferences == null || gson == null)
            throw new RuntimeException("Store must be initialized before use!");

        // Serializes using the object's runtime class, so fields of a subclass are written too.
        String serialized = gson.toJson(object, object.getClass());
        // commit writes synchronously before returning, which is why the lint warning is
        // suppressed.
        preferences.edit()
                .putString(key, serialized)
                .commit();
    }

    /**
     * The Type must describe T, for example a TypeToken type when T is generic, or Gson cannot
     * rebuild the value.
     */
    public static <T> T get(String key, Type type) {

        if (preferences == null || gson == null)
            throw new RuntimeException("Store must be initialized before use!");

        String serialized = preferences.getString(key, "");
        return gson.fromJson(serialized, type);
    }

    @SuppressLint("ApplySharedPref")
    public static void remove(String key) {

        if (preferences == null || gson == null)
            throw new RuntimeException("Store must be initialized before use!");

        preferences.edit()
                .remove(key)
                .commit();
    }
}
