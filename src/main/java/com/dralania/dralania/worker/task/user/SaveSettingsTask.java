/*
 * Saves an AllUserSetting object captured at construction through the user worker's saveSettings
 * call, with no result.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.core.model.AllUserSetting;
import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class SaveSettingsTask extends BaseRunTask<Void,Void> {
    protected UserWorker worker;
    AllUserSetting allUserSetting;

    public SaveSettingsTask(AllUserSetting allUserSetting) {
        worker = new UserWorkerTaskHelper().getWorker();
        setSchedulerId(0);
        // Only the reference is stored, so the worker sees any changes made to this object before
        // run.
        this.allUserSetting = allUserSetting;
    }

    public AllUserSetting getParamAllUserSetting() {
        return allUserSetting;
    }

    @Override
    public Void run(TaskAgent<Void> ta) {
        worker.saveSettings(allUserSetting);
        return null;
    }
}
