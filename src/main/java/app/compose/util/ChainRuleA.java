package app.compose.util;

import app.encoding.Encoder;
import app.encoding.EncoderContext;
import app.support.EncoderSupport;

/** Encoder whose nested field description is registered statically; encoding always throws. */
public final class ChainRuleA implements Encoder {
    /**
     * Shared instance. The static block registers the description once, when the class is
     * initialised.
     */
    public static final ChainRuleA INSTANCE = new ChainRuleA();

    static {
        // Four nested FieldSpec descriptions: the innermost carries TagValue(1), and the wrappers
        // carry 2, 3 and 4 going outward.
        EncoderSupport.register(EncoderSupport.describe(FieldSpec.class,
                EncoderSupport.nest(EncoderSupport.describe(FieldSpec.class,
                EncoderSupport.nest(EncoderSupport.describe(FieldSpec.class,
                EncoderSupport.nest(EncoderSupport.describe(FieldSpec.class, new TagValue(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object context) {
        EncoderSupport.requireValue(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
