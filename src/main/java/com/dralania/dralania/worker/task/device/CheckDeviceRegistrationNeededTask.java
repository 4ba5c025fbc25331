/*
 * Wraps a device-registration check as a task. The constructor stores the sensor parameters, and
 * run hands them to the device worker and returns its Boolean answer unchanged.
 */
package com.dralania.dralania.worker.task.device;

import com.dralania.core.bluetooth.model.parameter.GlobalSensorParameters;
import com.dralania.dralania.worker.DeviceWorker;
import com.dralania.dralania.worker.task.DeviceWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class CheckDeviceRegistrationNeededTask extends BaseRunTask<Boolean, Void> {

    GlobalSensorParameters globalSensorParameters;

    /**
     * Field initializers run before the constructor body, so the worker comes from a fresh helper
     * when the task is built, not when it runs.
     */
    protected DeviceWorker worker= new DeviceWorkerTaskHelper().getWorker();

    public CheckDeviceRegistrationNeededTask(GlobalSensorParameters globalSensorParameters) {
        this.setSchedulerId(0);
        this.globalSensorParameters = globalSensorParameters;
    }

    public GlobalSensorParameters getParamGlobalSensorParameters() {
        return globalSensorParameters;
    }

    @Override
    public Boolean run(TaskAgent<Void> taskAgent) {
        return  worker.checkDeviceRegistrationNeeded(globalSensorParameters);
    }
}
