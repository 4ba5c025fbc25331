/*
 * Asks the training-plan worker whether a current plan exists and returns its Boolean answer as
 * the task result.
 */
package com.dralania.dralania.worker.task.trainingplan;

import com.dralania.dralania.worker.TrainingPlanWorker;
import com.dralania.dralania.worker.task.TrainingPlanWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class CheckHasCurrentTrainingPlanTask extends BaseRunTask<Boolean,Void> {
    protected TrainingPlanWorker worker;

    public CheckHasCurrentTrainingPlanTask() {
        worker = new TrainingPlanWorkerTaskHelper().getWorker();
        setSchedulerId(0);
    }

    @Override
    public Boolean run(TaskAgent<Void> ta) {
        // The TaskAgent argument is not used, and the answer comes straight from the worker.
        return worker.checkHasCurrentTrainingPlan();
    }
}
