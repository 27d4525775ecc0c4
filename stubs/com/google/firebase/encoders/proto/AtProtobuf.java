// Stand-in for Firebase encoders' AtProtobuf, the Protobuf annotation built with its tag.
package com.google.firebase.encoders.proto;

public final class AtProtobuf {
    public final int tag;

    public AtProtobuf(int tag) {
        this.tag = tag;
    }
}
