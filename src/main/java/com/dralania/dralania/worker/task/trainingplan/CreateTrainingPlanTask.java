/*
 * Queues creation of a training plan at a chosen intensity level. The constructor captures the
 * level and the worker, and run later hands the level to the worker.
 */
package com.dralania.dralania.worker.task.trainingplan;

import com.dralania.core.model.TrainingPlanIntensityLevel;
import com.dralania.dralania.worker.TrainingPlanWorker;
import com.dralania.dralania.worker.task.TrainingPlanWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class CreateTrainingPlanTask extends BaseRunTask<Void,Void> {
    protected TrainingPlanWorker worker;
    TrainingPlanIntensityLevel intensityLevel;

    public CreateTrainingPlanTask(TrainingPlanIntensityLevel intensityLevel) {
        worker = new TrainingPlanWorkerTaskHelper().getWorker();
        setSchedulerId(0);
        // The level is held here until run, and getParamIntensityLevel returns this same
        // reference.
        this.intensityLevel = intensityLevel;
    }

    public TrainingPlanIntensityLevel getParamIntensityLevel() {
        return intensityLevel;
    }

    @Override
    public Void run(TaskAgent<Void> ta) {
        worker.createTrainingPlan(intensityLevel);
        return null;
    }
}
