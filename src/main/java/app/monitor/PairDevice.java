package app.monitor;

import java.io.IOException;
import java.util.Locale;
import java.util.regex.Pattern;

import app.bridge.BridgeException;
import app.bridge.BridgeHttp;
import app.bridge.PairBridgeError;
import app.bridge.PairError;
import app.bridge.PairForbidden;
import app.bridge.PairRateLimited;
import app.bridge.PairSuccess;
import app.network.NetworkModule;
import app.compose.util.E0;
import app.compose.util.G0_2;
import app.compose.util.L6;

/**
 * Coroutine body that POSTs the PIN to the bridge's /pair endpoint and turns every outcome into a
 * result object. An IOException never escapes; it becomes PairBridgeError or PairError.
 */
public final class PairDevice extends a4.i_2 implements h4.e_2 {
    public Object receiver;
    public final String fingerprint;
    public final String pin;
    public final String host;
    public final int port;
    public final NetworkModule network;

    public PairDevice(String fingerprint, String pin, String host, int port, NetworkModule network, Y3.d_2 completion) {
        super(2, completion);
        this.fingerprint = fingerprint;
        this.pin = pin;
        this.host = host;
        this.port = port;
        this.network = network;
    }

    @Override
    public final Y3.d_2 q(Y3.d_2 completion, Object value) {
        PairDevice pairDevice = new PairDevice(this.fingerprint, this.pin, this.host, this.port, this.network, completion);
        pairDevice.receiver = value;
        return pairDevice;
    }

    @Override
    public final Object h(Object value, Object completion) {
        s4.y_2 scope = (s4.y_2) value;
        return ((PairDevice) q((Y3.d_2) completion, scope)).s(U3.y_2.a);
    }

    @Override
    public final Object s(Object value) {
        NetworkModule network = this.network;
        U3.a_2.e(value);
        s4.y_2 scope = (s4.y_2) this.receiver;
        // Upper-casing with Locale.ROOT keeps the comparison with the response fingerprint
        // case-insensitive and independent of the device locale.
        String expectedFingerprint = this.fingerprint.toUpperCase(Locale.ROOT);
        // quotes and backslashes in the PIN must not break out of the JSON string
        String escapedPin = q4.i_2.P(this.pin).toString().replace("\\", "\\\\").replace("\"", "\\\"");
        String body = G2.c_2.j("{\"pin\":\"", escapedPin, "\"}");
        Pattern pattern = J4.q_2.e;
        J4.w_2 requestBody = G0_2.a(body, E0.a("application/json"));
        J4.u_2 requestBuilder = new J4.u_2();
        String host = this.host;
        int port = this.port;
        // The same upper-cased fingerprint builds the base URL and pins the client below, so both
        // agree on which bridge is expected.
        requestBuilder.e(BridgeHttp.baseUrl(port, host, expectedFingerprint) + "/pair");
        requestBuilder.d("POST", requestBody);
        J4.v request = requestBuilder.b();
        BridgeException bridgeError = null;
        Object result;
        IOException failure;
        try {
            // the client calls throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            J4.y_2 response = BridgeHttp.pinnedClient((J4.s_2) network.client, expectedFingerprint).b(request).f();
            try {
                int code = response.R;
                // 403 and 429 are checked before the success test so they map to their own results
                // instead of a generic "HTTP n" error.
                if (code != 403) {
                    if (code != 429) {
                        if (!response.d()) {
                            result = new PairError("HTTP " + code);
                        } else {
                            J4.z_2 responseBody = response.U;
                            String text = responseBody != null ? responseBody.m() : null;
                            Object parsed;
                            try {
                                String json = text == null ? "" : text;
                                // A missing body parses as an empty string. Any parse failure is
                                // caught, and the response is then treated as null, which ends in
                                // "no token in response".
                                parsed = (PairResponse) ((G4.r_2) network.json).a(PairResponse.Companion.serializer(), json);
                            } catch (Throwable error) {
                                parsed = U3.a_2.b(error);
                            }
                            PairResponse pairResponse = (PairResponse) (parsed instanceof U3.k_2 ? null : parsed);
                            String token = pairResponse != null ? pairResponse.token : null;
                            String fingerprint;
                            String actualFingerprint;
                            if (pairResponse != null && (fingerprint = pairResponse.fingerprint) != null) {
                                actualFingerprint = fingerprint.toUpperCase(Locale.ROOT);
                            } else {
                                actualFingerprint = null;
                            }
                            // A fingerprint that differs from the expected one goes to
                            // pairWithFingerprint with the reported value and token. An absent
                            // fingerprint counts as a match.
                            result = actualFingerprint != null && !actualFingerprint.equals(expectedFingerprint)
                                    ? BridgeHttp.pairWithFingerprint(BridgeHttp.pinnedClient((J4.s_2) network.client, expectedFingerprint), BridgeHttp.baseUrl(port, host, expectedFingerprint), actualFingerprint, token)
                                    : token != null && !q4.q_2.i(token) ? new PairSuccess(new BridgeConfig(port, host, token, expectedFingerprint))
                                    : new PairError("no token in response");
                        }
                    } else {
                        result = PairRateLimited.INSTANCE;
                    }
                } else {
                    result = PairForbidden.INSTANCE;
                }
            } catch (Throwable error) {
                // The response goes to L6.a on both the failing and the normal path, before the
                // rethrow or the return.
                L6.a(response, error);
                throw error;
            }
            L6.a(response, null);
            return result;
        } catch (IOException e) {
            failure = e;
        }
        // Looks for a BridgeException along the cause chain (at most 10 levels), also among suppressed exceptions.
        Throwable cause = failure;
        int depth = 0;
        while (cause != null) {
            int nextDepth = depth + 1;
            // The depth cap of 10 ends the walk even if the causes form a cycle.
            if (depth >= 10) {
                break;
            }
            if (cause instanceof BridgeException) {
                bridgeError = (BridgeException) cause;
                break;
            }
            // Suppressed exceptions at each level are checked before moving to the next cause. The
            // first BridgeException wins, and suppressed lists of suppressed exceptions are not
            // searched.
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
        // A found bridge detail takes priority. Otherwise the exception message is used, or
        // "network error" when that message is null.
        result = bridgeError != null ? new PairBridgeError(bridgeError.detail) : new PairError((message = failure.getMessage()) == null ? "network error" : message);
        return result;
    }
}
