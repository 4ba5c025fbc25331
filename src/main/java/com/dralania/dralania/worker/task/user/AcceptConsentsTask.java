/*
 * Records acceptance of consent data. The constructor holds the GDPR data and a timestamp, and run
 * passes both to the user worker.
 */
package com.dralania.dralania.worker.task.user;

import com.dralania.core.model.GdprData;
import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class AcceptConsentsTask extends BaseRunTask<Void,Void> {
    protected UserWorker worker;
    GdprData gdprData;
    int timestamp;

    public AcceptConsentsTask(GdprData gdprData, int timestamp) {
        worker = new UserWorkerTaskHelper().getWorker();
        setSchedulerId(0);
        this.gdprData = gdprData;
        // Both values are kept as given and can be read back through the getParam accessors.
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
        worker.acceptConsents(gdprData, timestamp);
        return null;
    }
}
