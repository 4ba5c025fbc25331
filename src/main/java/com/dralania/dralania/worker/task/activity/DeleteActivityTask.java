/*
 * Queues deletion of the activity with a given id on the activity scheduler. The id is kept from
 * construction and passed to the worker's deleteActivity when the task runs, and no result is
 * returned.
 */
package com.dralania.dralania.worker.task.activity;

import com.dralania.dralania.worker.ActivityWorker;
import com.dralania.dralania.worker.DralaniaSchedulers;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class DeleteActivityTask extends BaseRunTask<Void, Void> {

    protected ActivityWorker worker = (new ActivityWorkerTaskHelper()).getWorker();

    // Parameters
    String id;

    public DeleteActivityTask(String id) {
        setSchedulerId(DralaniaSchedulers.ACTIVITY_SCHEDULER);
        this.id = id;
    }

    public String getParamId() {
        return this.id;
    }

    @Override
    public Void run(TaskAgent<Void> agent) {
        worker.deleteActivity(id);
        return null;
    }
}
