/*
 * Runs account deletion through the user worker as a task with no input and no result.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.dralania.worker.DralaniaSchedulers;
import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class DeleteAccountTask extends BaseRunTask<Void,Void> {
    protected UserWorker worker;

    public DeleteAccountTask() {
        worker = new UserWorkerTaskHelper().getWorker();
        // Most tasks here pass 0, but this one and the logout task use the activity scheduler id.
        setSchedulerId(DralaniaSchedulers.ACTIVITY_SCHEDULER);
    }

    @Override
    public Void run(TaskAgent<Void> ta) {
        worker.deleteAccount();
        return null;
    }
}
