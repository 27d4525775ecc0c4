// Stand-in for Firebase encoders' ObjectEncoder.
package com.google.firebase.encoders;

public interface ObjectEncoder {
    void encode(Object value, Object context) throws Exception;
}
