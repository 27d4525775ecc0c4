/*
 * Suspend body that exchanges a refresh token for new tokens. It posts refreshToken, plus ownerId
 * when present, to /auth/refresh and reads the AuthenticationResult object from the reply. It then
 * builds the returned token object from IdToken, AccessToken, an optional RefreshToken and the
 * client's brand domain. A missing result, or a missing or blank id or access token, fails with
 * AuthException invalid_response. Like LogoutContinuation, it has no suspension points and is
 * recreated through create for each start.
 */
package app.storage2;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import brand.routing.BrandInfo;

import app.auth.cognito.CognitoTokens;

import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthHttpClient client;
    public final String ownerId;
    public final String refreshToken;

    /**
     * Takes the refresh token before the owner id, unlike the order in which the fields are
     * declared.
     */
    public RefreshContinuation(AuthHttpClient client, String refreshToken, String ownerId, Continuation completion) {
        super(2, completion);
        this.client = client;
        this.refreshToken = refreshToken;
        this.ownerId = ownerId;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RefreshContinuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshContinuation(this.client, this.refreshToken, this.ownerId, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String idToken = null;
        String newRefreshToken = null;
        ResultKt.throwOnFailure(result);
        JsonObjectBuilder body = new JsonObjectBuilder();
        JsonElementBuildersKt.put(body, "refreshToken", this.refreshToken);
        String owner = this.ownerId;
        boolean notBlank = false;
        // ownerId is sent only when non-null and StringsKt.isBlank returns false; otherwise the body holds
        // just the refresh token.
        if (!(owner == null || StringsKt.isBlank(owner))) {
            JsonElementBuildersKt.put(body, "ownerId", owner);
        }
        // Blocks until the reply arrives. Non-2xx statuses and unparseable bodies throw from
        // postJson before any of the checks below run.
        JsonObject response = AuthHttpClient.postJson(this.client, "/auth/refresh", body.build());
        BrandInfo brandInfo = this.client.brand;
        Intrinsics.checkNotNullParameter(brandInfo, "brand");
        JsonElement authElement = response.get("AuthenticationResult");
        if (authElement == null) {
            // AuthException extends IOException, so it goes through sneakyThrow because invokeSuspend declares
            // no checked exceptions.
            throw sneakyThrow(new AuthException("invalid_response", "missing AuthenticationResult"));
        }
        // getJsonObject throws IllegalArgumentException when AuthenticationResult is present but
        // isn't an object.
        JsonObject authResult = JsonElementKt.getJsonObject(authElement);
        JsonElement idElement = authResult.get("IdToken");
        if (idElement != null) {
            // getJsonPrimitive throws when IdToken is an object or array instead of a primitive.
            idToken = JsonElementKt.getJsonPrimitive(idElement).getContent();
        }
        JsonElement accessElement = authResult.get("AccessToken");
        String accessToken = accessElement != null ? JsonElementKt.getJsonPrimitive(accessElement).getContent() : null;
        // Both tokens must be present and not blank. For example, an empty AccessToken string
        // falls through to the throw at the end.
        if (idToken != null && !StringsKt.isBlank(idToken) && accessToken != null && !StringsKt.isBlank(accessToken)) {
            JsonElement refreshElement = authResult.get("RefreshToken");
            // A missing or blank RefreshToken leaves newRefreshToken null instead of failing the
            // refresh.
            if (refreshElement != null) {
                String refreshValue = JsonElementKt.getJsonPrimitive(refreshElement).getContent();
                if (refreshValue != null) {
                    if (!StringsKt.isBlank(refreshValue)) {
                        notBlank = true;
                    }
                    if (notBlank) {
                        newRefreshToken = refreshValue;
                    }
                }
            }
            // sb and userPoolId end up with the same text, yc: followed by the brand domain. A
            // domain of example gives yc:example.
            StringBuilder sb = new StringBuilder("yc:");
            String domain = brandInfo.domain;
            sb.append(domain);
            String userPoolId = "yc:" + domain;
            return new CognitoTokens(idToken, accessToken, newRefreshToken, sb.toString(), userPoolId, "yc", brandInfo.domain, 128);
        }
        throw sneakyThrow(new AuthException("invalid_response", "auth result without tokens"));
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
