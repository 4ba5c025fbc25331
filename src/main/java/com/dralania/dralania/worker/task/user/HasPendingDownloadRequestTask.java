/*
 * Asks the user worker whether a stored-data download request is pending and returns its Boolean
 * answer as the task result.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class HasPendingDownloadRequestTask extends BaseRunTask<Boolean,Void> {
    protected UserWorker worker;

    public HasPendingDownloadRequestTask() {
        worker = new UserWorkerTaskHelper().getWorker();
        setSchedulerId(0);
    }

    @Override
    public Boolean run(TaskAgent<Void> ta) {
        // Nothing but the worker's answer shapes the result.
        return worker.hasPendingDownloadRequest();
    }
}
