/*
 * Wraps fetching the list of connected friends as a task with no inputs; run returns the social
 * worker's list unchanged.
 */
package com.dralania.dralania.worker.task.social;

import com.dralania.core.model.ConnectedFriend;
import com.dralania.dralania.worker.SocialWorker;
import com.dralania.dralania.worker.task.SocialWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

import java.util.List;

public class GetConnectedFriendsFromBackedTask extends BaseRunTask<List<ConnectedFriend>, Void> {

    protected SocialWorker worker= new SocialWorkerTaskHelper().getWorker();

    public GetConnectedFriendsFromBackedTask() {
        // Every task in these files sets scheduler id 0 in its constructor, and this one does no
        // other setup.
        this.setSchedulerId(0);

    }

    @Override
    public List<ConnectedFriend> run(TaskAgent<Void> taskAgent) {
        return  worker.getConnectedFriendsFromBacked();
    }
}
