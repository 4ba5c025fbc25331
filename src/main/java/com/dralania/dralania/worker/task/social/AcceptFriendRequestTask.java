/*
 * Wraps accepting a friend request as a task. The request id from the constructor is held in a
 * field, readable through getParamRequestId, and handed to the social worker when run executes.
 */
package com.dralania.dralania.worker.task.social;

import com.dralania.dralania.worker.SocialWorker;
import com.dralania.dralania.worker.task.SocialWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class AcceptFriendRequestTask extends BaseRunTask<Void, Void> {

    String requestId;

    protected SocialWorker worker= new SocialWorkerTaskHelper().getWorker();

    public AcceptFriendRequestTask(String requestId) {
        this.setSchedulerId(0);
        this.requestId = requestId;
    }

    public String getParamRequestId() {
        return requestId;
    }

    @Override
    public Void run(TaskAgent<Void> taskAgent) {
        worker.acceptFriendRequest(requestId);
        // Only null is possible for Void; reaching it means acceptFriendRequest returned normally,
        // while an exception from it leaves run without a result.
        return  null;
    }
}
