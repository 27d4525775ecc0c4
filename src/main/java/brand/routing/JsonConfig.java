/*
 * Builder lambda that NetworkConfig passes to Json to configure the shared parser.
 */
package brand.routing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonBuilder;

/** Configures the shared JSON parser. */
public final class JsonConfig extends Lambda implements Function1 {

    public static final JsonConfig instance = new JsonConfig(1);

    @Override
    public final Object invoke(Object receiver) {
        JsonBuilder builder = (JsonBuilder) receiver;

        // Unknown keys are skipped and lenient parsing accepts loosely formed input, so extra
        // fields in a reply do not fail it.
        builder.setIgnoreUnknownKeys(true);
        builder.setLenient(true);

        return Unit.INSTANCE;
    }

    public JsonConfig(int arity) {
        super(arity);
    }
}
