/*
 * Passes a token string captured at construction to the user worker's updateFirebaseToken call and
 * yields no result.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class UpdateFirebaseTokenTask extends BaseRunTask<Void,Void> {
    protected UserWorker worker;
    String token;

    public UpdateFirebaseTokenTask(String token) {
        worker = new UserWorkerTaskHelper().getWorker();
        setSchedulerId(0);
        this.token = token;
    }

    public String getParamToken() {
        return token;
    }

    @Override
    public Void run(TaskAgent<Void> ta) {
        worker.updateFirebaseToken(token);
        // The return is null because the result type is Void, and the token can be read through
        // getParamToken.
        return null;
    }
}
