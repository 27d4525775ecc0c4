// Stand-in for Compose text's current LocaleList (app.compose.text.intl.LocaleListProvider); compile-only (TextStyleMerger).
package app.compose.text.intl;

public final class LocaleListProvider {
    public static final LocaleListProvider INSTANCE = new LocaleListProvider();

    public Object current() {
        return java.util.Locale.getDefault();
    }
}
