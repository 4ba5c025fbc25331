/*
 * Syncs activities through the activity worker on the activity scheduler. The task's progress type
 * is Float, and run hands its own agent to the worker so the worker can report Float progress
 * while it works.
 */
package com.dralania.dralania.worker.task.activity;

import com.dralania.dralania.worker.ActivityWorker;
import com.dralania.dralania.worker.DralaniaSchedulers;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class SyncDralaniaActivitiesTask extends BaseRunTask<Void, Float> {

    protected ActivityWorker worker = (new ActivityWorkerTaskHelper()).getWorker();

    public SyncDralaniaActivitiesTask() {
        setSchedulerId(DralaniaSchedulers.ACTIVITY_SCHEDULER);
    }

    @Override
    public Void run(TaskAgent<Float> agent) {
        worker.syncDralaniaActivities(agent);
        return null;
    }
}
