/*
 * Queues an add-or-update of a single activity in the local database on the activity scheduler,
 * together with a flag saying whether it counts as synced. Both values are captured at
 * construction and readable through the getParam getters. run forwards them together to the
 * worker.
 */
package com.dralania.dralania.worker.task.activity;

import com.dralania.core.model.DralaniaActivity;
import com.dralania.dralania.worker.ActivityWorker;
import com.dralania.dralania.worker.DralaniaSchedulers;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class AddOrUpdateActivityToDbTask extends BaseRunTask<Void, Void> {

    protected ActivityWorker worker = (new ActivityWorkerTaskHelper()).getWorker();

    // Parameters
    DralaniaActivity activity;
    /**
     * Forwarded unchanged to the worker; this task never inspects it.
     */
    boolean isSynced;

    public AddOrUpdateActivityToDbTask(DralaniaActivity activity,
                                       boolean isSynced) {
        setSchedulerId(DralaniaSchedulers.ACTIVITY_SCHEDULER);
        this.activity = activity;
        this.isSynced = isSynced;
    }

    public DralaniaActivity getParamActivity() {
        return this.activity;
    }

    public boolean getParamIsSynced() {
        return this.isSynced;
    }

    @Override
    public Void run(TaskAgent<Void> agent) {
        worker.addOrUpdateActivityToDb(activity, isSynced);
        return null;
    }
}
