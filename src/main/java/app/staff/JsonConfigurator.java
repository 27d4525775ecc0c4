/*
 * The builder function for the parser's Json instance. It turns on ignoreUnknownKeys and lenient,
 * so extra fields and loosely formatted input do not fail decoding.
 */
package app.staff;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonBuilder;

public final class JsonConfigurator extends Lambda implements Function1 {
    public static final JsonConfigurator JSON_CONFIG = new JsonConfigurator(1);

    @Override
    public final Object invoke(Object obj) {
        // The cast throws if the argument is not a JsonBuilder.
        JsonBuilder builder = (JsonBuilder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$Json");
        builder.setIgnoreUnknownKeys(true);
        builder.setLenient(true);
        return Unit.INSTANCE;
    }

    public JsonConfigurator(int arity) {
        super(arity);
    }
}
