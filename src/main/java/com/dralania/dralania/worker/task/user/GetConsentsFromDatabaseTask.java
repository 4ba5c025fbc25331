/*
 * Returns the GDPR data that the user worker's getConsentsFromDatabase call yields. Unlike the
 * language-based consent tasks, it takes no input.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.core.model.GdprData;
import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class GetConsentsFromDatabaseTask extends BaseRunTask<GdprData,Void> {
    protected UserWorker worker;

    public GetConsentsFromDatabaseTask() {
        worker = new UserWorkerTaskHelper().getWorker();
        // The worker is resolved at construction, so run only delegates to it.
        setSchedulerId(0);
    }

    @Override
    public GdprData run(TaskAgent<Void> ta) {
        return worker.getConsentsFromDatabase();
    }
}
