/*
 * Holds a DeviceWorker filled in by the application's injector during construction; the getter and
 * setter read and swap it.
 */
package com.dralania.dralania.worker.task;

import com.dralania.dralania.DralaniaApplication;
import com.dralania.dralania.worker.DeviceWorker;

import javax.inject.Inject;

/**
 * Holds an injected DeviceWorker.
 */
public class DeviceWorkerTaskHelper {
    @Inject
    protected DeviceWorker worker;

    public DeviceWorkerTaskHelper() {
        // Construction depends on DralaniaApplication.injector already being assigned.
        DralaniaApplication.injector.inject(this);

    }

    public DeviceWorker getWorker() {
        return worker;
    }

    public void setWorker(DeviceWorker worker) {
        this.worker = worker;
    }
}
