// Stand-in for tasklib's BaseRunTask (task engine library, not served): the base of tasks that do their work in run(TaskAgent).
package hu.axolotl.tasklib.base;

public abstract class BaseRunTask<T, U> extends BaseTask<T, U> {
}
