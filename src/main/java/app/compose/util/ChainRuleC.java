package app.compose.util;

import app.encoding.Encoder;
import app.encoding.EncoderContext;
import app.support.EncoderSupport;

/** Encoder whose field description is registered statically; encoding always throws. */
public final class ChainRuleC implements Encoder {
    /**
     * Shared instance. The static block registers its single-level description once, on class
     * init.
     */
    public static final ChainRuleC INSTANCE = new ChainRuleC();

    static {
        // No nesting here: one FieldSpec description carrying TagValue(1).
        EncoderSupport.register(EncoderSupport.describe(FieldSpec.class, new TagValue(1)));
    }

    @Override
    public final void encode(Object value, Object context) {
        EncoderSupport.requireValue(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
