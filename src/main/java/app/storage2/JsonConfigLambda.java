/*
 * Function object that configures the JSON builder and returns Unit.
 */
package app.storage2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonBuilder;

/**
 * Single shared configurator that AuthErrors hands to JsonKt.Json when building its JSON parser.
 */
public final class JsonConfigLambda extends Lambda implements Function1 {
    public static final JsonConfigLambda instance = new JsonConfigLambda(1);

    @Override
    public final Object invoke(Object obj) {
        JsonBuilder config = (JsonBuilder) obj;
        Intrinsics.checkNotNullParameter(config, "$this$Json");
        // Extra fields in a body are skipped instead of failing the parse.
        config.setIgnoreUnknownKeys(true);
        // Lenient mode also accepts looser input, such as unquoted keys and string values.
        config.setLenient(true);
        return Unit.INSTANCE;
    }

    /**
     * Arity 1 matches the single JsonBuilder argument.
     */
    public JsonConfigLambda(int arity) {
        super(arity);
    }
}
