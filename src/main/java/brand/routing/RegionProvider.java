/*
 * Supplies two no-argument lambdas selected by kind. region maps the default time zone ID to "RU"
 * when RegionZones.BLOCKED_SYSTEM_ZONES contains it, and to null otherwise. clientProvider is
 * invoked lazily by NetworkConfig.httpClient to build a client.
 */
package brand.routing;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.auth.cognito.HttpClientHolder;

/**
 * Two lambdas in one class: kind 0 guesses the region from the default time zone ("RU" or null),
 * any other kind builds an HTTP client with 1.5 second timeouts.
 */
public final class RegionProvider extends Lambda<Object> implements Function0<Object> {
    public static final RegionProvider region = new RegionProvider(0, 0);
    public static final RegionProvider clientProvider = new RegionProvider(0, 1);

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> {
                TimeZone zone = TimeZone.getDefault();
                String zoneName = zone == null ? null : zone.getID();
                // A null zone or ID skips the set lookup and yields null.
                String result = zoneName != null && RegionZones.BLOCKED_SYSTEM_ZONES.contains(zoneName)
                        ? "RU"
                        : null;
                yield result;
            }
            default -> {
                // newBuilder starts from the shared client's configuration, so only the three
                // timeouts below differ.
                OkHttpClient.Builder builder = HttpClientHolder.getClient().newBuilder();
                // The 1500 ms limit bounds the whole call as well as connecting and each read.
                long timeoutMs = 1500;
                builder.callTimeout(timeoutMs, TimeUnit.MILLISECONDS);
                builder.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
                builder.readTimeout(timeoutMs, TimeUnit.MILLISECONDS);
                yield new OkHttpClient(builder);
            }
        };
    }

    /**
     * 0 selects the time zone branch; every other value selects the client branch.
     */
    public final int kind;

    public RegionProvider(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }
}
