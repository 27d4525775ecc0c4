// Stand-in for datatransport's Uploader (scheduling.Uploader); compile-only (a ServiceFactory library role no job reaches).
package scheduling;

public final class Uploader {
    public Uploader(android.content.Context context, backends.BackendRegistry backendRegistry, persistence.EventStore eventStore, WorkScheduler workScheduler, java.util.concurrent.Executor executor, synchronization.SynchronizationGuard guard, time.Clock clock) {
    }
}
