/*
 * Reads the activity list from the local database through the activity worker on the activity
 * scheduler. It returns the list unchanged as the task result, takes no parameters and reports no
 * progress.
 */
package com.dralania.dralania.worker.task.activity;

import com.dralania.core.model.DralaniaActivity;
import com.dralania.dralania.worker.ActivityWorker;
import com.dralania.dralania.worker.DralaniaSchedulers;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

import java.util.List;

public class GetActivitiesFromDbTask extends BaseRunTask<List<DralaniaActivity>, Void> {

    protected ActivityWorker worker = (new ActivityWorkerTaskHelper()).getWorker();

    public GetActivitiesFromDbTask() {
        setSchedulerId(DralaniaSchedulers.ACTIVITY_SCHEDULER);
    }

    @Override
    public List<DralaniaActivity> run(TaskAgent<Void> agent) {
        return worker.getActivitiesFromDb();
    }
}
