/*
 * Suspend body that sends a logout request carrying the stored refresh token. It has no suspension
 * points, so a single invokeSuspend call runs the blocking post to completion and returns the
 * reply's JSON object.
 */
package app.storage2;

import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LogoutContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthHttpClient client;
    public final String refreshToken;

    public LogoutContinuation(AuthHttpClient client, String refreshToken, Continuation completion) {
        super(2, completion);
        this.client = client;
        this.refreshToken = refreshToken;
    }

    /**
     * A fresh instance is made through create for each start, keeping client and token but binding the
     * new completion.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LogoutContinuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LogoutContinuation(this.client, this.refreshToken, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the lambda is resumed with a failure result, before any request is sent.
        ResultKt.throwOnFailure(result);
        JsonObjectBuilder body = new JsonObjectBuilder();
        // The body is an object with one refreshToken field. A null token is stored as JSON null.
        JsonElementBuildersKt.put(body, "refreshToken", this.refreshToken);
        // Errors from postJson, including AuthException, propagate to whoever started this lambda.
        return AuthHttpClient.postJson(this.client, "/auth/logout", body.build());
    }
}
