package com.dralania.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorUtil {

    /**
     * One thread for all reads and writes of activity data, so their read-modify-write steps never
     * overlap.
     */
    public static final ExecutorService ACTIVITY_EXECUTOR = Executors.newSingleThreadExecutor();
}
