/*
 * Posts JSON bodies to the brand's API and returns the JSON object parsed from a successful reply.
 * Before the body is read, the Date header of each response is passed to ClockSkew. A non-2xx
 * status is turned into an AuthException by AuthErrors.errorFromResponse. A 2xx body that isn't a
 * JSON object fails with invalid_response. The response is closed on both the success path and the
 * failure path.
 */
package app.storage2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import brand.routing.BrandInfo;

import app.auth.cognito.HttpClientHolder;

import app.time.ClockSkew;

public final class AuthHttpClient {
    public final BrandInfo brand;
    public final OkHttpClient http;
    public final String baseUrl;

    public AuthHttpClient(BrandInfo brandInfo) {
        OkHttpClient client = HttpClientHolder.getClient();
        String apiBase = brandInfo.apiBase;
        Intrinsics.checkNotNullParameter(brandInfo, "brand");
        Intrinsics.checkNotNullParameter(client, "http");
        Intrinsics.checkNotNullParameter(apiBase, "baseUrl");
        this.brand = brandInfo;
        this.http = client;
        // trimEnd strips every trailing slash, so a base ending in api// becomes api, and a path
        // such as /auth/refresh joins with exactly one slash.
        this.baseUrl = StringsKt.trimEnd(apiBase, new char[]{'/'});
    }

    /**
     * Blocks the calling thread until the response arrives and its whole body has been read.
     */
    public static final JsonObject postJson(AuthHttpClient client, String path, JsonObject requestBody) {
        try {
            client.getClass();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(client.baseUrl + path);
            // The request body is the JSON object's text, sent as application/json.
            requestBuilder.method("POST", RequestBody.create(requestBody.toString(), JsonMediaTypes.JSON_MEDIA_TYPE));
            Response response = client.http.newCall(requestBuilder.build()).execute();
            JsonObject result;
            try {
                ClockSkew.update(response.header("Date"));
                ResponseBody responseBody = response.body();
                // string() reads the whole body. A missing body becomes empty text, which fails
                // parsing on success and falls back to HTTP plus the status in AuthErrors.
                String text = responseBody != null ? responseBody.string() : null;
                if (text == null) {
                    text = "";
                }
                boolean successful = response.isSuccessful();
                int status = response.code();
                // isSuccessful holds for status codes 200 through 299.
                if (successful) {
                    Object parsed;
                    try {
                        parsed = JsonElementKt.getJsonObject(AuthErrors.JSON.parseToJsonElement(text));
                    } catch (Throwable th) {
                        parsed = ResultKt.createFailure(th);
                    }
                    if (parsed instanceof Result.Failure) {
                        throw new AuthException("invalid_response", "malformed JSON response body");
                    }
                    result = (JsonObject) parsed;
                } else {
                    String retryAfter = response.header("Retry-After");
                    if (retryAfter != null) {
                        String trimmed = StringsKt.trim(retryAfter).toString();
                        if (trimmed != null) {
                            StringsKt.toLongOrNull(trimmed);
                        }
                    }
                    // This throw passes through the catch below, which closes the response before
                    // rethrowing.
                    throw AuthErrors.errorFromResponse(status, text);
                }
            } catch (Throwable failure) {
                // closeFinally runs exactly once, with the cause on failure and with null on success.
                CloseableKt.closeFinally(response, failure);
                throw failure;
            }
            CloseableKt.closeFinally(response, null);
            return result;
        } catch (Throwable undeclared) {
            // Checked exceptions such as an IOException from execute, or an AuthException, pass
            // out unwrapped even though the method declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
