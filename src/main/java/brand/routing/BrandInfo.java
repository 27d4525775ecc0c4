package brand.routing;

/**
 * One brand as the router sees it: its domain, the circuit that serves it, the counterpart brand on
 * the other circuit, and the hosts and buckets that belong to the domain.
 *
 * Plain final class with value equality, hashCode and a data-class style toString.
 */
public final class BrandInfo {
    /** Canonical domain; the lookup key. */
    public final String domain;
    /** Base URL of this brand's REST API. */
    public final String apiBase;
    /** URL of this brand's WebSocket endpoint. */
    public final String wsUrl;
    /** Which circuit serves this brand. */
    public final Circuit circuit;
    /** Domain of the counterpart brand on the other circuit, or "" when there is none. */
    public final String counterpartDomain;
    /** Name of the data bucket. */
    public final String dataBucket;
    /** Name of the orders bucket. */
    public final String ordersBucket;
    /** Base URL of the CDN. */
    public final String cdnBase;
    /** Base URL for images. */
    public final String imagesBase;
    /** Public base URL for orders. */
    public final String ordersPublicBase;
    /** Base URL of the admin web app. */
    public final String adminWebBase;
    /** Host that serves codes. */
    public final String codesHost;

    /**
     * Every argument must be non-null: hashCode calls hashCode on each field, while equals accepts
     * nulls.
     */
    public BrandInfo(String domain, String apiBase, String wsUrl, Circuit circuit, String counterpartDomain,
                     String dataBucket, String ordersBucket, String cdnBase, String imagesBase,
                     String ordersPublicBase, String adminWebBase, String codesHost) {
        this.domain = domain;
        this.apiBase = apiBase;
        this.wsUrl = wsUrl;
        this.circuit = circuit;
        this.counterpartDomain = counterpartDomain;
        this.dataBucket = dataBucket;
        this.ordersBucket = ordersBucket;
        this.cdnBase = cdnBase;
        this.imagesBase = imagesBase;
        this.ordersPublicBase = ordersPublicBase;
        this.adminWebBase = adminWebBase;
        this.codesHost = codesHost;
    }

    /** The lookup key: the domain. */
    public final String getId() {
        return domain;
    }

    /** The REST API base URL. */
    public final String getEndpoint() {
        return apiBase;
    }

    /** Where the terms are shown: the admin web app. */
    public final String getTermsUrl() {
        return adminWebBase;
    }

    /** Where support is found: the admin web app. */
    public final String getSupportUrl() {
        return adminWebBase;
    }

    /** The name shown for the brand: its domain. */
    public final String getDisplayName() {
        return domain;
    }

    /**
     * All twelve fields must match. Two entries with the same domain but any other differing field
     * are unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof is enough because the class is final, so no subclass can break symmetry.
        if (!(obj instanceof BrandInfo)) return false;
        BrandInfo other = (BrandInfo) obj;
        return java.util.Objects.equals(domain, other.domain)
                && java.util.Objects.equals(apiBase, other.apiBase)
                && java.util.Objects.equals(wsUrl, other.wsUrl)
                && circuit == other.circuit
                && java.util.Objects.equals(counterpartDomain, other.counterpartDomain)
                && java.util.Objects.equals(dataBucket, other.dataBucket)
                && java.util.Objects.equals(ordersBucket, other.ordersBucket)
                && java.util.Objects.equals(cdnBase, other.cdnBase)
                && java.util.Objects.equals(imagesBase, other.imagesBase)
                && java.util.Objects.equals(ordersPublicBase, other.ordersPublicBase)
                && java.util.Objects.equals(adminWebBase, other.adminWebBase)
                && java.util.Objects.equals(codesHost, other.codesHost);
    }

    /**
     * Keep in step with equals. A field added to one must be added to the other, or equal objects
     * could hash differently.
     */
    @Override
    public final int hashCode() {
        // Throws NullPointerException if any field is null.
        int result = domain.hashCode();
        result = 31 * result + apiBase.hashCode();
        result = 31 * result + wsUrl.hashCode();
        result = 31 * result + circuit.hashCode();
        result = 31 * result + counterpartDomain.hashCode();
        result = 31 * result + dataBucket.hashCode();
        result = 31 * result + ordersBucket.hashCode();
        result = 31 * result + cdnBase.hashCode();
        result = 31 * result + imagesBase.hashCode();
        result = 31 * result + ordersPublicBase.hashCode();
        result = 31 * result + adminWebBase.hashCode();
        result = 31 * result + codesHost.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Fields appear in constructor order, which keeps log output easy to match against the
        // arguments.
        return "BrandInfo(domain=" + domain + ", apiBase=" + apiBase + ", wsUrl=" + wsUrl
                + ", circuit=" + circuit
                + ", counterpartDomain=" + counterpartDomain
                + ", dataBucket=" + dataBucket + ", ordersBucket=" + ordersBucket
                + ", cdnBase=" + cdnBase + ", imagesBase=" + imagesBase
                + ", ordersPublicBase=" + ordersPublicBase
                + ", adminWebBase=" + adminWebBase + ", codesHost=" + codesHost + ")";
    }
}
