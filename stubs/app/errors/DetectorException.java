// Stand-in for the scanner library's exception: a message and an error code (3 = input too small, 14 = closed).
package errors;

public class DetectorException extends Exception {
    private final int errorCode;

    public DetectorException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
