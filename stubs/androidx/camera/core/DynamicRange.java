// Stand-in for CameraX's DynamicRange; compile-only.
package androidx.camera.core;

public class DynamicRange {
}
