package com.dralania.core.util;

import android.content.Context;

/**
 * Looks up drawable resources of the application by name; init must run first.
 */
public class DrawableUtil {

    private static Context context;

    public static void init(Context context) {
        DrawableUtil.context = context.getApplicationContext();
    }

    /**
     * Null when the application has no drawable of that name.
     */
    public static Integer getDrawableIdByName(String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : id;
    }
}
