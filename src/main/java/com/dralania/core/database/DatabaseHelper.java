/*
 * Contract to initialise storage from an Android Context and to drop it.
 */
package com.dralania.core.database;

import android.content.Context;

public interface DatabaseHelper {
    void init(Context context);
    void dropDatabase();
}
