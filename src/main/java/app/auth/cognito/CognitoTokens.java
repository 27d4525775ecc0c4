/*
 * Holds one signed-in Cognito session: the id, access and optional refresh tokens, together with
 * the client id, user pool id, an optional circuit string, an optional brand domain and a dormant
 * flag, all immutable. Instances come either from the serializer constructor, which fills absent
 * optional fields with defaults, or from the public constructors and copy$default. mergeWith uses
 * copy$default to lay fresh tokens over the configuration of an earlier instance. isExpired reads
 * the exp claim of the id token through JwtDecoder. resolveDomain turns brandDomain and the
 * circuit parsed by CircuitParser into a BrandInfo from BrandRegistry.
 */
package app.auth.cognito;

import com.lanmevia.auth.aws.CognitoTokens$Companion;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import parsing.CircuitParser;
import app.util.HashCombiner;
import brand.routing.BrandInfo;
import brand.routing.BrandRegistry;
import brand.routing.Circuit;

public final class CognitoTokens {
    public static final CognitoTokens$Companion Companion = new CognitoTokens$Companion();

    public final String idToken;
    public final String accessToken;
    public final String refreshToken;
    public final String clientId;
    public final String userPoolId;
    /**
     * Raw circuit text, which may be null; it is only interpreted through getCircuitType.
     */
    public final String circuit;
    public final String brandDomain;
    /**
     * Every constructor that does not take this flag explicitly sets it to false.
     */
    public final boolean dormant;

    /**
     * Used by the generated serializer; {@code seen} is the bit mask of the fields present in the input.
     * idToken and accessToken are required, the others fall back to their defaults.
     */
    public CognitoTokens(int seen, String idToken, String accessToken, String refreshToken, String clientId,
            String userPoolId, String circuit, String brandDomain, boolean dormant) {
        // Bits 1 and 2 stand for idToken and accessToken, and both must be present: seen = 5 gives
        // 5 & 3 = 1, so a missing-field exception is thrown against
        // CognitoTokensSerializer.descriptor.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, CognitoTokensSerializer.descriptor);
            throw null;
        }
        this.idToken = idToken;
        this.accessToken = accessToken;
        // From here each higher bit chooses between the input value and the default. With seen =
        // 0x0B (bits 1, 2 and 8), the refresh token becomes null, clientId is taken from the input
        // and userPoolId gets its default string.
        if ((seen & 4) == 0) {
            this.refreshToken = null;
        } else {
            this.refreshToken = refreshToken;
        }
        if ((seen & 8) == 0) {
            this.clientId = "YOUR_COGNITO_CLIENT_ID";
        } else {
            this.clientId = clientId;
        }
        if ((seen & 0x10) == 0) {
            this.userPoolId = "YOUR_COGNITO_USER_POOL_ID";
        } else {
            this.userPoolId = userPoolId;
        }
        if ((seen & 0x20) == 0) {
            this.circuit = null;
        } else {
            this.circuit = circuit;
        }
        if ((seen & 0x40) == 0) {
            this.brandDomain = null;
        } else {
            this.brandDomain = brandDomain;
        }
        if ((seen & 0x80) == 0) {
            this.dormant = false;
        } else {
            this.dormant = dormant;
        }
    }

    /**
     * Only the four required strings are null-checked here; refreshToken, circuit and brandDomain
     * may be null.
     */
    public CognitoTokens(
            String idToken,
            String accessToken,
            String refreshToken,
            String clientId,
            String userPoolId,
            String circuit,
            String brandDomain,
            boolean dormant) {
        Intrinsics.checkNotNullParameter(idToken, "idToken");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(userPoolId, "userPoolId");
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.clientId = clientId;
        this.userPoolId = userPoolId;
        this.circuit = circuit;
        this.brandDomain = brandDomain;
        this.dormant = dormant;
    }

    /** Not dormant. */
    public CognitoTokens(String idToken, String accessToken, String refreshToken, String clientId,
            String userPoolId, String circuit, String brandDomain) {
        this(idToken, accessToken, refreshToken, clientId, userPoolId, circuit, brandDomain, false);
    }

    /**
     * Constructor with defaults: bits 0x10, 0x20 and 0x40 of {@code mask} replace userPoolId, circuit and
     * brandDomain by their defaults; dormant is always false.
     */
    public CognitoTokens(
            String idToken,
            String accessToken,
            String refreshToken,
            String clientId,
            String userPoolId,
            String circuit,
            String brandDomain,
            int mask) {
        // For example, mask 0x30 sets userPoolId to its default string and circuit to null, while
        // brandDomain keeps the argument. clientId and refreshToken are always passed through
        // unchanged.
        this(idToken, accessToken, refreshToken, clientId,
                (mask & 0x10) != 0 ? "YOUR_COGNITO_USER_POOL_ID" : userPoolId,
                (mask & 0x20) != 0 ? null : circuit,
                (mask & 0x40) != 0 ? null : brandDomain,
                false);
    }

    /**
     * Copies {@code tokens}; each set bit of {@code mask} keeps that field of {@code tokens}
     * (4 refreshToken, 8 clientId, 0x10 userPoolId, 0x20 circuit, 0x40 brandDomain, 0x80 dormant),
     * otherwise the given argument is used. A cleared bit 4 drops the refresh token.
     */
    public static CognitoTokens copy$default(CognitoTokens tokens, String clientId, String userPoolId, String circuit,
            String brandDomain, boolean dormant, int mask) {
        String idToken = tokens.idToken;
        String accessToken = tokens.accessToken;
        String refreshToken = (mask & 4) != 0 ? tokens.refreshToken : null;
        String newClientId = (mask & 8) != 0 ? tokens.clientId : clientId;
        String newUserPoolId = (mask & 0x10) != 0 ? tokens.userPoolId : userPoolId;
        String newCircuit = (mask & 0x20) != 0 ? tokens.circuit : circuit;
        String newBrandDomain = (mask & 0x40) != 0 ? tokens.brandDomain : brandDomain;
        boolean newDormant = (mask & 0x80) != 0 ? tokens.dormant : dormant;
        // The checks run on the chosen values, so a null clientId or userPoolId argument only
        // fails when its bit is cleared.
        Intrinsics.checkNotNullParameter(idToken, "idToken");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(newClientId, "clientId");
        Intrinsics.checkNotNullParameter(newUserPoolId, "userPoolId");
        return new CognitoTokens(idToken, accessToken, refreshToken, newClientId, newUserPoolId, newCircuit,
                newBrandDomain, newDormant);
    }

    /**
     * Checks whether the IdToken's 'exp' claim has passed or passes within the next 120 seconds.
     * A token without a readable 'exp' claim counts as expired.
     *
     * @param nowSeconds current time in epoch seconds
     */
    public static boolean isExpired(CognitoTokens tokens, long nowSeconds) {
        // A missing, undecodable or non-numeric claim leaves expiry at 0, which the final test
        // treats as expired.
        String exp = JwtDecoder.getClaim(tokens.idToken, "exp");
        Long parsed;
        long expiry;
        if (exp != null && (parsed = StringsKt.toLongOrNull(exp)) != null) {
            expiry = parsed;
        } else {
            expiry = 0L;
        }
        // The 120-second margin in numbers: with exp = 1000, nowSeconds 879 gives false, and 880
        // gives true because 880 >= 1000 - 120.
        return expiry == 0L || nowSeconds >= expiry - 120L;
    }

    /** Same as {@link #isExpired(CognitoTokens, long)} for these tokens. */
    public final boolean isExpired(long nowSeconds) {
        return isExpired(this, nowSeconds);
    }

    /**
     * Takes clientId and userPoolId from {@code original} and keeps this circuit and brandDomain,
     * falling back to those of {@code original} where they are null.
     */
    public final CognitoTokens mergeWith(CognitoTokens original) {
        Intrinsics.checkNotNullParameter(original, "original");
        String circuit = this.circuit;
        String mergedCircuit = circuit == null ? original.circuit : circuit;
        String brandDomain = this.brandDomain;
        String mergedBrandDomain = brandDomain == null ? original.brandDomain : brandDomain;
        String userPoolId = original.userPoolId;
        // Mask 135 is 0x80 + 4 + 2 + 1. Bits 4 and 0x80 keep this refresh token and dormant flag,
        // and the false argument is ignored. Bits 8, 0x10, 0x20 and 0x40 are clear, so the passed
        // clientId, userPoolId, merged circuit and merged brandDomain are used. idToken and
        // accessToken always come from this instance.
        return copy$default(this, original.clientId, userPoolId, mergedCircuit, mergedBrandDomain, false, 135);
    }

    /**
     * The brand found for brandDomain is returned only when its circuit equals the parsed circuit
     * type. Otherwise that match is discarded and the result falls back by circuit.
     */
    public final BrandInfo resolveDomain() {
        BrandInfo brand = BrandRegistry.findByDomain(brandDomain);
        if (brand != null) {
            Circuit circuitType = getCircuitType();
            if (brand.circuit != circuitType) {
                brand = null;
            }
            if (brand != null) {
                return brand;
            }
        }
        // Ordinal 0 maps to defaultBrand. Ordinal 1 takes the first entry of ruBrands, or
        // defaultBrand if there is none. Any further ordinal throws NoWhenBranchMatchedException.
        int ordinal = getCircuitType().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            brand = CollectionsKt.firstOrNull(BrandRegistry.ruBrands());
            if (brand == null) {
                brand = BrandRegistry.defaultBrand;
            }
        } else {
            brand = BrandRegistry.defaultBrand;
        }
        return brand;
    }

    /** Same as {@link #getCircuitType}. */
    public final Circuit circuit() {
        return getCircuitType();
    }

    /** Same as {@link #resolveDomain}. */
    public final BrandInfo brand() {
        return resolveDomain();
    }

    /**
     * The string is parsed on every call, so resolveDomain parses the same text up to twice.
     */
    public final Circuit getCircuitType() {
        return CircuitParser.parse(circuit);
    }

    @Override
    public final boolean equals(Object other) {
        // All eight fields take part, and hashCode covers the same eight, so equal instances get
        // equal hashes.
        if (this == other) {
            return true;
        }
        if (!(other instanceof CognitoTokens)) {
            return false;
        }
        CognitoTokens tokens = (CognitoTokens) other;
        if (!Intrinsics.areEqual(this.idToken, tokens.idToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessToken, tokens.accessToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refreshToken, tokens.refreshToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientId, tokens.clientId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userPoolId, tokens.userPoolId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.circuit, tokens.circuit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.brandDomain, tokens.brandDomain)) {
            return false;
        }
        return this.dormant == tokens.dormant;
    }

    @Override
    public final int hashCode() {
        // The hash is a multiply-by-31 chain over the fields in declaration order. Nullable
        // strings contribute 0 when null, and the non-null ones go through
        // HashCombiner.combineString.
        int result = HashCombiner.combineString(idToken.hashCode() * 31, 31, accessToken);
        String refresh = this.refreshToken;
        int combined = HashCombiner.combineString(
                HashCombiner.combineString((result + (refresh == null ? 0 : refresh.hashCode())) * 31, 31, clientId),
                31, userPoolId);
        String circuitValue = this.circuit;
        int withCircuit = (combined + (circuitValue == null ? 0 : circuitValue.hashCode())) * 31;
        String domain = this.brandDomain;
        int withDomain = (withCircuit + (domain != null ? domain.hashCode() : 0)) * 31;
        return Boolean.hashCode(dormant) + withDomain;
    }

    @Override
    public final String toString() {
        // The output contains the full token strings.
        return "CognitoTokens(idToken=" + idToken + ", accessToken=" + accessToken + ", refreshToken=" + refreshToken + ", clientId=" + clientId + ", userPoolId=" + userPoolId + ", circuit=" + circuit + ", brandDomain=" + brandDomain + ", dormant=" + dormant + ")";
    }
}
