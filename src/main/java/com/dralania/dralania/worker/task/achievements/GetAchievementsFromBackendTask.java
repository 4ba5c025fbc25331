/*
 * Fetches achievements from the backend through the achievements worker and hands back the
 * returned list as the task result, without reporting progress.
 */
package com.dralania.dralania.worker.task.achievements;

import com.dralania.core.model.Achievement;
import com.dralania.dralania.worker.AchievementsWorker;
import com.dralania.dralania.worker.task.AchievementsWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

import java.util.List;

public class GetAchievementsFromBackendTask extends BaseRunTask<List<Achievement>, Void> {

    /**
     * Set by the field initializer, so the worker exists before the constructor body runs and
     * before run can be called.
     */
    protected AchievementsWorker worker = (new AchievementsWorkerTaskHelper()).getWorker();

    public GetAchievementsFromBackendTask() {
        setSchedulerId(0);
    }

    @Override
    public List<Achievement> run(TaskAgent<Void> agent) {
        return worker.getAchievementsFromBackend();
    }
}
