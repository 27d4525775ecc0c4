package app.storage2;

import G4.r_2;

import brand.routing.BrandInfo;

import app.auth.cognito.CognitoTokens;

import app.compose.util.t0_2;

import s4.y_2;

/**
 * Exchanges the refresh token at /auth/refresh for CognitoTokens built from the reply's
 * AuthenticationResult.
 */
public final class RefreshContinuation extends a4.i_2 implements h4.e_2 {
    public final AuthHttpClient client;
    public final String ownerId;
    public final String refreshToken;

    public RefreshContinuation(AuthHttpClient authHttpClient, String str, String str2, Y3.d_2 completion) {
        super(2, completion);
        this.client = authHttpClient;
        this.refreshToken = str;
        this.ownerId = str2;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        return ((RefreshContinuation) q((Y3.d_2) obj2, (y_2) obj)).s(U3.y_2.a);
    }

    @Override
    public final Y3.d_2 q(Y3.d_2 completion, Object obj) {
        return new RefreshContinuation(this.client, this.refreshToken, this.ownerId, completion);
    }

    @Override
    public final Object s(Object obj) {
        String idToken = null;
        String newRefreshToken = null;
        U3.a_2.e(obj);
        I3.c_2 body = new I3.c_2(3);
        t0_2.a(body, "refreshToken", this.refreshToken);
        String owner = this.ownerId;
        boolean notBlank = false;
        // ownerId is sent only when non-null and q4.q_2.i returns false; otherwise the body holds
        // just the refresh token.
        if (!(owner == null || q4.q_2.i(owner))) {
            t0_2.a(body, "ownerId", owner);
        }
        G4.y_2 response = AuthHttpClient.postJson(this.client, "/auth/refresh", body.z());
        r_2 json = AuthErrors.JSON;
        BrandInfo brandInfo = this.client.brand;
        i4.h.e(brandInfo, "brand");
        G4.l_2 authElement = (G4.l_2) response.get("AuthenticationResult");
        if (authElement == null) {
            // AuthException extends IOException, so it goes through sneakyThrow because s declares
            // no checked exceptions.
            throw sneakyThrow(new AuthException("invalid_response", "missing AuthenticationResult"));
        }
        G4.y_2 authResult = G4.m_2.c(authElement);
        G4.l_2 idElement = (G4.l_2) authResult.get("IdToken");
        if (idElement != null) {
            idToken = G4.m_2.d(idElement).d();
        }
        G4.l_2 accessElement = (G4.l_2) authResult.get("AccessToken");
        String accessToken = accessElement != null ? G4.m_2.d(accessElement).d() : null;
        // Both the id and access tokens are required; if either is missing, the call fails with
        // invalid_response. The refresh token is optional.
        if (idToken != null && !q4.q_2.i(idToken) && accessToken != null && !q4.q_2.i(accessToken)) {
            G4.l_2 refreshElement = (G4.l_2) authResult.get("RefreshToken");
            // If the reply has no usable refresh token, newRefreshToken stays null.
            if (refreshElement != null) {
                String refreshValue = G4.m_2.d(refreshElement).d();
                if (refreshValue != null) {
                    if (!q4.q_2.i(refreshValue)) {
                        notBlank = true;
                    }
                    if (notBlank) {
                        newRefreshToken = refreshValue;
                    }
                }
            }
            // Both strings are "yc:" plus the brand domain, e.g. "yc:example.org".
            StringBuilder sb = new StringBuilder("yc:");
            String domain = brandInfo.domain;
            sb.append(domain);
            String str4 = "yc:" + domain;
            return new CognitoTokens(idToken, accessToken, newRefreshToken, sb.toString(), str4, "yc", brandInfo.domain, 128);
        }
        throw sneakyThrow(new AuthException("invalid_response", "auth result without tokens"));
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
