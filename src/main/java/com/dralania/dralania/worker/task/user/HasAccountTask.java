/*
 * Sends a login request to the user worker's account check and returns the worker's String answer
 * as the task result.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.core.model.LoginRequest;
import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class HasAccountTask extends BaseRunTask<String,Void> {
    protected UserWorker worker;
    LoginRequest loginRequest;

    public HasAccountTask(LoginRequest loginRequest) {
        worker = new UserWorkerTaskHelper().getWorker();
        setSchedulerId(0);
        this.loginRequest = loginRequest;
    }

    public LoginRequest getParamLoginRequest() {
        return loginRequest;
    }

    @Override
    public String run(TaskAgent<Void> ta) {
        // The result is a String rather than a Boolean, so callers read the worker's text as is.
        return worker.hasAccount(loginRequest);
    }
}
