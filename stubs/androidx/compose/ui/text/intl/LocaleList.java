// Stand-in for Compose UI text's LocaleList: Companion.getCurrent(); compile-only (TextStyleMerger).
package androidx.compose.ui.text.intl;

public final class LocaleList {
    /** LocaleList.Companion */
    public static final class Companion {
        private Companion() {
        }

        public static Object getCurrent() {
            return java.util.Locale.getDefault();
        }
    }
}
