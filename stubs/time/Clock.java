// Stand-in for datatransport's Clock (time.Clock); compile-only (a ServiceFactory library role no job reaches).
package time;

public interface Clock {
}
