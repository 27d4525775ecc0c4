// Stand-in, types only, for CameraX's CameraControl.OperationCanceledException (errors.InactiveControlException).
package errors;

public class InactiveControlException extends Exception {
    public InactiveControlException(String message) {
        super(message);
    }
}
