package com.dralania.dralania.worker.task.activity;

import com.dralania.core.model.ActivityGoal;
import com.dralania.core.model.Gear;
import com.dralania.core.model.DralaniaActivity;
import com.dralania.core.model.TrainingType;
import com.dralania.dralania.worker.ActivityWorker;
import com.dralania.dralania.worker.DralaniaSchedulers;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

/**
 * Builds a DralaniaActivity through the worker from goal, training type and gear. The task's
 * result is whatever the worker returns.
 */
public class CreateDralaniaActivityTask extends BaseRunTask<DralaniaActivity, Void> {

    protected ActivityWorker worker = (new ActivityWorkerTaskHelper()).getWorker();

    // Parameters
    ActivityGoal goal;
    TrainingType trainingType;
    Gear gear;

    /**
     * Arguments are stored without checks, so a null goal, type or gear is passed on to the
     * worker.
     */
    public CreateDralaniaActivityTask(ActivityGoal goal, TrainingType trainingType, Gear gear) {
        setSchedulerId(DralaniaSchedulers.ACTIVITY_SCHEDULER);
        this.goal = goal;
        this.trainingType = trainingType;
        this.gear = gear;
    }

    public ActivityGoal getParamGoal() {
        return this.goal;
    }

    public TrainingType getParamTrainingType() {
        return this.trainingType;
    }

    public Gear getParamGear() {
        return this.gear;
    }

    @Override
    public DralaniaActivity run(TaskAgent<Void> agent) {
        // Takes the same parameters as CreateTrainingPlanActivityTask but calls
        // createDralaniaActivity.
        return worker.createDralaniaActivity(goal, trainingType, gear);
    }
}
