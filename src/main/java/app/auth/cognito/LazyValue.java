/*
 * Bundles three no-argument suppliers in one class, chosen by $tag. Tag 0 builds an OkHttpClient
 * with 15-second connect and 30-second read timeouts. Tag 1 returns the current time shifted by
 * ClockSkew.offsetMs, in epoch seconds, and any other tag returns that time in milliseconds.
 */
package app.auth.cognito;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;
import app.time.ClockSkew;

public final class LazyValue extends Lambda<Object> implements Function0<Object> {
    public static final LazyValue HTTP_CLIENT = new LazyValue(0, 0);
    public static final LazyValue EPOCH_SECONDS = new LazyValue(0, 1);
    public static final LazyValue EPOCH_MILLIS = new LazyValue(0, 2);

    public final int $tag;

    public LazyValue(int arity, int tag) {
        super(arity);
        this.$tag = tag;
    }

    @Override
    public final Object invoke() {
        switch ($tag) {
            case 0:
                {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.connectTimeout(15L, unit);
                    builder.readTimeout(30L, unit);
                    return new OkHttpClient(builder);
                }
            case 1:
                // Server-corrected time in epoch seconds
                return (System.currentTimeMillis() + ClockSkew.offsetMs) / 1000;
            default:
                // Server-corrected time in epoch milliseconds
                return System.currentTimeMillis() + ClockSkew.offsetMs;
        }
    }
}
