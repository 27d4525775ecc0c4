package brand.routing;

import J4.s_2;
import J4.u_2;
import J4.z_2;

import app.compose.util.Closeables;

import s4.y_2;

/**
 * Fetches the ISO country code from the geo endpoint. Yields null when the request fails, the
 * response is not successful or carries no non-blank "country".
 */
public final class CountryCodeFetcher extends a4.i_2 implements h4.e_2 {
    public Object scope;

    @Override
    public final Object h(Object p1, Object p2) {
        y_2 coroutineScope = (y_2) p1;
        return ((CountryCodeFetcher) q((Y3.d_2) p2, coroutineScope)).s(U3.y_2.a);
    }

    @Override
    public final Y3.d_2 q(Y3.d_2 completion, Object value) {
        // Each call creates a fresh instance that holds the scope, so runs share no state.
        CountryCodeFetcher fetcher = new CountryCodeFetcher(2, completion);
        fetcher.scope = value;
        return fetcher;
    }

    @Override
    public final Object s(Object dummy) {
        U3.a_2.e(dummy);
        Object country;
        try {
            s_2 client = (s_2) NetworkConfig.httpClient.getValue();
            u_2 request = new u_2();
            request.e("https://cdn.brandb.example/consent/geo");
            request.d("GET", null);
            J4.y_2 response = client.b(request.b()).f();
            Throwable failure = null;
            try {
                // Only a successful response is parsed. Any other status gives null without
                // reading the body.
                if (response.d()) {
                    z_2 body = response.U;
                    String text = body != null ? body.m() : null;
                    // A missing body is treated as empty text.
                    String json = text == null ? "" : text;
                    G4.l_2 element = (G4.l_2) G4.m_2.c(NetworkConfig.json.c(json)).get("country");
                    if (element != null) {
                        String value = G4.m_2.d(element).d();
                        if (value != null) {
                            String trimmed = q4.i_2.P(value).toString();
                            // An empty trimmed value gives null rather than an empty code.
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
                // Rethrown after being recorded, so closeFinally sees it and the outer catch still
                // turns it into a result.
                throw e;
            } finally {
                // The response is closed on the success path and on the failure path.
                Closeables.closeFinally(response, failure);
            }
        } catch (Throwable e) {
            // Any failure, including one from parsing, is captured as a value instead of
            // propagating.
            country = U3.a_2.b(e);
        }
        // On the success path this holds a code or null, and it is returned unchanged.
        if (U3.l_2.a(country) == null) {
            return country;
        }
        // The failure is logged and reported as no country.
        K3.a_2.q(new Object[0]);
        return null;
    }

    public CountryCodeFetcher(int arity, Y3.d_2 completion) { super(arity, completion); }
}
