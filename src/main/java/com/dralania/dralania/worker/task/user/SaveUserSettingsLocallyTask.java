/*
 * Hands a UserSettings object to the user worker's saveUserSettingsLocally call, with no result.
 * This is the same type the settings fetch task returns.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.core.model.UserSettings;
import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class SaveUserSettingsLocallyTask extends BaseRunTask<Void,Void> {
    protected UserWorker worker;
    UserSettings userSettings;

    public SaveUserSettingsLocallyTask(UserSettings userSettings) {
        worker = new UserWorkerTaskHelper().getWorker();
        setSchedulerId(0);
        // This differs from the LocalUserSettings save task: the two take different types and call
        // different worker methods.
        this.userSettings = userSettings;
    }

    public UserSettings getParamUserSettings() {
        return userSettings;
    }

    @Override
    public Void run(TaskAgent<Void> ta) {
        worker.saveUserSettingsLocally(userSettings);
        return null;
    }
}
