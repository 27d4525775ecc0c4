/*
 * Runs as a coroutine body that makes one blocking GET to the geo URL through the shared client
 * and reads the top-level "country" field of the JSON reply. create copies the scope into a fresh
 * instance and invoke runs invokeSuspend on it, so each call starts with its own state. Any
 * exception from the request, the body read or the parsing is caught and reported as null, so
 * callers only ever get a country string or null.
 */
package brand.routing;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import timber.log.Timber;

/**
 * Fetches the ISO country code from the geo endpoint. Yields null when the request fails, the
 * response is not successful or carries no non-blank "country".
 */
public final class CountryCodeFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CountryCodeFetcher) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CountryCodeFetcher fetcher = new CountryCodeFetcher(2, completion);
        fetcher.scope = value;
        return fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Object country;
        try {
            // getValue builds the client on first use through RegionProvider.clientProvider, so
            // this request is bounded by its 1.5 second timeouts.
            OkHttpClient client = (OkHttpClient) NetworkConfig.httpClient.getValue();
            Request.Builder request = new Request.Builder();
            request.url("https://cdn.brandb.example/consent/geo");
            request.method("GET", null);
            // execute blocks the current thread and throws on network failure; the outer catch
            // turns that into a failure value.
            Response response = client.newCall(request.build()).execute();
            Throwable failure = null;
            try {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    String text = body != null ? body.string() : null;
                    // A missing body is parsed as an empty string; a parse error there reaches the
                    // outer catch.
                    String json = text == null ? "" : text;
                    // getJsonObject throws when the top-level element is not an object, for
                    // example an array, which also ends as null.
                    JsonElement element = JsonElementKt.getJsonObject(NetworkConfig.json.parseToJsonElement(json)).get("country");
                    if (element != null) {
                        String value = JsonElementKt.getJsonPrimitive(element).getContent();
                        if (value != null) {
                            // For {"country":" us "} this gives "us"; a value that is blank after
                            // trimming gives null.
                            String trimmed = StringsKt.trim(value).toString();
                            country = trimmed.length() > 0 ? trimmed : null;
                        } else {
                            country = null;
                        }
                    } else {
                        country = null;
                    }
                } else {
                    country = null;
                }
            } catch (Throwable e) {
                failure = e;
                // Recording the error before rethrowing lets closeFinally attach any close failure
                // to it, while the outer catch still sees the original error.
                throw e;
            } finally {
                // The response is closed on the success path and the error path alike.
                CloseableKt.closeFinally(response, failure);
            }
        } catch (Throwable e) {
            // The failure marker lets the single check below tell errors apart from a country or
            // null.
            country = ResultKt.createFailure(e);
        }
        if (!(country instanceof Result.Failure)) {
            return country;
        }
        // The failure is logged and reported as no country.
        Timber.q(new Object[0]);
        return null;
    }

    public CountryCodeFetcher(int arity, Continuation completion) { super(arity, completion); }
}
