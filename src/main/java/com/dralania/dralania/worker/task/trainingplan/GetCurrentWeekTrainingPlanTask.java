/*
 * Fetches the current week's training plan from the training-plan worker and passes it back
 * unchanged as the task result.
 */
package com.dralania.dralania.worker.task.trainingplan;

import com.dralania.core.model.TrainingPlan;
import com.dralania.dralania.worker.TrainingPlanWorker;
import com.dralania.dralania.worker.task.TrainingPlanWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class GetCurrentWeekTrainingPlanTask extends BaseRunTask<TrainingPlan,Void> {
    protected TrainingPlanWorker worker;

    public GetCurrentWeekTrainingPlanTask() {
        worker = new TrainingPlanWorkerTaskHelper().getWorker();
        setSchedulerId(0);
    }

    @Override
    public TrainingPlan run(TaskAgent<Void> ta) {
        // No week number is given, so which week counts as current is left to the worker.
        return worker.getCurrentWeekTrainingPlan();
    }
}
