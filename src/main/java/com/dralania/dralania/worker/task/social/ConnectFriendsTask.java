/*
 * Wraps connecting a batch of friends as a task. The list given to the constructor is stored by
 * reference and passed whole to the social worker in a single connectFriends call.
 */
package com.dralania.dralania.worker.task.social;

import com.dralania.core.model.ConnectableFriend;
import com.dralania.dralania.worker.SocialWorker;
import com.dralania.dralania.worker.task.SocialWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

import java.util.List;

public class ConnectFriendsTask extends BaseRunTask<Void, Void> {

    /**
     * Holds the caller's list itself, so any changes the caller makes to it before run executes
     * are seen by the worker.
     */
    List<ConnectableFriend> connectableFriends;

    protected SocialWorker worker= new SocialWorkerTaskHelper().getWorker();

    public ConnectFriendsTask(List<ConnectableFriend> connectableFriends) {
        this.setSchedulerId(0);
        this.connectableFriends = connectableFriends;
    }

    public List<ConnectableFriend> getParamConnectableFriends() {
        return connectableFriends;
    }

    @Override
    public Void run(TaskAgent<Void> taskAgent) {
        worker.connectFriends(connectableFriends);
        return  null;
    }
}
