// Stand-in for datatransport's WorkScheduler (scheduling.WorkScheduler); compile-only (a ServiceFactory library role no job reaches).
package scheduling;

public interface WorkScheduler {
}
