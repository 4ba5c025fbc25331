// Stand-in for tasklib's GlobalTaskException (task engine library, not served): a failure offered to every started holder's target as a GlobalError.
package hu.axolotl.tasklib.exception;

public class GlobalTaskException extends RuntimeException {

    private final int errorCode;

    public GlobalTaskException(int errorCode) {
        super("Global task error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
