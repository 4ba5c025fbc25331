/*
 * Holds the ACTIVITY_SCHEDULER constant so its int value lives in one place.
 */
package com.dralania.dralania.worker;

public class DralaniaSchedulers {
    public static final int ACTIVITY_SCHEDULER = 82;
}
