/*
 * Wraps fetching sent friend requests as a task with no inputs. run returns the worker's result,
 * typed as a list of ConnectedFriend rather than FriendRequest.
 */
package com.dralania.dralania.worker.task.social;

import com.dralania.core.model.ConnectedFriend;
import com.dralania.dralania.worker.SocialWorker;
import com.dralania.dralania.worker.task.SocialWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

import java.util.List;

public class GetSentFriendRequestsFromBackedTask extends BaseRunTask<List<ConnectedFriend>, Void> {

    protected SocialWorker worker= new SocialWorkerTaskHelper().getWorker();

    public GetSentFriendRequestsFromBackedTask() {
        this.setSchedulerId(0);

    }

    @Override
    public List<ConnectedFriend> run(TaskAgent<Void> taskAgent) {
        // The result goes back without conversion, so its element type is whatever
        // getSentFriendRequestsFromBacked declares.
        return  worker.getSentFriendRequestsFromBacked();
    }
}
