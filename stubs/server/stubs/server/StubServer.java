/*
 * Stands in, on loopback and for tests only, for the servers the app talks to:
 * the login page (auth-provider.example), the token and consent server (login.identity.example),
 * the API (backend.example/api), the new-product registry (registry.example) and the
 * consent return page (consent.example). The app reaches it when the system property
 * kemitjek.server holds baseUrl(); the first path segment is the placeholder host.
 * State lives in memory, seeded from stubs/server/seed.json (or the file named by the system
 * property kemitjek.stub.seed).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer implements AutoCloseable {

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int NO_ACCESS = 0;
    private static final int NO_PRODUCTION_NORM = 10100;

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Product> products;
    private final Map<Integer, FarmRecord> farms = new LinkedHashMap<>();
    private final User user;
    private final Map<String, Integer> seedConsentStatus = new HashMap<>();
    private final Map<String, String> codeChallenges = new HashMap<>();
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Set<String> refreshTokens = new HashSet<>();
    private final Map<String, Integer> tokenRequests = new HashMap<>();
    private final List<ReceivedProduct> receivedProducts = new ArrayList<>();
    private int tokenLifetimeSeconds = 3600;
    private boolean subscription;
    private boolean failing;
    private int nextStockId;

    private StubServer(int port) throws IOException {
        Seed seed = loadSeed();
        products = seed.products;
        user = seed.user;
        for (Consent c : user.consents) seedConsentStatus.put(c.id, c.statusId);
        int year = currentHarvestYear();
        for (FarmRecord f : seed.farms) {
            for (Stock s : f.stocks) {
                if (product(s.pesticideDbProductId) == null) throw new IllegalStateException("seed stock " + s.stockId + ": unknown product");
                s.harvestYear = year;
                nextStockId = Math.max(nextStockId, s.stockId);
            }
            farms.put(f.farm.id, f);
        }
        Set<String> seen = new HashSet<>();
        for (Product p : products) {
            if (!validEan13(p.ean13Code) || !seen.add(p.ean13Code) || !seen.add(p.offRegNo) || !seen.add("#" + p.productId)) {
                throw new IllegalStateException("seed product " + p.productId + ": bad or duplicate EAN, reg. no. or id");
            }
        }
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    public static StubServer start() throws IOException { return start(0); }

    public static StubServer start(int port) throws IOException { return new StubServer(port); }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void pointAppHere() { System.setProperty("kemitjek.server", baseUrl()); }

    @Override
    public void close() { http.stop(0); executor.shutdownNow(); }

    // ---- test hooks ----

    public synchronized void setSubscription(boolean on) { subscription = on; }

    /** true: every request is answered 500, as by a server in trouble. */
    public synchronized void setFailing(boolean on) { failing = on; }

    public synchronized void expireAccessTokens() { accessTokens.clear(); }

    public synchronized void setTokenLifetimeSeconds(int seconds) { tokenLifetimeSeconds = seconds; }

    /** false marks every consent given (statusId 2); true restores the seeded statuses. */
    public synchronized void setPendingConsents(boolean pending) {
        for (Consent c : user.consents) c.statusId = pending ? seedConsentStatus.get(c.id) : 2;
    }

    public synchronized List<ReceivedProduct> receivedProducts() { return new ArrayList<>(receivedProducts); }

    /** Copies of the farm's stocks, every harvest year. */
    public synchronized List<Stock> stocks(int farmId) {
        List<Stock> out = new ArrayList<>();
        FarmRecord f = farms.get(farmId);
        if (f != null) for (Stock s : f.stocks) out.add(s.copy());
        return out;
    }

    /** Consent id to statusId. */
    public synchronized Map<String, Integer> consentStatuses() {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (Consent c : user.consents) out.put(c.id, c.statusId);
        return out;
    }

    public synchronized int tokenRequests(String grantType) { return tokenRequests.getOrDefault(grantType, 0); }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getRawPath();
            String[] parts = path.substring(1).split("/", 2);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                reply = failing ? json(500, error("server_error"))
                        : route(ex, ex.getRequestMethod(), parts[0], parts.length > 1 ? parts[1] : "", query(ex.getRequestURI().getRawQuery()), body);
            }
        } catch (BadRequest | JsonParseException | NumberFormatException | IllegalStateException e) {
            reply = json(400, error("invalid_request"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, error("server_error"));
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.location != null) ex.getResponseHeaders().set("Location", reply.location);
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        ex.close();
    }

    private Reply route(HttpExchange ex, String method, String host, String path, Map<String, String> q, String body) {
        switch (host) {
            case "auth-provider.example":
                if (method.equals("GET") && path.equals("connect/authorize")) return authorize(q);
                break;
            case "login.identity.example":
                if (method.equals("POST") && path.equals("connect/token")) return token(form(body));
                if (method.equals("GET") && path.startsWith("consent/")) return consent(path.substring("consent/".length()), q.get("returnUrl"));
                break;
            case "consent.example":
                if (method.equals("GET")) return html(200, "<html><body><p>Samtykke registreret.</p></body></html>");
                break;
            case "backend.example":
                if (path.startsWith("api/")) return authorized(ex) ? api(method, path.substring(4), q, body) : unauthorized();
                break;
            case "registry.example":
                if (method.equals("POST") && path.equals("DotNet/KemiTjek/NewProductBarCodeInfo.aspx")) {
                    return authorized(ex) ? newProduct(body) : unauthorized();
                }
                break;
            default:
        }
        return json(404, error("not_found"));
    }

    /**
     * Issues a fresh code and redirects at once, accepting any client_id and redirect_uri. An
     * OAuth 2.0 authorization endpoint first signs the user in and compares the redirect URI with
     * the one registered for the client. A malformed request gets a 400 page here even when
     * redirect_uri is present; the standard instead returns such errors by redirecting to that URI
     * with an error parameter. The codes stored here never expire, while the standard requires
     * authorization codes to expire shortly after they are issued.
     */
    private Reply authorize(Map<String, String> q) {
        String redirect = q.get("redirect_uri"), challenge = q.get("code_challenge"), state = q.get("state");
        if (!"code".equals(q.get("response_type")) || !"S256".equals(q.get("code_challenge_method"))
                || blank(q.get("client_id")) || blank(redirect) || blank(challenge)) {
            return html(400, "<html><body>Invalid authorization request</body></html>");
        }
        String code = randomToken();
        codeChallenges.put(code, challenge);
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(code) + (state == null ? "" : "&state=" + enc(state));
        return new Reply(302, "text/html", "", location);
    }

    /**
     * Only the code and its PKCE verifier are checked. client_id and redirect_uri are not compared
     * with the authorization request, although the OAuth 2.0 standard requires a token endpoint to
     * compare them. The reply also carries no token_type, which the standard makes required in a
     * token response.
     */
    private Reply token(Map<String, String> f) {
        String grant = f.getOrDefault("grant_type", "");
        tokenRequests.merge(grant, 1, Integer::sum);
        if (grant.equals("authorization_code")) {
            String challenge = codeChallenges.remove(f.getOrDefault("code", ""));  // one use, even when it fails
            if (challenge == null || !pkceMatches(f.get("code_verifier"), challenge)) return json(400, error("invalid_grant"));
        } else if (grant.equals("refresh_token")) {
            if (!refreshTokens.contains(f.getOrDefault("refresh_token", ""))) return json(400, error("invalid_grant"));
        } else {
            return json(400, error("unsupported_grant_type"));
        }
        String access = randomToken(), refresh = randomToken();
        accessTokens.put(access, System.currentTimeMillis() + tokenLifetimeSeconds * 1000L);
        refreshTokens.add(refresh);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", refresh);
        o.addProperty("expires_in", tokenLifetimeSeconds);
        return json(200, o.toString());
    }

    private Reply consent(String id, String returnUrl) {
        for (Consent c : user.consents) {
            if (c.id.equals(id)) {
                c.statusId = 2;
                return blank(returnUrl) ? html(200, "<html><body><p>Samtykke givet.</p></body></html>")
                        : new Reply(302, "text/html", "", returnUrl);
            }
        }
        return html(404, "<html><body>Unknown consent</body></html>");
    }

    private Reply api(String method, String path, Map<String, String> q, String body) {
        String r = method + " " + path;
        Matcher m;
        if (r.equals("GET users/current")) return json(200, currentUser());
        if (r.equals("GET farms")) return json(200, farmList(""));
        if (r.equals("GET farms/search")) return json(200, farmList(q.getOrDefault("term", "").trim().toLowerCase(Locale.ROOT)));
        if (r.equals("GET farms/getByIds")) return json(200, farmsByIds(q.get("farmIds")));
        if ((m = match("GET farms/(\\d+)/pesticidestocks", r)) != null) return stockList(Integer.parseInt(m.group(1)), q);
        if ((m = match("POST farms/(\\d+)/pesticidestocks/create", r)) != null) return createStock(Integer.parseInt(m.group(1)), body);
        // The app puts the stock id, not the farm id, in this path, so the stock is found by the body's stockId.
        if (match("POST farms/PesticideStockEvents/\\d+/count", r) != null) return updateStock(body);
        if ((m = match("DELETE farms/(\\d+)/pesticidestocks/stockId/(\\d+)", r)) != null) {
            return deleteStock(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
        }
        if (r.equals("POST products")) {
            parseObject(body);  // {DeviceId, DeviceModel}
            return json(200, GSON.toJson(products));
        }
        return json(404, error("not_found"));
    }

    private static Matcher match(String regex, String s) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.matches() ? m : null;
    }

    private String currentUser() {
        JsonArray consents = new JsonArray();
        for (Consent c : user.consents) {
            JsonObject o = new JsonObject();
            o.addProperty("username", c.username);
            o.addProperty("displayName", c.displayName);
            o.addProperty("statusId", c.statusId);
            o.addProperty("decisionUrl", baseUrl() + "/login.identity.example/consent/" + enc(c.id) + "?returnUrl=");
            consents.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("username", user.username);
        o.addProperty("fullName", user.fullName);
        o.add("consentList", consents);
        o.addProperty("typeId", user.typeId);
        o.addProperty("hasKemiTjekSubscription", subscription);
        return o.toString();
    }

    private String farmList(String term) {
        List<Farm> out = new ArrayList<>();
        for (FarmRecord r : farms.values()) {
            Farm f = r.farm;
            String text = String.join("\n", nz(f.name), nz(f.cvr), nz(f.address1), nz(f.address2), nz(f.address3), nz(f.postalcode), nz(f.postalDistrict));
            if (text.toLowerCase(Locale.ROOT).contains(term)) out.add(f);
        }
        return GSON.toJson(out);
    }

    private String farmsByIds(String ids) {
        JsonArray out = new JsonArray();
        for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
            FarmRecord r = farms.get(Integer.parseInt(id));
            JsonObject o = new JsonObject();
            o.addProperty("success", r != null && r.hasAccess);
            o.add("result", r != null && r.hasAccess ? GSON.toJsonTree(r.farm) : null);
            o.addProperty("error", r == null ? "Farm not found" : r.hasAccess ? "" : "No access to farm");
            out.add(o);
        }
        return out.toString();
    }

    private Reply stockList(int farmId, Map<String, String> q) {
        if (q.containsKey("farmId") && Integer.parseInt(q.get("farmId")) != farmId) throw new BadRequest();
        int year = Integer.parseInt(q.getOrDefault("harvestYear", ""));
        FarmRecord f = farms.get(farmId);
        if (f == null || !f.hasAccess) return farmError(NO_ACCESS);
        List<Stock> out = new ArrayList<>();
        for (Stock s : f.stocks) if (s.harvestYear == year) out.add(s);
        return json(200, GSON.toJson(out));
    }

    private Reply createStock(int farmId, String body) {
        FarmRecord f = farms.get(farmId);
        if (f == null || !f.hasAccess) return farmError(NO_ACCESS);
        if (!f.hasProductionNorm) return farmError(NO_PRODUCTION_NORM);
        CreateStockRequest req = GSON.fromJson(parseObject(body), CreateStockRequest.class);
        if (req.productId == null || req.quantity == null || req.unitTypeCode == null || req.quantity < 0) throw new BadRequest();
        Product p = product(req.productId);
        if (p == null) return json(400, error("unknown_product"));
        Stock s = new Stock();
        s.stockId = ++nextStockId;
        s.name = blank(req.stockName) ? p.productName : req.stockName;
        s.quantity = req.quantity;
        s.pesticideDbProductId = p.productId;
        s.unitTypeCode = req.unitTypeCode;
        s.unitText = p.unit;
        s.harvestYear = currentHarvestYear();
        f.stocks.add(s);
        return json(200, "{\"success\":true}");
    }

    private Reply updateStock(String body) {
        UpdateStockRequest req = GSON.fromJson(parseObject(body), UpdateStockRequest.class);
        if (req.stockId == null || req.quantity == null || req.quantity < 0) throw new BadRequest();
        for (FarmRecord f : farms.values()) {
            for (Stock s : f.stocks) {
                if (s.stockId == req.stockId) {
                    if (!f.hasAccess) return farmError(NO_ACCESS);
                    s.quantity = req.quantity;
                    return json(200, "{\"success\":true}");
                }
            }
        }
        return json(404, error("unknown_stock"));
    }

    private Reply deleteStock(int farmId, int stockId) {
        FarmRecord f = farms.get(farmId);
        if (f == null || !f.hasAccess) return farmError(NO_ACCESS);
        return f.stocks.removeIf(s -> s.stockId == stockId) ? json(200, "{\"success\":true}") : json(404, error("unknown_stock"));
    }

    private Reply newProduct(String body) {
        ReceivedProduct p = GSON.fromJson(parseObject(body), ReceivedProduct.class);
        try {
            p.photo = Base64.getDecoder().decode(nz(p.photoBytes).replaceAll("\\s", ""));  // the app's Base64 wraps lines
        } catch (IllegalArgumentException e) {
            return json(400, error("bad_photo"));
        }
        receivedProducts.add(p);
        return new Reply(200, "text/plain; charset=utf-8", "OK", null);
    }

    // ---- helpers ----

    private boolean authorized(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.startsWith("Bearer ")) return false;
        Long expiry = accessTokens.get(h.substring("Bearer ".length()).trim());
        return expiry != null && expiry > System.currentTimeMillis();
    }

    /** RFC 7636: a verifier is 43 to 128 unreserved characters, so one with a line break in it is refused. */
    private static boolean pkceMatches(String verifier, String challenge) {
        return verifier != null && verifier.matches("[A-Za-z0-9._~-]{43,128}") && s256(verifier).equals(challenge);
    }

    private static String s256(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Like the app's FiscalYearCalculator: August to December count toward the next year. */
    static int currentHarvestYear() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.MONTH) >= Calendar.AUGUST ? now.get(Calendar.YEAR) + 1 : now.get(Calendar.YEAR);
    }

    static boolean validEan13(String ean) {
        if (ean == null || !ean.matches("\\d{13}")) return false;
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (ean.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        return (10 - sum % 10) % 10 == ean.charAt(12) - '0';
    }

    private Product product(Integer id) {
        for (Product p : products) if (id != null && p.productId == id) return p;
        return null;
    }

    private static Seed loadSeed() throws IOException {
        Path path = Paths.get(System.getProperty("kemitjek.stub.seed", "stubs/server/seed.json"));
        if (!Files.isRegularFile(path)) throw new IOException("seed not found: " + path.toAbsolutePath() + " (set -Dkemitjek.stub.seed)");
        return GSON.fromJson(Files.readString(path, StandardCharsets.UTF_8), Seed.class);
    }

    private static JsonObject parseObject(String body) {
        if (body.isBlank() || !JsonParser.parseString(body).isJsonObject()) throw new BadRequest();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** Query parameters; a repeated name (farmIds=1&farmIds=2) is joined with commas. */
    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? dec(kv[1]) : "";
            out.merge(dec(kv[0]), value, (a, b) -> a + "," + b);
        }
        return out;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            out.put(dec(kv[0]), kv.length > 1 ? dec(kv[1]) : "");
        }
        return out;
    }

    private static String randomToken() {
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    private static boolean blank(String s) { return s == null || s.isBlank(); }

    private static String nz(String s) { return s == null ? "" : s; }

    private static String error(String code) { return "{\"error\":\"" + code + "\"}"; }

    private static Reply farmError(int code) { return json(500, "{\"errorCode\":" + code + "}"); }

    /**
     * The 401 carries no WWW-Authenticate header. The OAuth 2.0 bearer-token standard requires
     * that header whenever a protected resource refuses a request for a missing or invalid token.
     */
    private static Reply unauthorized() { return json(401, error("unauthorized")); }

    private static Reply json(int status, String body) { return new Reply(status, "application/json; charset=utf-8", body, null); }

    private static Reply html(int status, String body) { return new Reply(status, "text/html; charset=utf-8", body, null); }

    private static final class Reply {
        final int status; final String contentType; final String body; final String location;
        Reply(int status, String contentType, String body, String location) {
            this.status = status; this.contentType = contentType; this.body = body; this.location = location;
        }
    }

    private static final class BadRequest extends RuntimeException { }

    // ---- seed and wire models (names as the app's Gson models read them) ----

    private static final class Seed { User user; List<Product> products; List<FarmRecord> farms; }

    private static final class User { String username; String fullName; int typeId; List<Consent> consents = new ArrayList<>(); }

    private static final class Consent { String id; String username; String displayName; int statusId; }

    private static final class FarmRecord { Farm farm; boolean hasAccess; boolean hasProductionNorm; List<Stock> stocks = new ArrayList<>(); }

    private static final class Product {
        int productId; String productName; String offRegNo; String ean13Code; double packageSize;
        int registratorId; String registratorName; int registrationTypeId; String registrationTypeName;
        String regFromDate; String regUntilDate; int colorId; String colorCode; String regUntilBanDate;
        String productGroup; String unit; int unitTypeCode;
    }

    private static final class Farm {
        int id; String name; int subscriptionTypeId; String address1; String address2; String address3;
        String postalcode; String postalDistrict; String telephoneNo; String cvr; int lockedHarvestYear;
        boolean hasWriteAccess = true; boolean isEcoFarm;
    }

    private static final class CreateStockRequest { String stockName; Integer productId; Double quantity; Integer unitTypeCode; }

    private static final class UpdateStockRequest { Integer stockId; Double quantity; }

    /** A stock as PesticideStockEntity; harvestYear is the server's own and not sent. */
    public static final class Stock {
        public int stockId; public String name; public double quantity; public Integer pesticideDbProductId;
        public int unitTypeCode; public String unitText;
        public transient int harvestYear;

        Stock copy() {
            Stock c = GSON.fromJson(GSON.toJson(this), Stock.class);
            c.harvestYear = harvestYear;
            return c;
        }
    }

    /** A product sent to the registry, as NewProductEntity; photo holds the decoded PhotoBytes. */
    public static final class ReceivedProduct {
        @SerializedName("DeviceId") public String deviceId;
        @SerializedName("DeviceModel") public String deviceModel;
        @SerializedName("EAN13Code") public String ean13Code;
        @SerializedName("UserEmail") public String userEmail;
        @SerializedName("UserMobileNumber") public String userMobileNumber;
        @SerializedName("UserName") public String userName;
        @SerializedName("PhotoBytes") public String photoBytes;
        public transient byte[] photo;
    }
}
