// Stand-in for tasklib's BaseTask (task engine library, not served): a task's scheduler id and, once run, its result or error.
package hu.axolotl.tasklib.base;

import hu.axolotl.tasklib.TaskAgent;
import hu.axolotl.tasklib.exception.GlobalTaskException;
import hu.axolotl.tasklib.exception.TaskException;

public abstract class BaseTask<T, U> {

    private int schedulerId;
    private T result;
    private boolean error;
    private int errorCode;
    private Object errorObject;
    private Throwable exception;

    protected void setSchedulerId(int schedulerId) {
        this.schedulerId = schedulerId;
    }

    public int getSchedulerId() {
        return schedulerId;
    }

    public abstract T run(TaskAgent<U> agent);

    /**
     * Runs the task on the calling thread and keeps its outcome: the result, or a TaskException's
     * code and object, or any other throwable as the exception. A GlobalTaskException is kept the
     * same way and returned, for the engine to offer as a global error.
     */
    public GlobalTaskException execute(TaskAgent<U> agent) {
        try {
            result = run(agent);
        } catch (GlobalTaskException e) {
            error = true;
            errorCode = e.getErrorCode();
            exception = e;
            return e;
        } catch (TaskException e) {
            error = true;
            errorCode = e.getErrorCode();
            errorObject = e.getErrorObject();
        } catch (Throwable e) {
            error = true;
            exception = e;
        }
        return null;
    }

    public T getResult() {
        return result;
    }

    public boolean hasError() {
        return error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getErrorObject() {
        return errorObject;
    }

    public Throwable getException() {
        return exception;
    }
}
