// Stand-in for javax.inject's Provider as Dagger copies it (inject.Provider); compile-only (a ServiceFactory library role no job reaches).
package inject;

public interface Provider<T> {
    T get();
}
