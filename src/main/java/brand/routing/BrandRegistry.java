package brand.routing;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The static brand list and the lookups over it.
 */
public abstract class BrandRegistry {

    /** AWS brand without a counterpart. */
    public static final BrandInfo primaryBrand = new BrandInfo(
            "branda.example",
            "https://api.branda.example",
            "wss://ws.branda.example",
            Circuit.AWS,
            "",
            "data.branda",
            "o.branda.example",
            "https://cdn.branda.example",
            "https://i.branda.example",
            "https://s3.amazonaws.com/o.branda.example",
            "https://admin.branda.example",
            "c.branda.example"
    );

    /** AWS brand whose counterpart is [ycBrand]. */
    public static final BrandInfo awsBrand = new BrandInfo(
            "brandb.example",
            "https://api.brandb.example",
            "wss://ws.brandb.example",
            Circuit.AWS,
            "brandb-ru.example",
            "data.brandb.example",
            "o.brandb.example",
            "https://cdn.brandb.example",
            "https://i.brandb.example",
            "https://s3.amazonaws.com/o.brandb.example",
            "https://admin.brandb.example",
            "c.brandb.example"
    );

    /** YC brand whose counterpart is [awsBrand]. */
    public static final BrandInfo ycBrand = new BrandInfo(
            "brandb-ru.example",
            "https://api.brandb-ru.example",
            "wss://ws.brandb-ru.example/ws-brandb",
            Circuit.YC,
            "brandb.example",
            "data.brandb-ru.example",
            "o.brandb-ru.example",
            "https://cdn.brandb-ru.example",
            "https://cdn.brandb-ru.example",
            "https://api.brandb-ru.example/orders",
            "https://admin.brandb-ru.example",
            "c.brandb-ru.example"
    );

    /** All brands, in lookup order. */
    public static final List<BrandInfo> brands = CollectionsKt.listOf(new BrandInfo[]{primaryBrand, awsBrand, ycBrand});

    /** The brand used when nothing names another one. */
    public static final BrandInfo defaultBrand = primaryBrand;

    /** A single endpoint, so that sign-in always has one to try. */
    public static final BrandInfo fallback = defaultBrand;

    /** The regional (YC) brand. */
    public static final BrandInfo regionalBrand = ycBrand;

    /** Same as {@link #findByDomain}. */
    public static BrandInfo find(String domain) {
        return findByDomain(domain);
    }

    /** The best brand of a circuit, preferring the `brand` domain hint; the default brand when the circuit has none. */
    public static BrandInfo endpoint(Circuit circuit, String brand) {
        BrandInfo first = CollectionsKt.firstOrNull(brandsFor(circuit, brand));
        return first != null ? first : defaultBrand;
    }

    /** Same as {@link #endpoint}. */
    public static BrandInfo entry(Circuit circuit, String brand) {
        return endpoint(circuit, brand);
    }

    /** Finds a brand by domain; the input is trimmed, lower-cased and stripped of a leading "www.". */
    public static BrandInfo findByDomain(String domain) {
        // A null domain yields null rather than throwing.
        if (domain == null) return null;
        // Locale.ROOT keeps lower-casing independent of the device locale, for example the Turkish
        // dotted i.
        String normalized = StringsKt.trim(domain).toString().toLowerCase(Locale.ROOT);
        normalized = StringsKt.removePrefix(normalized, "www.");
        // Input that is empty after normalising matches nothing.
        if (normalized.length() <= 0) return null;
        BrandInfo first = null;
        // The first match in list order wins. Domains in the list are distinct, so at most one
        // matches.
        for (BrandInfo candidate : brands) {
            if (candidate.domain.equals(normalized)) {
                first = candidate;
                break;
            }
        }
        return first;
    }

    /**
     * The ordered brand candidates for a circuit. `brand` is an optional domain that is preferred when
     * it belongs to that circuit. AWS yields that brand or else [awsBrand]; YC yields that brand first,
     * followed by the other YC brands.
     */
    public static List<BrandInfo> brandsFor(Circuit circuit, String brand) {
        // A domain that is unknown or belongs to the other circuit is ignored, as if none were
        // given.
        BrandInfo preferred = brand == null ? null : findByDomain(brand);
        if (preferred != null && preferred.circuit != circuit) preferred = null;
        switch (circuit) {
            case AWS:
                // AWS always yields exactly one candidate. A hint naming primaryBrand returns
                // primaryBrand, since it is also AWS.
                return CollectionsKt.listOf(preferred == null ? awsBrand : preferred);
            case YC:
                List<BrandInfo> rest = new ArrayList<BrandInfo>();
                for (BrandInfo candidate : ruBrands()) {
                    // With no preferred brand the comparison is against null, so every YC brand is
                    // kept.
                    if (!candidate.domain.equals(preferred == null ? null : preferred.domain)) rest.add(candidate);
                }
                // The preferred brand comes first, then the other YC brands in list order without
                // a duplicate.
                return preferred == null ? rest : CollectionsKt.plus(CollectionsKt.listOf(preferred), rest);
            default:
                // Reached only if a Circuit constant has no case here.
                throw new NoWhenBranchMatchedException();
        }
    }

    /** All brands served by the YC circuit. */
    public static ArrayList<BrandInfo> ruBrands() {
        // Keeps list order and builds a new list on each call, so callers may change it freely.
        ArrayList<BrandInfo> result = new ArrayList<BrandInfo>();
        for (BrandInfo candidate : brands) {
            if (candidate.circuit == Circuit.YC) result.add(candidate);
        }
        return result;
    }
}
