// Stand-in for Firebase encoders' Protobuf tag (app.compose.util.TagValue).
package app.compose.util;

public final class TagValue {
    public final int a;

    public TagValue(int tag) {
        this.a = tag;
    }
}
