/*
 * Relays the activities overview produced by the worker's getActivitiesOverviewFromDbOrBackend, on
 * the activity scheduler. The worker chooses between the local copy and the backend, and this task
 * returns only what it receives.
 */
package com.dralania.dralania.worker.task.activity;

import com.dralania.core.model.ActivitiesOverview;
import com.dralania.dralania.worker.ActivityWorker;
import com.dralania.dralania.worker.DralaniaSchedulers;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class GetActivitiesOverviewFromDbOrBackendTask extends BaseRunTask<ActivitiesOverview, Void> {

    protected ActivityWorker worker = (new ActivityWorkerTaskHelper()).getWorker();

    public GetActivitiesOverviewFromDbOrBackendTask() {
        setSchedulerId(DralaniaSchedulers.ACTIVITY_SCHEDULER);
    }

    @Override
    public ActivitiesOverview run(TaskAgent<Void> agent) {
        return worker.getActivitiesOverviewFromDbOrBackend();
    }
}
