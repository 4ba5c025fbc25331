/*
 * Passes a code captured at construction to the user worker's getStravaToken call and discards any
 * outcome, since the task's result type is Void.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class GetStravaTokenTask extends BaseRunTask<Void,Void> {
    protected UserWorker worker;
    String code;

    public GetStravaTokenTask(String code) {
        worker = new UserWorkerTaskHelper().getWorker();
        setSchedulerId(0);
        this.code = code;
    }

    public String getParamCode() {
        return code;
    }

    @Override
    public Void run(TaskAgent<Void> ta) {
        worker.getStravaToken(code);
        // Null is the only value a Void result can hold.
        return null;
    }
}
