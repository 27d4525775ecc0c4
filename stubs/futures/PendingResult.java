// Stand-in, types only, for a CallbackToFutureAdapter completer (futures.PendingResult).
package futures;

public class PendingResult {
    public boolean fail(Throwable error) {
        return true;
    }
}
