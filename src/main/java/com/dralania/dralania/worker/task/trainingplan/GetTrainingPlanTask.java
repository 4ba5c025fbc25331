/*
 * Fetches the training plan for one week number, captured at construction, and returns whatever
 * plan object the worker gives back.
 */
package com.dralania.dralania.worker.task.trainingplan;

import com.dralania.core.model.TrainingPlan;
import com.dralania.dralania.worker.TrainingPlanWorker;
import com.dralania.dralania.worker.task.TrainingPlanWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class GetTrainingPlanTask extends BaseRunTask<TrainingPlan,Void> {
    protected TrainingPlanWorker worker;
    int weekNumber;

    public GetTrainingPlanTask(int weekNumber) {
        worker = new TrainingPlanWorkerTaskHelper().getWorker();
        setSchedulerId(0);
        // Any int is accepted here and handed to the worker as is, and getParamWeekNumber exposes
        // it to callers of the task.
        this.weekNumber = weekNumber;
    }

    public int getParamWeekNumber() {
        return weekNumber;
    }

    @Override
    public TrainingPlan run(TaskAgent<Void> ta) {
        return worker.getTrainingPlan(weekNumber);
    }
}
