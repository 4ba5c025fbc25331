/*
 * Wraps fetching the friends that can be connected as a task with no inputs; run returns the
 * social worker's list directly.
 */
package com.dralania.dralania.worker.task.social;

import com.dralania.core.model.ConnectableFriend;
import com.dralania.dralania.worker.SocialWorker;
import com.dralania.dralania.worker.task.SocialWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

import java.util.List;

public class GetConnectableFriendsTask extends BaseRunTask<List<ConnectableFriend>, Void> {

    /**
     * Taken from a new SocialWorkerTaskHelper when the task is created, so each task instance
     * holds the worker that the helper returned at that moment.
     */
    protected SocialWorker worker= new SocialWorkerTaskHelper().getWorker();

    public GetConnectableFriendsTask() {
        this.setSchedulerId(0);

    }

    @Override
    public List<ConnectableFriend> run(TaskAgent<Void> taskAgent) {
        return  worker.getConnectableFriends();
    }
}
