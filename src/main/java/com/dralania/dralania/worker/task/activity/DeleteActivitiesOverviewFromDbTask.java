/*
 * Queues removal of the stored activities overview from the local database on the activity
 * scheduler. It takes no parameters, and run returns null once the worker call returns.
 */
package com.dralania.dralania.worker.task.activity;

import com.dralania.dralania.worker.ActivityWorker;
import com.dralania.dralania.worker.DralaniaSchedulers;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class DeleteActivitiesOverviewFromDbTask extends BaseRunTask<Void, Void> {

    protected ActivityWorker worker = (new ActivityWorkerTaskHelper()).getWorker();

    public DeleteActivitiesOverviewFromDbTask() {
        setSchedulerId(DralaniaSchedulers.ACTIVITY_SCHEDULER);
    }

    @Override
    public Void run(TaskAgent<Void> agent) {
        worker.deleteActivitiesOverviewFromDb();
        return null;
    }
}
