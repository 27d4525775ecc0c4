// Stand-in for Compose UI's Modifier. Only what the code reads is kept: the test tag, a click action and a
// long-press action. Chained with a modifier that adds none of these, a modifier stays itself (so a weight
// stays readable). Companion is the empty modifier.
package androidx.compose.ui;

public interface Modifier {
    Companion Companion = new Companion();

    default String testTag() {
        return null;
    }

    default Object onClick() {
        return null;
    }

    default Object onLongPress() {
        return null;
    }

    default Modifier then(Modifier other) {
        if (other == null || other.testTag() == null && other.onClick() == null && other.onLongPress() == null) {
            return this;
        }
        if (this == Companion) {
            return other;
        }
        return new CombinedModifier(other.testTag() != null ? other.testTag() : testTag(),
                other.onClick() != null ? other.onClick() : onClick(),
                other.onLongPress() != null ? other.onLongPress() : onLongPress());
    }

    /** Modifier.Companion: the empty modifier. */
    final class Companion implements Modifier {
        private Companion() {
        }
    }
}
