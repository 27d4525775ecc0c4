package app.staff;

import J4.r_2;
import J4.s_2;

import java.util.concurrent.TimeUnit;

public final class HttpClientProvider extends i4.i_2 implements h4.a_2 {
    public static final HttpClientProvider CLIENT_CONFIG = new HttpClientProvider(0);

    /**
     * Builds a new client on every call, with timeouts of 10 and 15 seconds.
     */
    @Override
    public final Object a() {
        r_2 builder = new r_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.a(10L, timeUnit);
        builder.b(15L, timeUnit);
        return new s_2(builder);
    }

    public HttpClientProvider(int arity) {
        super(arity);
    }
}
