// Stand-in for Firebase encoders' Protobuf annotation type.
package com.google.firebase.encoders.proto;

public interface Protobuf {
}
