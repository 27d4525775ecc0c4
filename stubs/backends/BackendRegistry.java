// Stand-in for datatransport's BackendRegistry (backends.BackendRegistry); compile-only (a ServiceFactory library role no job reaches).
package backends;

public interface BackendRegistry {
}
