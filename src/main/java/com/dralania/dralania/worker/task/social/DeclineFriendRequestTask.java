/*
 * Wraps declining a friend request as a task, in the same shape as the accept task: it stores the
 * request id at construction and passes it to the social worker's declineFriendRequest in run.
 */
package com.dralania.dralania.worker.task.social;

import com.dralania.dralania.worker.SocialWorker;
import com.dralania.dralania.worker.task.SocialWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class DeclineFriendRequestTask extends BaseRunTask<Void, Void> {

    String requestId;

    protected SocialWorker worker= new SocialWorkerTaskHelper().getWorker();

    public DeclineFriendRequestTask(String requestId) {
        this.setSchedulerId(0);
        this.requestId = requestId;
    }

    public String getParamRequestId() {
        return requestId;
    }

    @Override
    public Void run(TaskAgent<Void> taskAgent) {
        worker.declineFriendRequest(requestId);
        // The Void result is null in every case, so the caller learns nothing from it beyond
        // completion.
        return  null;
    }
}
