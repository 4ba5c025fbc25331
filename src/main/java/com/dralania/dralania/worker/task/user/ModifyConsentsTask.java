/*
 * Changes consent data by capturing GDPR data and an int timestamp at construction. Run then
 * passes both to the user worker's modifyConsents call.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.core.model.GdprData;
import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class ModifyConsentsTask extends BaseRunTask<Void,Void> {
    protected UserWorker worker;
    GdprData gdprData;
    int timestamp;

    public ModifyConsentsTask(GdprData gdprData, int timestamp) {
        worker = new UserWorkerTaskHelper().getWorker();
        setSchedulerId(0);
        this.gdprData = gdprData;
        // Mirrors the accept-consents task field for field; only the worker method it calls
        // differs.
        this.timestamp = timestamp;
    }

    public GdprData getParamGdprData() {
        return gdprData;
    }

    public int getParamTimestamp() {
        return timestamp;
    }

    @Override
    public Void run(TaskAgent<Void> ta) {
        worker.modifyConsents(gdprData, timestamp);
        return null;
    }
}
