// Stand-in for an R8 outlined cast failure (fail); compile-only (a ServiceFactory library role no job reaches).
package support;

public final class Casts {
    private Casts() {
    }

    public static void fail(Object value) {
        throw new ClassCastException(String.valueOf(value));
    }
}
