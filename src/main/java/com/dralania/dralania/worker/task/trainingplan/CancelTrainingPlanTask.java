/*
 * Runs the training-plan worker's cancel operation as a queued task; it takes no input and yields
 * no result.
 */
package com.dralania.dralania.worker.task.trainingplan;

import com.dralania.dralania.worker.TrainingPlanWorker;
import com.dralania.dralania.worker.task.TrainingPlanWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class CancelTrainingPlanTask extends BaseRunTask<Void,Void> {
    protected TrainingPlanWorker worker;

    public CancelTrainingPlanTask() {
        // The worker is looked up when the task is built, not when it runs.
        worker = new TrainingPlanWorkerTaskHelper().getWorker();
        setSchedulerId(0);
    }

    @Override
    public Void run(TaskAgent<Void> ta) {
        worker.cancelTrainingPlan();
        return null;
    }
}
