/*
 * Holds a SocialWorker assigned by the application's injector inside the constructor; the getter
 * and setter expose it.
 */
package com.dralania.dralania.worker.task;

import com.dralania.dralania.DralaniaApplication;
import com.dralania.dralania.worker.SocialWorker;

import javax.inject.Inject;

/**
 * Holds an injected SocialWorker.
 */
public class SocialWorkerTaskHelper {
    @Inject
    protected SocialWorker worker;

    public SocialWorkerTaskHelper() {
        // The static injector must exist before construction.
        DralaniaApplication.injector.inject(this);

    }

    public SocialWorker getWorker() {
        return worker;
    }

    public void setWorker(SocialWorker worker) {
        this.worker = worker;
    }
}
