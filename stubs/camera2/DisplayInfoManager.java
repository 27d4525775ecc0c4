// Stand-in for CameraX camera2's DisplayInfoManager (camera2.DisplayInfoManager); compile-only (a ServiceFactory library role no job reaches).
package camera2;

public final class DisplayInfoManager {
    private static DisplayInfoManager instance;

    public static synchronized DisplayInfoManager getInstance(android.content.Context context) {
        if (instance == null) {
            instance = new DisplayInfoManager();
        }
        return instance;
    }
}
