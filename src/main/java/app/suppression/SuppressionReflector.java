/*
 * Resolves, once at class load, the public Throwable method named addSuppressed that takes a
 * single Throwable parameter. It stores that method in addSuppressedMethod, or null when no such
 * method exists.
 */
package app.suppression;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

// Looks up Throwable.addSuppressed(Throwable) reflectively; the field is null when it is missing.
public abstract class SuppressionReflector {

    public static final Method addSuppressedMethod;

    static {
        Method add = null;

        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNull(methods);
        // The loop stops at the first match, so any later method with the same name is never
        // examined.
        for (Method method : methods) {
            String name = method.getName();
            // 1. find addSuppressed
            if (Intrinsics.areEqual(name, "addSuppressed")) {
                Class<?>[] paramsTypes = method.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(paramsTypes, "getParameterTypes(...)");
                // Overloads of addSuppressed with other parameter lists are skipped; only one
                // Throwable parameter qualifies.
                if (paramsTypes.length == 1) {
                    Class<?> param = paramsTypes[0];
                    if (Intrinsics.areEqual(param, Throwable.class)) {
                        add = method;
                        break;
                    }
                }
            }
        }
        addSuppressedMethod = add;

        // 2. scan for getSuppressed; the result is not kept.
        for (Method method : methods) {
            if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
