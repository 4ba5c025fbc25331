/*
 * Queues an add-or-update of one activities overview in the local database on the activity
 * scheduler. The constructor stores the overview and getParamActivitiesOverview exposes it. run
 * hands it to the activity worker and returns null, since the task has no result.
 */
package com.dralania.dralania.worker.task.activity;

import com.dralania.core.model.ActivitiesOverview;
import com.dralania.dralania.worker.ActivityWorker;
import com.dralania.dralania.worker.DralaniaSchedulers;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class AddOrUpdateActivitiesOverviewToDbTask extends BaseRunTask<Void, Void> {

    protected ActivityWorker worker = (new ActivityWorkerTaskHelper()).getWorker();

    // Parameters
    ActivitiesOverview activitiesOverview;

    public AddOrUpdateActivitiesOverviewToDbTask(ActivitiesOverview activitiesOverview) {
        setSchedulerId(DralaniaSchedulers.ACTIVITY_SCHEDULER);
        this.activitiesOverview = activitiesOverview;
    }

    public ActivitiesOverview getParamActivitiesOverview() {
        return this.activitiesOverview;
    }

    @Override
    public Void run(TaskAgent<Void> agent) {
        // Whether the overview is inserted or replaced is left to the worker.
        worker.addOrUpdateActivitiesOverviewToDb(activitiesOverview);
        return null;
    }
}
