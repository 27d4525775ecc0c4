// Stand-in for Firebase encoders' field-descriptor helpers (app.support.EncoderSupport): descriptions are not kept.
package app.support;

public final class EncoderSupport {
    private EncoderSupport() {
    }

    public static Object describe(Class type, Object annotation) {
        return annotation;
    }

    public static Object nest(Object description, int tag) {
        return description;
    }

    public static void register(Object description) {
    }

    public static void requireValue(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
