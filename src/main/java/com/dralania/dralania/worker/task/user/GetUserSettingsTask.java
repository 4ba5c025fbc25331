/*
 * Fetches the user settings from the user worker and returns them as the task result; the task
 * takes no input of its own.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.core.model.UserSettings;
import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class GetUserSettingsTask extends BaseRunTask<UserSettings,Void> {
    protected UserWorker worker;

    public GetUserSettingsTask() {
        worker = new UserWorkerTaskHelper().getWorker();
        // The helper is created only to supply the worker and is not kept.
        setSchedulerId(0);
    }

    @Override
    public UserSettings run(TaskAgent<Void> ta) {
        return worker.getUserSettings();
    }
}
