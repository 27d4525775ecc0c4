// Stand-in for Compose foundation's Arrangement: the constants Top and Center, the Vertical and
// HorizontalOrVertical arrangement types, and SpacedAligned (what spacedBy gives).
package androidx.compose.foundation.layout;

public final class Arrangement {
    public static final HorizontalOrVertical Top = new HorizontalOrVertical();
    public static final HorizontalOrVertical Center = new HorizontalOrVertical();

    private Arrangement() {
    }

    public static class Vertical {
    }

    public static class HorizontalOrVertical extends Vertical {
    }

    public static final class SpacedAligned extends HorizontalOrVertical {
        public SpacedAligned(float space) {
        }
    }
}
