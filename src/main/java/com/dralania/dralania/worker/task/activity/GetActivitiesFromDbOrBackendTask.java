/*
 * Returns the activity list from the worker's getActivitiesFromDbOrBackend, run on the activity
 * scheduler. The worker decides between the database and the backend; this task only relays the
 * list as its result.
 */
package com.dralania.dralania.worker.task.activity;

import com.dralania.core.model.DralaniaActivity;
import com.dralania.dralania.worker.ActivityWorker;
import com.dralania.dralania.worker.DralaniaSchedulers;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

import java.util.List;

public class GetActivitiesFromDbOrBackendTask extends BaseRunTask<List<DralaniaActivity>, Void> {

    protected ActivityWorker worker = (new ActivityWorkerTaskHelper()).getWorker();

    public GetActivitiesFromDbOrBackendTask() {
        setSchedulerId(DralaniaSchedulers.ACTIVITY_SCHEDULER);
    }

    @Override
    public List<DralaniaActivity> run(TaskAgent<Void> agent) {
        return worker.getActivitiesFromDbOrBackend();
    }
}
