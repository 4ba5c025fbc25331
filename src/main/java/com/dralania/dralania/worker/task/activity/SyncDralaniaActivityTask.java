/*
 * Syncs a single activity, identified by an id stored at construction, through the activity worker
 * on the activity scheduler. run passes both its Float-typed agent and the id to the worker, so
 * progress can be reported for that one activity. No result is returned.
 */
package com.dralania.dralania.worker.task.activity;

import com.dralania.dralania.worker.ActivityWorker;
import com.dralania.dralania.worker.DralaniaSchedulers;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class SyncDralaniaActivityTask extends BaseRunTask<Void, Float> {

    protected ActivityWorker worker = (new ActivityWorkerTaskHelper()).getWorker();

    // Parameters
    String id;

    public SyncDralaniaActivityTask(String id) {
        setSchedulerId(DralaniaSchedulers.ACTIVITY_SCHEDULER);
        this.id = id;
    }

    public String getParamId() {
        return this.id;
    }

    @Override
    public Void run(TaskAgent<Float> agent) {
        worker.syncDralaniaActivity(agent, id);
        return null;
    }
}
