package app.background;

/**
 * The holder of the language tables; BackgroundStrings loads it before building its table.
 */
public final class StringTables {
    public static final StringTables INSTANCE = new StringTables();

    private StringTables() {
    }
}
