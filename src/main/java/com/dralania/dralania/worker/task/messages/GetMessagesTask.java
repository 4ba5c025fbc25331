/*
 * Wraps loading the message list as a task with no inputs; run returns whatever list the messages
 * worker gives back, with no filtering or copying here.
 */
package com.dralania.dralania.worker.task.messages;

import com.dralania.core.model.DralaniaMessage;
import com.dralania.dralania.worker.MessagesWorker;
import com.dralania.dralania.worker.task.MessagesWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

import java.util.List;

public class GetMessagesTask extends BaseRunTask<List<DralaniaMessage>, Void> {

    /**
     * Obtained while the task object is being constructed, before the constructor body sets the
     * scheduler id.
     */
    protected MessagesWorker worker= new MessagesWorkerTaskHelper().getWorker();

    public GetMessagesTask() {
        this.setSchedulerId(0);

    }

    @Override
    public List<DralaniaMessage> run(TaskAgent<Void> taskAgent) {
        return  worker.getMessages();
    }
}
