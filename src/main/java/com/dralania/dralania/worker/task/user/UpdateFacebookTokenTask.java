/*
 * Passes a token string captured at construction to the user worker's updateFacebookToken call and
 * yields no result.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class UpdateFacebookTokenTask extends BaseRunTask<Void,Void> {
    protected UserWorker worker;
    String token;

    public UpdateFacebookTokenTask(String token) {
        worker = new UserWorkerTaskHelper().getWorker();
        setSchedulerId(0);
        // Built like the other token update task; only the worker method it calls differs.
        this.token = token;
    }

    public String getParamToken() {
        return token;
    }

    @Override
    public Void run(TaskAgent<Void> ta) {
        worker.updateFacebookToken(token);
        return null;
    }
}
