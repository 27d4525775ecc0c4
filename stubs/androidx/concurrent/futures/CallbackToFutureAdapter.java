// Stand-in for androidx.concurrent's CallbackToFutureAdapter: getFuture hands the resolver a completer for a new
// future (SafeFuture) and returns the future; the completer sets its value or its error.
package androidx.concurrent.futures;

public final class CallbackToFutureAdapter {
    private CallbackToFutureAdapter() {
    }

    public interface Resolver {
        Object attachCompleter(Completer completer) throws Exception;
    }

    public static final class SafeFuture extends AbstractResolvableFuture {
    }

    public static final class Completer {
        private final AbstractResolvableFuture future;

        public Completer() {
            this(new SafeFuture());
        }

        Completer(AbstractResolvableFuture future) {
            this.future = future;
        }

        public boolean set(Object value) {
            future.set(value, null);
            return true;
        }

        public boolean setException(Throwable error) {
            future.set(null, error);
            return true;
        }
    }

    public static SafeFuture getFuture(Resolver resolver) {
        SafeFuture future = new SafeFuture();
        try {
            resolver.attachCompleter(new Completer(future));
        } catch (Exception e) {
            future.set(null, e);
        }
        return future;
    }
}
