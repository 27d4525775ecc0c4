package brand.routing;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The shared JSON parser and the lazily built HTTP client. */
public abstract class NetworkConfig {

    public static final Json json = JsonKt.Json(Json.Default, JsonConfig.instance);

    /**
     * Built on first use by RegionProvider.clientProvider, with 1.5 second timeouts.
     */
    public static final Lazy httpClient = LazyKt.lazy(
            RegionProvider.clientProvider
    );
}
