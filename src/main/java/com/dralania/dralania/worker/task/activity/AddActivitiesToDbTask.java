/*
 * Queues a write of a list of activities to the local database on the activity scheduler. The
 * constructor stores the list, and run passes it to the activity worker and returns no result.
 */
package com.dralania.dralania.worker.task.activity;

import com.dralania.core.model.DralaniaActivity;
import com.dralania.dralania.worker.ActivityWorker;
import com.dralania.dralania.worker.DralaniaSchedulers;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

import java.util.List;

public class AddActivitiesToDbTask extends BaseRunTask<Void, Void> {

    protected ActivityWorker worker = (new ActivityWorkerTaskHelper()).getWorker();

    // Parameters
    List<DralaniaActivity> activities;

    public AddActivitiesToDbTask(List<DralaniaActivity> activities) {
        setSchedulerId(DralaniaSchedulers.ACTIVITY_SCHEDULER);
        this.activities = activities;
    }

    public List<DralaniaActivity> getParamActivities() {
        return this.activities;
    }

    @Override
    public Void run(TaskAgent<Void> agent) {
        // The stored list reference is passed as is, so changes the caller makes to that list
        // before the task runs are seen here.
        worker.addActivitiesToDb(activities);
        return null;
    }
}
