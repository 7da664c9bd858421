// Stand-in: one small local HTTP server (JDK HttpServer on loopback) for every remote endpoint the app calls.
// It is not any real backend. It keeps what arrives (so a run can read it back at GET /__requests), serves the
// config files bundled in stubs/stubserver/data, stores uploads and serves them back, finds no subscription for any
// purchase and refuses every gift code. The app reaches it through its own network code: start() sets the system
// property "app.server.url" (http://127.0.0.1:PORT/) that the app's base-URL settings read.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class LocalServer {
    public static final String URL_PROPERTY = "app.server.url";

    /** One request as it arrived. */
    public static final class Received {
        public final String method, path, query, body;
        Received(String method, String path, String query, String body) {
            this.method = method; this.path = path; this.query = query; this.body = body;
        }
    }

    /** An upload of the file-link service: its info and the bytes received so far. */
    static final class Upload {
        final String name, contentType;
        final int length;
        final long expiresAt;
        final byte[] bytes;
        long uploaded;
        Upload(String name, String contentType, int length, int lifetime) {
            this.name = name; this.contentType = contentType; this.length = length;
            this.bytes = new byte[Math.max(length, 0)];
            this.expiresAt = System.currentTimeMillis() / 1000 + lifetime;
        }
    }

    private static final Pattern RANGE = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)");
    private static final Pattern FILE = Pattern.compile(".*/v1/files/([^/]+)");
    private static final Pattern SERVED_FILE = Pattern.compile("/f/([^/]+)");
    private static LocalServer running;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final List<Received> received = new ArrayList<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    /** Experiments: the segment index of each experiment that the developer forced; the setup's settings carry them. */
    private final Map<String, Integer> forcedSegments = new ConcurrentHashMap<>();

    private LocalServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free loopback port (once per JVM) and points the app's setting at it. */
    public static synchronized LocalServer start() {
        if (running == null) {
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                LocalServer local = new LocalServer(http);
                http.createContext("/", local::handle);
                http.setExecutor(Executors.newCachedThreadPool());
                http.start();
                running = local;
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the local server", e);
            }
        }
        System.setProperty(URL_PROPERTY, running.baseUrl());
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The requests received so far whose path contains the given part. */
    public synchronized List<Received> received(String pathPart) {
        List<Received> out = new ArrayList<>();
        for (Received r : received) if (r.path.contains(pathPart)) out.add(r);
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            byte[] raw = ex.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            // AM4: a session call out of debug (no X-DEBAG header) comes encrypted under the AM4 key; kept decrypted.
            if (am4Encrypted(ex, path)) body = am4Crypt(javax.crypto.Cipher.DECRYPT_MODE, body);
            if (!path.equals("/__requests")) {
                synchronized (this) {
                    received.add(new Received(method, path, query, FILE.matcher(path).matches() ? "" : body));
                }
            }
            route(ex, method, path, raw, body);
        } catch (RuntimeException e) {
            send(ex, 500, "{\"message\":\"" + e + "\"}");
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String method, String path, byte[] raw, String body) throws IOException {
        Matcher m;
        if (path.equals("/__requests")) {
            synchronized (this) { send(ex, 200, gson.toJson(received)); }
        } else if (path.endsWith("/timestamp")) {
            long micros = Instant.now().toEpochMilli() * 1000;
            send(ex, 200, json("seconds", micros / 1_000_000, "microseconds", micros % 1_000_000));
        } else if (path.endsWith("/v1/files") && method.equals("POST")) {
            JsonObject info = JsonParser.parseString(body).getAsJsonObject();
            String id = UUID.randomUUID().toString();
            uploads.put(id, new Upload(info.get("name").getAsString(), info.get("content_type").getAsString(),
                    info.get("content_length").getAsInt(), info.get("lifetime_seconds").getAsInt()));
            send(ex, 201, json("id", id));
        } else if ((m = FILE.matcher(path)).matches()) {
            Upload upload = uploads.get(m.group(1));
            if (upload == null) {
                send(ex, 404, json("message", "no such file"));
            } else if (method.equals("PUT")) {
                Matcher range = RANGE.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Range")));
                int from = range.matches() ? Integer.parseInt(range.group(1)) : -1;
                if (from < 0 || from + raw.length > upload.length) {
                    send(ex, 416, json("message", "bad Content-Range"));
                    return;
                }
                System.arraycopy(raw, 0, upload.bytes, from, raw.length);
                upload.uploaded += raw.length;
                send(ex, 200, json("status", upload.uploaded >= upload.length ? "uploaded" : "uploading"));
            } else {
                send(ex, 200, gson.toJson(fileInfo(m.group(1), upload)));
            }
        } else if ((m = SERVED_FILE.matcher(path)).matches() && uploads.containsKey(m.group(1))) {
            Upload upload = uploads.get(m.group(1));
            ex.getResponseHeaders().set("Content-Type", upload.contentType);
            sendBytes(ex, 200, upload.bytes);
        } else if (path.endsWith("/login_check")) {
            // A login answers a plain user: an unsigned session token (header.payload., base64url) whose payload names
            // the user sent, with an id made from that name, no roles and no payment id (never an entitlement), and a
            // refresh token. A request without a user name or password is refused as bad credentials (401).
            JsonObject login = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            String name = login.has("username") ? login.get("username").getAsString() : "";
            if (name.isBlank() || !login.has("password") || login.get("password").getAsString().isBlank()) {
                send(ex, 401, json("code", 401, "message", "Invalid credentials."));
                return;
            }
            long now = Instant.now().getEpochSecond();
            String payload = json("iat", now, "exp", now + 3600, "roles", List.of(), "username", name,
                    "user", Map.of("id", UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString()));
            java.util.Base64.Encoder base64url = java.util.Base64.getUrlEncoder().withoutPadding();
            String token = base64url.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                    + "." + base64url.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".";
            send(ex, 200, json("token", token, "refresh_token", UUID.randomUUID().toString(), "isNewUser", false));
        } else if (path.endsWith("/forgot/password")) {
            send(ex, 200, json("success", true));
        } else if (path.endsWith("/region")) {
            send(ex, 200, json("iso_region", "US", "generated_at", Instant.now().toString()));
        } else if (path.matches(".*/api/session/(start|finish|update)")) {
            String answer = path.endsWith("start") ? "{\"user_properties\":{}}" : json("success", true);
            send(ex, 200, am4Encrypted(ex, path) ? am4Crypt(javax.crypto.Cipher.ENCRYPT_MODE, answer) : answer);
        } else if (path.matches(".*/static/[^/]+\\.json")) {
            send(ex, 200, data("am4_config.json"));
        } else if (path.endsWith("/api/push/delivered")) {
            send(ex, 200, json("success", true));
        } else if (path.endsWith("/v4/events")) {
            send(ex, 200, json("timestamp", System.currentTimeMillis() / 1000.0, "responseId", received.size()));
        } else if (path.matches("/v1/public/setup/[^/]+")) {
            send(ex, 200, data("spidersense_settings.json"));
        } else if (path.matches("/v2/public/apps/[^/]+/events") || path.startsWith("/bigfoot")
                || path.matches(".*/api/v1/(invalid|missed)") || path.endsWith("/track")) {
            send(ex, 200, "{}");
        } else if (path.matches(".*/api/v1/(re)?distribute") || path.endsWith("/houston/config")) {
            // Houston: the A/B config of a track (the Houston config url) is the same bundled config.
            send(ex, 200, data("houston_config.json"));
        } else if (path.endsWith("/v2/google/verify") && isOracleVerification(body)) {
            // Monopoly's OraclePurchaseVerifier: every purchase sent comes back as a transaction with an
            // error code, as for a purchase the store does not know: no subscription is found for any of them.
            JsonObject transactions = new JsonObject();
            for (JsonElement sent : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("purchases")) {
                JsonObject purchase = sent.getAsJsonObject();
                JsonElement productId = purchase.get("product_id");
                JsonObject transaction = new JsonObject();
                transaction.addProperty("product_id", productId == null || productId.isJsonNull() ? "" : productId.getAsString());
                transaction.addProperty("error_code", 404);
                transactions.add(purchase.get("purchase_token").getAsString(), transaction);
            }
            JsonObject answer = new JsonObject();
            answer.add("transactions", transactions);
            send(ex, 200, answer.toString());
        } else if (path.endsWith("/verify")) {
            // Purchase verification finds no subscription for any purchase: an error answer, echoing the hash.
            // The transaction manager sends a form of api_key and data, the AES-encrypted request under the config's key;
            // its answer lists no subscription and no in-app product for the purchases sent.
            boolean transaction = body.startsWith("api_key=");
            if (transaction) body = transactionRequest(body);
            JsonElement hash = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject().get("hash");
            send(ex, 200, "{\"error\":" + (transaction ? 0 : 1) + ",\"hash\":" + (hash == null ? "null" : hash.toString())
                    + ",\"data\":" + (transaction ? "{\"subscriptions\":[],\"inapps\":[],\"user\":{\"accounts\":[]}}" : "null") + "}");
        } else if (path.contains("gift") || path.contains("redeem")) {
            send(ex, 400, json("error", "invalid_code", "message", "This code cannot be redeemed.", "error_code", 400));
        } else if (path.endsWith("/v2/secret/users") && method.equals("DELETE")) {
            // Oracle: the developer's "delete user" answers the setup of a fresh user.
            send(ex, 200, data("oracle_setup.json"));
        } else if (path.endsWith("/v2/users/setup")) {
            send(ex, 200, setupWithForcedSegments());
        } else if (path.matches(".*/v2/secret/experiments") && method.equals("PUT")) {
            // Experiments: forced segments are kept and served in the next setup; the answer is the setup.
            JsonParser.parseString(body).getAsJsonObject().entrySet()
                    .forEach(e -> forcedSegments.put(e.getKey(), e.getValue().getAsInt()));
            send(ex, 200, setupWithForcedSegments());
        } else if (path.matches(".*/v2/secret/experiments") && method.equals("DELETE")) {
            // Experiments: the forced segments are dropped; the answer is the setup.
            forcedSegments.clear();
            send(ex, 200, setupWithForcedSegments());
        } else if (path.endsWith("/v2/secret/exclude-from-segmentation")) {
            // Experiments: excluding the user from segmentation (PUT) or taking it back (DELETE) answers the setup.
            send(ex, 200, setupWithForcedSegments());
        } else if (path.matches(".*/v2/secret/(all-)?experiments")) {
            send(ex, 200, data("experiments.json"));
        } else if (path.endsWith("/v2/users/legal") && method.equals("POST")) {
            // Legal: an acceptance of the terms and privacy notice is kept (see /__requests); the answer is the setup.
            send(ex, 200, data("oracle_setup.json"));
        } else if (path.endsWith("/v2/users/legal") || path.matches(".*/v2/secret/(terms_of_service|privacy_notice)")) {
            send(ex, 200, "{}");
        } else if (path.endsWith("/adconfig")) {
            String config = data("ad_config.json");
            String etag = "\"" + Integer.toHexString(config.hashCode()) + "\"";
            ex.getResponseHeaders().set("ETag", etag);
            if (etag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) sendBytes(ex, 304, null);
            else send(ex, 200, config);
        } else if (path.matches(".*/containers/.+/help_[^/]*\\.zip")) {
            // The help archive (the app's help_<language>_<license>_<theme>.zip), with its ETag.
            ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(data("help_index.html").hashCode()) + "\"");
            ex.getResponseHeaders().set("Content-Type", "application/zip");
            sendBytes(ex, 200, method.equals("HEAD") ? null : helpArchive());
        } else {
            send(ex, 404, json("message", "unknown endpoint " + path));
        }
    }

    /** Monopoly's verification sends a JSON object of purchases only (the transaction manager's carries a hash). */
    private static boolean isOracleVerification(String body) {
        if (!body.startsWith("{")) return false;
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        return request.has("purchases") && !request.has("hash");
    }

    /** The local transaction manager key of the bundled platforms config (api_secret_key). */
    static final String TRANSACTION_SECRET_KEY = "local-secret-key";

    /** The local AM4 key of the bundled platforms config (am4 secret_key). */
    static final String AM4_SECRET_KEY = "local-am4-secret";

    /** An AM4 session call out of debug, whose bodies are encrypted (the debug calls carry X-DEBAG). */
    private static boolean am4Encrypted(HttpExchange ex, String path) {
        return path.matches(".*/api/session/(start|finish|update)") && !ex.getRequestHeaders().containsKey("X-DEBAG");
    }

    /** An AM4 body decrypted from or encrypted to Base64 of AES/ECB under the AM4 key. */
    private static String am4Crypt(int mode, String text) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new javax.crypto.spec.SecretKeySpec(AM4_SECRET_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            if (mode == javax.crypto.Cipher.ENCRYPT_MODE) {
                return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalArgumentException("undecodable AM4 body", e);
        }
    }

    /** The JSON request inside a transaction manager form (data: Base64 of AES/ECB under the secret key). */
    private static String transactionRequest(String form) {
        for (String pair : form.split("&")) {
            if (!pair.startsWith("data=")) continue;
            try {
                byte[] data = java.util.Base64.getMimeDecoder().decode(
                        java.net.URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8));
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                        TRANSACTION_SECRET_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
                return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalArgumentException("undecodable transaction request", e);
            }
        }
        return "{}";
    }

    private Map<String, Object> fileInfo(String id, Upload u) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("name", u.name);
        info.put("content_type", u.contentType);
        info.put("content_length", u.length);
        info.put("uploaded_length", u.uploaded);
        info.put("status", u.uploaded >= u.length ? "uploaded" : "uploading");
        info.put("expires_in", Math.max(0, u.expiresAt - System.currentTimeMillis() / 1000));
        info.put("web_url", baseUrl() + "f/" + id);
        return info;
    }

    /** A zip of the bundled help pages. */
    private static byte[] helpArchive() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(data("help_index.html").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** Oracle's setup answer with the forced experiment segments in it. */
    private String setupWithForcedSegments() throws IOException {
        return data("oracle_setup.json").replace("\"__experiments__\": {}", "\"__experiments__\": " + gson.toJson(forcedSegments));
    }

    private static String data(String name) throws IOException {
        try (InputStream in = LocalServer.class.getResourceAsStream("/stubserver/data/" + name)) {
            if (in == null) throw new IllegalStateException("missing stub data " + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private String json(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return gson.toJson(map);
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        if (!ex.getResponseHeaders().containsKey("Content-Type")) {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        sendBytes(ex, code, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int code, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(code, bytes == null || bytes.length == 0 ? -1 : bytes.length);
        if (bytes != null && bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        }
    }
}
