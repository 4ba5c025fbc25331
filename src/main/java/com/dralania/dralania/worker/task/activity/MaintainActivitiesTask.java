/*
 * Runs the activity worker's maintainActivities on the activity scheduler. The task carries no
 * parameters and returns no result.
 */
package com.dralania.dralania.worker.task.activity;

import com.dralania.dralania.worker.ActivityWorker;
import com.dralania.dralania.worker.DralaniaSchedulers;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class MaintainActivitiesTask extends BaseRunTask<Void, Void> {

    protected ActivityWorker worker = (new ActivityWorkerTaskHelper()).getWorker();

    public MaintainActivitiesTask() {
        setSchedulerId(DralaniaSchedulers.ACTIVITY_SCHEDULER);
    }

    @Override
    public Void run(TaskAgent<Void> agent) {
        worker.maintainActivities();
        return null;
    }
}
