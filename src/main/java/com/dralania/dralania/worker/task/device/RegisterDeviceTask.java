/*
 * Wraps device registration as a task. The sensor parameters given to the constructor are kept,
 * exposed through a getter and passed to the device worker's registerDevice when run executes, and
 * the MQTT registration data it returns becomes the task result.
 */
package com.dralania.dralania.worker.task.device;

import com.dralania.core.bluetooth.model.parameter.GlobalSensorParameters;
import com.dralania.core.model.MqttRegistrationData;
import com.dralania.dralania.worker.DeviceWorker;
import com.dralania.dralania.worker.task.DeviceWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class RegisterDeviceTask extends BaseRunTask<MqttRegistrationData, Void> {

    GlobalSensorParameters globalSensorParameters;

    protected DeviceWorker worker= new DeviceWorkerTaskHelper().getWorker();

    public RegisterDeviceTask(GlobalSensorParameters globalSensorParameters) {
        this.setSchedulerId(0);
        this.globalSensorParameters = globalSensorParameters;
    }

    public GlobalSensorParameters getParamGlobalSensorParameters() {
        return globalSensorParameters;
    }

    @Override
    public MqttRegistrationData run(TaskAgent<Void> taskAgent) {
        // The parameters go to the worker exactly as stored, so a null passed to the constructor
        // reaches registerDevice unchanged.
        return  worker.registerDevice(globalSensorParameters);
    }
}
