// Stand-in for Compose UI's Modifier (v0.l_2); e() is then(). Only what the code reads is kept:
// the test tag, a click action and a long-press action. Chained with a modifier that adds none of
// these, a modifier stays itself (so a weight stays readable).
package v0;

public interface l_2 {
    default String testTag() {
        return null;
    }

    default Object onClick() {
        return null;
    }

    default Object onLongPress() {
        return null;
    }

    default l_2 e(l_2 other) {
        if (other == null || other.testTag() == null && other.onClick() == null && other.onLongPress() == null) {
            return this;
        }
        if (this == i_2.b) {
            return other;
        }
        return new i_2(other.testTag() != null ? other.testTag() : testTag(),
                other.onClick() != null ? other.onClick() : onClick(),
                other.onLongPress() != null ? other.onLongPress() : onLongPress());
    }
}
