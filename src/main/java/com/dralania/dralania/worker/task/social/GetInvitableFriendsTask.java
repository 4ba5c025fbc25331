/*
 * Wraps fetching invitable friends as a task that needs an Android Context. The Context is stored
 * at construction and passed to the social worker's getInvitableFriends when run executes.
 */
package com.dralania.dralania.worker.task.social;

import android.content.Context;

import com.dralania.core.model.InvitableFriend;
import com.dralania.dralania.worker.SocialWorker;
import com.dralania.dralania.worker.task.SocialWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

import java.util.List;

public class GetInvitableFriendsTask extends BaseRunTask<List<InvitableFriend>, Void> {

    /**
     * The task keeps a strong reference to this Context, so the Context stays reachable for as
     * long as the task object does.
     */
    Context context;

    protected SocialWorker worker= new SocialWorkerTaskHelper().getWorker();

    public GetInvitableFriendsTask(Context context) {
        this.setSchedulerId(0);
        this.context = context;
    }

    public Context getParamContext() {
        return context;
    }

    @Override
    public List<InvitableFriend> run(TaskAgent<Void> taskAgent) {
        return  worker.getInvitableFriends(context);
    }
}
