package com.dralania.core;

import android.content.Context;

import com.dralania.core.util.ConnectivityHelper;
import com.dralania.core.util.UnitManager;

/**
 * Set-up of the core that the application runs once at start, before the network check and the
 * unit strings are used.
 */
public class DralaniaCore {

    public static void init(Context context) {
        ConnectivityHelper.INSTANCE.init(context);
        UnitManager.initStrings(context);
    }
}
