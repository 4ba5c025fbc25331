/*
 * Holds a TrainingPlanWorker that the application's injector fills in during construction;
 * getWorker returns it and setWorker replaces it afterwards.
 */
package com.dralania.dralania.worker.task;

import com.dralania.dralania.DralaniaApplication;
import com.dralania.dralania.worker.TrainingPlanWorker;

import javax.inject.Inject;

/**
 * Holds an injected TrainingPlanWorker.
 */
public class TrainingPlanWorkerTaskHelper {
    @Inject
    protected TrainingPlanWorker worker;

    public TrainingPlanWorkerTaskHelper() {
        // DralaniaApplication.injector must be assigned before any of these helpers is created.
        DralaniaApplication.injector.inject(this);

    }

    public TrainingPlanWorker getWorker() {
        return worker;
    }

    public void setWorker(TrainingPlanWorker worker) {
        this.worker = worker;
    }
}
