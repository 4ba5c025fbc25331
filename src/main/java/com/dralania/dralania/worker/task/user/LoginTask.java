/*
 * Performs a login with the request captured at construction and returns the worker's login
 * response as the task result.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.core.model.LoginRequest;
import com.dralania.core.model.LoginResponse;
import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class LoginTask extends BaseRunTask<LoginResponse,Void> {
    protected UserWorker worker;
    LoginRequest loginRequest;

    public LoginTask(LoginRequest loginRequest) {
        worker = new UserWorkerTaskHelper().getWorker();
        setSchedulerId(0);
        // Only the reference is stored, and getParamLoginRequest returns it. Any change made to
        // the request object before the task runs therefore reaches the worker.
        this.loginRequest = loginRequest;
    }

    public LoginRequest getParamLoginRequest() {
        return loginRequest;
    }

    @Override
    public LoginResponse run(TaskAgent<Void> ta) {
        return worker.login(loginRequest);
    }
}
