// Stand-in for CameraX's DynamicRange (androidx.camera.core.DynamicRange); compile-only.
package androidx.camera.core;

public class DynamicRange {
}
