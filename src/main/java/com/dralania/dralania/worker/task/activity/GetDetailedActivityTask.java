/*
 * Returns the worker's detailed activity for a given id, on the activity scheduler. The id is
 * captured at construction and exposed by getParamId. The task adds nothing to what
 * getDetailedActivity returns.
 */
package com.dralania.dralania.worker.task.activity;

import com.dralania.core.model.DralaniaActivity;
import com.dralania.dralania.worker.ActivityWorker;
import com.dralania.dralania.worker.DralaniaSchedulers;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class GetDetailedActivityTask extends BaseRunTask<DralaniaActivity, Void> {

    protected ActivityWorker worker = (new ActivityWorkerTaskHelper()).getWorker();

    // Parameters
    String id;

    public GetDetailedActivityTask(String id) {
        setSchedulerId(DralaniaSchedulers.ACTIVITY_SCHEDULER);
        this.id = id;
    }

    public String getParamId() {
        return this.id;
    }

    @Override
    public DralaniaActivity run(TaskAgent<Void> agent) {
        return worker.getDetailedActivity(id);
    }
}
