// Stand-in for datatransport's EventStore (persistence.EventStore); compile-only (a ServiceFactory library role no job reaches).
package persistence;

public interface EventStore {
}
