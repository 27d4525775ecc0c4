package brand.routing;

import J4.r_2;
import J4.s_2;

import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.auth.cognito.HttpClientHolder;

/**
 * Two lambdas in one class: kind 0 guesses the region from the default time zone ("RU" or null),
 * any other kind builds an HTTP client with 1.5 second timeouts.
 */
public final class RegionProvider extends i4.i_2 implements h4.a_2 {
    /**
     * Both use arity 0. The kind picks the branch: 0 guesses the region, and 1 falls to the client
     * builder.
     */
    public static final RegionProvider region = new RegionProvider(0, 0);
    public static final RegionProvider clientProvider = new RegionProvider(0, 1);

    @Override
    public final Object a() {
        return switch (kind) {
            case 0 -> {
                Set<String> zoneIds = RegionZones.BLOCKED_SYSTEM_ZONES;
                TimeZone zone = TimeZone.getDefault();
                String zoneName = zone == null ? null : zone.getID();
                // A null zone, a null id or an unlisted id all give null. Only a listed zone gives
                // "RU".
                String result = zoneName != null && RegionZones.BLOCKED_SYSTEM_ZONES.contains(zoneName)
                        ? "RU"
                        : null;
                yield result;
            }
            default -> {
                r_2 c = HttpClientHolder.getClient().a();
                // The same 1500 ms goes into all three timeout settings below, so changing it
                // changes all of them.
                long ms = 1500;
                c.w = K4.b_2.b("timeout", ms, TimeUnit.MILLISECONDS);
                c.a(ms, TimeUnit.MILLISECONDS);
                c.b(ms, TimeUnit.MILLISECONDS);
                yield new s_2(c);
            }
        };
    }

    public final int kind;

    public RegionProvider(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }
}
