/*
 * Asks the user worker whether consent is needed for a given language and returns the worker's
 * GDPR data as the task result.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.core.model.GdprData;
import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class CheckConsentNeededTask extends BaseRunTask<GdprData,Void> {
    protected UserWorker worker;
    String language;

    public CheckConsentNeededTask(String language) {
        worker = new UserWorkerTaskHelper().getWorker();
        setSchedulerId(0);
        this.language = language;
    }

    public String getParamLanguage() {
        return language;
    }

    @Override
    public GdprData run(TaskAgent<Void> ta) {
        // The language string captured at construction is the only input the worker receives.
        return worker.checkConsentNeeded(language);
    }
}
