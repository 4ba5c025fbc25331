/*
 * Holds a MessagesWorker that the application's injector puts in place inside the constructor;
 * setWorker can replace it later.
 */
package com.dralania.dralania.worker.task;

import com.dralania.dralania.DralaniaApplication;
import com.dralania.dralania.worker.MessagesWorker;

import javax.inject.Inject;

/**
 * Holds an injected MessagesWorker.
 */
public class MessagesWorkerTaskHelper {
    @Inject
    protected MessagesWorker worker;

    public MessagesWorkerTaskHelper() {
        // The static injector must be assigned before any instance is built.
        DralaniaApplication.injector.inject(this);

    }

    public MessagesWorker getWorker() {
        return worker;
    }

    public void setWorker(MessagesWorker worker) {
        this.worker = worker;
    }
}
