/*
 * Wraps loading details of one connected friend as a task. The id stored by the constructor is
 * passed to getConnectedFriendDetailsFromBacked, and the returned details become the task result.
 */
package com.dralania.dralania.worker.task.social;

import com.dralania.core.model.ConnectedFriendDetails;
import com.dralania.dralania.worker.SocialWorker;
import com.dralania.dralania.worker.task.SocialWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class GetConnectedFriendDetailsFromBackedTask extends BaseRunTask<ConnectedFriendDetails, Void> {

    /**
     * Identifier given at construction; it is not checked here and reaches the worker as is, null
     * included.
     */
    String id;

    protected SocialWorker worker= new SocialWorkerTaskHelper().getWorker();

    public GetConnectedFriendDetailsFromBackedTask(String id) {
        this.setSchedulerId(0);
        this.id = id;
    }

    public String getParamId() {
        return id;
    }

    @Override
    public ConnectedFriendDetails run(TaskAgent<Void> taskAgent) {
        return  worker.getConnectedFriendDetailsFromBacked(id);
    }
}
