// Stand-in for the app maker's backends, which can't be reached here: accounts and tokens, e-mail
// codes, orders and Google Play receipts, client error reports, the promo activity, guest users,
// the support desk with its object-store upload, the per-device free-use count and the Mapbox
// token list; and for Mapbox's geocoding and directions APIs over the small places file
// stubs/places.json. Plain Java (com.sun.net.httpserver), no other dependency. State lives in
// memory and every answer is computed from the requests and that state.
// Start: java stubs/com/cydalin/stub/server/StandInServer.java [port]   (default 18080), then run
// the app with -Dvl.server=http://127.0.0.1:PORT/ . E-mail codes are printed to System.out.
package com.cydalin.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {

    private static final long TOKEN_SECONDS = 7200;
    private static final long CODE_MILLIS = 10 * 60 * 1000L;
    private static final long OSS_MILLIS = 15 * 60 * 1000L;
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Place> places;

    // accounts and sessions
    private final Map<String, Account> accountsByEmail = new HashMap<>();
    private final Map<Integer, Account> accountsByUid = new HashMap<>();
    private final Map<String, Account> guestsByDevice = new HashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private int nextUid = 100001;
    // orders and receipts
    private final Map<Integer, List<Order>> orders = new HashMap<>();
    private final Map<String, Integer> bindings = new HashMap<>();
    private final Map<String, PlayPurchase> playPurchases = new HashMap<>();
    private final List<String> receipts = new ArrayList<>();
    private final List<String> clientErrors = new ArrayList<>();
    // support desk and object store
    private final Map<String, OssCredential> ossCredentials = new HashMap<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final List<String> tickets = new ArrayList<>();
    // trial counts, Mapbox tokens, promo
    private final Map<String, Integer> trials = new HashMap<>();
    private final List<String> mapboxTokens = new ArrayList<>();
    private Promo promo;

    private static final long FEEDBACK_TYPE_FIELD = 900009556426L;
    private static final List<String> FEEDBACK_TYPES = List.of("pt47_70", "pt47_216");

    private StandInServer(int port) throws IOException {
        places = loadPlaces();
        for (int i = 0; i < 3; i++) {
            mapboxTokens.add("pk." + randomHex(24));
        }
        long now = System.currentTimeMillis();
        promo = new Promo("promo-" + now / 1000, "virtuallocation_yearly_subscription", 0.5, now, now + 7 * DAY);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        StandInServer s = start(port);
        System.out.println("[stand-in] listening on " + s.url() + " (" + s.places.size() + " places)");
    }

    // ---------------------------------------------------------------- test hooks (tests only)

    /** The last e-mail code sent to this address, or null. */
    public synchronized String lastCode(String email) {
        Code c = codes.get(lower(email));
        return c == null ? null : c.value;
    }

    public synchronized boolean hasAccount(String email) {
        return accountsByEmail.containsKey(lower(email));
    }

    /**
     * Tests only: what Google Play knows of a purchase. A receipt is accepted only for a purchase
     * token Play knows with the same SKU (the real backend asks Play; nothing else can).
     */
    public synchronized void recordPlayPurchase(String purchaseToken, String sku) {
        periodDays(sku);
        playPurchases.put(purchaseToken, new PlayPurchase(sku, System.currentTimeMillis()));
    }

    /** Tests only: a password login of the account on another device; earlier sessions get 10109. */
    public synchronized void loginElsewhere(String email) {
        Account a = accountsByEmail.get(lower(email));
        if (a == null) throw new IllegalArgumentException("no account " + email);
        newSession(a);
    }

    /** The support tickets received, as JSON. */
    public synchronized List<String> feedbacks() {
        return new ArrayList<>(tickets);
    }

    /** An uploaded object by its key (in any bucket), or null. */
    public synchronized byte[] uploadedObject(String key) {
        for (Map.Entry<String, byte[]> e : objects.entrySet()) {
            if (e.getKey().endsWith("/" + key)) return e.getValue();
        }
        return null;
    }

    public synchronized List<String> receipts() {
        return new ArrayList<>(receipts);
    }

    /** The free uses counted for a device (X-Client-Sn), 0 when none. */
    public synchronized int trialCount(String deviceSn) {
        return trials.getOrDefault(deviceSn, 0);
    }

    public synchronized List<String> mapboxTokens() {
        return new ArrayList<>(mapboxTokens);
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) {
        Reply reply;
        Req r = null;
        try {
            r = new Req(ex);
            synchronized (this) {
                reply = route(r);
            }
        } catch (ApiError e) {
            reply = Reply.json(e.status, envelope(e.code, e.getMessage(), e.data));
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, envelope(500, String.valueOf(e), null));
        }
        if (r != null) {
            System.out.println("[stand-in] " + r.method + " " + r.path + " -> " + reply.status);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(reply.body);
                }
            }
        } catch (IOException e) {
            System.out.println("[stand-in] write failed: " + e);
        } finally {
            ex.close();
        }
    }

    private Reply route(Req r) throws Exception {
        String p = r.path;
        String m = r.method;
        if (m.equals("POST")) {
            switch (p) {
                case "/v1/oauth/token": return token(r);
                case "/v1/accounts": return register(r);
                case "/v1/oauth/auto-login": return autoLogin(r);
                case "/v1/oauth/logout": return logout(r);
                case "/v1/captcha/email": return sendCode(r);
                case "/v1/captcha/email/validate": return validateCode(r);
                case "/v1/accounts/delete": return deleteAccount(r);
                case "/v1/tickets": return postTicket(r);
                case "/v1/user/consume": return consume(r);
                case "/v1/client/errors": return clientError(r);
                case "/v1/orders/google/query": return queryOrder(r);
                case "/v1/orders/receipt": return receipt(r);
                case "/v1/temp-user": return guest(r);
                case "/v1/bind-user": return bindGuest(r);
                case "/v1/subscription/recover": return recover(r);
                case "/manager/v1/vl-app-trial": return trial(r);
                default: break;
            }
        } else if (m.equals("GET")) {
            switch (p) {
                case "/v1/tickets/fields": return ticketFields(r);
                case "/v1/oss/credential": return ossCredential(r);
                case "/new-api/v1/activity": return activity(r);
                case "/new-api/v1/activity/page": return activityPage(r);
                case "/manager/v1/location-info": return ok200(toJson(mapboxTokens));
                default: break;
            }
            if (p.startsWith("/geocoding/v5/mapbox.places/")) return geocode(r);
            if (p.startsWith("/directions/v5/mapbox/")) return directions(r);
        } else if (m.equals("PUT") && p.startsWith("/oss/")) {
            return ossPut(r);
        }
        throw new ApiError(404, 40400, "No such endpoint: " + m + " " + p);
    }

    // ---------------------------------------------------------------- accounts and tokens

    private Reply token(Req r) {
        Map<String, Object> b = r.json();
        if (str(b, "app_secret").isEmpty()) throw bad("app_secret is required");
        String grant = str(b, "grant_type");
        switch (grant) {
            case "client_credentials": {
                Token t = issue(null);
                return ok0(userJson(null, t));
            }
            case "password": {
                auth(r, false);
                Account a = accountsByEmail.get(lower(str(b, "username")));
                if (a == null || a.guest || !a.matches(str(b, "password"))) {
                    throw new ApiError(400, 231002, "Incorrect e-mail address or password");
                }
                // The log-in that follows a sign-up succeeds; later ones wait for the e-mail code.
                if (!a.verified && sessions.stream().anyMatch(x -> x.account == a)) {
                    throw new ApiError(400, 231001, "The e-mail address has not been verified");
                }
                Session s = newSession(a);
                return ok0(userJson(s, s.lastToken));
            }
            case "refresh_token": {
                Session s = null;
                for (Session each : sessions) {
                    if (each.refresh.equals(str(b, "refresh_token"))) s = each;
                }
                if (s == null || s.ended) throw new ApiError(400, 10104, "Invalid refresh token");
                if (s.replaced) throw replaced();
                s.refresh = randomHex(24);
                Token t = issue(s);
                return ok0(userJson(s, t));
            }
            default:
                throw bad("Unsupported grant_type: " + grant);
        }
    }

    private Reply register(Req r) {
        auth(r, false);
        Map<String, Object> b = r.json();
        String email = str(b, "email").trim();
        String password = str(b, "password");
        if (!email.contains("@") || password.isEmpty()) throw bad("An e-mail address and a password are required");
        if (accountsByEmail.containsKey(lower(email))) {
            throw new ApiError(400, 231100, "This e-mail address is already registered");
        }
        Account a = new Account(nextUid++, email, false);
        a.setPassword(password);
        a.country = str(b, "country");
        a.lang = str(b, "lang");
        accountsByEmail.put(lower(email), a);
        accountsByUid.put(a.uid, a);
        return ok0(userInfo(a));
    }

    private Reply autoLogin(Req r) {
        Map<String, Object> b = r.json();
        String autoToken = str(b, "auto_login_token");
        Session s = null;
        for (Session each : sessions) {
            if (!autoToken.isEmpty() && each.autoLogin.equals(autoToken)) s = each;
        }
        if (s == null || s.ended || !String.valueOf(s.account.uid).equals(numberText(b.get("uid")))) {
            throw new ApiError(400, 231000, "Automatic login failed, please log in again");
        }
        if (s.replaced) throw replaced();
        s.refresh = randomHex(24);
        Token t = issue(s);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("access_token", t.value);
        d.put("expires_in", TOKEN_SECONDS);
        d.put("refresh_token", s.refresh);
        d.put("token_type", "Bearer");
        d.put("auto_login_token", s.autoLogin);
        d.put("scope", "basic");
        return ok0(d);
    }

    private Reply logout(Req r) {
        Token t = auth(r, true);
        t.session.ended = true;
        return ok0(null);
    }

    private Reply sendCode(Req r) {
        auth(r, false);
        Map<String, Object> b = r.json();
        String email = str(b, "email").trim();
        if (!email.contains("@")) throw bad("A valid e-mail address is required");
        String value = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(lower(email), new Code(value, System.currentTimeMillis() + CODE_MILLIS));
        System.out.println("[stand-in] e-mail code for " + email + ": " + value);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("email", email);
        d.put("expires_in", CODE_MILLIS / 1000);
        return ok0(d);
    }

    private Reply validateCode(Req r) {
        auth(r, false);
        Map<String, Object> b = r.json();
        String email = str(b, "email").trim();
        checkCode(email, str(b, "captcha"));
        Account a = accountsByEmail.get(lower(email));
        if (a != null) a.verified = true;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("email", email);
        d.put("verified", true);
        return ok0(d);
    }

    private void checkCode(String email, String captcha) {
        Code c = codes.get(lower(email));
        if (c == null || c.expires < System.currentTimeMillis() || !c.value.equals(captcha.trim())) {
            throw new ApiError(400, 231200, "The verification code is incorrect or has expired");
        }
    }

    private Reply deleteAccount(Req r) {
        Token t = auth(r, true);
        Account a = t.session.account;
        Map<String, Object> b = r.json();
        if (!lower(str(b, "email")).equals(lower(a.email))) {
            throw new ApiError(403, 10103, "The e-mail address does not match the signed-in account");
        }
        checkCode(a.email, str(b, "captcha"));
        codes.remove(lower(a.email));
        removeAccount(a);
        return ok0(null);
    }

    private void removeAccount(Account a) {
        accountsByEmail.remove(lower(a.email));
        accountsByUid.remove(a.uid);
        for (Session s : sessions) {
            if (s.account == a) s.ended = true;
        }
        orders.remove(a.uid);
        bindings.values().removeIf(uid -> uid == a.uid);
    }

    private Session newSession(Account a) {
        for (Session s : sessions) {
            if (s.account == a && !s.ended) s.replaced = true;
        }
        Session s = new Session(a, randomHex(24), randomHex(24));
        sessions.add(s);
        issue(s);
        return s;
    }

    private Token issue(Session s) {
        Token t = new Token(randomHex(32), s, System.currentTimeMillis() + TOKEN_SECONDS * 1000);
        tokens.put(t.value, t);
        if (s != null) s.lastToken = t;
        return t;
    }

    /** The bearer token of the request, checked; user = a signed-in account is needed. */
    private Token auth(Req r, boolean user) {
        String value = bearer(r);
        if (value == null) throw new ApiError(401, 10100, "An access token is required");
        Token t = tokens.get(value);
        if (t == null) throw new ApiError(401, 10100, "Invalid access token");
        if (t.expires < System.currentTimeMillis()) throw new ApiError(401, 10101, "The access token has expired");
        if (t.session != null && t.session.replaced) throw replaced();
        if (t.session != null && t.session.ended) throw new ApiError(401, 10100, "Invalid access token");
        if (user && t.session == null) throw new ApiError(401, 10102, "Please log in first");
        return t;
    }

    private static String bearer(Req r) {
        for (String v : r.headers("Authorization")) {
            if (v.startsWith("Bearer ") && !v.substring(7).trim().isEmpty()) return v.substring(7).trim();
        }
        return null;
    }

    private static ApiError replaced() {
        return new ApiError(401, 10109, "Your account has been logged in on another device");
    }

    private Map<String, Object> userJson(Session s, Token t) {
        Account a = s == null ? null : s.account;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("access_token", t.value);
        d.put("action_token", "");
        d.put("auto_login_token", s == null ? "" : s.autoLogin);
        d.put("avatar", "");
        d.put("avatar_md5", "");
        d.put("country", a == null ? "" : a.country);
        d.put("email", a == null ? "" : a.email);
        d.put("expires_in", TOKEN_SECONDS);
        d.put("firstname", "");
        d.put("from_platform", 0);
        d.put("lastname", "");
        d.put("member_code", "");
        d.put("member_id", a == null ? 0 : a.uid);
        d.put("mobile", "");
        d.put("nickname", a == null ? "" : a.email.replaceAll("@.*", ""));
        d.put("refresh_token", s == null ? "" : s.refresh);
        d.put("scope", s == null ? "client" : "basic");
        d.put("token_type", "Bearer");
        d.put("uid", a == null ? 0 : a.uid);
        d.put("used_device", a == null ? 0 : (int) sessions.stream().filter(x -> x.account == a && !x.ended).count());
        return d;
    }

    private Map<String, Object> userInfo(Account a) {
        long expire = expiry(a);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("avatar", "");
        d.put("expire", expire / 1000);
        d.put("username", a.email.replaceAll("@.*", ""));
        d.put("uid", a.uid);
        d.put("user_type", expire > System.currentTimeMillis() ? 1 : 0);
        d.put("email", a.email);
        d.put("ws_uid", 0);
        d.put("map_token", "");
        return d;
    }

    // ---------------------------------------------------------------- orders and receipts

    private long expiry(Account a) {
        long max = 0;
        for (Order o : orders.getOrDefault(a.uid, Collections.emptyList())) max = Math.max(max, o.expireMs);
        return max;
    }

    private Reply consume(Req r) {
        Account a = auth(r, true).session.account;
        String feature = str(r.json(), "feature_code");
        if (!feature.equals("service")) throw new ApiError(404, 40400, "Unknown feature code: " + feature);
        List<Order> list = orders.getOrDefault(a.uid, Collections.emptyList());
        long now = System.currentTimeMillis();
        long expire = expiry(a);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", a.uid);
        d.put("pid", a.uid);
        d.put("feature_code", feature);
        d.put("total_val", list.size());
        d.put("used_val", list.stream().filter(o -> o.expireMs <= now).count());
        d.put("expire_time", expire / 1000);
        d.put("m_ver", "");
        d.put("is_expired", expire > now ? 0 : 1);
        return ok0(d);
    }

    private Reply clientError(Req r) {
        Object body = r.jsonAny();
        Token t = bearer(r) == null ? null : tokens.get(bearer(r));
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("device", r.header("X-Client-Sn"));
        entry.put("uid", t == null || t.session == null ? 0 : t.session.account.uid);
        entry.put("time", System.currentTimeMillis());
        entry.put("items", body);
        clientErrors.add(toJson(entry));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("received", body instanceof List ? ((List<?>) body).size() : 1);
        return ok0(d);
    }

    private Reply queryOrder(Req r) {
        auth(r, true);
        Integer uid = bindings.get(str(r.json(), "token"));
        if (uid == null) throw new ApiError(404, 40400, "No order is bound to this purchase");
        return ok0(userInfo(accountsByUid.get(uid)));
    }

    private Reply receipt(Req r) {
        Account a = auth(r, true).session.account;
        Map<String, Object> b = r.json();
        if (!str(b, "user_id").equals(String.valueOf(a.uid))) {
            throw new ApiError(403, 10103, "user_id does not match the signed-in account");
        }
        String purchaseToken = str(b, "latest_receipt");
        String sku = str(b, "product_code");
        PlayPurchase play = playPurchases.get(purchaseToken);
        if (play == null || !play.sku.equals(sku)) {
            throw new ApiError(400, 140010, "The receipt could not be verified with Google Play");
        }
        Integer bound = bindings.get(purchaseToken);
        if (bound != null && bound != a.uid) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("email", accountsByUid.get(bound).email);
            throw new ApiError(400, 140011, "This purchase is bound to another account", d);
        }
        List<Order> list = orders.computeIfAbsent(a.uid, k -> new ArrayList<>());
        Order order = null;
        for (Order o : list) {
            if (purchaseToken.equals(o.purchaseToken)) order = o;
        }
        if (order == null) {
            order = new Order(sku, purchaseToken, play.purchaseMs, play.purchaseMs + periodDays(sku) * DAY);
            list.add(order);
        }
        bindings.put(purchaseToken, a.uid);
        receipts.add(toJson(b));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("sku_name", order.sku);
        d.put("expires_date_ms", order.expireMs);
        d.put("purchase_date_ms", order.purchaseMs);
        return ok0(d);
    }

    private static long periodDays(String sku) {
        if (sku.contains("monthly")) return 30;
        if (sku.contains("quarterly")) return 91;
        if (sku.contains("yearly")) return 365;
        throw new ApiError(400, 140012, "Unknown product: " + sku);
    }

    // ---------------------------------------------------------------- guest users

    private Reply guest(Req r) {
        auth(r, false);
        String device = r.header("X-Client-Sn");
        if (device == null) throw bad("The X-Client-Sn header is required");
        Account g = guestsByDevice.get(device);
        if (g == null) {
            g = new Account(nextUid++, "", true);
            guestsByDevice.put(device, g);
            accountsByUid.put(g.uid, g);
        }
        Session s = newSession(g);
        return ok0(userJson(s, s.lastToken));
    }

    private Reply bindGuest(Req r) {
        Account g = auth(r, true).session.account;
        if (!g.guest) throw bad("Only a guest user can be bound");
        Map<String, Object> b = r.json();
        Account a = accountsByEmail.get(lower(str(b, "email")));
        if (a == null || !a.matches(str(b, "password"))) {
            throw new ApiError(400, 231002, "Incorrect e-mail address or password");
        }
        if (!a.verified) throw new ApiError(400, 231001, "The e-mail address has not been verified");
        List<Order> moved = orders.remove(g.uid);
        if (moved != null) orders.computeIfAbsent(a.uid, k -> new ArrayList<>()).addAll(moved);
        bindings.replaceAll((token, uid) -> uid == g.uid ? a.uid : uid);
        guestsByDevice.values().remove(g);
        accountsByUid.remove(g.uid);
        for (Session s : sessions) {
            if (s.account == g) s.ended = true;
        }
        return ok0(userInfo(a));
    }

    private Reply recover(Req r) {
        auth(r, false);
        Map<String, Object> b = r.json();
        String purchaseToken = !str(b, "token").isEmpty() ? str(b, "token") : str(b, "latest_receipt");
        Integer uid = bindings.get(purchaseToken);
        if (uid == null) throw new ApiError(404, 40400, "No subscription is bound to this purchase");
        return ok0(userInfo(accountsByUid.get(uid)));
    }

    // ---------------------------------------------------------------- support desk and object store

    private Reply ticketFields(Req r) {
        auth(r, false);
        Map<String, Object> field = new LinkedHashMap<>();
        field.put("id", FEEDBACK_TYPE_FIELD);
        field.put("title", "Feedback type");
        field.put("type", "select");
        field.put("options", FEEDBACK_TYPES);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("product_id", r.query.getOrDefault("product_id", ""));
        d.put("fields", List.of(field));
        return ok0(d);
    }

    private Reply ossCredential(Req r) {
        Token t = auth(r, false);
        if (!r.query.getOrDefault("op", "").contains("w")) throw bad("op must allow writing");
        OssCredential c = new OssCredential();
        c.keyId = "STS." + randomHex(8);
        c.secret = randomHex(16);
        c.securityToken = randomHex(32);
        c.bucket = "vl-feedback";
        c.uploadDir = "feedback/" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + "/"
                + (t.session == null ? "guest" : String.valueOf(t.session.account.uid)) + "/";
        c.expires = System.currentTimeMillis() + OSS_MILLIS;
        ossCredentials.put(c.keyId, c);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("access_key_id", c.keyId);
        d.put("access_key_secret", c.secret);
        d.put("security_token", c.securityToken);
        d.put("expiration", c.expires / 1000);
        d.put("endpoint", base(r) + "oss");
        d.put("bucket", c.bucket);
        d.put("region", "us-west-1");
        d.put("upload_dir", c.uploadDir);
        return ok0(d);
    }

    private Reply ossPut(Req r) throws Exception {
        String rest = r.path.substring("/oss/".length());
        int slash = rest.indexOf('/');
        if (slash <= 0) throw new ApiError(400, 40000, "Expected /oss/{bucket}/{key}");
        String bucket = rest.substring(0, slash);
        String key = rest.substring(slash + 1);
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || !auth.contains(":")) {
            throw new ApiError(403, 40300, "AccessDenied: no signature");
        }
        String keyId = auth.substring(4, auth.lastIndexOf(':'));
        OssCredential c = ossCredentials.get(keyId);
        if (c == null) throw new ApiError(403, 40301, "InvalidAccessKeyId");
        if (!c.securityToken.equals(r.header("x-oss-security-token"))) throw new ApiError(403, 40302, "InvalidSecurityToken");
        if (c.expires < System.currentTimeMillis()) throw new ApiError(403, 40303, "The credential has expired");
        if (!c.bucket.equals(bucket) || !key.startsWith(c.uploadDir)) throw new ApiError(403, 40300, "AccessDenied: outside " + c.uploadDir);
        // Signs PUT, Content-Type, Date and /bucket/key only. Real OSS also puts a Content-MD5
        // line and the canonical x-oss headers, the security token among them, into the signed
        // text, so a client signing the real way fails here with SignatureDoesNotMatch.
        String toSign = "PUT\n" + nullToEmpty(r.header("Content-Type")) + "\n" + nullToEmpty(r.header("Date"))
                + "\n/" + bucket + "/" + key;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(c.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
        if (!expected.equals(auth.substring(auth.lastIndexOf(':') + 1))) {
            throw new ApiError(403, 40304, "SignatureDoesNotMatch");
        }
        objects.put(bucket + "/" + key, r.body);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("path", key);
        d.put("size", r.body.length);
        return ok0(d);
    }

    private Reply postTicket(Req r) {
        Token t = auth(r, false);
        Map<String, Object> b = r.json();
        if (str(b, "contents").trim().isEmpty() || !str(b, "email").contains("@")) {
            throw bad("A message and a valid e-mail address are required");
        }
        for (Object f : list(b.get("custom_fields"))) {
            Map<String, Object> field = map(f);
            if (!numberText(field.get("id")).equals(String.valueOf(FEEDBACK_TYPE_FIELD))
                    || !FEEDBACK_TYPES.contains(str(field, "value"))) {
                throw bad("Unknown custom field " + toJson(field));
            }
        }
        for (Object a : list(b.get("attachment"))) {
            Map<String, Object> att = map(a);
            if (!objects.containsKey(str(att, "bucket") + "/" + str(att, "path"))) {
                throw new ApiError(400, 10005, "Attachment not uploaded: " + str(att, "path"));
            }
        }
        Map<String, Object> ticket = new LinkedHashMap<>(b);
        ticket.put("id", tickets.size() + 1);
        ticket.put("uid", t.session == null ? 0 : t.session.account.uid);
        ticket.put("created_at", System.currentTimeMillis() / 1000);
        tickets.add(toJson(ticket));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", tickets.size());
        return ok0(d);
    }

    // ---------------------------------------------------------------- promo, trial

    private Reply activity(Req r) {
        long now = System.currentTimeMillis();
        if (promo == null || now < promo.start || now > promo.end) return ok200(null);
        Map<String, Object> sku = new LinkedHashMap<>();
        sku.put("sku", promo.sku);
        sku.put("button_text", "Subscribe");
        sku.put("tag", Math.round((1 - promo.skuOff) * 100) + "% OFF");
        sku.put("sku_off", promo.skuOff);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", promo.id);
        d.put("name", Math.round((1 - promo.skuOff) * 100) + "% off " + promo.sku);
        d.put("start_time", promo.start / 1000);
        d.put("end_time", promo.end / 1000);
        d.put("alert_url", base(r) + "new-api/v1/activity/page?id=" + promo.id);
        d.put("alert_sku", sku);
        return ok200(d);
    }

    private Reply activityPage(Req r) {
        if (promo == null || !promo.id.equals(r.query.get("id"))) {
            return new Reply(404, "text/html; charset=utf-8", "<html><body>This offer has ended.</body></html>");
        }
        long percent = Math.round((1 - promo.skuOff) * 100);
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head>"
                + "<body style=\"text-align:center;font-family:sans-serif\">"
                + "<h1>" + percent + "% OFF</h1><p>" + promo.sku + "</p>"
                + (r.query.containsKey("price") ? "<p>" + escape(r.query.get("price")) + " ("
                + escape(r.query.getOrDefault("month_price", "")) + " / month)</p>" : "")
                + "<p>Offer ends " + new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(promo.end)) + "</p>"
                + "<button id=\"buy\" onclick=\"android.onBuy()\">Buy now</button> "
                + "<button id=\"close\" onclick=\"android.onClose()\">Close</button></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html);
    }

    private Reply trial(Req r) {
        String device = r.header("X-Client-Sn");
        if (device == null) throw new ApiError(400, 400, "The X-Client-Sn header is required");
        Map<String, Object> b = r.json();
        String action = str(b, "action");
        if (action.equals("get")) {
            return ok200(String.valueOf(trials.getOrDefault(device, 0)));
        }
        if (action.equals("save")) {
            int used;
            try {
                used = Integer.parseInt(str(b, "data").trim());
            } catch (NumberFormatException e) {
                used = -1;
            }
            if (used < 0) throw new ApiError(400, 400, "data must be the count of uses");
            trials.put(device, used);
            return ok200(String.valueOf(used));
        }
        throw new ApiError(400, 400, "Unknown action: " + action);
    }

    // ---------------------------------------------------------------- Mapbox geocoding and directions

    private Reply geocode(Req r) {
        // Any non-empty access_token passes and only a missing one gives 401, unlike Mapbox, which
        // also rejects a token it does not know.
        if (r.query.getOrDefault("access_token", "").isEmpty()) return mapboxError(401, "Not Authorized - No Token");
        String q = r.path.substring("/geocoding/v5/mapbox.places/".length());
        if (q.endsWith(".json")) q = q.substring(0, q.length() - 5);
        q = q.trim();
        int limit;
        try {
            // Any limit is taken, even above the cap of 10 that Mapbox sets. Parameters such as
            // proximity, country, types and language are ignored.
            limit = Integer.parseInt(r.query.getOrDefault("limit", "5"));
        } catch (NumberFormatException e) {
            limit = 5;
        }
        List<Place> found = new ArrayList<>();
        List<Object> query = new ArrayList<>();
        double[] point = parsePoint(q);
        if (point != null) {
            query.add(point[0]);
            query.add(point[1]);
            found.addAll(places);
            // Reverse lookup returns the nearest place in the places file, however far away it is,
            // where Mapbox describes what lies at that point.
            found.sort(Comparator.comparingDouble(p -> distance(point[0], point[1], p.lng, p.lat)));
            if (!r.query.containsKey("limit")) limit = 1;
        } else {
            String needle = q.toLowerCase(Locale.ROOT);
            for (String word : needle.split("\\s+")) query.add(word);
            for (Place p : places) {
                // Forward search is a case-insensitive substring match of the whole query against
                // name and place_name in the places file, with no fuzzy or per-word matching as
                // Mapbox does. For example, "cafe paris" finds only a place whose field holds that
                // exact run of letters.
                if (p.name.toLowerCase(Locale.ROOT).contains(needle) || p.placeName.toLowerCase(Locale.ROOT).contains(needle)) {
                    found.add(p);
                }
            }
            found.sort(Comparator.comparingInt((Place p) -> p.name.toLowerCase(Locale.ROOT).startsWith(needle) ? 0
                    : p.name.toLowerCase(Locale.ROOT).contains(needle) ? 1 : 2).thenComparing(p -> p.name));
        }
        List<Object> features = new ArrayList<>();
        for (Place p : found.subList(0, Math.min(Math.max(limit, 0), found.size()))) {
            Map<String, Object> geometry = new LinkedHashMap<>();
            geometry.put("type", "Point");
            geometry.put("coordinates", List.of(p.lng, p.lat));
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("id", "place." + places.indexOf(p));
            f.put("type", "Feature");
            f.put("place_type", List.of("poi"));
            f.put("text", p.name);
            f.put("place_name", p.placeName);
            f.put("center", List.of(p.lng, p.lat));
            f.put("geometry", geometry);
            f.put("properties", new LinkedHashMap<>());
            features.add(f);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("type", "FeatureCollection");
        d.put("query", query);
        d.put("features", features);
        d.put("attribution", "stand-in places");
        return new Reply(200, "application/json; charset=utf-8", toJson(d));
    }

    private Reply directions(Req r) {
        if (r.query.getOrDefault("access_token", "").isEmpty()) return mapboxError(401, "Not Authorized - No Token");
        String rest = r.path.substring("/directions/v5/mapbox/".length());
        int slash = rest.indexOf('/');
        if (slash <= 0) return mapboxError(404, "Not Found");
        String profile = rest.substring(0, slash);
        String coords = rest.substring(slash + 1);
        if (coords.endsWith(".json")) coords = coords.substring(0, coords.length() - 5);
        double speed;
        switch (profile) {
            // Durations come from fixed speeds in m/s, for example 1,390 m at 13.9 m/s = 100 s.
            // Driving and driving-traffic give the same times here, while Mapbox takes its times
            // from road and traffic data.
            case "driving": case "driving-traffic": speed = 13.9; break;
            case "cycling": speed = 4.2; break;
            case "walking": speed = 1.4; break;
            default: return mapboxError(404, "Profile not found: " + profile);
        }
        List<double[]> points = new ArrayList<>();
        for (String c : coords.split(";")) {
            double[] p = parsePoint(c);
            if (p == null) return mapboxError(422, "Invalid coordinate: " + c);
            points.add(p);
        }
        // No upper bound is put on the number of coordinates, which Mapbox caps.
        if (points.size() < 2) return mapboxError(422, "At least two coordinates are needed");
        List<Object> line = new ArrayList<>();
        List<Object> legs = new ArrayList<>();
        List<Object> waypoints = new ArrayList<>();
        double total = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            double[] a = points.get(i);
            double[] b = points.get(i + 1);
            double d = distance(a[0], a[1], b[0], b[1]);
            // Each leg is a straight line in lng/lat cut into pieces of at most 10 m (a 25 m leg
            // gives ceil(2.5) = 3 pieces and 4 points), not a route along roads as Mapbox gives.
            // Each leg has a single step.
            int n = Math.max(1, (int) Math.ceil(d / 10.0));
            List<Object> intersections = new ArrayList<>();
            for (int j = 0; j <= n; j++) {
                List<Double> p = List.of(a[0] + (b[0] - a[0]) * j / n, a[1] + (b[1] - a[1]) * j / n);
                Map<String, Object> intersection = new LinkedHashMap<>();
                intersection.put("location", p);
                intersections.add(intersection);
                if (j > 0 || i == 0) line.add(p);
            }
            Map<String, Object> maneuver = new LinkedHashMap<>();
            maneuver.put("location", List.of(a[0], a[1]));
            maneuver.put("type", i == 0 ? "depart" : "continue");
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("distance", d);
            step.put("duration", d / speed);
            step.put("name", "");
            step.put("maneuver", maneuver);
            step.put("intersections", intersections);
            Map<String, Object> leg = new LinkedHashMap<>();
            leg.put("distance", d);
            leg.put("duration", d / speed);
            leg.put("summary", "");
            leg.put("steps", List.of(step));
            legs.add(leg);
            total += d;
        }
        for (double[] p : points) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("name", "");
            w.put("location", List.of(p[0], p[1]));
            waypoints.add(w);
        }
        Map<String, Object> geometry = new LinkedHashMap<>();
        geometry.put("type", "LineString");
        // The geometry is always a GeoJSON coordinate list and steps are always included, whatever
        // the request asks. Mapbox sends an encoded polyline and no steps unless
        // geometries=geojson and steps=true are given.
        geometry.put("coordinates", line);
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("distance", total);
        route.put("duration", total / speed);
        route.put("weight", total / speed);
        route.put("weight_name", "routability");
        route.put("geometry", geometry);
        route.put("legs", legs);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("code", "Ok");
        d.put("routes", List.of(route));
        d.put("waypoints", waypoints);
        d.put("uuid", randomHex(12));
        return new Reply(200, "application/json; charset=utf-8", toJson(d));
    }

    private static Reply mapboxError(int status, String message) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("code", status == 422 ? "InvalidInput" : status == 404 ? "NotFound" : "NotAuthorized");
        d.put("message", message);
        return new Reply(status, "application/json; charset=utf-8", toJson(d));
    }

    /** "lng,lat" to {lng, lat}, or null when the text is no coordinate pair. */
    private static double[] parsePoint(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) return null;
        try {
            double lng = Double.parseDouble(parts[0].trim());
            double lat = Double.parseDouble(parts[1].trim());
            if (Math.abs(lng) > 180 || Math.abs(lat) > 90) return null;
            return new double[]{lng, lat};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static List<Place> loadPlaces() throws IOException {
        String configured = System.getProperty("vl.places");
        File file = configured != null ? new File(configured) : null;
        for (File dir = new File("").getAbsoluteFile(); file == null && dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/places.json");
            if (candidate.isFile()) file = candidate;
        }
        if (file == null) throw new IOException("stubs/places.json not found (set -Dvl.places=FILE)");
        List<Place> result = new ArrayList<>();
        for (Object o : list(new Json(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).parse())) {
            Map<String, Object> m = map(o);
            result.add(new Place(str(m, "name"), str(m, "place_name"),
                    ((Number) m.get("lng")).doubleValue(), ((Number) m.get("lat")).doubleValue()));
        }
        return result;
    }

    // ---------------------------------------------------------------- helpers

    private static String base(Req r) {
        String host = r.header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/";
    }

    private static Reply ok0(Object data) {
        return Reply.json(200, envelope(0, "success", data));
    }

    private static Reply ok200(Object data) {
        return Reply.json(200, envelope(200, "success", data));
    }

    private static String envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return toJson(m);
    }

    private static ApiError bad(String message) {
        return new ApiError(400, 10001, message);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : v instanceof Number ? numberText(v) : String.valueOf(v);
    }

    private static String numberText(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        if (o instanceof Map) return (Map<String, Object>) o;
        throw bad("A JSON object was expected");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        if (o == null) return Collections.emptyList();
        if (o instanceof List) return (List<Object>) o;
        throw bad("A JSON array was expected");
    }

    // ---------------------------------------------------------------- types

    private static final class Account {
        final int uid;
        final String email;
        final boolean guest;
        boolean verified;
        String salt = "";
        String hash = "";
        String country = "";
        String lang = "";

        Account(int uid, String email, boolean guest) {
            this.uid = uid;
            this.email = email;
            this.guest = guest;
            this.verified = guest;
        }

        void setPassword(String password) {
            salt = Long.toHexString(new SecureRandom().nextLong());
            hash = sha256(salt + ":" + password);
        }

        boolean matches(String password) {
            return !hash.isEmpty() && hash.equals(sha256(salt + ":" + password));
        }

        private static String sha256(String text) {
            try {
                byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                for (byte x : d) sb.append(String.format("%02x", x));
                return sb.toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final class Session {
        final Account account;
        final String autoLogin;
        String refresh;
        Token lastToken;
        boolean replaced;
        boolean ended;

        Session(Account account, String refresh, String autoLogin) {
            this.account = account;
            this.refresh = refresh;
            this.autoLogin = autoLogin;
        }
    }

    private static final class Token {
        final String value;
        final Session session;
        final long expires;

        Token(String value, Session session, long expires) {
            this.value = value;
            this.session = session;
            this.expires = expires;
        }
    }

    private static final class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    private static final class Order {
        final String sku;
        final String purchaseToken;
        final long purchaseMs;
        final long expireMs;

        Order(String sku, String purchaseToken, long purchaseMs, long expireMs) {
            this.sku = sku;
            this.purchaseToken = purchaseToken;
            this.purchaseMs = purchaseMs;
            this.expireMs = expireMs;
        }
    }

    private static final class PlayPurchase {
        final String sku;
        final long purchaseMs;

        PlayPurchase(String sku, long purchaseMs) {
            this.sku = sku;
            this.purchaseMs = purchaseMs;
        }
    }

    private static final class OssCredential {
        String keyId;
        String secret;
        String securityToken;
        String bucket;
        String uploadDir;
        long expires;
    }

    private static final class Promo {
        final String id;
        final String sku;
        final double skuOff;
        final long start;
        final long end;

        Promo(String id, String sku, double skuOff, long start, long end) {
            this.id = id;
            this.sku = sku;
            this.skuOff = skuOff;
            this.start = start;
            this.end = end;
        }
    }

    private static final class Place {
        final String name;
        final String placeName;
        final double lng;
        final double lat;

        Place(String name, String placeName, double lng, double lat) {
            this.name = name;
            this.placeName = placeName;
            this.lng = lng;
            this.lat = lat;
        }
    }

    private static final class ApiError extends RuntimeException {
        final int status;
        final int code;
        final Object data;

        ApiError(int status, int code, String message) {
            this(status, code, message, null);
        }

        ApiError(int status, int code, String message, Object data) {
            super(message);
            this.status = status;
            this.code = code;
            this.data = data;
        }
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }

        static Reply json(int status, String json) {
            return new Reply(status, "application/json; charset=utf-8", json);
        }
    }

    /** One request: method, decoded path, query, headers and body. */
    private static final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final HttpExchange exchange;
        final byte[] body;
        private Object json;
        private boolean parsed;

        Req(HttpExchange ex) throws IOException {
            exchange = ex;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = URLDecoder.decode(ex.getRequestURI().getRawPath().replace("+", "%2B"), StandardCharsets.UTF_8);
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    query.putIfAbsent(k, v);
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toByteArray();
            }
        }

        /** The first non-empty value of a header, or null. */
        String header(String name) {
            for (String v : headers(name)) {
                if (!v.trim().isEmpty()) return v.trim();
            }
            return null;
        }

        List<String> headers(String name) {
            List<String> values = exchange.getRequestHeaders().get(name);
            return values == null ? Collections.emptyList() : values;
        }

        Object jsonAny() {
            if (!parsed) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                json = text.isEmpty() ? null : new Json(text).parse();
                parsed = true;
            }
            return json;
        }

        Map<String, Object> json() {
            Object o = jsonAny();
            return o == null ? new LinkedHashMap<>() : map(o);
        }
    }

    // ---------------------------------------------------------------- minimal JSON

    /** Parses JSON text into maps, lists, strings, numbers (Long or Double), booleans and null. */
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object parse() {
            Object v = value();
            skip();
            if (i != s.length()) throw error();
            return v;
        }

        private Object value() {
            skip();
            if (i >= s.length()) throw error();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (peek('}')) return m;
                do {
                    skip();
                    if (i >= s.length() || s.charAt(i) != '"') throw error();
                    String k = string();
                    skip();
                    expect(':');
                    m.put(k, value());
                    skip();
                } while (next(','));
                expect('}');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (peek(']')) return l;
                do {
                    l.add(value());
                    skip();
                } while (next(','));
                expect(']');
                return l;
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw error();
            try {
                return n.contains(".") || n.contains("e") || n.contains("E") ? (Object) Double.parseDouble(n) : (Object) Long.parseLong(n);
            } catch (NumberFormatException e) {
                throw error();
            }
        }

        private String string() {
            StringBuilder sb = new StringBuilder();
            i++;
            while (i < s.length()) {
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c == '\\') {
                    if (i >= s.length()) break;
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u':
                            if (i + 4 > s.length()) throw error();
                            sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                            i += 4;
                            break;
                        default: sb.append(e);
                    }
                } else {
                    sb.append(c);
                }
            }
            throw error();
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private boolean peek(char c) {
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private boolean next(char c) {
            skip();
            return peek(c);
        }

        private void expect(char c) {
            skip();
            if (!peek(c)) throw error();
        }

        private ApiError error() {
            return new ApiError(400, 10002, "Malformed JSON at " + i);
        }
    }

    private static String toJson(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof String) {
            sb.append('"');
            for (char c : ((String) o).toCharArray()) {
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c);
                }
            }
            sb.append('"');
        } else if (o instanceof Double || o instanceof Float) {
            double d = ((Number) o).doubleValue();
            sb.append(Double.isFinite(d) ? String.valueOf(d) : "null");
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Map) {
            sb.append('{');
            Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) o).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<?, ?> e = it.next();
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                if (it.hasNext()) sb.append(',');
            }
            sb.append('}');
        } else if (o instanceof List) {
            sb.append('[');
            List<?> l = (List<?>) o;
            for (int k = 0; k < l.size(); k++) {
                if (k > 0) sb.append(',');
                write(sb, l.get(k));
            }
            sb.append(']');
        } else {
            write(sb, String.valueOf(o));
        }
    }
}
