/*
 * A no-argument function that builds an OkHttpClient with a 10-second connect timeout and a
 * 15-second read timeout. CLIENT_CONFIG is the shared instance, and each invoke call returns a
 * separate client.
 */
package app.staff;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public final class HttpClientProvider extends Lambda<Object> implements Function0<Object> {
    public static final HttpClientProvider CLIENT_CONFIG = new HttpClientProvider(0);

    @Override
    public final Object invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(10L, timeUnit);
        builder.readTimeout(15L, timeUnit);
        return new OkHttpClient(builder);
    }

    public HttpClientProvider(int arity) {
        super(arity);
    }
}
