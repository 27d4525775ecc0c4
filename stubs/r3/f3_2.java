// Stand-in for ML Kit's image source enum (r3.f3_2).
package r3;

public enum f3_2 {
    ANDROID_MEDIA_IMAGE
}
