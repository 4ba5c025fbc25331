/*
 * Queues removal of every activity in the local database through the activity worker, on the
 * activity scheduler. It takes no parameters and returns no result.
 */
package com.dralania.dralania.worker.task.activity;

import com.dralania.dralania.worker.ActivityWorker;
import com.dralania.dralania.worker.DralaniaSchedulers;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class DeleteEveryActivityFromDbTask extends BaseRunTask<Void, Void> {

    protected ActivityWorker worker = (new ActivityWorkerTaskHelper()).getWorker();

    public DeleteEveryActivityFromDbTask() {
        setSchedulerId(DralaniaSchedulers.ACTIVITY_SCHEDULER);
    }

    @Override
    public Void run(TaskAgent<Void> agent) {
        worker.deleteEveryActivityFromDb();
        return null;
    }
}
