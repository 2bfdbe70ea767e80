/*
 * Stand-in for the app's own backend server, which cannot be had: a small working
 * replacement on the JDK's com.sun.net.httpserver with org.json. It answers every endpoint the app
 * calls from the request and its own data: the seed file beside it (classpath /backend/seed.json)
 * loaded into memory, where users, tokens, draws, favourites and votes then change while it runs.
 * The port comes from api_url and each endpoint's path from its key in /assets/WConfig.ini, the
 * file the app reads, so the paths are defined in one place. It also draws the placeholder PNGs
 * (/img/NAME.png) and serves the HTML pages (/page/NAME) its data points at.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {

    /** One endpoint: answers from the request's parameters with a JSONObject/JSONArray, or a String of HTML. */
    private interface Endpoint {
        Object answer(Map<String, String> p) throws Exception;
    }

    private static class User {
        String id, birthday, password, name, mail, pushId;
        int type, referrals;
        boolean share, referred;
        final Set<String> answered = new HashSet<>();
    }

    /** A prize drawn for a user in an event; completed ones are the user's favourites. */
    private static class Draw {
        String ugId, picture, completedAt;
        User user;
        JSONObject event;
        int point;
    }

    private static class Wish {
        int id;
        String name;
        final Set<String> voters = new HashSet<>();
    }

    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";
    private static final String NO_LOGIN = "請先登入會員";
    /** City numbers as the app counts them (AppUtils.getCityList without its first entry): 1 is 基隆市. */
    private static final String[] CITIES = {"基隆市", "臺北市", "新北市", "桃園市", "新竹市", "新竹縣", "苗栗縣", "臺中市",
            "彰化縣", "南投縣", "雲林縣", "嘉義市", "嘉義縣", "臺南市", "高雄市", "屏東縣", "宜蘭縣", "花蓮縣", "臺東縣",
            "澎湖縣", "金門縣", "連江縣"};

    private static BackendServer configured;
    private static String minVersion;

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Random random = new SecureRandom();

    private JSONObject seed;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Draw> draws = new LinkedHashMap<>();
    private final List<Wish> wishes = new ArrayList<>();
    private int nextUg;

    /** Starts a server on 127.0.0.1:port (0 picks a free port), with the paths from WConfig.ini. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port, config());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the server at the port of api_url in WConfig.ini; later calls return the running one. */
    public static synchronized BackendServer startConfigured() {
        if (configured == null) {
            Properties cfg = config();
            int port = URI.create(cfg.getProperty("api_url", "http://127.0.0.1:8089/").trim()).getPort();
            try {
                configured = new BackendServer(port < 0 ? 80 : port, cfg);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return configured;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (BackendServer.class) {
            if (configured == this) {
                configured = null;
            }
        }
    }

    /** Test hook: the lowest app version that needs no update; null goes back to the seed's. */
    public static void setMinVersion(String version) {
        minVersion = version;
    }

    /** Test hook: the push (device) id api_push_token stored on the user with this id, or null. */
    public synchronized String getPushId(String userId) {
        User u = users.get(userId);
        return u == null ? null : u.pushId;
    }

    /** Test hook: forgets every change and goes back to the seed data. */
    public synchronized void reset() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            seed = (JSONObject) link(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            users.clear();
            tokens.clear();
            draws.clear();
            wishes.clear();
            nextUg = 1000;
            for (JSONObject o : list(seed.getJSONArray("users"))) {
                User u = new User();
                u.id = o.getString("id");
                u.birthday = o.getString("birthday");
                u.password = o.getString("password");
                u.name = o.getString("name");
                u.mail = o.getString("mail");
                u.type = o.getInt("type");
                u.share = o.getBoolean("share");
                users.put(u.id, u);
            }
            for (JSONObject o : list(seed.getJSONArray("wishes"))) {
                Wish w = new Wish();
                w.id = o.getInt("id");
                w.name = o.getString("name");
                for (int i = 0; i < o.getJSONArray("voters").length(); i++) {
                    w.voters.add(o.getJSONArray("voters").getString(i));
                }
                wishes.add(w);
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot load /backend/seed.json", e);
        }
    }

    /** http://127.0.0.1:PORT/ */
    public String getBaseUrl() {
        return base;
    }

    private BackendServer(int port, Properties cfg) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        reset();
        Map<String, Endpoint> byKey = new LinkedHashMap<>();
        byKey.put("api_home", this::home);
        byKey.put("api_version", this::version);
        byKey.put("api_landing", p -> new JSONObject());
        byKey.put("api_push_token", this::pushToken);
        byKey.put("api_category", this::categories);
        byKey.put("api_new_benefitstore", this::benefitStores);
        byKey.put("STORE_INFO", this::storeInfo);
        byKey.put("api_query", this::query);
        byKey.put("api_new_map", this::nearby);
        byKey.put("api_location_map", this::nearby);
        byKey.put("api_service", p -> seed.getJSONArray("services"));
        byKey.put("api_login", this::login);
        byKey.put("api_register", this::register);
        byKey.put("api_forget", this::forget);
        byKey.put("api_change", this::change);
        byKey.put("api_modify", this::modify);
        byKey.put("api_userinfo", this::userInfo);
        byKey.put("api_bind", this::bind);
        byKey.put("api_share", this::share);
        byKey.put("api_policy", p -> seed.getJSONObject("pages").getString("policy"));
        byKey.put("api_consent", p -> seed.getJSONObject("pages").getString("consent"));
        byKey.put("api_event", this::events);
        byKey.put("api_answer", this::answer);
        byKey.put("api_completed", this::completed);
        byKey.put("api_favorite", this::favorites);
        byKey.put("api_huazi", p -> new JSONObject().put("huazi", seed.getJSONArray("huazi")));
        byKey.put("WISH_INFO", this::wishList);
        byKey.put("WISH_ADD_INFO", this::addWish);
        byKey.put("WISH_VOTE_INFO", this::vote);
        for (Map.Entry<String, Endpoint> e : byKey.entrySet()) {
            String path = cfg.getProperty(e.getKey(), "api/" + e.getKey()).trim();
            routes.put("/" + path.replaceFirst("^/+", ""), e.getValue());
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    private static Properties config() {
        Properties cfg = new Properties();
        try (InputStream in = BackendServer.class.getResourceAsStream("/assets/WConfig.ini")) {
            if (in != null) {
                cfg.load(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return cfg;
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery(), false);
            if ("POST".equals(ex.getRequestMethod())) {
                p.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), true));
            }
            JSONObject pages = seed.getJSONObject("pages");
            Endpoint endpoint = routes.get(path);
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", images.computeIfAbsent(path.substring(5, path.length() - 4), BackendServer::png));
            } else if (path.startsWith("/page/") && pages.has(path.substring(6))) {
                send(ex, 200, HTML, pages.getString(path.substring(6)).getBytes(StandardCharsets.UTF_8));
            } else if (endpoint != null) {
                Object out;
                synchronized (this) {
                    out = endpoint.answer(p);
                }
                send(ex, 200, out instanceof String ? HTML : JSON, out.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, JSON, fail("not found: " + path).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, JSON, ("{\"status\":false,\"error\":" + JSONObject.quote(String.valueOf(e)) + "}")
                    .getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    /** k=v&... pairs, %xx decoded; a form body also turns '+' into a space. */
    private static Map<String, String> parse(String text, boolean form) {
        Map<String, String> p = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                p.put(decode(eq < 0 ? pair : pair.substring(0, eq), form), eq < 0 ? "" : decode(pair.substring(eq + 1), form));
            }
        }
        return p;
    }

    private static String decode(String s, boolean form) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < b.length; i++) {
            int hi = i + 2 < b.length && b[i] == '%' ? Character.digit((char) b[i + 1], 16) : -1;
            int lo = hi < 0 ? -1 : Character.digit((char) b[i + 2], 16);
            if (lo >= 0) {
                out.write(hi * 16 + lo);
                i += 2;
            } else {
                out.write(form && b[i] == '+' ? ' ' : b[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A parameter; absent, empty and the text "null" (what the app sends for a null value) all give null. */
    private static String arg(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.isEmpty() || v.equals("null") ? null : v;
    }

    private static int num(String v, int otherwise) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("status", true);
    }

    private static JSONObject fail(String error) throws Exception {
        return new JSONObject().put("status", false).put("error", error);
    }

    private static List<JSONObject> list(JSONArray a) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            l.add(a.getJSONObject(i));
        }
        return l;
    }

    /** Turns the seed's "img:NAME" into this server's image URL and "page:NAME" into its page URL. */
    private Object link(Object v) throws Exception {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            for (String k : new ArrayList<>(o.keySet())) {
                o.put(k, link(o.get(k)));
            }
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.length(); i++) {
                a.put(i, link(a.get(i)));
            }
        } else if (v instanceof String && ((String) v).startsWith("img:")) {
            return base + "img/" + ((String) v).substring(4) + ".png";
        } else if (v instanceof String && ((String) v).startsWith("page:")) {
            return base + "page/" + ((String) v).substring(5);
        }
        return v;
    }

    private static String now(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Taipei"));
        return f.format(new Date());
    }

    // ---- home and start ----

    private Object home(Map<String, String> p) throws Exception {
        JSONObject settings = seed.getJSONObject("settings"), home = seed.getJSONObject("home");
        JSONArray main = new JSONArray();
        for (JSONObject c : list(seed.getJSONArray("categories"))) {
            main.put(new JSONObject().put("cate_id", c.getString("cate_id")).put("name", c.getString("name"))
                    .put("picture", c.getString("picture")));
        }
        return new JSONObject().put("main", main).put("banner", home.getJSONArray("banner")).put("ad", home.getJSONArray("ad"))
                .put("can_share", settings.getBoolean("can_share")).put("push_period", settings.getInt("push_period"))
                .put("push_distance", settings.getInt("push_distance"));
    }

    /** require: the sent version is below the minimum (numbers compared part by part, "1.0" = "1"). */
    private Object version(Map<String, String> p) throws Exception {
        String sent = arg(p, "version");
        String min = minVersion != null ? minVersion : seed.getJSONObject("settings").getString("min_version");
        boolean require = false;
        if (sent != null) {
            long[] a = parts(sent), b = parts(min);
            for (int i = 0; i < Math.max(a.length, b.length) && !require; i++) {
                long x = i < a.length ? a[i] : 0, y = i < b.length ? b[i] : 0;
                if (x != y) {
                    require = x < y;
                    break;
                }
            }
        }
        return new JSONObject().put("require", require);
    }

    private static long[] parts(String version) {
        return Pattern.compile("\\d{1,18}").matcher(version).results().mapToLong(m -> Long.parseLong(m.group())).toArray();
    }

    private Object pushToken(Map<String, String> p) throws Exception {
        User u = user(p);
        if (u == null) {
            return fail(NO_LOGIN);
        }
        u.pushId = arg(p, "id");
        return ok();
    }

    // ---- stores ----

    private JSONObject category(String cateId) throws Exception {
        for (JSONObject c : list(seed.getJSONArray("categories"))) {
            if (c.getString("cate_id").equals(cateId)) {
                return c;
            }
        }
        return null;
    }

    /** A store as the app reads it, with these branches as its location list; the first gives the top-level fields. */
    private JSONObject store(JSONObject s, List<JSONObject> branches) throws Exception {
        JSONObject o = new JSONObject(s.toString());
        JSONObject top = branches.get(0);
        for (String k : new String[] {"latitude", "longitude", "address", "zip", "tel", "hours"}) {
            o.put(k, top.getString(k));
        }
        JSONObject c = category(s.getString("cate_id"));
        o.put("cate_name", c == null ? "" : c.getString("name"));
        o.put("location", new JSONArray(branches));
        return o;
    }

    private List<JSONObject> stores(String cateId) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject s : list(seed.getJSONArray("stores"))) {
            if (cateId == null || s.getString("cate_id").equals(cateId)) {
                l.add(store(s, list(s.getJSONArray("location"))));
            }
        }
        return l;
    }

    private Object categories(Map<String, String> p) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject c : list(seed.getJSONArray("categories"))) {
            a.put(new JSONObject().put("cate_id", c.getString("cate_id")).put("name", c.getString("name")));
        }
        return new JSONObject().put("category", a);
    }

    /** One category's stores from offset, at most limit; current is how far the client has read. */
    private Object benefitStores(Map<String, String> p) throws Exception {
        String cateId = arg(p, "id");
        List<JSONObject> all = cateId == null ? new ArrayList<>() : stores(cateId);
        int offset = Math.min(Math.max(num(arg(p, "offset"), 0), 0), all.size());
        int limit = Math.max(num(arg(p, "limit"), all.size()), 0);
        List<JSONObject> rows = all.subList(offset, offset + Math.min(limit, all.size() - offset));
        return new JSONObject().put("rows", new JSONArray(rows)).put("current", String.valueOf(offset + rows.size()))
                .put("total", String.valueOf(all.size()));
    }

    private Object storeInfo(Map<String, String> p) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject c : list(seed.getJSONArray("categories"))) {
            a.put(new JSONObject().put("cate_id", c.getString("cate_id")).put("name", c.getString("name"))
                    .put("s_picture", c.getString("s_picture")).put("store", new JSONArray(stores(c.getString("cate_id")))));
        }
        return a;
    }

    /**
     * Stores whose name contains q, with only their branches in city, the app's city number (1..22,
     * see CITIES).
     */
    private Object query(Map<String, String> p) throws Exception {
        String q = arg(p, "q"), city = arg(p, "city");
        int n = city == null ? 0 : num(city, 0);
        JSONArray out = new JSONArray();
        for (JSONObject s : list(seed.getJSONArray("stores"))) {
            if (q != null && !s.getString("name").toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) {
                continue;
            }
            List<JSONObject> in = new ArrayList<>();
            for (JSONObject b : list(s.getJSONArray("location"))) {
                if (city == null || (n >= 1 && n <= CITIES.length && CITIES[n - 1].equals(b.getString("city")))) {
                    in.add(b);
                }
            }
            if (!in.isEmpty()) {
                out.put(store(s, in));
            }
        }
        return out;
    }

    /** Map rows: one per branch (its store with that branch's fields), nearest first, at most limit. */
    private Object nearby(Map<String, String> p) throws Exception {
        double lat = dbl(arg(p, "latitude")), lon = dbl(arg(p, "longitude"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : list(seed.getJSONArray("stores"))) {
            for (JSONObject b : list(s.getJSONArray("location"))) {
                rows.add(store(s, List.of(b)));
            }
        }
        rows.sort(Comparator.comparingDouble(r -> distance(lat, lon, dbl(r.optString("latitude")), dbl(r.optString("longitude")))));
        return new JSONArray(rows.subList(0, Math.min(Math.max(num(arg(p, "limit"), 20), 0), rows.size())));
    }

    private static double dbl(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Haversine distance in metres. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lon2 - lon1) * r / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    // ---- members ----

    private User user(Map<String, String> p) {
        String token = arg(p, "token");
        return token == null ? null : tokens.get(token);
    }

    private String issueToken(User u) {
        String token = new BigInteger(128, random).toString(16);
        tokens.put(token, u);
        return token;
    }

    /** {status:true, user_info}; share only when true (the bind screen tests has("share")). */
    private JSONObject member(User u, String token) throws Exception {
        JSONObject info = new JSONObject().put("token", token).put("id", u.id).put("birthday", u.birthday)
                .put("name", u.name).put("type", u.type).put("mail", u.mail);
        if (u.share) {
            info.put("share", true);
        }
        return ok().put("user_info", info);
    }

    private static boolean same(String a, String b) {
        return a != null && a.equals(b);
    }

    private Object login(Map<String, String> p) throws Exception {
        User u = users.get(arg(p, "id"));
        if (u == null || !same(arg(p, "birthday"), u.birthday) || !same(arg(p, "password"), u.password)) {
            return fail("身分證末6碼、生日或密碼錯誤");
        }
        return member(u, issueToken(u));
    }

    private Object register(Map<String, String> p) throws Exception {
        String id = arg(p, "id"), birthday = arg(p, "birthday"), password = arg(p, "password");
        if (id == null || birthday == null || password == null) {
            return fail("請輸入完整的註冊資料");
        }
        if (users.containsKey(id)) {
            return fail("此身分證末6碼已經註冊過了");
        }
        User u = new User();
        u.id = id;
        u.birthday = birthday;
        u.password = password;
        u.name = arg(p, "name") == null ? "" : arg(p, "name");
        u.mail = "";
        u.type = 1;
        users.put(id, u);
        return member(u, issueToken(u));
    }

    private Object forget(Map<String, String> p) throws Exception {
        String mail = arg(p, "email");
        for (User u : users.values()) {
            if (mail != null && mail.trim().equalsIgnoreCase(u.mail)) {
                return ok();
            }
        }
        return fail("查無此電子郵件");
    }

    private Object change(Map<String, String> p) throws Exception {
        User u = user(p);
        if (u == null) {
            return fail(NO_LOGIN);
        }
        if (!same(arg(p, "password"), u.password)) {
            return fail("舊密碼錯誤");
        }
        if (arg(p, "npassword") == null) {
            return fail("請輸入新密碼");
        }
        u.password = arg(p, "npassword");
        return ok();
    }

    private Object modify(Map<String, String> p) throws Exception {
        User u = user(p);
        if (u == null) {
            return fail(NO_LOGIN);
        }
        if (!same(arg(p, "password"), u.password)) {
            return fail("密碼錯誤");
        }
        if (arg(p, "name") != null) {
            u.name = arg(p, "name");
        }
        return member(u, arg(p, "token"));
    }

    private Object userInfo(Map<String, String> p) throws Exception {
        User u = user(p);
        return u == null ? fail(NO_LOGIN) : member(u, arg(p, "token"));
    }

    /** The card holder's full id must end with the member's 6 characters; birthday and password must match. */
    private Object bind(Map<String, String> p) throws Exception {
        User u = user(p);
        if (u == null) {
            return fail(NO_LOGIN);
        }
        String id = arg(p, "id");
        if (id == null || !id.toUpperCase(Locale.ROOT).endsWith(u.id.toUpperCase(Locale.ROOT))
                || !same(arg(p, "birthday"), u.birthday) || !same(arg(p, "password"), u.password)) {
            return fail("持卡人資料不符，請重新輸入");
        }
        u.type = 2;
        u.share = !u.referred;
        return member(u, arg(p, "token"));
    }

    /** The referrer: another card member with these credentials, at most 20 referrals; once per user. */
    private Object share(Map<String, String> p) throws Exception {
        User u = user(p);
        if (u == null) {
            return fail(NO_LOGIN);
        }
        User r = users.get(arg(p, "id"));
        if (r == null || !same(arg(p, "birthday"), r.birthday) || !same(arg(p, "password"), r.password)) {
            return fail("推薦人資料不符");
        }
        if (r == u) {
            return fail("不可推薦自己");
        }
        if (r.type != 2) {
            return fail("推薦人尚未綁定卡片");
        }
        if (u.referred) {
            return fail("您已經輸入過推薦人了");
        }
        if (r.referrals >= 20) {
            return fail("此推薦人的推薦次數已達20次上限");
        }
        r.referrals++;
        u.referred = true;
        u.share = false;
        return member(u, arg(p, "token"));
    }

    // ---- events and news ----

    private JSONObject event(String aId) throws Exception {
        for (JSONObject e : list(seed.getJSONArray("events"))) {
            if (e.getString("a_id").equals(aId)) {
                return e;
            }
        }
        return null;
    }

    private static boolean active(JSONObject e) throws Exception {
        String today = now("yyyy/MM/dd");
        return e.getString("start_timestamp").compareTo(today) <= 0 && today.compareTo(e.getString("end_timestamp")) <= 0;
    }

    /** Draws a prize: point 1..6 and its picture (kind + point), under a new ug_id. */
    private Draw draw(User u, JSONObject e, String kind) {
        Draw d = new Draw();
        d.ugId = String.valueOf(++nextUg);
        d.user = u;
        d.event = e;
        d.point = 1 + random.nextInt(6);
        d.picture = base + "img/" + kind + d.point + ".png";
        draws.put(d.ugId, d);
        return d;
    }

    /** The running events; a scratch event carries this user's card (drawn on first sight). */
    private Object events(Map<String, String> p) throws Exception {
        User u = user(p);
        JSONArray data = new JSONArray();
        for (JSONObject e : list(seed.getJSONArray("events"))) {
            if (!active(e)) {
                continue;
            }
            JSONObject o = new JSONObject(e.toString());
            o.remove("right");
            o.remove("prize");
            if (u != null && e.getInt("type") == 2) {
                Draw d = null;
                for (Draw x : draws.values()) {
                    if (x.user == u && x.event == e) {
                        d = x;
                    }
                }
                if (d == null) {
                    d = draw(u, e, "scratch");
                }
                o.put("ug_id", d.ugId).put("s_picture", d.picture);
            }
            data.put(o);
        }
        return new JSONObject().put("data", data);
    }

    /** One answer per user and event; a right answer draws the dice prize. */
    private Object answer(Map<String, String> p) throws Exception {
        User u = user(p);
        if (u == null) {
            return fail(NO_LOGIN);
        }
        JSONObject e = event(arg(p, "a_id"));
        if (e == null || e.getInt("type") != 1 || !active(e)) {
            return fail("此活動不存在或已結束");
        }
        if (!u.answered.add(e.getString("a_id"))) {
            return fail("您已經參加過此活動了");
        }
        int right = e.getInt("right");
        boolean res = String.valueOf(right).equals(arg(p, "answer"));
        JSONObject o = ok().put("error", "").put("res", res);
        if (!res) {
            return o.put("message", "答錯了！正確答案是「" + e.getString("answer" + right) + "」");
        }
        Draw d = draw(u, e, "dice");
        return o.put("message", "恭喜答對！請搖骰子抽獎").put("s_picture", d.picture).put("point", d.point).put("ug_id", d.ugId);
    }

    private Object completed(Map<String, String> p) throws Exception {
        User u = user(p);
        if (u == null) {
            return fail(NO_LOGIN);
        }
        Draw d = draws.get(arg(p, "ug_id"));
        if (d == null || d.user != u) {
            return fail("查無此獎品");
        }
        if (d.completedAt != null) {
            return fail("此獎品已經領取過了");
        }
        d.completedAt = now("yyyy/MM/dd HH:mm");
        return ok();
    }

    private Object favorites(Map<String, String> p) throws Exception {
        User u = user(p);
        JSONArray data = new JSONArray();
        for (Draw d : draws.values()) {
            if (d.user == u && d.completedAt != null) {
                data.put(new JSONObject().put("a_name", d.event.getString("name"))
                        .put("intro", String.format(Locale.US, d.event.getString("prize"), d.point))
                        .put("s_picture", d.picture).put("c_timestamp", d.completedAt).put("point", d.point));
            }
        }
        return (u == null ? fail(NO_LOGIN) : ok()).put("data", data);
    }

    // ---- wishes ----

    private Object wishList(Map<String, String> p) throws Exception {
        String q = arg(p, "q");
        JSONArray a = new JSONArray();
        for (Wish w : wishes) {
            if (q == null || w.name.contains(q)) {
                a.put(new JSONObject().put("id", w.id).put("name", w.name).put("count", w.voters.size()));
            }
        }
        return a;
    }

    private Object addWish(Map<String, String> p) throws Exception {
        String name = arg(p, "name");
        if (name == null || name.trim().isEmpty()) {
            return new JSONObject().put("result", false).put("reason", "請輸入願望內容");
        }
        Wish w = new Wish();
        w.id = wishes.isEmpty() ? 1 : wishes.get(wishes.size() - 1).id + 1;
        w.name = name.trim();
        wishes.add(w);
        return new JSONObject().put("result", true).put("reason", "");
    }

    /** One vote per uuid and wish; a device without an id sends the text "null", which counts as one uuid. */
    private Object vote(Map<String, String> p) throws Exception {
        int id = num(arg(p, "id"), -1);
        for (Wish w : wishes) {
            if (w.id == id) {
                boolean added = w.voters.add(String.valueOf(p.get("uuid")));
                return new JSONObject().put("result", added).put("reason", added ? "" : "您已經投過這個願望了");
            }
        }
        return new JSONObject().put("result", false).put("reason", "查無此願望");
    }

    // ---- placeholder images ----

    /** A small solid-colour PNG, its colour taken from the name. */
    private static byte[] png(String name) {
        int w = 96, h = 64, c = name.hashCode() * 0x9E3779B1;
        byte[] rgb = {(byte) (40 + ((c >>> 24) % 176)), (byte) (40 + ((c >>> 12) & 0xff) % 176), (byte) (40 + (c & 0xff) % 176)};
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + 3 * w);
            raw[i] = x == 0 ? 0 : rgb[(x - 1) % 3];
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
