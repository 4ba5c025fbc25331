/*
 * Fetches the activities overview from the backend through the activity worker on the activity
 * scheduler and returns it as the task result. The task itself writes nothing to the database.
 */
package com.dralania.dralania.worker.task.activity;

import com.dralania.core.model.ActivitiesOverview;
import com.dralania.dralania.worker.ActivityWorker;
import com.dralania.dralania.worker.DralaniaSchedulers;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class GetActivitiesOverviewFromBackendTask extends BaseRunTask<ActivitiesOverview, Void> {

    protected ActivityWorker worker = (new ActivityWorkerTaskHelper()).getWorker();

    public GetActivitiesOverviewFromBackendTask() {
        setSchedulerId(DralaniaSchedulers.ACTIVITY_SCHEDULER);
    }

    @Override
    public ActivitiesOverview run(TaskAgent<Void> agent) {
        return worker.getActivitiesOverviewFromBackend();
    }
}
