/*
 * Exposes one shared OkHttpClient, built by LazyValue.HTTP_CLIENT on the first getClient call and
 * reused afterwards.
 */
package app.auth.cognito;

import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.OkHttpClient;

public abstract class HttpClientHolder {
    public static final Lazy lazyClient = LazyKt.lazy(LazyValue.HTTP_CLIENT);

    public HttpClientHolder() {
    }

    public static OkHttpClient getClient() {
        return (OkHttpClient) lazyClient.getValue();
    }
}
