/*
 * Wraps loading the hall of fame as a task with no inputs; run returns the social worker's
 * HallOfFame object directly.
 */
package com.dralania.dralania.worker.task.social;

import com.dralania.core.model.HallOfFame;
import com.dralania.dralania.worker.SocialWorker;
import com.dralania.dralania.worker.task.SocialWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class GetHallOfFameTask extends BaseRunTask<HallOfFame, Void> {

    /**
     * Looked up during construction, before the constructor body runs.
     */
    protected SocialWorker worker= new SocialWorkerTaskHelper().getWorker();

    public GetHallOfFameTask() {
        this.setSchedulerId(0);

    }

    @Override
    public HallOfFame run(TaskAgent<Void> taskAgent) {
        return  worker.getHallOfFame();
    }
}
