/*
 * Runs logout through the user worker as a task with no input and no result.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.dralania.worker.DralaniaSchedulers;
import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class LogoutTask extends BaseRunTask<Void,Void> {
    protected UserWorker worker;

    public LogoutTask() {
        worker = new UserWorkerTaskHelper().getWorker();
        // Shares the activity scheduler id with the account deletion task, rather than the 0 that
        // most tasks here use.
        setSchedulerId(DralaniaSchedulers.ACTIVITY_SCHEDULER);
    }

    @Override
    public Void run(TaskAgent<Void> ta) {
        worker.logout();
        return null;
    }
}
