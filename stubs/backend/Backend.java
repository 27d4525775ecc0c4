/*
 * Stand-in for every server the app talks to, run on this machine (127.0.0.1) for tests and the
 * start command: the brand API (sign-in, code+PIN login, refresh, logout, storage presign and
 * objects, staff storage session and staff access, support codes), the Cognito token service the
 * AWS circuit calls, S3 object reads, the update manifest and APK, the geo lookup, telemetry
 * ingestion (errors, v2, policy, bug report attachments), and the till's bridge (/pair and its line
 * stream) on its own port with its own certificate. The cloud's line feed is a WebSocket on any
 * brand host (e.g. wss://ws.<brand>), which is why port 443 is a small TLS front of its own: it
 * answers WebSocket upgrades itself and passes every other connection to the HTTP server.
 *
 * State is kept in memory and every answer is computed from the requests and the run's setup: it
 * issues signed tokens that it later checks, serves what was stored, refuses a wrong PIN.
 *
 * The code names https://<host>.example (port 443) and https://cognito-idp.<region>.amazonaws.com;
 * the run points those names at 127.0.0.1 with -Djdk.net.hosts.file=stubs/backend/hosts and trusts
 * the server's certificate with -Djavax.net.ssl.trustStore=target/backend/truststore.p12 (both made
 * by the build, see pom.xml). Settings: backend.keyStore, backend.bridgeKeyStore (PKCS12, password
 * "changeit"), backend.port (443), backend.bridgePort (9101).
 */
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public final class Backend {

    /** A user the run set up: signs in by device code (+PIN) or by email and password. */
    public static final class User {
        public final String sub;
        public final String email;
        String code;
        String pin;
        String password;
        boolean linked = true;
        String ownerId;
        String userId;
        String role = "owner";
        boolean employee;
        final List<String> locationIds = new ArrayList<>();
        List<String> roleScope;

        User(String sub, String email) {
            this.sub = sub;
            this.email = email;
            this.ownerId = sub;
            this.userId = sub;
        }

        /** The owner whose data this user works on (claim custom:ownerId); default: the user itself. */
        public User owner(String ownerId) {
            this.ownerId = ownerId;
            return this;
        }

        /** A staff member with the given role, limited to these locations (empty: all). */
        public User employee(String role, String... locationIds) {
            this.employee = true;
            this.role = role;
            this.locationIds.addAll(List.of(locationIds));
            return this;
        }

        /** The role's location scope, when it differs from the assigned locations: with no id in common the staff member has none. */
        public User roleScope(String... locationIds) {
            this.roleScope = List.of(locationIds);
            return this;
        }

        /** The code exists but is not linked to a device account (the login answers 409). */
        public User unlinked() {
            this.linked = false;
            return this;
        }

        public User password(String password) {
            this.password = password;
            return this;
        }
    }

    /** A request the telemetry ingestion received. */
    public static final class Received {
        public final String method;
        public final String host;
        public final String path;
        public final String query;
        public final String body;

        Received(String method, String host, String path, String query, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " https://" + host + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    public static final String PASSWORD = "changeit";
    public static final String CLIENT_ID = "backend-client";
    public static final String POOL_ID = "us-east-1_backend";
    private static final long TOKEN_LIFETIME_S = 3600;
    private static final String OWNER = "backend.running";
    private static Backend running;
    private final Runnable stopper = this::close;
    private static final List<String> CLOSE = new ArrayList<>();

    private final HttpServer server;
    private final SSLServerSocket front;
    private final HttpsServer bridge;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private final String bridgeFingerprint;
    private final byte[] secret = new byte[32];
    private final SecureRandom random = new SecureRandom();

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** Access key id -> {secret key, session token} as the storage session issued them. */
    private final Map<String, String[]> accessKeys = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> presigned = new ConcurrentHashMap<>();
    private final List<Received> telemetry = new CopyOnWriteArrayList<>();
    private final java.util.concurrent.atomic.AtomicInteger supportCodes = new java.util.concurrent.atomic.AtomicInteger();
    private final Set<String> v2EventIds = ConcurrentHashMap.newKeySet();
    private volatile boolean refreshThrottled;
    private volatile String country;
    private volatile String policyMode = "shadow";
    private volatile JSONObject update;
    private volatile byte[] apk;

    private volatile String bridgePin;
    private volatile boolean bridgeStopped;
    private int wrongPins;
    private final Set<String> bridgeTokens = ConcurrentHashMap.newKeySet();
    private volatile List<String> bridgeLines = List.of();
    private final List<BlockingQueue<List<String>>> streams = new CopyOnWriteArrayList<>();
    private volatile List<String> cloudLines = List.of();
    private final List<BlockingQueue<List<String>>> sockets = new CopyOnWriteArrayList<>();

    private Backend() throws IOException, GeneralSecurityException {
        random.nextBytes(secret);
        SSLContext brandTls = tls(System.getProperty("backend.keyStore", "target/backend/backend.p12"));
        String bridgeStore = System.getProperty("backend.bridgeKeyStore", "target/backend/bridge.p12");
        SSLContext bridgeTls = tls(bridgeStore);
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(bridgeStore)) {
            store.load(in, PASSWORD.toCharArray());
        }
        X509Certificate cert = (X509Certificate) store.getCertificate(store.aliases().nextElement());
        bridgeFingerprint = hex(MessageDigest.getInstance("SHA-256").digest(cert.getEncoded())).toUpperCase(Locale.ROOT);
        front = (SSLServerSocket) brandTls.getServerSocketFactory()
                .createServerSocket(Integer.getInteger("backend.port", 443), 50, InetAddress.getLoopbackAddress());
        // Bound second: an HTTP server never started keeps its port even when stopped.
        try {
            bridge = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("backend.bridgePort", 9101)), 50);
        } catch (IOException e) {
            front.close();
            throw e;
        }
        bridge.setHttpsConfigurator(new HttpsConfigurator(bridgeTls));
        bridge.createContext("/", this::serveBridge);
        bridge.setExecutor(executor);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        server.createContext("/", this::serveBrand);
        server.setExecutor(executor);
    }

    /**
     * Starts the server (brand hosts on 443, bridge on 9101), once per JVM: later calls give the same
     * one. Robolectric loads this class again in each sandbox; a server started by another class
     * loader is stopped first (its stopper is kept in the system properties), so the one that answers
     * is always the one the caller sets up. A bridge stopped by stopBridge() answers again.
     */
    public static synchronized Backend start() {
        Object owner = System.getProperties().get(OWNER);
        if (running != null && owner == running.stopper) {
            running.bridgeStopped = false;
            return running;
        }
        if (owner instanceof Runnable) {
            ((Runnable) owner).run();
        }
        running = null;
        try {
            Backend backend = null;
            // The ports may be held for a moment by another run on this machine (another test JVM).
            for (long deadline = System.currentTimeMillis() + 120_000L; backend == null; ) {
                try {
                    backend = new Backend();
                } catch (BindException e) {
                    if (!String.valueOf(e.getMessage()).contains("in use") || System.currentTimeMillis() > deadline) {
                        throw e;
                    }
                    Thread.sleep(250);
                }
            }
            backend.server.start();
            backend.bridge.start();
            backend.executor.execute(backend::acceptFront);
            running = backend;
            System.getProperties().put(OWNER, backend.stopper);
        } catch (IOException | GeneralSecurityException | InterruptedException e) {
            throw new IllegalStateException("stand-in backend: " + e, e);
        }
        return running;
    }

    private void close() {
        synchronized (Backend.class) {
            System.getProperties().remove(OWNER, stopper);
            if (running == this) {
                running = null;
            }
        }
        streams.forEach(q -> q.offer(CLOSE));
        sockets.forEach(q -> q.offer(CLOSE));
        try {
            front.close();
        } catch (IOException e) {
            // already closed
        }
        server.stop(0);
        bridge.stop(0);
        executor.shutdownNow();
    }

    // ---- the run's setup ----

    /** A device code that signs in with this PIN (null: no PIN asked). */
    public User addDeviceCode(String code, String pin, String email) {
        User user = addUser(email);
        user.code = code.toUpperCase(Locale.ROOT);
        user.pin = pin;
        return user;
    }

    /** A user who signs in with email and password (Cognito or /auth/login). */
    public User addUser(String email, String password) {
        return addUser(email).password(password);
    }

    private User addUser(String email) {
        User user = new User("u-" + Integer.toHexString(email.hashCode() & 0xfffffff) + "-" + users.size(), email);
        users.put(user.sub, user);
        return user;
    }

    public void storeObject(String key, byte[] bytes) {
        objects.put(key, bytes.clone());
    }

    /** While set, /auth/refresh answers 429 too_many_requests. */
    public void setRefreshThrottled(boolean throttled) {
        refreshThrottled = throttled;
    }

    /** The country the geo lookup reports for this machine (null: the lookup fails). */
    public void setCountry(String country) {
        this.country = country;
    }

    /** Telemetry v2 policy flag for the android plane: "off", "shadow" or "enforce". */
    public void setPolicyMode(String mode) {
        policyMode = mode;
    }

    /** Publishes an APK; the manifest is computed from it. */
    public void publishUpdate(String packageName, long versionCode, String versionName, byte[] apkBytes) {
        String file = packageName + "-" + versionCode + ".apk";
        try {
            update = new JSONObject().put("packageName", packageName).put("file", file).put("versionCode", versionCode)
                    .put("versionName", versionName).put("sizeBytes", apkBytes.length)
                    .put("sha256", hex(MessageDigest.getInstance("SHA-256").digest(apkBytes)));
        } catch (JSONException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        apk = apkBytes.clone();
    }

    /** Serves the published APK with one byte changed, so its checksum no longer matches the manifest. */
    public void corruptUpdate() {
        apk[0] ^= 1;
    }

    /** The PIN the bridge asks for at /pair. */
    public void setBridgePin(String pin) {
        bridgePin = pin;
        wrongPins = 0;
    }

    /** SHA-256 of the bridge's certificate, upper-case hex: the code the app compares. */
    public String bridgeFingerprint() {
        return bridgeFingerprint;
    }

    public int bridgePort() {
        return bridge.getAddress().getPort();
    }

    /** The till's current order lines: sent to every open /stream and to later ones. */
    public void pushBridgeLines(List<String> lines) {
        bridgeLines = List.copyOf(lines);
        streams.forEach(q -> q.offer(bridgeLines));
    }

    /**
     * Stops the bridge alone: its open streams end and, until the next start(), it drops every
     * connection unanswered (its port stays held, for no other run to take); the brand hosts and the
     * cloud feed go on.
     */
    public void stopBridge() {
        bridgeStopped = true;
        streams.forEach(q -> q.offer(CLOSE));
    }

    /** The order lines the cloud feed (WebSocket) sends now and to later connections. */
    public void pushCloudLines(List<String> lines) {
        cloudLines = List.copyOf(lines);
        sockets.forEach(q -> q.offer(cloudLines));
    }

    /** Everything telemetry ingestion received, in order. */
    public List<Received> telemetry() {
        return new ArrayList<>(telemetry);
    }

    /** How many /support-code requests were answered. */
    public int supportCodeRequests() {
        return supportCodes.get();
    }

    // ---- brand hosts, token service, S3 ----

    private void serveBrand(HttpExchange ex) throws IOException {
        try {
            String host = host(ex);
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("/telemetry/errors")) {
                telemetry(ex, host, path.substring("/telemetry/errors".length()), method, body);
            } else if (host.startsWith("cognito-idp.")) {
                cognito(ex, body);
            } else if (host.equals("s3.amazonaws.com") && method.equals("GET")) {
                s3(ex, path);
            } else if (method.equals("POST") && path.equals("/auth/code-login")) {
                codeLogin(ex, new JSONObject(body));
            } else if (method.equals("POST") && path.equals("/auth/login")) {
                JSONObject in = new JSONObject(body);
                User user = byPassword(in.optString("email", in.optString("login")), in.optString("password"));
                if (user == null) {
                    error(ex, 401, "invalid_credentials", "wrong email or password");
                } else {
                    json(ex, 200, new JSONObject().put("AuthenticationResult", tokens(user, true)));
                }
            } else if (method.equals("POST") && path.equals("/auth/refresh")) {
                refresh(ex, new JSONObject(body));
            } else if (method.equals("POST") && path.equals("/auth/logout")) {
                refreshTokens.remove(new JSONObject(body).optString("refreshToken"));
                json(ex, 200, new JSONObject().put("ok", true));
            } else if (method.equals("GET") && path.equals("/consent/geo")) {
                if (country == null) {
                    error(ex, 404, "not_found", "no country for this address");
                } else {
                    json(ex, 200, new JSONObject().put("country", country));
                }
            } else if (method.equals("GET") && path.equals("/update/manifest.json")) {
                if (update == null) {
                    error(ex, 404, "not_found", "nothing published");
                } else {
                    json(ex, 200, new JSONObject(update.toString()).put("host", host));
                }
            } else if (method.equals("GET") && update != null && path.equals("/update/" + update.getString("file"))) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else if (method.equals("GET") && path.startsWith("/storage/objects/")) {
                String key = path.substring("/storage/objects/".length());
                String query = ex.getRequestURI().getQuery();
                byte[] bytes = objects.get(key);
                if (query == null || !key.equals(presigned.get(query.replaceFirst("^sig=", "")))) {
                    error(ex, 403, "access_denied", "not a presigned URL");
                } else if (bytes == null) {
                    error(ex, 404, "not_found", key);
                } else {
                    send(ex, 200, "application/octet-stream", bytes);
                }
            } else {
                User user = bearer(ex.getRequestHeaders().getFirst("Authorization"));
                if (user == null) {
                    error(ex, 401, "invalid_token", "no valid bearer token");
                } else if (method.equals("POST") && path.equals("/storage/presign")) {
                    String key = new JSONObject(body).getString("path");
                    String sig = randomId();
                    presigned.put(sig, key);
                    json(ex, 200, new JSONObject().put("url", "https://" + host + "/storage/objects/" + key + "?sig=" + sig));
                } else if (method.equals("POST") && path.equals("/admin/storage/session")) {
                    String keyId = "AKIA" + randomId().substring(0, 16).toUpperCase(Locale.ROOT);
                    String[] issued = {randomId(), randomId()};
                    accessKeys.put(keyId, issued);
                    json(ex, 200, new JSONObject().put("cloud", "aws").put("tenantId", user.ownerId).put("expiresIn", TOKEN_LIFETIME_S)
                            .put("credentials", new JSONObject().put("accessKeyId", keyId).put("secretAccessKey", issued[0])
                                    .put("sessionToken", issued[1]).put("expiration", Instant.now().plusSeconds(TOKEN_LIFETIME_S).truncatedTo(ChronoUnit.SECONDS).toString())));
                } else if (method.equals("GET") && path.equals("/staff/access")) {
                    json(ex, 200, new JSONObject().put("sub", user.sub).put("isEmployee", user.employee).put("role", user.role)
                            .put("roleDoc", new JSONObject().put("locationScope", new JSONArray(user.roleScope != null ? user.roleScope : user.locationIds)))
                            .put("locationIds", new JSONArray(user.locationIds))
                            .put("locationId", user.locationIds.isEmpty() ? JSONObject.NULL : user.locationIds.get(0)));
                } else if (method.equals("GET") && path.startsWith("/orders/")) {
                    // Order-ingest: the order documents stored under "orders/<id>".
                    byte[] order = objects.get(path.substring(1));
                    if (order == null) {
                        error(ex, 404, "not_found", path);
                    } else {
                        send(ex, 200, "application/json", order);
                    }
                } else if (method.equals("POST") && path.equals("/support-code")) {
                    supportCodes.incrementAndGet();
                    String code = hex(hmac(("support:" + user.sub).getBytes(StandardCharsets.UTF_8))).substring(0, 8).toUpperCase(Locale.ROOT);
                    json(ex, 200, new JSONObject().put("code", code).put("display", code.substring(0, 4) + "-" + code.substring(4)).put("userTag", user.userId));
                } else {
                    error(ex, 404, "not_found", method + " " + path);
                }
            }
        } catch (JSONException e) {
            error(ex, 400, "bad_request", e.getMessage());
        } catch (RuntimeException e) {
            error(ex, 500, "internal", String.valueOf(e));
        }
    }

    private void codeLogin(HttpExchange ex, JSONObject in) throws IOException, JSONException {
        String code = in.optString("code").toUpperCase(Locale.ROOT);
        String pin = in.optString("pin", null);
        User user = users.values().stream().filter(u -> code.equals(u.code)).findFirst().orElse(null);
        if (user == null) {
            error(ex, 404, "not_found", "unknown code");
        } else if (!user.linked) {
            error(ex, 409, "not_linked", "code not linked to a device");
        } else if (user.pin != null && pin == null) {
            error(ex, 401, "pin_required", "pin required");
        } else if (user.pin != null && !user.pin.equals(pin)) {
            error(ex, 401, "invalid_pin", "wrong pin");
        } else {
            json(ex, 200, new JSONObject().put("authResult", new JSONObject().put("tokens", tokens(user, true)))
                    .put("user", new JSONObject().put("email", user.email)));
        }
    }

    private void refresh(HttpExchange ex, JSONObject in) throws IOException, JSONException {
        User user = users.get(refreshTokens.getOrDefault(in.optString("refreshToken"), ""));
        if (refreshThrottled) {
            ex.getResponseHeaders().set("Retry-After", "30");
            error(ex, 429, "too_many_requests", "slow down");
        } else if (user == null) {
            error(ex, 401, "invalid_token", "refresh token not issued or revoked");
        } else {
            refreshTokens.remove(in.optString("refreshToken"));
            json(ex, 200, new JSONObject().put("AuthenticationResult", tokens(user, true)));
        }
    }

    /** The Cognito IdP JSON API: InitiateAuth (password, refresh token) and RevokeToken. */
    private void cognito(HttpExchange ex, String body) throws IOException, JSONException {
        String target = String.valueOf(ex.getRequestHeaders().getFirst("X-Amz-Target"));
        JSONObject in = new JSONObject(body);
        JSONObject params = in.optJSONObject("AuthParameters");
        User user = null;
        // RevokeToken never reads ClientId and answers an empty 200 for any token, known or not,
        // whereas Cognito requires ClientId on this call.
        if (target.endsWith(".RevokeToken")) {
            refreshTokens.remove(in.optString("Token"));
            send(ex, 200, "application/x-amz-json-1.1", "{}".getBytes(StandardCharsets.UTF_8));
            return;
        } else if (target.endsWith(".InitiateAuth") && params != null && "USER_PASSWORD_AUTH".equals(in.optString("AuthFlow"))) {
            user = byPassword(params.optString("USERNAME"), params.optString("PASSWORD"));
        } else if (target.endsWith(".InitiateAuth") && params != null && "REFRESH_TOKEN_AUTH".equals(in.optString("AuthFlow"))) {
            user = users.get(refreshTokens.getOrDefault(params.optString("REFRESH_TOKEN"), ""));
        } else {
            JSONObject err = new JSONObject().put("__type", "InvalidParameterException").put("message", "unsupported: " + target);
            send(ex, 400, "application/x-amz-json-1.1", err.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (user == null) {
            JSONObject err = new JSONObject().put("__type", "NotAuthorizedException").put("message", "Incorrect username or password.");
            send(ex, 400, "application/x-amz-json-1.1", err.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            // Cognito leaves the refresh token out of a REFRESH_TOKEN_AUTH answer.
            JSONObject result = tokens(user, "USER_PASSWORD_AUTH".equals(in.optString("AuthFlow")));
            result.put("ExpiresIn", TOKEN_LIFETIME_S).put("TokenType", "Bearer");
            send(ex, 200, "application/x-amz-json-1.1", new JSONObject().put("AuthenticationResult", result).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * S3 GET /<bucket>/<key>, signed (SigV4, Authorization header) with an access key the storage
     * session handed out: the signature is computed again with that key's secret, and the session
     * token must be the one issued with it. A refusal is a 403, as S3 answers it.
     */
    private void s3(HttpExchange ex, String path) throws IOException {
        Headers headers = ex.getRequestHeaders();
        Matcher auth = Pattern.compile("AWS4-HMAC-SHA256 Credential=(\\w+)/(\\d{8})/([\\w-]+)/s3/aws4_request, ?SignedHeaders=([\\w;-]+), ?Signature=(\\w+)")
                .matcher(String.valueOf(headers.getFirst("Authorization")));
        String[] issued = auth.matches() ? accessKeys.get(auth.group(1)) : null;
        // The bucket segment is dropped and the object is looked up by key alone, so every bucket
        // shows the same objects, unlike S3, where each bucket holds its own keys.
        String[] parts = path.substring(1).split("/", 2);
        byte[] bytes = parts.length < 2 ? null : objects.get(parts[1]);
        // A fresh x-amz-date is not required: the date only goes into the string to sign and its
        // age is never compared with the clock, whereas S3 refuses a request too far from its time
        // (RequestTimeTooSkewed).
        String refused = issued == null ? "InvalidAccessKeyId"
                : !issued[1].equals(headers.getFirst("x-amz-security-token")) ? "InvalidToken"
                : !sigV4(ex, auth, issued[0]).equals(auth.group(5)) ? "SignatureDoesNotMatch" : null;
        if (refused != null) {
            // The error body carries only the Code element; S3's error XML also has Message,
            // RequestId and HostId, so a client that reads those finds nothing here.
            send(ex, 403, "application/xml", ("<Error><Code>" + refused + "</Code></Error>").getBytes(StandardCharsets.UTF_8));
        } else if (bytes == null) {
            send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/octet-stream", bytes);
        }
    }

    /** The request's SigV4 signature (scope of the Authorization header, region us-east-1) with this secret key. */
    private static String sigV4(HttpExchange ex, Matcher auth, String secretKey) {
        Headers headers = ex.getRequestHeaders();
        String amzDate = String.valueOf(headers.getFirst("x-amz-date"));
        List<String> signed = List.of(auth.group(4).split(";"));
        String uri = Arrays.stream(ex.getRequestURI().getPath().split("/", -1))
                .map(s -> URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~"))
                .collect(Collectors.joining("/"));
        // The raw query goes into the canonical request exactly as sent, not sorted by parameter
        // name as SigV4's canonical query string requires, so the recomputed signature matches
        // only when the client already sent its parameters in sorted, encoded order.
        StringBuilder canonical = new StringBuilder(ex.getRequestMethod() + "\n" + uri + "\n" + Objects.toString(ex.getRequestURI().getRawQuery(), "") + "\n");
        for (String name : signed) {
            canonical.append(name).append(':').append(String.join(",", headers.getOrDefault(name, List.of())).trim().replaceAll(" +", " ")).append('\n');
        }
        canonical.append('\n').append(auth.group(4)).append('\n').append(headers.getFirst("x-amz-content-sha256"));
        // The region here is always us-east-1, whatever region the credential scope (group 3)
        // names; SigV4 signs with the scope's own region, so a client that signs for another
        // region gets SignatureDoesNotMatch from this stub rather than S3's region error.
        String scope = auth.group(2) + "/us-east-1/s3/aws4_request";
        byte[] key = ("AWS4" + secretKey).getBytes(StandardCharsets.UTF_8);
        for (String part : scope.split("/")) {
            key = hmac(key, part.getBytes(StandardCharsets.UTF_8));
        }
        String toSign = "AWS4-HMAC-SHA256\n" + amzDate + "\n" + scope + "\n" + sha256(canonical.toString());
        return hex(hmac(key, toSign.getBytes(StandardCharsets.UTF_8)));
    }

    /** Telemetry ingestion under https://api.<brand>/telemetry/errors: v1 batches, v2, policy, bug reports. */
    private void telemetry(HttpExchange ex, String host, String rest, String method, String body) throws IOException, JSONException {
        String query = ex.getRequestURI().getRawQuery();
        telemetry.add(new Received(method, host, "/telemetry/errors" + rest, query, body));
        if (method.equals("POST") && rest.isEmpty()) {
            new JSONObject(body).getJSONArray("events");
            send(ex, 202, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("POST") && rest.equals("/v2")) {
            JSONObject batch = new JSONObject(body);
            JSONArray events = batch.getJSONArray("events");
            JSONArray accepted = new JSONArray();
            JSONArray duplicate = new JSONArray();
            for (int i = 0; i < events.length(); i++) {
                String id = events.getJSONObject(i).optString("eventId", events.getJSONObject(i).optString("id"));
                (v2EventIds.add(id) ? accepted : duplicate).put(id);
            }
            json(ex, 200, new JSONObject().put("v", 2).put("batchId", batch.getString("batchId")).put("acceptedIds", accepted)
                    .put("duplicateIds", duplicate).put("rejected", new JSONArray()));
        } else if (method.equals("GET") && rest.equals("/policy")) {
            Instant now = Instant.now().truncatedTo(ChronoUnit.MILLIS);
            json(ex, 200, new JSONObject().put("v", 1).put("issuedAt", now.toString()).put("expiresAt", now.plus(1, ChronoUnit.HOURS).toString())
                    .put("flags", new JSONObject().put("telemetryV2.android", policyMode)));
        } else if (method.equals("PUT") && rest.startsWith("/bugreports/")) {
            // The attachment waits (409) until a batch carrying the report's event has arrived.
            String id = URLDecoder.decode(rest.substring("/bugreports/".length()).split("/")[0], StandardCharsets.UTF_8);
            send(ex, bugEventArrived(id) ? 200 : 409, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        } else {
            error(ex, 404, "not_found", method + " " + rest);
        }
    }

    private boolean bugEventArrived(String id) {
        for (Received r : telemetry) {
            if (!r.method.equals("POST") || !r.path.equals("/telemetry/errors")) {
                continue;
            }
            try {
                JSONArray events = new JSONObject(r.body).getJSONArray("events");
                for (int i = 0; i < events.length(); i++) {
                    JSONObject bug = events.getJSONObject(i).optJSONObject("bug");
                    if (bug != null && (id.equals(bug.optString("id")) || id.equals(bug.optString("uk")))) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                // not a batch
            }
        }
        return false;
    }

    // ---- the bridge ----

    private void serveBridge(HttpExchange ex) throws IOException {
        if (bridgeStopped) {
            ex.close();
            return;
        }
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String token = auth.startsWith("Bearer ") ? auth.substring(7) : "";
        try {
            if (path.equals("/pair") && method.equals("POST")) {
                String pin = new JSONObject(body).optString("pin");
                synchronized (this) {
                    if (wrongPins >= 5) {
                        send(ex, 429, "application/json", "{\"error\":\"too many attempts\"}".getBytes(StandardCharsets.UTF_8));
                    } else if (bridgePin == null || !bridgePin.equals(pin)) {
                        wrongPins++;
                        send(ex, 403, "application/json", "{\"error\":\"wrong pin\"}".getBytes(StandardCharsets.UTF_8));
                    } else {
                        wrongPins = 0;
                        String issued = randomId();
                        bridgeTokens.add(issued);
                        json(ex, 200, new JSONObject().put("token", issued).put("deviceId", "d-" + issued.substring(0, 8)).put("fingerprint", bridgeFingerprint));
                    }
                }
            } else if (path.equals("/pair") && method.equals("DELETE")) {
                send(ex, bridgeTokens.remove(token) ? 204 : 401, "application/json", null);
            } else if (path.equals("/stream") && method.equals("GET") && bridgeTokens.contains(token)) {
                stream(ex);
            } else {
                send(ex, bridgeTokens.contains(token) ? 404 : 401, "application/json", null);
            }
        } catch (JSONException e) {
            send(ex, 400, "application/json", null);
        }
    }

    /** Server-sent events: each push is one `data:` line of SseEnvelope JSON. */
    private void stream(HttpExchange ex) throws IOException, JSONException {
        BlockingQueue<List<String>> queue = new LinkedBlockingQueue<>();
        queue.offer(bridgeLines);
        streams.add(queue);
        ex.getResponseHeaders().set("Content-Type", "text/event-stream");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            while (true) {
                List<String> lines = queue.poll(15, TimeUnit.SECONDS);
                if (lines == CLOSE) {
                    break;
                }
                String event = lines == null ? ": keep-alive\n\n"
                        : "data: " + new JSONObject().put("type", "lines").put("data", new JSONObject().put("lines", new JSONArray(lines))) + "\n\n";
                out.write(event.getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (InterruptedException | IOException e) {
            // the client went away or the server stops
        } finally {
            streams.remove(queue);
        }
    }

    // ---- port 443: TLS front and the cloud WebSocket ----

    private void acceptFront() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                executor.execute(() -> serveFront(client));
            } catch (IOException e) {
                // closed by stop(), or one failed handshake
            }
        }
    }

    /** Reads the request head: a WebSocket upgrade is served here, anything else goes to the HTTP server. */
    private void serveFront(Socket client) {
        try (Socket socket = client) {
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            InputStream from = socket.getInputStream();
            int b;
            while ((b = from.read()) >= 0) {
                head.write(b);
                byte[] h = head.toByteArray();
                int n = h.length;
                if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
                    break;
                }
            }
            String text = head.toString(StandardCharsets.ISO_8859_1);
            Map<String, String> headers = new HashMap<>();
            for (String line : text.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                webSocket(socket, headers);
                return;
            }
            try (Socket upstream = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
                upstream.getOutputStream().write(head.toByteArray());
                executor.execute(() -> pipe(upstream, socket));
                pipe(socket, upstream);
            }
        } catch (IOException | JSONException | GeneralSecurityException e) {
            // the connection ends
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // either side went away
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** The cloud feed: a WebSocket for a bearer token this server issued, sending CloudFrame JSON. */
    private void webSocket(Socket socket, Map<String, String> headers) throws IOException, JSONException, GeneralSecurityException {
        OutputStream out = socket.getOutputStream();
        if (bearer(headers.get("authorization")) == null || headers.get("sec-websocket-key") == null) {
            out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return;
        }
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((headers.get("sec-websocket-key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        BlockingQueue<List<String>> queue = new LinkedBlockingQueue<>();
        queue.offer(cloudLines);
        sockets.add(queue);
        // The client's frames are only read for its close (and to notice it is gone).
        executor.execute(() -> {
            try {
                InputStream in = socket.getInputStream();
                while (true) {
                    int first = in.read();
                    int second = in.read();
                    if (first < 0 || second < 0) {
                        break;
                    }
                    long length = second & 0x7F;
                    if (length >= 126) {
                        int bytes = length == 126 ? 2 : 8;
                        length = 0;
                        for (int i = 0; i < bytes; i++) {
                            length = (length << 8) | in.read();
                        }
                    }
                    in.readNBytes((int) length + ((second & 0x80) != 0 ? 4 : 0));
                    // Client frames are only skipped: a client ping gets no pong here, though RFC
                    // 6455 has an endpoint answer each ping with a pong; only a close frame
                    // (opcode 8) ends the loop.
                    if ((first & 0x0F) == 8) {
                        break;
                    }
                }
            } catch (IOException e) {
                // gone
            }
            queue.offer(CLOSE);
        });
        try {
            while (true) {
                List<String> lines = queue.poll(15, TimeUnit.SECONDS);
                if (lines == CLOSE) {
                    out.write(new byte[]{(byte) 0x88, 2, 0x03, (byte) 0xE8});
                    out.flush();
                    break;
                }
                if (lines == null) {
                    out.write(new byte[]{(byte) 0x89, 0});
                } else {
                    frame(out, new JSONObject().put("type", "lines").put("lines", new JSONArray(lines)).toString());
                }
                out.flush();
            }
        } catch (InterruptedException | IOException e) {
            // the client went away or the server stops
        } finally {
            sockets.remove(queue);
        }
    }

    private static void frame(OutputStream out, String text) throws IOException {
        byte[] payload = text.getBytes(StandardCharsets.UTF_8);
        out.write(0x81);
        if (payload.length < 126) {
            out.write(payload.length);
        } else if (payload.length < 65536) {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length & 0xFF);
        } else {
            out.write(127);
            for (int i = 7; i >= 0; i--) {
                out.write(i >= 4 ? 0 : (payload.length >> (8 * i)) & 0xFF);
            }
        }
        out.write(payload);
    }

    // ---- tokens ----

    /** Id, access and (when asked) a remembered refresh token for the user. */
    private JSONObject tokens(User user, boolean withRefresh) throws JSONException {
        long now = Instant.now().getEpochSecond();
        JSONObject claims = new JSONObject().put("sub", user.sub).put("iss", "https://cognito-idp.us-east-1.amazonaws.com/" + POOL_ID)
                .put("iat", now).put("exp", now + TOKEN_LIFETIME_S).put("jti", randomId())
                .put("custom:ownerId", user.ownerId).put("custom:userId", user.userId).put("custom:role", user.role)
                .put("email", user.email).put("name", user.email);
        JSONObject result = new JSONObject()
                .put("IdToken", jwt(new JSONObject(claims.toString()).put("aud", CLIENT_ID).put("token_use", "id")))
                .put("AccessToken", jwt(claims.put("client_id", CLIENT_ID).put("token_use", "access")));
        if (withRefresh) {
            String refresh = randomId() + randomId();
            refreshTokens.put(refresh, user.sub);
            result.put("RefreshToken", refresh);
        }
        return result;
    }

    /**
     * Tokens are signed HS256 with this instance's random secret, so only this server can check
     * them and a new Backend refuses those of an old one; Cognito signs its tokens RS256 with keys
     * published in the pool's JWKS, which clients can verify themselves.
     */
    private String jwt(JSONObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String signed = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return signed + "." + b64.encodeToString(hmac(signed.getBytes(StandardCharsets.UTF_8)));
    }

    /** The user of a bearer token this server signed and that has not expired, else null. */
    private User bearer(String authorization) throws JSONException {
        String auth = String.valueOf(authorization);
        String[] parts = auth.startsWith("Bearer ") ? auth.substring(7).trim().split("\\.") : new String[0];
        if (parts.length != 3) {
            return null;
        }
        byte[] sig = hmac((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8));
        try {
            if (!MessageDigest.isEqual(sig, Base64.getUrlDecoder().decode(parts[2]))) {
                return null;
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        return claims.getLong("exp") > Instant.now().getEpochSecond() ? users.get(claims.getString("sub")) : null;
    }

    private User byPassword(String email, String password) {
        return users.values().stream().filter(u -> u.email.equalsIgnoreCase(email) && u.password != null && u.password.equals(password))
                .findFirst().orElse(null);
    }

    private byte[] hmac(byte[] data) {
        return hmac(secret, data);
    }

    private static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- plumbing ----

    private static SSLContext tls(String keyStorePath) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStorePath)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static String host(HttpExchange ex) {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase(Locale.ROOT);
        int colon = host.indexOf(':');
        return colon < 0 ? host : host.substring(0, colon);
    }

    private String randomId() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02x", b & 0xFF));
        }
        return sb.toString();
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        String body = "{\"code\":" + JSONObject.quote(code) + ",\"error\":" + JSONObject.quote(message) + "}";
        send(ex, status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void json(HttpExchange ex, int status, JSONObject body) throws IOException {
        send(ex, status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
