// Stand-in for tasklib's TaskAgent (task engine library, not served): the channel through which a running task reports progress.
package hu.axolotl.tasklib;

/**
 * Handed to a task's run method. The engine's agent posts each progress value to the main thread;
 * this plain agent reports nowhere, and callers subclass it to pass progress on.
 */
public class TaskAgent<P> {

    public void publishProgress(P progress) {
    }
}
