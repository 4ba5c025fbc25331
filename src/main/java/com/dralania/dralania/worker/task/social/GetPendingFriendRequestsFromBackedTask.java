/*
 * Wraps fetching pending friend requests as a task with no inputs; run returns the social worker's
 * list of FriendRequest objects unchanged.
 */
package com.dralania.dralania.worker.task.social;

import com.dralania.core.model.FriendRequest;
import com.dralania.dralania.worker.SocialWorker;
import com.dralania.dralania.worker.task.SocialWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

import java.util.List;

public class GetPendingFriendRequestsFromBackedTask extends BaseRunTask<List<FriendRequest>, Void> {

    protected SocialWorker worker= new SocialWorkerTaskHelper().getWorker();

    public GetPendingFriendRequestsFromBackedTask() {
        this.setSchedulerId(0);

    }

    @Override
    public List<FriendRequest> run(TaskAgent<Void> taskAgent) {
        // No arguments are passed, so which requests count as pending is decided entirely inside
        // the worker.
        return  worker.getPendingFriendRequestsFromBacked();
    }
}
