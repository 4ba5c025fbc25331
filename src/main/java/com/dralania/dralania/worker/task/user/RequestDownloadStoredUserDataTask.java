/*
 * Triggers the user worker's stored-data download request as a task with no input and no result.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class RequestDownloadStoredUserDataTask extends BaseRunTask<Void,Void> {
    protected UserWorker worker;

    public RequestDownloadStoredUserDataTask() {
        worker = new UserWorkerTaskHelper().getWorker();
        setSchedulerId(0);
    }

    @Override
    public Void run(TaskAgent<Void> ta) {
        // Whatever the worker returns is dropped, and the task always yields null.
        worker.requestDownloadStoredUserData();
        return null;
    }
}
