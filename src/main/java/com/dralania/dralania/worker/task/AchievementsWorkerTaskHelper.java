/*
 * Gets an AchievementsWorker by field injection: the constructor asks the application's static
 * injector to fill the field, and setWorker can replace it afterwards.
 */
package com.dralania.dralania.worker.task;

import com.dralania.dralania.DralaniaApplication;
import com.dralania.dralania.worker.AchievementsWorker;

import javax.inject.Inject;

/**
 * Holds an injected AchievementsWorker.
 */
public class AchievementsWorkerTaskHelper {
    @Inject
    protected AchievementsWorker worker;

    public AchievementsWorkerTaskHelper() {
        // DralaniaApplication.injector must already be assigned before any helper is created.
        DralaniaApplication.injector.inject(this);

    }

    public AchievementsWorker getWorker() {
        return worker;
    }

    public void setWorker(AchievementsWorker worker) {
        this.worker = worker;
    }
}
