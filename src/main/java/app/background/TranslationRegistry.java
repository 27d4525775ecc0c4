package app.background;

import java.util.Collections;
import java.util.Map;

/**
 * Pairing texts by bare language code for the languages beyond English, Russian and Georgian
 * (those three live in BridgeStrings). No such translation exists yet, so every other language
 * falls back to English.
 */
public final class TranslationRegistry {
    public static final Map<String, PairingStep> byLanguage = Collections.emptyMap();

    private TranslationRegistry() {
    }
}
