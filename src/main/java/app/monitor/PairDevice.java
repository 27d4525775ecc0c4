/*
 * Pairs with a bridge by posting a trimmed, JSON-escaped PIN to its /pair endpoint over a client
 * pinned to the expected fingerprint, then turns the outcome into a pairing result object. Status
 * 403 and 429 map to fixed results, other failing statuses map to PairError, and a successful body
 * is parsed for a token and the bridge's own fingerprint. An IOException is searched for a
 * BridgeException whose detail is reported. invoke builds a fresh instance through create and runs
 * invokeSuspend directly, so the blocking call happens on the calling coroutine's thread.
 */
package app.monitor;

import java.io.IOException;
import java.util.Locale;

import app.bridge.BridgeException;
import app.bridge.BridgeHttp;
import app.bridge.PairBridgeError;
import app.bridge.PairError;
import app.bridge.PairForbidden;
import app.bridge.PairRateLimited;
import app.bridge.PairSuccess;
import app.network.NetworkModule;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import kotlin.io.CloseableKt;
import app.util.HashCombiner;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class PairDevice extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final String fingerprint;
    public final String pin;
    public final String host;
    public final int port;
    public final NetworkModule network;

    public PairDevice(String fingerprint, String pin, String host, int port, NetworkModule network, Continuation completion) {
        super(2, completion);
        this.fingerprint = fingerprint;
        this.pin = pin;
        this.host = host;
        this.port = port;
        this.network = network;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PairDevice pairDevice = new PairDevice(this.fingerprint, this.pin, this.host, this.port, this.network, completion);
        pairDevice.receiver = value;
        return pairDevice;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope scope = (CoroutineScope) value;
        return ((PairDevice) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        NetworkModule network = this.network;
        ResultKt.throwOnFailure(value);
        // Upper-casing with Locale.ROOT makes the later comparison with the bridge's reported
        // fingerprint ignore case, the same way on every device locale.
        String expectedFingerprint = this.fingerprint.toUpperCase(Locale.ROOT);
        // quotes and backslashes in the PIN must not break out of the JSON string
        String escapedPin = StringsKt.trim(this.pin).toString().replace("\\", "\\\\").replace("\"", "\\\"");
        // With a PIN of ` 12"3 `, trimming and escaping give 12\"3, which sits between the opening
        // {"pin":" and the closing "}.
        String body = HashCombiner.appendAndBuild(new StringBuilder("{\"pin\":\""), escapedPin, "\"}");
        RequestBody requestBody = RequestBody.create(body, MediaType.get("application/json"));
        Request.Builder requestBuilder = new Request.Builder();
        String host = this.host;
        int port = this.port;
        requestBuilder.url(BridgeHttp.baseUrl(port, host, expectedFingerprint) + "/pair");
        requestBuilder.method("POST", requestBody);
        Request request = requestBuilder.build();
        BridgeException bridgeError = null;
        Object result;
        IOException failure;
        try {
            // execute blocks until the reply arrives. An IOException from it, or from reading the
            // body, ends up in the catch below, while other throwables propagate to the caller.
            Response response = BridgeHttp.pinnedClient(network.client, expectedFingerprint).newCall(request).execute();
            try {
                int code = response.code();
                // 403 is tested before 429, and both before the general success check, so these
                // two codes never become a plain PairError.
                if (code != 403) {
                    if (code != 429) {
                        if (!response.isSuccessful()) {
                            result = new PairError("HTTP " + code);
                        } else {
                            ResponseBody responseBody = response.body();
                            String text = responseBody != null ? responseBody.string() : null;
                            Object parsed;
                            try {
                                // A missing body is decoded as an empty string, which fails to
                                // parse, so it ends as the no-token error.
                                String json = text == null ? "" : text;
                                parsed = (PairResponse) network.json.decodeFromString(PairResponse.Companion.serializer(), json);
                            } catch (Throwable error) {
                                // Any parse error is caught and kept as a failure value, so bad
                                // JSON never escapes this block; the next step turns it into a
                                // null response.
                                parsed = ResultKt.createFailure(error);
                            }
                            PairResponse pairResponse = (PairResponse) (parsed instanceof Result.Failure ? null : parsed);
                            String token = pairResponse != null ? pairResponse.token : null;
                            String fingerprint;
                            String actualFingerprint;
                            if (pairResponse != null && (fingerprint = pairResponse.fingerprint) != null) {
                                actualFingerprint = fingerprint.toUpperCase(Locale.ROOT);
                            } else {
                                actualFingerprint = null;
                            }
                            // A reported fingerprint that differs from the expected one takes
                            // priority over the token, and the result then comes from
                            // pairWithFingerprint given the pinned client, base URL, actual
                            // fingerprint and token. If the expected fingerprint is AB12 and the
                            // bridge reports ab12, they match after upper-casing. A non-blank
                            // token then gives PairSuccess, while a null or blank token gives the
                            // no-token error.
                            result = actualFingerprint != null && !actualFingerprint.equals(expectedFingerprint)
                                    ? BridgeHttp.pairWithFingerprint(BridgeHttp.pinnedClient(network.client, expectedFingerprint), BridgeHttp.baseUrl(port, host, expectedFingerprint), actualFingerprint, token)
                                    : token != null && !StringsKt.isBlank(token) ? new PairSuccess(new BridgeConfig(port, host, token, expectedFingerprint))
                                    : new PairError("no token in response");
                        }
                    } else {
                        result = PairRateLimited.INSTANCE;
                    }
                } else {
                    result = PairForbidden.INSTANCE;
                }
            } catch (Throwable error) {
                // The response goes to CloseableKt.closeFinally on both the failing and the normal path, before the
                // rethrow or the return.
                CloseableKt.closeFinally(response, error);
                throw error;
            }
            CloseableKt.closeFinally(response, null);
            return result;
        } catch (IOException e) {
            failure = e;
        }
        // Looks for a BridgeException along the cause chain (at most 10 levels), also among suppressed exceptions.
        Throwable cause = failure;
        // depth counts the chain links examined. A BridgeException that is the eleventh link is
        // never reached, so the result falls back to PairError.
        int depth = 0;
        while (cause != null) {
            int nextDepth = depth + 1;
            if (depth >= 10) {
                break;
            }
            if (cause instanceof BridgeException) {
                bridgeError = (BridgeException) cause;
                break;
            }
            // Only the direct suppressed exceptions of each link are checked, and the first match
            // wins; their own causes are not followed.
            Throwable[] suppressed = cause.getSuppressed();
            int length = suppressed.length;
            int index = 0;
            BridgeException suppressedError;
            while (true) {
                if (index >= length) {
                    suppressedError = null;
                    break;
                }
                Throwable item = suppressed[index];
                suppressedError = item instanceof BridgeException ? (BridgeException) item : null;
                if (suppressedError != null) {
                    break;
                }
                index++;
            }
            if (suppressedError != null) {
                bridgeError = suppressedError;
                break;
            }
            cause = cause.getCause();
            depth = nextDepth;
        }
        String message;
        // A found BridgeException yields PairBridgeError with its detail. Otherwise the
        // IOException's message is used, or "network error" when that message is null.
        result = bridgeError != null ? new PairBridgeError(bridgeError.detail) : new PairError((message = failure.getMessage()) == null ? "network error" : message);
        return result;
    }
}
