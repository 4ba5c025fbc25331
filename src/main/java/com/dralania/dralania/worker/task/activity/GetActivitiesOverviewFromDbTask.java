/*
 * Reads the stored activities overview from the local database through the activity worker on the
 * activity scheduler. It takes no parameters and returns the overview as the task result.
 */
package com.dralania.dralania.worker.task.activity;

import com.dralania.core.model.ActivitiesOverview;
import com.dralania.dralania.worker.ActivityWorker;
import com.dralania.dralania.worker.DralaniaSchedulers;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class GetActivitiesOverviewFromDbTask extends BaseRunTask<ActivitiesOverview, Void> {

    protected ActivityWorker worker = (new ActivityWorkerTaskHelper()).getWorker();

    public GetActivitiesOverviewFromDbTask() {
        setSchedulerId(DralaniaSchedulers.ACTIVITY_SCHEDULER);
    }

    @Override
    public ActivitiesOverview run(TaskAgent<Void> agent) {
        return worker.getActivitiesOverviewFromDb();
    }
}
