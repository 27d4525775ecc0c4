// Stand-in for Firebase encoders' field-descriptor helpers: describe, nest and register a field description
// (descriptions are not kept), requireValue the null check.
package com.google.firebase.encoders;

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
