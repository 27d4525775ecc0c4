// Stand-in for datatransport's SynchronizationGuard (synchronization.SynchronizationGuard); compile-only (a ServiceFactory library role no job reaches).
package synchronization;

public interface SynchronizationGuard {
}
