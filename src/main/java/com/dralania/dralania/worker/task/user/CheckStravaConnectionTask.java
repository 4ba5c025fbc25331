/*
 * Asks the user worker whether an external account connection is in place and returns its Boolean
 * answer as the task result.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class CheckStravaConnectionTask extends BaseRunTask<Boolean,Void> {
    protected UserWorker worker;

    public CheckStravaConnectionTask() {
        worker = new UserWorkerTaskHelper().getWorker();
        // This is the same scheduler id 0 that most tasks in this package use.
        setSchedulerId(0);
    }

    @Override
    public Boolean run(TaskAgent<Void> ta) {
        return worker.checkStravaConnection();
    }
}
