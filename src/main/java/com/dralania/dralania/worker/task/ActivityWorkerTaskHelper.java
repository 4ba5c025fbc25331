/*
 * Holds an ActivityWorker that the application's injector assigns while the constructor runs;
 * getWorker returns it and setWorker replaces it.
 */
package com.dralania.dralania.worker.task;

import com.dralania.dralania.DralaniaApplication;
import com.dralania.dralania.worker.ActivityWorker;

import javax.inject.Inject;

/**
 * Holds an injected ActivityWorker.
 */
public class ActivityWorkerTaskHelper {
    @Inject
    protected ActivityWorker worker;

    public ActivityWorkerTaskHelper() {
        // The static injector has to be ready before this constructor runs.
        DralaniaApplication.injector.inject(this);

    }

    public ActivityWorker getWorker() {
        return worker;
    }

    public void setWorker(ActivityWorker worker) {
        this.worker = worker;
    }
}
