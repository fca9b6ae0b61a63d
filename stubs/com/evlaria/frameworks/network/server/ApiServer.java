// Stand-in for the cloud API the app talks to through MFNetwork (the real server can't be had
// here): a small HTTP server on loopback with in-memory storage. start() picks a free port and
// publishes the base URL in the system property BASE_URL_PROPERTY for the app to read.
package com.evlaria.frameworks.network.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Paths served:
 * <ul>
 * <li>/auth/signup, /auth/login (POST email, password): create or check a user, answer with a
 * session (accessToken, refreshToken, uid, objectId); 409 for a taken email, 401 for a wrong
 * password.</li>
 * <li>/auth/request-password-reset (POST email): issues a reset token, delivered to the mailbox
 * ({@link #lastMailedToken}); /auth/password (POST token, email, password) sets the password when
 * the token is the issued one or the current password.</li>
 * <li>/auth/session (GET session, installation) and /oauth/{google,facebook,wechat,weibo}/token
 * (GET, bearer = the sign-in service's token): exchange an outside token for a session, creating
 * the account on first use.</li>
 * <li>/sns/oauth2/access_token (GET appid, secret, code): stands in for WeChat's code exchange,
 * answering access_token and openid; /oauth/wechat/token then signs that WeChat user in.</li>
 * <li>/user/me (GET, PUT, DELETE), /user/me/password (PUT old_password, new_password).</li>
 * <li>/weather-micro-app (GET lat, lng, temperatureUnit): the weather from {@link #weather}.</li>
 * <li>/pages/{name} (GET, no session): a plain HTML page titled by its name, for each web page the
 * app opens (terms of use, privacy policy, help, support, device features...).</li>
 * <li>Documents (GET returns, POST/PUT store what was sent): /user/settings,
 * /second-timezone/secondtimezone/settings, /alarm/settings, /device-settings/{serial}/handAngles,
 * /defaultLinkFunctions, /featuredLinkFunctions and /unsupportedActions; /settings/app-android-ver
 * is shared by all users.</li>
 * <li>/device/watches (GET lists the user's watches, POST links one by its deviceId) and
 * /device/watches/{serial} (GET, PUT, DELETE): a watch belongs to one user; another user's watch
 * answers 403 (code 4030), an unknown one 404. /device/watches/{serial}/ownership (GET) answers the
 * same way; /device/watches/{serial}/steal (POST) makes the signed-in user its owner.</li>
 * <li>/night/sleep/goal is a document; /night/sleep/days (GET startDate, endDate) and
 * /night/sleep/days/{date} are worked out from the stored sleep sessions per day;
 * /night/sleep/statistic answers their averageSleepMinutes.</li>
 * <li>/installation (POST): saves the app installation sent, one record per installationId, so
 * saving the same installation again updates its record (GET lists them).</li>
 * <li>/fitness/samples: POST adds the samples sent (startTime, endTime, steps, calories,
 * distance); GET (startDate, endDate, offset, limit) answers a page {"total", "offset", "size",
 * "items"} of those starting on those days; /fitness/sample-days (GET startDate, endDate) sums
 * them per day;
 * /firmwares lists the firmware given to {@link #addFirmware}.</li>
 * <li>Every other path is a collection of the signed-in user (goal tracking, goal events, second
 * time zones, device mappings, sleep sessions...): POST adds the object or array sent, giving each
 * an objectId, createdAt and updatedAt (an array is answered item by item as {"_item", "_status"});
 * GET lists (startDate/endDate keep the items whose "day" is in range; offset/limit page); PUT with an array replaces the list; DELETE empties it. {collection}/{objectId} reads (GET), updates (POST, PUT) or removes (DELETE) one.</li>
 * </ul>
 * Errors answer {"code": status * 10, "message": ...}.
 */
public class ApiServer {
    public static final String BASE_URL_PROPERTY = "portfolio.api.baseUrl";
    private static final String[] DOCUMENT_SUFFIXES = {"/settings", "/handAngles", "/defaultLinkFunctions",
            "/featuredLinkFunctions", "/unsupportedActions", "/app-android-ver"};
    private static final String[] SOCIAL_PROVIDERS = {"google", "facebook", "wechat", "weibo"};

    private volatile HttpServer server;
    /** The weather readings /weather-micro-app answers from. */
    public final WeatherStation weather = new WeatherStation();

    /** uid -> user document (without the password). */
    private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
    /** uid -> password hash. */
    private final Map<String, String> passwords = new HashMap<String, String>();
    /** lower-case email or "provider:token" -> uid. */
    private final Map<String, String> logins = new HashMap<String, String>();
    /** outside service token -> the login key of the user it was issued for ("wechat:" + openid). */
    private final Map<String, String> outsideUsers = new HashMap<String, String>();
    /** access token -> uid. */
    private final Map<String, String> sessions = new HashMap<String, String>();
    /** lower-case email -> reset token mailed last. */
    private final Map<String, String> mailbox = new HashMap<String, String>();
    /** owner ("uid:path" or ":path" for shared ones) -> document. */
    private final Map<String, JSONObject> documents = new HashMap<String, JSONObject>();
    /** serial -> uid of the watch's owner. */
    private final Map<String, String> watchOwners = new HashMap<String, String>();
    /** serial -> the watch as last sent. */
    private final Map<String, JSONObject> watches = new LinkedHashMap<String, JSONObject>();
    /** The firmware /firmwares offers. */
    private final JSONArray firmwares = new JSONArray();
    /** "uid:path" -> objects of the collection, in insertion order. */
    private final Map<String, LinkedHashMap<String, JSONObject>> collections =
            new HashMap<String, LinkedHashMap<String, JSONObject>>();

    /**
     * Starts on a free loopback port and sets BASE_URL_PROPERTY to the base URL.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        String baseUrl = getBaseUrl();
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    /**
     * Not synchronized: stopping waits for a request being served, which takes the server's lock.
     */
    public void stop() {
        HttpServer running = server;
        server = null;
        if (running != null) {
            running.stop(0);
        }
    }

    public String getBaseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /**
     * Offers a firmware (deviceModel, versionNumber, downloadUrl, checksum) on /firmwares.
     */
    public synchronized void addFirmware(JSONObject firmware) {
        firmwares.put(firmware);
    }

    /**
     * The reset token last mailed to the email, or null: the stand-in for the user's inbox.
     */
    public synchronized String lastMailedToken(String email) {
        return mailbox.get(email.toLowerCase(Locale.US));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            synchronized (this) {
                reply = route(method, path, query, body, token);
            }
        } catch (JSONException e) {
            reply = error(400, "malformed JSON: " + e.getMessage());
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private Reply route(String method, String path, Map<String, String> query, String body, String token)
            throws JSONException {
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        if (path.equals("/auth/signup") && method.equals("POST")) {
            return signUp(object(body));
        }
        if (path.equals("/auth/login") && method.equals("POST")) {
            return logIn(object(body));
        }
        if (path.equals("/auth/request-password-reset") && method.equals("POST")) {
            return requestReset(object(body));
        }
        if (path.equals("/auth/password") && method.equals("POST")) {
            return resetPassword(object(body));
        }
        if (path.equals("/auth/session") && method.equals("GET")) {
            String session = query.get("session");
            return isEmpty(session) ? error(401, "no session") : exchange("parse", session, null);
        }
        if (path.equals("/sns/oauth2/access_token") && method.equals("GET")) {
            return wechatAccessToken(query);
        }
        for (String provider : SOCIAL_PROVIDERS) {
            if (path.equals("/oauth/" + provider + "/token") && method.equals("GET")) {
                return isEmpty(token) ? error(401, "no " + provider + " token") : exchange(provider, token, provider);
            }
        }
        if (path.startsWith("/pages/") && method.equals("GET")) {
            return page(path.substring("/pages/".length()));
        }
        if (path.equals("/settings/app-android-ver")) {
            return document(method, ":" + path, body);
        }
        String uid = sessions.get(token);
        if (uid == null) {
            return error(401, "not signed in");
        }
        if (path.equals("/user/me")) {
            return me(method, uid, body);
        }
        if (path.equals("/weather-micro-app") && method.equals("GET")) {
            return weather(query);
        }
        if (path.equals("/user/me/password") && method.equals("PUT")) {
            return changePassword(uid, object(body));
        }
        if (path.startsWith("/device/watches") && !path.contains("/mapping")) {
            return watch(method, uid, path, body);
        }
        if (path.equals("/firmwares") && method.equals("GET")) {
            return new Reply(200, firmwares.toString());
        }
        if (isDocument(path) || path.equals("/night/sleep/goal")) {
            return document(method, uid + ":" + path, body);
        }
        if (path.startsWith("/night/sleep/days") && method.equals("GET")) {
            return sleepDays(uid, path, query);
        }
        if (path.equals("/night/sleep/statistic") && method.equals("GET")) {
            return sleepStatistic(uid);
        }
        if (path.equals("/fitness/samples") && method.equals("GET")) {
            return samplePage(uid, query);
        }
        if (path.equals("/fitness/sample-days") && method.equals("GET")) {
            return sampleDays(uid, query);
        }
        if (path.equals("/installation") && method.equals("POST")) {
            return installation(uid, object(body));
        }
        return collection(method, uid, path, body, query);
    }

    private Reply weather(Map<String, String> query) throws JSONException {
        JSONObject answer;
        try {
            answer = weather.weatherAt(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lng")),
                    query.get("temperatureUnit"));
        } catch (NumberFormatException | NullPointerException e) {
            return error(400, "lat and lng are required");
        }
        return answer == null ? error(404, "no weather reported") : new Reply(200, answer.toString());
    }

    private static Reply page(String name) {
        String title = name.replace('/', ' ').replace('-', ' ').replace("&", "&amp;").replace("<", "&lt;");
        return new Reply(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1></body></html>", "text/html; charset=utf-8");
    }

    private Reply signUp(JSONObject request) throws JSONException {
        String email = request.optString("email", "").trim().toLowerCase(Locale.US);
        String password = request.optString("password", "");
        if (email.isEmpty() || password.isEmpty()) {
            return error(400, "email and password are required");
        }
        if (logins.containsKey(email)) {
            return error(409, "email is already registered");
        }
        JSONObject user = newUser("email");
        user.put("email", email);
        user.put("username", email);
        String uid = user.getString("uid");
        logins.put(email, uid);
        passwords.put(uid, hash(password));
        return new Reply(201, session(uid).toString());
    }

    private Reply logIn(JSONObject request) throws JSONException {
        String email = request.optString("email", "").trim().toLowerCase(Locale.US);
        String uid = logins.get(email);
        if (uid == null || !hash(request.optString("password", "")).equals(passwords.get(uid))) {
            return error(401, "wrong email or password");
        }
        return new Reply(200, session(uid).toString());
    }

    private Reply requestReset(JSONObject request) {
        String email = request.optString("email", "").trim().toLowerCase(Locale.US);
        if (!logins.containsKey(email)) {
            return error(404, "no account for this email");
        }
        mailbox.put(email, UUID.randomUUID().toString());
        return new Reply(200, "{}");
    }

    private Reply resetPassword(JSONObject request) {
        String email = request.optString("email", "").trim().toLowerCase(Locale.US);
        String token = request.optString("token", "");
        String password = request.optString("password", "");
        String uid = logins.get(email);
        if (uid == null) {
            return error(404, "no account for this email");
        }
        boolean mailed = !token.isEmpty() && token.equals(mailbox.get(email));
        if (!mailed && !hash(token).equals(passwords.get(uid))) {
            return error(401, "invalid token");
        }
        if (password.isEmpty()) {
            return error(400, "password is required");
        }
        passwords.put(uid, hash(password));
        mailbox.remove(email);
        return new Reply(200, "{}");
    }

    private Reply changePassword(String uid, JSONObject request) {
        if (!hash(request.optString("old_password", "")).equals(passwords.get(uid))) {
            return error(401, "wrong password");
        }
        String password = request.optString("new_password", "");
        if (password.isEmpty()) {
            return error(400, "new password is required");
        }
        passwords.put(uid, hash(password));
        return new Reply(200, "{}");
    }

    private Reply wechatAccessToken(Map<String, String> query) throws JSONException {
        // Only the presence of appid, secret and code is checked here. WeChat also rejects a wrong
        // appid or secret, an unknown or already used code, and a request without grant_type. This
        // stub looks at none of these.
        if (isEmpty(query.get("appid")) || isEmpty(query.get("secret")) || isEmpty(query.get("code"))) {
            return error(400, "appid, secret and code are required");
        }
        // The openid is derived from appid and code, so each new code yields a new openid and
        // therefore a new account on /oauth/wechat/token, and the same code sent twice yields the
        // same openid. WeChat gives one user of one app the same openid whatever the code.
        String openId = "o" + hash(query.get("appid") + ":" + query.get("code")).substring(0, 27);
        String accessToken = UUID.randomUUID().toString();
        // The token is kept for good: expires_in says 7200 seconds, but nothing here ever removes
        // the entry. A WeChat access token stops working once that time has passed.
        outsideUsers.put("wechat:" + accessToken, "wechat:" + openId);
        JSONObject reply = new JSONObject();
        reply.put("access_token", accessToken);
        reply.put("openid", openId);
        // The answer carries no refresh_token or scope, unlike WeChat's answer, which always has
        // both.
        reply.put("expires_in", 7200);
        return new Reply(200, reply.toString());
    }

    /**
     * Signs in with a token of another service, creating the account on its first use.
     */
    private Reply exchange(String provider, String outsideToken, String authType) throws JSONException {
        String key = provider + ":" + outsideToken;
        if (outsideUsers.containsKey(key)) {
            key = outsideUsers.get(key);
        }
        String uid = logins.get(key);
        if (uid == null || !users.containsKey(uid)) {
            JSONObject user = newUser(authType);
            uid = user.getString("uid");
            logins.put(key, uid);
        }
        return new Reply(200, session(uid).toString());
    }

    private Reply me(String method, String uid, String body) throws JSONException {
        JSONObject user = users.get(uid);
        if (method.equals("GET")) {
            return new Reply(200, user.toString());
        }
        if (method.equals("PUT") || method.equals("POST")) {
            JSONObject changes = object(body);
            Iterator<String> keys = changes.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!key.equals("uid") && !key.equals("objectId") && !key.equals("password")) {
                    user.put(key, changes.get(key));
                }
            }
            user.put("updatedAt", now());
            return new Reply(200, user.toString());
        }
        if (method.equals("DELETE")) {
            users.remove(uid);
            passwords.remove(uid);
            logins.values().removeAll(java.util.Collections.singleton(uid));
            sessions.values().removeAll(java.util.Collections.singleton(uid));
            documents.keySet().removeIf(k -> k.startsWith(uid + ":"));
            collections.keySet().removeIf(k -> k.startsWith(uid + ":"));
            watches.keySet().removeIf(serial -> uid.equals(watchOwners.get(serial)));
            watchOwners.values().removeAll(java.util.Collections.singleton(uid));
            return new Reply(200, "{}");
        }
        return error(405, method + " not allowed");
    }

    private Reply document(String method, String key, String body) throws JSONException {
        if (method.equals("GET")) {
            JSONObject stored = documents.get(key);
            return stored == null ? error(404, "nothing stored") : new Reply(200, stored.toString());
        }
        if (method.equals("POST") || method.equals("PUT")) {
            JSONObject stored = object(body);
            stamp(stored, documents.get(key));
            documents.put(key, stored);
            return new Reply(200, stored.toString());
        }
        if (method.equals("DELETE")) {
            return documents.remove(key) == null ? error(404, "nothing stored") : new Reply(200, "{}");
        }
        return error(405, method + " not allowed");
    }

    private Reply watch(String method, String uid, String path, String body) throws JSONException {
        String[] parts = path.substring(1).split("/");
        if (parts.length == 2) {
            if (method.equals("GET")) {
                JSONArray list = new JSONArray();
                for (Map.Entry<String, JSONObject> watch : watches.entrySet()) {
                    if (uid.equals(watchOwners.get(watch.getKey()))) {
                        list.put(watch.getValue());
                    }
                }
                return new Reply(200, list.toString());
            }
            if (!method.equals("POST")) {
                return error(405, method + " not allowed");
            }
            JSONObject sent = object(body);
            String serial = sent.optString("deviceId", "");
            if (serial.isEmpty()) {
                return error(400, "deviceId is required");
            }
            String owner = watchOwners.get(serial);
            if (owner != null && !owner.equals(uid)) {
                return error(403, "the watch belongs to another user");
            }
            return saveWatch(uid, serial, sent, owner == null ? 201 : 200);
        }
        String serial = parts[2];
        String owner = watchOwners.get(serial);
        if (parts.length == 4 && parts[3].equals("steal") && method.equals("POST")) {
            JSONObject sent = object(body);
            sent.put("deviceId", serial);
            return saveWatch(uid, serial, sent, 200);
        }
        if (owner == null) {
            return error(404, "no watch " + serial);
        }
        if (!owner.equals(uid)) {
            return error(403, "the watch belongs to another user");
        }
        if (parts.length == 4 && parts[3].equals("ownership") && method.equals("GET")) {
            JSONObject answer = new JSONObject();
            answer.put("deviceId", serial);
            answer.put("owner", uid);
            return new Reply(200, answer.toString());
        }
        if (parts.length != 3) {
            return error(404, "no path " + path);
        }
        if (method.equals("GET")) {
            return new Reply(200, watches.get(serial).toString());
        }
        if (method.equals("PUT") || method.equals("POST")) {
            JSONObject sent = object(body);
            sent.put("deviceId", serial);
            return saveWatch(uid, serial, sent, 200);
        }
        if (method.equals("DELETE")) {
            watchOwners.remove(serial);
            return new Reply(200, watches.remove(serial).toString());
        }
        return error(405, method + " not allowed");
    }

    private Reply saveWatch(String uid, String serial, JSONObject watch, int status) throws JSONException {
        stamp(watch, watches.get(serial));
        watch.put("owner", uid);
        watchOwners.put(serial, uid);
        watches.put(serial, watch);
        return new Reply(status, watch.toString());
    }

    /**
     * The sleep days of the stored sessions (by their "day"): sleep minutes and the awake, light,
     * deep distribution summed from the edited values, the goal from /night/sleep/goal.
     */
    private Reply sleepDays(String uid, String path, Map<String, String> query) throws JSONException {
        LinkedHashMap<String, JSONObject> sessions = collections.get(uid + ":/night/sleep/sessions");
        JSONObject goal = documents.get(uid + ":/night/sleep/goal");
        Map<String, JSONObject> days = new java.util.TreeMap<String, JSONObject>();
        if (sessions != null) {
            for (JSONObject session : sessions.values()) {
                String date = session.optString("day", "");
                if (date.isEmpty()) {
                    continue;
                }
                JSONObject day = days.get(date);
                if (day == null) {
                    day = new JSONObject();
                    day.put("date", date);
                    day.put("timezoneOffset", session.optInt("timezoneOffset"));
                    day.put("goalMinutes", goal != null ? goal.optInt("currentGoalMinutes") : 0);
                    day.put("sleepMinutes", 0);
                    day.put("sleepStateDistInMinute", new JSONArray("[0,0,0]"));
                    day.put("updatedAt", "");
                    days.put(date, day);
                }
                day.put("sleepMinutes", day.getInt("sleepMinutes") + session.optInt("editedSleepMinutes"));
                JSONArray sum = day.getJSONArray("sleepStateDistInMinute");
                JSONArray dist = session.optJSONArray("editedSleepStateDistInMinute");
                for (int i = 0; dist != null && i < 3; i++) {
                    sum.put(i, sum.getInt(i) + dist.optInt(i));
                }
                if (session.optString("updatedAt").compareTo(day.getString("updatedAt")) > 0) {
                    day.put("updatedAt", session.getString("updatedAt"));
                }
            }
        }
        if (!path.equals("/night/sleep/days")) {
            JSONObject day = days.get(path.substring(path.lastIndexOf('/') + 1));
            return day == null ? error(404, "no sleep that day") : new Reply(200, day.toString());
        }
        JSONArray list = new JSONArray();
        for (JSONObject day : days.values()) {
            if (inRange(day.getString("date"), query)) {
                list.put(day);
            }
        }
        return new Reply(200, list.toString());
    }

    private Reply sleepStatistic(String uid) throws JSONException {
        LinkedHashMap<String, JSONObject> sessions = collections.get(uid + ":/night/sleep/sessions");
        double total = 0;
        int count = 0;
        if (sessions != null) {
            for (JSONObject session : sessions.values()) {
                total += session.optInt("editedSleepMinutes");
                count++;
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("averageSleepMinutes", count == 0 ? 0 : total / count);
        return new Reply(200, answer.toString());
    }

    /**
     * The uploaded samples whose startTime falls on a day from startDate to endDate, a page of them.
     */
    private Reply samplePage(String uid, Map<String, String> query) throws JSONException {
        JSONArray all = samplesInRange(uid, query);
        int offset = intParam(query, "offset", 0);
        int limit = intParam(query, "limit", all.length());
        JSONArray items = new JSONArray();
        for (int i = offset; i < all.length() && items.length() < limit; i++) {
            items.put(all.get(i));
        }
        JSONObject page = new JSONObject();
        page.put("total", all.length());
        page.put("offset", offset);
        page.put("size", items.length());
        page.put("items", items);
        return new Reply(200, page.toString());
    }

    private JSONArray samplesInRange(String uid, Map<String, String> query) throws JSONException {
        JSONArray samples = new JSONArray();
        LinkedHashMap<String, JSONObject> all = collections.get(uid + ":/fitness/samples");
        if (all != null) {
            for (JSONObject sample : all.values()) {
                if (inRange(sample.optString("startTime").substring(0, 10), query)) {
                    samples.put(sample);
                }
            }
        }
        return samples;
    }

    /**
     * The days of the uploaded samples from startDate to endDate (the day of each startTime), with
     * their steps, calories and distance summed.
     */
    private Reply sampleDays(String uid, Map<String, String> query) throws JSONException {
        Map<String, JSONObject> days = new java.util.TreeMap<String, JSONObject>();
        JSONArray samples = samplesInRange(uid, query);
        for (int i = 0; i < samples.length(); i++) {
            JSONObject sample = samples.getJSONObject(i);
            String date = sample.getString("startTime").substring(0, 10);
            JSONObject day = days.get(date);
            if (day == null) {
                day = new JSONObject().put("date", date).put("steps", 0).put("calories", 0).put("distance", 0);
                days.put(date, day);
            }
            for (String total : new String[]{"steps", "calories", "distance"}) {
                day.put(total, day.getDouble(total) + sample.optDouble(total, 0));
            }
        }
        return new Reply(200, new JSONArray(days.values()).toString());
    }

    private static boolean inRange(String day, Map<String, String> query) {
        String start = query.get("startDate");
        String end = query.get("endDate");
        return (isEmpty(start) || day.compareTo(start) >= 0) && (isEmpty(end) || day.compareTo(end) <= 0);
    }

    private static int intParam(Map<String, String> query, String name, int fallback) {
        try {
            return Integer.parseInt(query.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private Reply collection(String method, String uid, String path, String body, Map<String, String> query)
            throws JSONException {
        int slash = path.lastIndexOf('/');
        LinkedHashMap<String, JSONObject> parent = slash > 0 ? collections.get(uid + ":" + path.substring(0, slash)) : null;
        if (parent != null && !collections.containsKey(uid + ":" + path)) {
            // {collection}/{objectId}
            String id = path.substring(slash + 1);
            JSONObject item = parent.get(id);
            if (item == null) {
                return error(404, "no object " + id);
            }
            if (method.equals("GET")) {
                return new Reply(200, item.toString());
            }
            if (method.equals("POST") || method.equals("PUT")) {
                JSONObject changes = object(body);
                Iterator<String> keys = changes.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!key.equals("objectId")) {
                        item.put(key, changes.get(key));
                    }
                }
                item.put("updatedAt", now());
                return new Reply(200, item.toString());
            }
            if (method.equals("DELETE")) {
                parent.remove(id);
                return new Reply(200, item.toString());
            }
            return error(405, method + " not allowed");
        }
        LinkedHashMap<String, JSONObject> items = collections.get(uid + ":" + path);
        if (method.equals("GET")) {
            JSONArray list = new JSONArray();
            int skip = intParam(query, "offset", 0);
            int limit = intParam(query, "limit", Integer.MAX_VALUE);
            if (items != null) {
                for (JSONObject item : items.values()) {
                    if (list.length() < limit && (!item.has("day") || inRange(item.getString("day"), query)) && skip-- <= 0) {
                        list.put(item);
                    }
                }
            }
            return new Reply(200, list.toString());
        }
        if (method.equals("DELETE")) {
            collections.remove(uid + ":" + path);
            return new Reply(200, "[]");
        }
        if (!method.equals("POST") && !method.equals("PUT")) {
            return error(405, method + " not allowed");
        }
        if (items == null || (method.equals("PUT") && body.trim().startsWith("["))) {
            items = new LinkedHashMap<String, JSONObject>();
            collections.put(uid + ":" + path, items);
        }
        if (body.trim().startsWith("[")) {
            JSONArray sent = new JSONArray(body);
            JSONArray added = new JSONArray();
            for (int i = 0; i < sent.length(); i++) {
                JSONObject status = new JSONObject();
                status.put("_item", add(items, sent.getJSONObject(i)));
                status.put("_status", "OK");
                added.put(status);
            }
            return new Reply(200, added.toString());
        }
        return new Reply(201, add(items, object(body)).toString());
    }

    private Reply installation(String uid, JSONObject sent) throws JSONException {
        String installationId = sent.optString("installationId", "");
        if (installationId.isEmpty()) {
            return error(400, "installationId is required");
        }
        LinkedHashMap<String, JSONObject> items = collections.get(uid + ":/installation");
        if (items == null) {
            items = new LinkedHashMap<String, JSONObject>();
            collections.put(uid + ":/installation", items);
        }
        for (JSONObject saved : items.values()) {
            if (installationId.equals(saved.optString("installationId"))) {
                sent.put("objectId", saved.getString("objectId"));
                stamp(sent, saved);
                items.put(saved.getString("objectId"), sent);
                return new Reply(200, sent.toString());
            }
        }
        return new Reply(201, add(items, sent).toString());
    }

    private JSONObject add(Map<String, JSONObject> items, JSONObject item) throws JSONException {
        stamp(item, null);
        items.put(item.getString("objectId"), item);
        return item;
    }

    private void stamp(JSONObject item, JSONObject previous) throws JSONException {
        String time = now();
        if (!item.has("objectId")) {
            item.put("objectId", previous != null && previous.has("objectId") ? previous.getString("objectId") : newId());
        }
        item.put("createdAt", previous != null && previous.has("createdAt") ? previous.getString("createdAt") : time);
        item.put("updatedAt", time);
    }

    private JSONObject newUser(String authType) throws JSONException {
        String uid = newId();
        JSONObject user = new JSONObject();
        user.put("uid", uid);
        user.put("objectId", uid);
        if (authType != null) {
            user.put("authType", authType);
        }
        user.put("registrationComplete", false);
        user.put("registerDate", now());
        user.put("createdAt", now());
        user.put("updatedAt", now());
        users.put(uid, user);
        return user;
    }

    private JSONObject session(String uid) throws JSONException {
        String accessToken = UUID.randomUUID().toString();
        sessions.put(accessToken, uid);
        JSONObject session = new JSONObject();
        session.put("accessToken", accessToken);
        session.put("refreshToken", UUID.randomUUID().toString());
        session.put("uid", uid);
        session.put("objectId", uid);
        return session;
    }

    private static boolean isDocument(String path) {
        for (String suffix : DOCUMENT_SUFFIXES) {
            if (path.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    private static Reply error(int status, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", status * 10);
            json.put("message", message);
        } catch (JSONException ignored) {
            // only string and int values
        }
        return new Reply(status, json.toString());
    }

    private static JSONObject object(String body) throws JSONException {
        return body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static final class Reply {
        final int status;
        final String body;
        final String type;

        Reply(int status, String body) {
            this(status, body, "application/json; charset=utf-8");
        }

        Reply(int status, String body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }
}
