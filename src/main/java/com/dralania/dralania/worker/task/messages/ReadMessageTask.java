/*
 * Wraps a single-message call as a task that yields no value; the id stored at construction is
 * passed to the messages worker's readMessage.
 */
package com.dralania.dralania.worker.task.messages;

import com.dralania.dralania.worker.MessagesWorker;
import com.dralania.dralania.worker.task.MessagesWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class ReadMessageTask extends BaseRunTask<Void, Void> {

    String id;

    protected MessagesWorker worker= new MessagesWorkerTaskHelper().getWorker();

    public ReadMessageTask(String id) {
        this.setSchedulerId(0);
        this.id = id;
    }

    public String getParamId() {
        return id;
    }

    @Override
    public Void run(TaskAgent<Void> taskAgent) {
        worker.readMessage(id);
        // Void has no instances, so null is the only value run can return; reaching it means
        // readMessage returned without throwing.
        return  null;
    }
}
