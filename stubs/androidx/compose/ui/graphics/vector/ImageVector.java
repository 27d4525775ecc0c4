// Stand-in for Compose UI's ImageVector: only its name is kept. Builder: addPath (path data is not drawn here)
// and build.
package androidx.compose.ui.graphics.vector;

public final class ImageVector {
    public final String name;

    public ImageVector(String name) {
        this.name = name;
    }

    /** ImageVector.Builder */
    public static final class Builder {
        private final String name;

        public Builder(String name, boolean autoMirror) {
            this.name = name;
        }

        public static void addPath(Builder builder, java.util.List path, Object fill) {
        }

        public ImageVector build() {
            return new ImageVector(name);
        }
    }
}
