/*
 * Holds a UserWorker assigned by the application's injector while the constructor runs; setWorker
 * can replace it.
 */
package com.dralania.dralania.worker.task;

import com.dralania.dralania.DralaniaApplication;
import com.dralania.dralania.worker.UserWorker;

import javax.inject.Inject;

/**
 * Holds an injected UserWorker.
 */
public class UserWorkerTaskHelper {
    @Inject
    protected UserWorker worker;

    public UserWorkerTaskHelper() {
        // Requires the static injector to be set up first.
        DralaniaApplication.injector.inject(this);

    }

    public UserWorker getWorker() {
        return worker;
    }

    public void setWorker(UserWorker worker) {
        this.worker = worker;
    }
}
