package brand.routing;

import G4.r_2;

import U3.n_2;

import util.Sentinel;

/** The shared JSON parser and the lazily built HTTP client. */
public abstract class NetworkConfig {

    public static final r_2 json = Sentinel.create(JsonConfig.instance);

    /**
     * Built on first use by RegionProvider.clientProvider, with 1.5 second timeouts.
     */
    public static final n_2 httpClient = U3.a_2.d(
            RegionProvider.clientProvider
    );
}
