/*
 * Fetches consent data for a language captured at construction and returns the worker's GDPR data
 * as the task result.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.core.model.GdprData;
import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class GetConsentsTask extends BaseRunTask<GdprData,Void> {
    protected UserWorker worker;
    String language;

    public GetConsentsTask(String language) {
        worker = new UserWorkerTaskHelper().getWorker();
        setSchedulerId(0);
        // The language is kept exactly as given, null included, and is exposed through
        // getParamLanguage.
        this.language = language;
    }

    public String getParamLanguage() {
        return language;
    }

    @Override
    public GdprData run(TaskAgent<Void> ta) {
        return worker.getConsents(language);
    }
}
