// Stand-in for CameraX camera2's DisplayInfoManager; compile-only (a ServiceFactory library role no job reaches).
package androidx.camera.camera2.internal;

public final class DisplayInfoManager {
    private static DisplayInfoManager instance;

    public static synchronized DisplayInfoManager getInstance(android.content.Context context) {
        if (instance == null) {
            instance = new DisplayInfoManager();
        }
        return instance;
    }
}
