package app.storage2;

import app.compose.util.t0_2;

import s4.y_2;

/**
 * Coroutine body for logout. It posts the stored refresh token to /auth/logout and returns
 * postJson's result.
 */
public final class LogoutContinuation extends a4.i_2 implements h4.e_2 {
    public final AuthHttpClient client;
    public final String refreshToken;

    public LogoutContinuation(AuthHttpClient authHttpClient, String str, Y3.d_2 completion) {
        super(2, completion);
        this.client = authHttpClient;
        this.refreshToken = str;
    }

    /**
     * A fresh instance is made through q for each start, keeping client and token but binding the
     * new completion.
     */
    @Override
    public final Object h(Object obj, Object obj2) {
        return ((LogoutContinuation) q((Y3.d_2) obj2, (y_2) obj)).s(U3.y_2.a);
    }

    @Override
    public final Y3.d_2 q(Y3.d_2 completion, Object obj) {
        return new LogoutContinuation(this.client, this.refreshToken, completion);
    }

    @Override
    public final Object s(Object obj) {
        U3.a_2.e(obj);
        I3.c_2 body = new I3.c_2(3);
        t0_2.a(body, "refreshToken", this.refreshToken);
        return AuthHttpClient.postJson(this.client, "/auth/logout", body.z());
    }
}
