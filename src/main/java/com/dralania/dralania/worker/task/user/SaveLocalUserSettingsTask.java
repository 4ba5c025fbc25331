/*
 * Saves a LocalUserSettings object captured at construction through the user worker. It differs
 * from the task that saves settings locally in the type it takes and the worker method it calls.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.core.model.LocalUserSettings;
import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class SaveLocalUserSettingsTask extends BaseRunTask<Void,Void> {
    protected UserWorker worker;
    LocalUserSettings localUserSettings;

    public SaveLocalUserSettingsTask(LocalUserSettings localUserSettings) {
        worker = new UserWorkerTaskHelper().getWorker();
        setSchedulerId(0);
        // The object is kept by reference and handed over only when run is called.
        this.localUserSettings = localUserSettings;
    }

    public LocalUserSettings getParamLocalUserSettings() {
        return localUserSettings;
    }

    @Override
    public Void run(TaskAgent<Void> ta) {
        worker.saveLocalUserSettings(localUserSettings);
        return null;
    }
}
