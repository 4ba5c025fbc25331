// Stand-in for tasklib's TaskException (task engine library, not served): a task failure with an error code and an optional error object.
package hu.axolotl.tasklib.exception;

public class TaskException extends RuntimeException {

    private final int errorCode;
    private final Object errorObject;

    public TaskException(int errorCode) {
        this(errorCode, null);
    }

    public TaskException(int errorCode, Object errorObject) {
        super("Task error " + errorCode + (errorObject != null ? ": " + errorObject : ""));
        this.errorCode = errorCode;
        this.errorObject = errorObject;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getErrorObject() {
        return errorObject;
    }
}
