// Stand-in for ML Kit's image format enum (r3.a3_2).
package r3;

public enum a3_2 {
    BITMAP, NV16, NV21, YUV_420_888, YV12, UNKNOWN_FORMAT
}
