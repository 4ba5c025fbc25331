// Stand-in for tasklib's GlobalError (task engine library, not served): a global task error as offered to onTaskGlobalError.
package hu.axolotl.tasklib;

public class GlobalError {

    private final int errorCode;

    public GlobalError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
