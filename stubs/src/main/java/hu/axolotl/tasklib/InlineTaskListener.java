// Stand-in for tasklib's InlineTaskListener (task engine library, not served): receives one task's result in place of the holder's target.
package hu.axolotl.tasklib;

import hu.axolotl.tasklib.base.BaseTask;

public interface InlineTaskListener<T, U> {

    void onTaskResult(BaseTask<T, U> task);
}
