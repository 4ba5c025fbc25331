/*
 * Wraps the fetch of MQTT registration data as a task with no inputs; run asks the device worker
 * for it and returns the result as is.
 */
package com.dralania.dralania.worker.task.device;

import com.dralania.core.model.MqttRegistrationData;
import com.dralania.dralania.worker.DeviceWorker;
import com.dralania.dralania.worker.task.DeviceWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class GetMqttRegistrationDataTask extends BaseRunTask<MqttRegistrationData, Void> {

    /**
     * Resolved once, at construction time, through a new helper instance.
     */
    protected DeviceWorker worker= new DeviceWorkerTaskHelper().getWorker();

    public GetMqttRegistrationDataTask() {
        this.setSchedulerId(0);

    }

    @Override
    public MqttRegistrationData run(TaskAgent<Void> taskAgent) {
        return  worker.getMqttRegistrationData();
    }
}
