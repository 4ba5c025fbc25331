/*
 * Has the activity worker write a photo, given by a Uri, to a file for the given activity id, and
 * returns no result. Both values are stored at construction and exposed by getParamPhotoUrl and
 * getParamActivityId.
 */
package com.dralania.dralania.worker.task.activity;

import android.net.Uri;

import com.dralania.dralania.worker.ActivityWorker;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.base.BaseRunTask;

public class WriteActivityPhotoToFileTask extends BaseRunTask<Void, Void> {

    protected ActivityWorker worker = (new ActivityWorkerTaskHelper()).getWorker();

    // Parameters
    Uri photoUrl;
    String activityId;

    public WriteActivityPhotoToFileTask(Uri photoUrl, String activityId) {
        // Uses scheduler id 0, not the ACTIVITY_SCHEDULER that the other activity tasks here use.
        setSchedulerId(0);
        this.photoUrl = photoUrl;
        this.activityId = activityId;
    }

    public Uri getParamPhotoUrl() {
        return this.photoUrl;
    }

    public String getParamActivityId() {
        return this.activityId;
    }

    @Override
    public Void run(TaskAgent<Void> agent) {
        worker.writeActivityPhotoToFile(photoUrl, activityId);
        return null;
    }
}
