// Stands in for the program's backend: its accounts, tokens, resource store and activity protocol.
package io.edo.backend;

import com.google.gson.*;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

import biweekly.Biweekly;
import biweekly.util.com.google.ical.compat.javautil.DateIterator;
import okhttp3.WebSocket;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for the program's backend (the server behind ERequest.URL()): accounts, tokens, the
 * store of resources keyed by "_id" and the activity protocol of POST /api/v2, as the client in
 * io.edo.api.edo and io.edo.db calls them. All in memory. A stored resource keeps its nested lists
 * (contents, attachments, ...) as lists of ids; render() expands them. A resource belongs to the
 * account that made it and is seen by it and by the members of it or of a parent (join).
 */
public class BackendStore {

    static final long DAY = 86400000L;
    static final SecureRandom RANDOM = new SecureRandom();
    /** Nested resource lists, in resources and in the home container (from "tasks" on). */
    static final List<String> CHILD_FIELDS = Arrays.asList("contents", "attachments", "routines", "comments", "alarms",
            "collections", "tags", "elements", "tasks", "notes", "taskLists", "projects", "habits",
            "tasksCollections", "notesCollections", "taskListsCollections", "projectsCollections");
    /** Fields only the server sets (a link's webLink is its own URL, set by the client). */
    static final List<String> SERVER_FIELDS = Arrays.asList("uploadUrl", "downloadUrl", "webLink", "publicKey", "isShared");
    static final List<String> PRODUCTS = Arrays.asList("com.galdazo.journey.monthly", "com.galdazo.journey.annual",
            "com.galdazo.journey.annual.welcome", "com.galdazo.journey.annual.flash", "com.galdazo.journey.lifetime");
    static final int MAX_PENDING = 500;
    static final long PREMIUM_QUOTA = 10L * 1024 * 1024 * 1024;

    static class Account {
        final String id = oid();
        String email, salt, hash, homeId;
        JsonObject user;
        final Map<String, JsonObject> devices = new HashMap<>();
        final List<JsonObject> feedback = new ArrayList<>(); // feedback and surveys
        JsonArray alarms = new JsonArray();
        String offer = "regular"; // the offer the server's campaigns give this account
        long offerExp; // when that offer ends
    }

    static class Session {
        final String id = oid();
        final Account acc;
        String access, refresh;
        long accessExp;
        boolean connected, overflow;
        final LinkedHashMap<String, String> pending = new LinkedHashMap<>(); // pushed, not yet seen
        final List<WebSocket> sockets = new ArrayList<>();

        Session(Account acc) { this.acc = acc; }
    }

    static class Upload {
        final Account acc;
        final String fileId;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        boolean done;

        Upload(Account acc, String fileId) {
            this.acc = acc;
            this.fileId = fileId;
        }
    }

    /** One POST /api/v2 activity as received. */
    static class Call {
        final Session s;
        final Account acc;
        final JsonObject a, ent, p;
        final String e, se, eid, ek;
        final int i;

        Call(Session s, JsonObject a) {
            this.s = s;
            this.acc = s.acc;
            this.a = a;
            ent = a.has("entity") && a.get("entity").isJsonObject() ? a.getAsJsonObject("entity") : null;
            p = child(a, "params");
            e = str(a, "e");
            se = str(a, "se");
            ek = str(a, "ek");
            eid = str(a, "eid") != null ? str(a, "eid") : str(ent, "_id");
            i = num(a, "i") == null ? -1 : num(a, "i").intValue();
        }
    }

    final BackendServer server;
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    final Map<String, JsonObject> docs = new HashMap<>();
    final Map<String, String> owner = new HashMap<>();
    final Map<String, Set<String>> members = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    /** Purchases: store tokens the store confirmed as paid (by product); the server itself adds none. */
    final Map<String, String> downloads = new HashMap<>(), purchases = new HashMap<>(), offerCodes = new HashMap<>();
    long accessTtl = 3600 * 1000L;

    BackendStore(BackendServer server) { this.server = server; }

    // ---- Hooks for test code only: nothing in the server calls them ----

    /** New terms: the account's consent is missing again until the client sends it. */
    public synchronized void setConsentMissing(String email) { accounts.get(lower(email)).user.getAsJsonObject("consent").addProperty("status", "missing"); }

    /** Makes it an old account of the former app whose migration is pending. */
    public synchronized void setOldAccount(String email) {
        JsonObject u = accounts.get(lower(email)).user;
        u.addProperty("signupService", "agenda");
        u.getAsJsonObject("migration").addProperty("status", "pending");
    }

    /** Gives the account an offer (welcome, flash, …) lasting that many ms from now, as the server's campaigns would pick one. */
    public synchronized void setOffer(String email, String offer, long lasts) { give(accounts.get(lower(email)), offer, lasts); }

    /** Records a promo code, as an offer link carries it, that stands for an offer. */
    public synchronized void registerOfferCode(String code, String offer) { offerCodes.put(code, offer); }

    /** Makes every access token stale, so the next call gets 401 and refreshes. */
    public synchronized void expireAccessTokens() {
        for (Session s : byAccess.values()) s.accessExp = 0;
    }

    /** A copy of the user contact of an account, or null. */
    public synchronized JsonObject user(String email) {
        Account acc = accounts.get(lower(email));
        return acc == null ? null : acc.user.deepCopy();
    }

    /** A rendered copy of a stored resource, or null. */
    public synchronized JsonObject resource(String id) { return render(id, 0); }

    /** Feedback and surveys the account sent. */
    public synchronized List<JsonObject> feedback(String email) {
        Account acc = accounts.get(lower(email));
        return acc == null ? new ArrayList<JsonObject>() : new ArrayList<>(acc.feedback);
    }

    // ---- Accounts and tokens (/auth/*) ----

    synchronized MockResponse signup(JsonObject b) {
        String email = lower(str(b, "email")), password = str(b, "password");
        if (email == null || !email.contains("@") || password == null || password.isEmpty()) return empty(422);
        if (accounts.containsKey(email)) return empty(accounts.get(email).hash != null ? 400 : 409);
        Account acc = createAccount(email, str(b, "full_name"), "edo", b);
        acc.salt = token();
        acc.hash = hash(acc.salt, password);
        if (bool(b, "grant_consent")) grantConsent(acc);
        return json(200, loginResult(acc, b, true));
    }

    synchronized MockResponse login(JsonObject b) {
        Account acc = accounts.get(lower(str(b, "email")));
        if (acc == null) return empty(404);
        if (acc.hash == null) return empty(409);
        if (str(b, "password") == null || !acc.hash.equals(hash(acc.salt, str(b, "password")))) return empty(400);
        if (!consentGranted(acc) && !bool(b, "grant_consent")) return empty(428);
        grantConsent(acc);
        return json(200, loginResult(acc, b, false));
    }

    /** Google and Apple sign-in: any non-empty code is taken as proof of the e-mail in the body. */
    synchronized MockResponse loginWith(String service, JsonObject b) {
        String code = str(b, "authentication_code"), email = lower(str(b, "email"));
        if (code == null || code.isEmpty() || email == null || !email.contains("@")) return empty(400);
        Account acc = accounts.get(email);
        if ((acc == null || !consentGranted(acc)) && !bool(b, "grant_consent")) return empty(428);
        boolean registration = acc == null;
        if (acc == null) acc = createAccount(email, str(b, "full_name"), service, b);
        grantConsent(acc);
        return json(200, loginResult(acc, b, registration));
    }

    synchronized MockResponse refresh(JsonObject b) {
        Session s = byRefresh.get(str(b, "refresh_token"));
        if (s == null) return empty(403);
        // only the access token changes, so two refreshes racing with one refresh token both work
        byAccess.remove(s.access);
        issueAccess(s);
        return json(200, obj("access_token", s.access, "refresh_token", s.refresh));
    }

    synchronized MockResponse logout(Session s) {
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
        for (WebSocket ws : new ArrayList<>(s.sockets)) ws.close(1000, null);
        s.sockets.clear();
        return json(200, new JsonObject());
    }

    /** Links Google Calendar: the account gets a Google calendar (empty here) with the granted role. */
    synchronized MockResponse linkGoogle(Session s, JsonObject b) {
        if (str(b, "authentication_code") == null || str(b, "authentication_code").isEmpty()) return empty(400);
        if (!consentGranted(s.acc)) return empty(428);
        ingest(s.acc, obj("_id", "google_" + s.acc.id, "kind", "edo#calendar", "name", s.acc.email, "color", "#3F51B5",
                "outsource", true, "type", "google", "accountName", s.acc.email, "accountId", s.acc.email, "archived", false,
                "role", "calendar.write".equals(str(b, "scope")) ? "write" : "read"));
        return json(200, new JsonObject());
    }

    /** Resolves a bearer header to a live session, or null (the caller answers 401). */
    synchronized Session session(String authorization) {
        Session s = authorization == null || !authorization.startsWith("Bearer ") ? null : byAccess.get(authorization.substring(7).trim());
        return s != null && s.accessExp > System.currentTimeMillis() ? s : null;
    }

    /** A free account with no trial, its home container and its app calendar. */
    Account createAccount(String email, String name, String service, JsonObject b) {
        Account acc = new Account();
        acc.email = email;
        long now = System.currentTimeMillis();
        // The user has not answered the e-mail and profiling consents yet: the client asks once and sends the answers.
        JsonObject prefs = obj("timeFormat", "24h", "dateFormat", "dmy", "timezone", str(b, "timezone"), "weekStartsOnMonday", true,
                "autoMoveUnfinished", false, "syncCalendar", false,
                "emailConsent", obj("name", "email", "version", "1", "status", "missing"),
                "profilingConsent", obj("name", "profiling", "version", "1", "status", "missing"));
        acc.user = obj("_id", acc.id, "kind", "edo#user", "name", name != null && !name.isEmpty() ? name : email.split("@")[0],
                "emailAddress", email, "emailVerified", !"edo".equals(service), "plan", "free", "signupService", "journey",
                "onboardingVersion", 0, "status", "active", "cDate", now, "mDate", now,
                "migration", obj("name", "journey", "status", "complete"),
                "consent", obj("name", "terms", "version", "1", "status", "missing"), "preferences", prefs,
                "storage", obj("filesStored", 0, "quotaTotal", 100L * 1024 * 1024, "quotaUsed", 0));
        JsonObject home = obj("kind", "edo#home", "name", "Home", "permissions", new JsonArray(), "tags", new JsonArray(), "routines", new JsonArray());
        for (String f : CHILD_FIELDS.subList(8, CHILD_FIELDS.size())) home.add(f, new JsonArray());
        acc.homeId = str(ingest(acc, home), "_id");
        ingest(acc, obj("kind", "edo#calendar", "name", "Journey", "color", "#4A90E2", "role", "write", "type", "edo",
                "accountName", email, "outsource", false, "archived", false));
        accounts.put(email, acc);
        return acc;
    }

    static boolean consentGranted(Account acc) { return "granted".equals(str(acc.user.getAsJsonObject("consent"), "status")); }

    static void grantConsent(Account acc) {
        if (consentGranted(acc)) return;
        acc.user.getAsJsonObject("consent").addProperty("status", "granted");
        acc.user.getAsJsonObject("consent").addProperty("consentDate", System.currentTimeMillis());
    }

    JsonObject loginResult(Account acc, JsonObject b, boolean registration) {
        Session s = new Session(acc);
        s.refresh = token();
        byRefresh.put(s.refresh, s);
        issueAccess(s);
        JsonObject device = child(b, "device");
        if (device.has("_id")) acc.devices.put(str(device, "_id"), device);
        return obj("user", acc.user.deepCopy(), "home", render(acc.homeId, 0), "access_token", s.access,
                "refresh_token", s.refresh, "registration", registration);
    }

    void issueAccess(Session s) {
        s.access = token();
        s.accessExp = System.currentTimeMillis() + accessTtl;
        byAccess.put(s.access, s);
    }

    // ---- Plans and offers (/auth/subscribe, /auth/unsubscribe, /auth/offer) ----

    synchronized MockResponse plans() {
        JsonObject out = new JsonObject();
        int[] prices = {499, 3999, 2999, 1999, 9999};
        for (int i = 0; i < PRODUCTS.size(); i++) {
            out.add(PRODUCTS.get(i), obj("quotaTotal", PREMIUM_QUOTA, "price", prices[i], "cur", "EUR", "trialAvailable", false));
        }
        return json(200, out);
    }

    /** A purchase counts only when the store confirmed its token; unknown tokens are unpaid (402). */
    synchronized MockResponse subscribe(Session s, JsonObject b) {
        String token = str(b, "authentication_code"), product = token == null ? null : purchases.get(token);
        if (product == null || !product.equals(str(b, "full_name"))) return empty(402);
        purchases.remove(token);
        premium(s.acc, product);
        return json(200, new JsonObject());
    }

    void premium(Account acc, String productId) {
        acc.user.addProperty("plan", "premium");
        acc.user.addProperty("planExp", System.currentTimeMillis() + 365 * DAY);
        acc.user.add("planInfo", obj("status", "active", "productId", productId, "paymentMethod", "google"));
        acc.user.getAsJsonObject("storage").addProperty("quotaTotal", PREMIUM_QUOTA);
        pushUser(null, acc);
    }

    synchronized MockResponse unsubscribe(Session s) {
        // every paid plan here goes through Google Play, where the user cancels it
        if (s.acc.user.has("planInfo")) return json(406, obj("service", "google", "url", "https://play.google.com/store/account/subscriptions"));
        return json(200, new JsonObject());
    }

    static void give(Account acc, String offer, long lasts) {
        acc.offer = offer;
        acc.offerExp = System.currentTimeMillis() + lasts;
    }

    /** A known promo code gives the account its offer for a day; any offer but the regular one pops up until it ends. */
    synchronized MockResponse offer(Session s, String code) {
        String coded = code == null ? null : offerCodes.get(code);
        if (coded != null && !coded.equals(s.acc.offer)) give(s.acc, coded, DAY);
        long now = System.currentTimeMillis();
        return json(200, obj("offer", s.acc.offer, "showPopup", !"regular".equals(s.acc.offer) && now < s.acc.offerExp,
                "nextPopupTime", now + DAY, "offerExp", s.acc.offerExp));
    }

    // ---- POST /api/v2: the activity envelope ----

    synchronized MockResponse api(Session s, JsonObject a) {
        Call c = new Call(s, a);
        Account acc = s.acc;
        if (c.e == null) return empty(400);
        if ("edo#contact".equals(c.ek) || "edo#user".equals(c.ek)) {
            if ("get".equals(c.e)) {
                Account other = c.eid == null || c.eid.equals(acc.id) ? acc : accountById(c.eid);
                if (other == null) return empty(404);
                JsonObject u = other == acc ? acc.user.deepCopy() : obj("_id", other.id, "kind", "edo#contact",
                        "name", str(other.user, "name"), "emailAddress", other.email);
                return answer(act(a, "get", null, other.id, "edo#contact", u));
            }
            if ("update".equals(c.e) && c.ent != null) {
                for (String f : new String[]{"name", "lastName", "thumbnail", "preferences", "consent", "onboardingVersion"})
                    if (c.ent.has(f)) acc.user.add(f, c.ent.get(f).deepCopy());
                acc.user.addProperty("mDate", System.currentTimeMillis());
                pushUser(s, acc);
            }
            // migrate: an old account's data is moved over, then its migration is complete
            if ("migrate".equals(c.e)) acc.user.getAsJsonObject("migration").addProperty("status", "complete");
            return answer(ack(a));
        }
        if ("edo#device".equals(c.ek) && c.ent != null && c.ent.has("_id")) acc.devices.put(str(c.ent, "_id"), c.ent);
        if ("edo#feedback".equals(c.ek) || "edo#survey".equals(c.ek)) acc.feedback.add(c.ent != null ? c.ent : a);
        if ("override".equals(c.e) && "edo#alarm".equals(c.ek)) acc.alarms = array(a, "entities");
        if ("edo#device".equals(c.ek) || "edo#feedback".equals(c.ek) || "edo#survey".equals(c.ek) || "edo#alarm".equals(c.ek)) {
            return answer(ack(a));
        }
        if ("edo#service".equals(c.ek)) { // the Google account linked by POST /auth/service/google
            JsonObject cal = docs.get("google_" + acc.id);
            if (cal == null || !"list".equals(c.e)) {
                if ("delete".equals(c.e)) remove("google_" + acc.id);
                return "list".equals(c.e) ? answer(list(a, new ArrayList<JsonObject>())) : answer(ack(a));
            }
            JsonArray scopes = new JsonArray();
            scopes.add("identity");
            scopes.add("write".equals(str(cal, "role")) ? "calendar.write" : "calendar.read");
            return answer(list(a, Collections.singletonList(obj("_id", "google_" + acc.id, "kind", "edo#service", "type", "google",
                    "status", "active", "email", acc.email, "scopes", scopes))));
        }
        if ("edo#habitTemplate".equals(c.ek) && ("list".equals(c.e) || "get".equals(c.e))) {
            List<JsonObject> templates = BackendExport.habitTemplates();
            if ("list".equals(c.e)) return answer(list(a, templates));
            for (JsonObject t : templates) if (str(t, "_id").equals(c.eid)) return answer(act(a, "get", null, c.eid, c.ek, t));
            return empty(404);
        }
        if (("upload".equals(c.e) || "replace".equals(c.e)) && "edo#file".equals(c.ek)) return upload(c);
        switch (c.e) {
            case "get":
            case "exists":
                return find(c);
            case "list":
                return answer(list(a, listOf(c)));
            case "insert":
                if (c.ent != null) return insertOne(c);
                for (JsonElement x : array(a, "entities")) if (x.isJsonObject()) insert(s, null, -1, x.getAsJsonObject());
                return answer(ack(a));
            case "delete":
                return delete(c);
            case "copy":
                return copy(c);
            case "move":
                return move(c);
            case "move_pending":
                return movePending(c);
            case "share":
                return share(c);
            case "join":
                return join(c);
            case "highlight":
                if (!seen(acc, c.eid)) return empty(404);
                push(s, c.eid, act(null, "highlight", null, c.eid, c.ek, render(c.eid, 0)));
                return answer(ack(a));
            case "migrate":
                return answer(ack(a));
            default: // update, override and other writes: upsert what came
                if (c.ent != null) return update(c);
                for (JsonElement x : array(a, "entities")) if (x.isJsonObject()) ingest(acc, x.getAsJsonObject());
                return answer(ack(a));
        }
    }

    MockResponse find(Call c) {
        if (Arrays.asList("edo#home", "edo#topic", "edo#chat", "edo#pinned").contains(c.ek)) {
            return "edo#home".equals(c.ek) ? answer(act(c.a, c.e, null, c.acc.homeId, c.ek, render(c.acc.homeId, 0))) : empty(404);
        }
        if (c.eid == null && "edo#page".equals(c.ek)) return answer(list(c.a, listOf(c))); // the page(s) of a date
        if (!seen(c.acc, c.eid)) return empty(404);
        if ("exists".equals(c.e)) return answer(ack(c.a));
        JsonObject r = render(c.eid, 0);
        long[] range = range(child(c.a, "filter"), false);
        if (range != null && r.has("contents")) { // a habit with the contents of a range of days
            JsonArray kept = new JsonArray();
            for (JsonElement x : r.getAsJsonArray("contents")) if (within(num(x.getAsJsonObject(), "date"), range, true)) kept.add(x);
            r.add("contents", kept);
        }
        return answer(act(c.a, "get", c.se, c.eid, c.ek, r));
    }

    List<JsonObject> listOf(Call c) {
        if ("edo#event".equals(c.ek)) return events(c.acc, child(c.a, "filter"));
        long[] range = range(child(c.a, "filter"), false);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : visible(c.acc, c.ek)) {
            if ("recurrent".equals(c.se) && !"original".equals(str(d, "type"))) continue;
            if (range == null || within(num(d, "date"), range, false)) out.add(render(str(d, "_id"), 0));
        }
        return out;
    }

    MockResponse insertOne(Call c) {
        String id = str(c.ent, "_id");
        if (id != null && docs.containsKey(id) && !canSee(c.acc, id)) return empty(409);
        String[] target = target(c.acc, c.se, c.ent);
        if (target != null && !seen(c.acc, target[0])) return empty(404);
        boolean dup = id != null && target != null && contains(docs.get(target[0]), target[1], id);
        JsonObject pushed = insert(c.s, c.se, c.i, c.ent);
        return dup ? empty(409) : answer(written(c.a, str(pushed, "eid")));
    }

    /**
     * The answer to an insert or update: one activity. The client has already applied it (an
     * echoed insert would link the resource into its parent twice), except for events, which it
     * stores only from here; a series' occurrences it fetches itself after saving (refreshEvents).
     */
    JsonObject written(JsonObject a, String id) {
        return "edo#event".equals(str(docs.get(id), "kind")) ? act(a, "update", null, id, "edo#event", render(id, 0)) : ack(a);
    }

    /** Stores one inserted resource, links it where `se` and its positions say, and pushes it. */
    JsonObject insert(Session s, String se, int i, JsonObject ent) {
        String[] target = target(s.acc, se, ent);
        JsonObject d = ingest(s.acc, ent);
        String id = str(d, "_id");
        if ("edo#event".equals(str(d, "kind")) && str(d, "recurrence") != null && str(d, "recurrenceId") == null) d.addProperty("recurrenceId", id);
        String calendar = "edo#event".equals(str(d, "kind")) && position(d, "pId") == null ? appCalendar(s.acc) : null;
        if (calendar != null) d.add("positions", BackendExport.one(obj("pId", calendar, "pKind", "edo#calendar"))); // saved with no calendar: the account's own
        if (target != null && docs.containsKey(target[0])) link(target[0], target[1], id, i);
        if (target != null && target[0].equals(s.acc.homeId) && position(d, "cKind") == null) {
            d.add("positions", BackendExport.one(obj("cId", target[0], "cKind", "edo#home"))); // so other clients file it in their home
        }
        JsonObject out = act(null, "insert", se, id, str(d, "kind"), render(id, 0));
        if (i >= 0) out.addProperty("i", i);
        push(s, id, out);
        return out;
    }

    /** Parent id and list field of an insert, or null for a plain resource. */
    String[] target(Account acc, String se, JsonObject ent) {
        String pId = position(ent, "pId"), home = homeField(str(ent, "kind"), str(ent, "type"));
        if ("content".equals(se) || "attachment".equals(se) || "routine".equals(se)) return new String[]{pId, se + "s"};
        if (se != null && se.endsWith("_collection")) {
            String f = se.replace("_collection", "Collections");
            return new String[]{acc.homeId, f.equals("tasklistsCollections") ? "taskListsCollections" : f};
        }
        if ("recurrent".equals(se)) return new String[]{pId != null && docs.containsKey(pId) ? pId : acc.homeId, "routines"};
        // the client sends home items (EContainerDAO.addContentToContainer) with no position at all
        return home != null && (position(ent, "cKind") != null || position(ent, "pId") == null) ? new String[]{acc.homeId, home} : null;
    }

    /** The id of the account's own calendar (the app's, not a linked one), or null. */
    String appCalendar(Account acc) {
        for (JsonObject d : visible(acc, "edo#calendar")) if (!bool(d, "outsource") && acc.id.equals(owner.get(str(d, "_id")))) return str(d, "_id");
        return null;
    }

    static String homeField(String kind, String type) {
        if ("edo#task".equals(kind)) return "original".equals(type) ? "routines" : "tasks";
        int k = Arrays.asList("edo#text", "edo#taskList", "edo#project", "edo#habit", "edo#tag").indexOf(kind);
        return k < 0 ? null : new String[]{"notes", "taskLists", "projects", "habits", "tags"}[k];
    }

    MockResponse update(Call c) {
        if (c.eid == null) return empty(400);
        String series = str(c.ent, "recurrenceId");
        boolean exception = !docs.containsKey(c.eid) && "edo#event".equals(c.ek) && series != null && seen(c.acc, series);
        if (!exception && !seen(c.acc, c.eid)) return empty(404);
        c.ent.addProperty("_id", c.eid);
        ingest(c.acc, c.ent);
        if ("recurrent".equals(c.se) && "edo#task".equals(c.ek) && str(c.ent, "recurrence") != null && !str(c.ent, "recurrence").isEmpty()) return series(c);
        push(c.s, c.eid, act(null, "update", c.se, c.eid, c.ek, render(c.eid, 0)));
        return answer(written(c.a, c.eid));
    }

    /**
     * A task given a rule (an update "recurrent") is from then on the original of its series, filed
     * in the routines of the list that holds it (home for a floating task), as an insert "recurrent"
     * files one. Answered with the series, which the client stores and repeats, and that list.
     */
    MockResponse series(Call c) {
        JsonObject d = docs.get(c.eid);
        d.addProperty("type", "original");
        if (str(d, "recurrenceId") == null) d.addProperty("recurrenceId", c.eid);
        String[] place = placeOf(c.eid);
        String parent = place != null ? place[0] : c.acc.homeId;
        if (place == null || !"routines".equals(place[1])) {
            unlinkAll(c.eid);
            link(parent, "routines", c.eid, -1);
        }
        if (parent.equals(c.acc.homeId)) d.add("positions", BackendExport.one(obj("cId", parent, "cKind", "edo#home")));
        List<JsonObject> out = new ArrayList<>();
        out.add(act(c.a, "update", "recurrent", c.eid, c.ek, render(c.eid, 0)));
        out.add(act(null, "update", null, parent, str(docs.get(parent), "kind"), render(parent, 0)));
        for (JsonObject o : out) push(c.s, str(o, "eid"), o);
        return answer(out);
    }

    MockResponse delete(Call c) {
        String series = c.eid != null && "edo#event".equals(c.ek) && c.eid.contains("_") ? c.eid.substring(0, c.eid.lastIndexOf('_')) : null;
        if (series != null && seen(c.acc, series) && str(docs.get(series), "recurrence") != null) { // one occurrence: kept as deleted, off the series
            ingest(c.acc, obj("_id", c.eid, "kind", c.ek, "recurrenceId", series, "status", "deleted"));
            return answer(ack(c.a));
        }
        if (c.eid == null || !docs.containsKey(c.eid)) return answer(ack(c.a)); // already gone
        if (!canSee(c.acc, c.eid)) return empty(404);
        Set<String> audience = audience(c.eid);
        if (members.containsKey(c.eid) && members.get(c.eid).remove(c.acc.id)) { // a member leaves what he joined
            unlink(c.acc.homeId, c.eid);
            audience = Collections.singleton(c.acc.id);
        } else {
            remove(c.eid);
        }
        JsonObject out = act(null, "delete", c.se, c.eid, c.ek, obj("_id", c.eid, "kind", c.ek));
        for (Session o : sessions(audience)) if (o != c.s) deliver(o, out);
        return answer(ack(c.a));
    }

    /** A deep copy next to the original (or at `i`), answered and pushed as its insert. */
    MockResponse copy(Call c) {
        if (!seen(c.acc, c.eid)) return empty(404);
        String[] place = placeOf(c.eid);
        String newId = clone(c.acc, c.eid, null), se = null;
        int i = c.i;
        if (place != null) {
            if (i < 0) i = indexOf(array(docs.get(place[0]), place[1]), c.eid) + 1;
            link(place[0], place[1], newId, i);
            se = "contents".equals(place[1]) ? "content" : "attachments".equals(place[1]) ? "attachment" : null;
            if (place[1].endsWith("Collections")) se = place[1].replace("Collections", "_collection").toLowerCase(Locale.ROOT);
        }
        JsonObject out = act(null, "insert", se, newId, c.ek, render(newId, 0));
        if (place != null) out.addProperty("i", i);
        push(c.s, newId, out);
        return answer(out);
    }

    /** To a parent (destinationId), to the page of a day, or to `i` in the same list; answers the changed resources. */
    MockResponse move(Call c) {
        if (!seen(c.acc, c.eid)) return empty(404);
        List<JsonObject> out = new ArrayList<>();
        String[] place = placeOf(c.eid);
        if (c.ent != null) {
            c.ent.addProperty("_id", c.eid);
            ingest(c.acc, c.ent);
        }
        JsonObject d = docs.get(c.eid);
        String parent = place == null ? null : place[0], field = "attachment".equals(c.se) ? "attachments" : "contents";
        if (str(c.p, "destinationId") != null) {
            parent = str(c.p, "destinationId");
            if (!seen(c.acc, parent)) return empty(404);
        } else if (Long.valueOf(0).equals(num(c.p, "destinationPageDate"))) { // day 0: to the floating list of home
            parent = c.acc.homeId;
            field = homeField(str(d, "kind"), str(d, "type"));
        } else if (num(c.p, "destinationPageDate") != null) {
            parent = page(c.s, num(c.p, "destinationPageDate"), out);
        } else if (place != null) {
            field = place[1];
        }
        Long start = num(c.p, "destinationStartDate"), oldStart = num(d, "startDate"), end = num(d, "endDate");
        if (start != null && oldStart != null && end != null) d.addProperty("endDate", end + start - oldStart);
        if (start != null) d.addProperty("startDate", start);
        Set<String> touched = new HashSet<>();
        if (parent != null) {
            touched.addAll(unlinkAll(c.eid));
            link(parent, field, c.eid, c.i);
            touched.add(parent);
            d.add("positions", BackendExport.one(parent.equals(c.acc.homeId) ? obj("cId", parent, "cKind", "edo#home")
                    : obj("pId", parent, "pKind", str(docs.get(parent), "kind"), "pLoc", "attachments".equals(field) ? "attachment" : "content")));
        }
        out.add(act(null, "update", null, c.eid, str(d, "kind"), render(c.eid, 0)));
        for (String t : touched) out.add(act(null, "update", null, t, str(docs.get(t), "kind"), render(t, 0)));
        for (JsonObject o : out) push(c.s, str(o, "eid"), o);
        return answer(out);
    }

    /** Moves the unfinished tasks of a page (or of a habit's day) to another day. */
    MockResponse movePending(Call c) {
        if (!seen(c.acc, c.eid)) return empty(404);
        Long dest = num(c.p, "destinationPageDate"), source = num(c.p, "sourcePageDate");
        if (dest == null) return empty(400);
        List<JsonObject> out = new ArrayList<>();
        JsonObject src = docs.get(c.eid);
        boolean page = "edo#page".equals(str(src, "kind"));
        String target = page ? page(c.s, dest, out) : null;
        for (JsonElement x : array(src, "contents").deepCopy()) {
            JsonObject xd = x.isJsonPrimitive() ? docs.get(x.getAsString()) : null;
            if (xd == null || !pending(xd)) continue;
            if (!page) {
                if (source == null || source.equals(num(xd, "date"))) xd.addProperty("date", dest);
                continue;
            }
            unlink(c.eid, x.getAsString());
            link(target, "contents", x.getAsString(), -1);
            if (array(xd, "positions").size() > 0) array(xd, "positions").get(0).getAsJsonObject().addProperty("pId", target);
        }
        if (page) out.add(act(null, "update", null, target, "edo#page", render(target, 0)));
        out.add(act(null, "update", null, c.eid, str(src, "kind"), render(c.eid, 0)));
        for (JsonObject o : out) push(c.s, str(o, "eid"), o);
        return answer(out);
    }

    /** An undone task, or a reference to one. */
    boolean pending(JsonObject d) {
        JsonArray contents = array(d, "contents");
        if ("edo#ref".equals(str(d, "kind")) && contents.size() > 0 && contents.get(0).isJsonPrimitive()) {
            return docs.containsKey(contents.get(0).getAsString()) && pending(docs.get(contents.get(0).getAsString()));
        }
        return "edo#task".equals(str(d, "kind")) && !"done".equals(str(d, "status"));
    }

    /** Public or with attendees means shared: a public key, a web link and the owner among the attendees; attendees with an account become members. */
    MockResponse share(Call c) {
        if (!seen(c.acc, c.eid)) return empty(404);
        JsonObject d = docs.get(c.eid);
        for (String f : new String[]{"isPublic", "attendees", "ownerId"}) if (c.ent != null && c.ent.has(f)) d.add(f, c.ent.get(f).deepCopy());
        boolean shared = bool(d, "isPublic") || array(d, "attendees").size() > 0;
        d.addProperty("isShared", shared);
        Set<String> joined = new HashSet<>();
        if (shared) {
            if (str(d, "publicKey") == null) d.addProperty("publicKey", token().substring(0, 16));
            d.addProperty("webLink", "https://app.example/link?type=share&id=" + c.eid + "&code=" + str(d, "publicKey"));
            if (str(d, "ownerId") == null) d.addProperty("ownerId", owner.get(c.eid));
            Account own = accountById(str(d, "ownerId"));
            boolean listed = own == null;
            for (JsonElement at : array(d, "attendees")) listed = listed || at.isJsonObject() && own.id.equals(str(at.getAsJsonObject(), "_id"));
            if (!listed) {
                JsonArray attendees = BackendExport.one(attendee(own));
                attendees.addAll(array(d, "attendees"));
                d.add("attendees", attendees);
            }
            for (JsonElement at : array(d, "attendees")) {
                if (at.isJsonObject() && accountById(str(at.getAsJsonObject(), "_id")) != null) joined.add(str(at.getAsJsonObject(), "_id"));
            }
        } else {
            d.remove("publicKey");
            d.remove("webLink");
        }
        joined.remove(owner.get(c.eid));
        for (String gone : members.containsKey(c.eid) ? members.get(c.eid) : new HashSet<String>()) {
            if (!joined.contains(gone) && accountById(gone) != null) unlink(accountById(gone).homeId, c.eid);
        }
        members.put(c.eid, joined);
        push(c.s, c.eid, act(null, "update", null, c.eid, c.ek, render(c.eid, 0)));
        return answer(act(c.a, "share", null, c.eid, c.ek, render(c.eid, 0)));
    }

    MockResponse join(Call c) {
        JsonObject d = c.eid == null ? null : docs.get(c.eid);
        String key = str(c.p, "publicKey");
        if (d == null || !bool(d, "isShared") || key == null || !key.equals(str(d, "publicKey"))) return empty(404);
        if (canSee(c.acc, c.eid)) return empty(409);
        if (!members.containsKey(c.eid)) members.put(c.eid, new HashSet<String>());
        members.get(c.eid).add(c.acc.id);
        JsonArray attendees = array(d, "attendees");
        attendees.add(attendee(c.acc));
        d.add("attendees", attendees);
        String field = homeField(str(d, "kind"), str(d, "type"));
        List<JsonObject> out = new ArrayList<>();
        out.add(act(c.a, "join", null, c.eid, c.ek, render(c.eid, 0)));
        if (field != null) {
            link(c.acc.homeId, field, c.eid, -1);
            out.add(act(null, "update", null, c.acc.homeId, "edo#home", render(c.acc.homeId, 0)));
        }
        push(c.s, c.eid, act(null, "update", null, c.eid, c.ek, render(c.eid, 0)));
        return answer(out);
    }

    /** An account as the attendee of a shared resource. */
    static JsonObject attendee(Account acc) {
        return obj("_id", acc.id, "displayName", str(acc.user, "name"), "email", acc.email, "responseStatus", "accepted");
    }

    /** The page of a page date, made when missing (its insert goes into `out`). */
    String page(Session s, long date, List<JsonObject> out) {
        for (JsonObject d : visible(s.acc, "edo#page")) if (Long.valueOf(date).equals(num(d, "date"))) return str(d, "_id");
        String id = str(ingest(s.acc, obj("kind", "edo#page", "date", date, "contents", new JsonArray())), "_id");
        out.add(act(null, "insert", null, id, "edo#page", render(id, 0)));
        return id;
    }

    // ---- Files: upload URL, chunked upload with resume, download ----

    MockResponse upload(Call c) {
        String id = str(c.ent, "_id"), se = c.se == null ? "content" : c.se;
        if (id == null) return empty(400);
        if (docs.containsKey(id) && !canSee(c.acc, id)) return empty(409);
        String[] target = target(c.acc, se, c.ent);
        if (target[0] != null && !seen(c.acc, target[0])) return empty(404);
        if (target[0] == null || contains(docs.get(target[0]), target[1], id)) ingest(c.acc, c.ent);
        else insert(c.s, se, c.i, c.ent);
        for (Iterator<Upload> it = uploads.values().iterator(); it.hasNext(); ) if (it.next().fileId.equals(id)) it.remove();
        String key = token();
        uploads.put(key, new Upload(c.acc, id));
        docs.get(id).addProperty("uploadUrl", server.url() + "/upload/" + key);
        docs.get(id).remove("downloadUrl");
        docs.get(id).remove("webLink");
        return answer(act(c.a, c.e, c.se, id, "edo#file", render(id, 0)));
    }

    /** PUT on an upload URL: how far the upload got (Range header), or 409 when it is complete. */
    synchronized MockResponse uploadState(Session s, String key) {
        Upload u = uploads.get(key);
        if (u == null || u.acc != s.acc || !docs.containsKey(u.fileId)) return empty(404);
        JsonObject body = act(null, "update", null, u.fileId, "edo#file", render(u.fileId, 0));
        if (u.done) return json(409, body);
        return u.data.size() > 0 ? json(200, body).setHeader("Range", "0-" + (u.data.size() - 1)) : json(200, body);
    }

    /** POST on an upload URL: the bytes from the start of Content-Range (or all of them). */
    synchronized MockResponse uploadData(Session s, String key, String contentRange, byte[] bytes) {
        Upload u = uploads.get(key);
        if (u == null || u.acc != s.acc || !docs.containsKey(u.fileId)) return empty(404);
        long from = 0, total = bytes.length;
        if (contentRange != null && contentRange.matches("bytes \\d+-\\d+/\\d+")) {
            String[] parts = contentRange.substring(6).split("[-/]");
            from = Long.parseLong(parts[0]);
            total = Long.parseLong(parts[2]);
        }
        if (from > u.data.size()) return empty(416);
        byte[] kept = Arrays.copyOf(u.data.toByteArray(), (int) from);
        u.data = new ByteArrayOutputStream();
        u.data.write(kept, 0, kept.length);
        u.data.write(bytes, 0, bytes.length);
        JsonObject d = docs.get(u.fileId), storage = s.acc.user.getAsJsonObject("storage");
        u.done = u.data.size() >= total;
        d.addProperty("status", "partial");
        if (u.done) {
            String dl = token();
            downloads.put(dl, key);
            d.addProperty("downloadUrl", server.url() + "/download/" + dl);
            d.addProperty("webLink", server.url() + "/download/" + dl); // what the gallery hands to a document viewer
            d.addProperty("size", u.data.size());
            d.remove("status");
            storage.addProperty("filesStored", storage.get("filesStored").getAsLong() + 1);
            storage.addProperty("quotaUsed", storage.get("quotaUsed").getAsLong() + u.data.size());
        }
        JsonObject out = act(null, "update", null, u.fileId, "edo#file", render(u.fileId, 0));
        if (u.done) push(s, u.fileId, out);
        return json(200, out);
    }

    synchronized MockResponse download(String dl) {
        Upload u = downloads.containsKey(dl) ? uploads.get(downloads.get(dl)) : null;
        if (u == null || !u.done) return empty(404);
        String mime = str(docs.get(u.fileId), "mimeType");
        return new MockResponse().setHeader("Content-Type", mime != null ? mime : "application/octet-stream")
                .setBody(new okio.Buffer().write(u.data.toByteArray()));
    }

    // ---- Export and shared preview ----

    /** /api/v2/export/<id|planner|home>?alt=txt|pdf[&date&offset&limit] */
    synchronized MockResponse export(Session s, String id, String alt, JsonObject filter) {
        List<JsonObject> items = new ArrayList<>();
        if ("planner".equals(id)) {
            long[] range = range(filter, false);
            // the client sends as limit the offset of the last day, 0 for a single day
            if (range != null) range[1] += DAY;
            TreeMap<String, String> pages = new TreeMap<>();
            for (JsonObject pg : visible(s.acc, "edo#page")) {
                Long date = num(pg, "date");
                if (date != null && (range == null || within(date, range, false))) pages.put(String.format("%015d%s", date, str(pg, "_id")), str(pg, "_id"));
            }
            for (String pg : pages.values()) items.add(render(pg, 0));
        } else {
            String rid = "home".equals(id) ? s.acc.homeId : id;
            if (!seen(s.acc, rid)) return empty(404);
            items.add(render(rid, 0));
        }
        String text = BackendExport.text(items);
        if ("pdf".equals(alt)) return new MockResponse().setHeader("Content-Type", "application/pdf").setBody(new okio.Buffer().write(BackendExport.pdf(text)));
        return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody(text);
    }

    synchronized MockResponse view(String id, String code) {
        JsonObject d = id == null ? null : docs.get(id);
        if (d == null || code == null || !bool(d, "isShared") || !code.equals(str(d, "publicKey"))) return empty(404);
        return json(200, render(id, 0));
    }

    // ---- Websocket channel: pushes, pending queue per session, heartbeat ----

    /** The channel activity, then what was pushed and not yet seen; a first (or overflowed) channel is new. */
    synchronized void socketOpened(Session s, WebSocket ws) {
        boolean isNew = !s.connected || s.overflow;
        if (isNew) s.pending.clear();
        s.connected = true;
        s.overflow = false;
        s.sockets.add(ws);
        JsonObject channel = obj("_id", s.id, "kind", "edo#channel", "isNew", isNew, "queueSize", s.pending.size());
        ws.send(act(null, "insert", null, s.id, "edo#channel", channel).toString());
        for (String m : s.pending.values()) ws.send(m);
        ws.send("hb");
    }

    synchronized void socketMessage(Session s, WebSocket ws, String text) {
        JsonObject m;
        try {
            m = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException ex) {
            return; // "hb"
        }
        if ("seen".equals(str(m, "e")) || "delivered".equals(str(m, "e"))) {
            if (str(m, "eid") != null) s.pending.remove(str(m, "eid"));
        } else if (str(m, "_id") != null) {
            ws.send(obj("_id", str(m, "_id"), "e", "ack", "ek", "edo#activity").toString());
        }
    }

    synchronized void socketClosed(Session s, WebSocket ws) { s.sockets.remove(ws); }

    synchronized void heartbeat() {
        for (Session s : byRefresh.values()) for (WebSocket ws : s.sockets) ws.send("hb");
    }

    void deliver(Session s, JsonObject activity) {
        s.overflow |= s.pending.size() >= MAX_PENDING;
        if (s.overflow) return;
        s.pending.put(str(activity, "_id"), activity.toString());
        for (WebSocket ws : s.sockets) ws.send(activity.toString());
    }

    /** Sends an activity to every other session that can see the resource. */
    void push(Session from, String id, JsonObject activity) {
        for (Session o : sessions(docs.containsKey(id) ? audience(id) : Collections.singleton(from.acc.id))) {
            if (o != from) deliver(o, activity.deepCopy());
        }
    }

    void pushUser(Session from, Account acc) {
        JsonObject out = act(null, "update", null, acc.id, "edo#contact", acc.user.deepCopy());
        for (Session o : sessions(Collections.singleton(acc.id))) if (o != from) deliver(o, out.deepCopy());
    }

    List<Session> sessions(Set<String> accountIds) {
        List<Session> out = new ArrayList<>();
        for (Session o : byRefresh.values()) if (accountIds.contains(o.acc.id)) out.add(o);
        return out;
    }

    // ---- The resource store ----

    /** Upsert touching only the fields present; nested resources are stored on their own. */
    JsonObject ingest(Account acc, JsonObject ent) {
        String id = str(ent, "_id") != null ? str(ent, "_id") : oid();
        JsonObject d = docs.get(id);
        long now = System.currentTimeMillis();
        if (d == null) {
            docs.put(id, d = obj("_id", id, "cDate", now, "creatorId", acc.id));
            owner.put(id, acc.id);
        }
        for (Map.Entry<String, JsonElement> f : ent.entrySet()) {
            if (f.getKey().equals("_id") || !ownField(ent, f.getKey())) continue;
            if (!CHILD_FIELDS.contains(f.getKey()) || !f.getValue().isJsonArray()) {
                d.add(f.getKey(), f.getValue().deepCopy());
                continue;
            }
            JsonArray ids = new JsonArray();
            for (JsonElement c : f.getValue().getAsJsonArray()) {
                String cid = c.isJsonObject() ? str(c.getAsJsonObject(), "_id") : null;
                if (cid == null && c.isJsonObject()) ids.add(c.deepCopy()); // a plain value, not a resource
                else if (cid != null && (!docs.containsKey(cid) || canSee(acc, cid))) ids.add(ingest(acc, c.getAsJsonObject()).get("_id"));
            }
            d.add(f.getKey(), ids);
        }
        if (!ent.has("mDate")) d.addProperty("mDate", now);
        return d;
    }

    /** Whether the client sets this field of the resource: all but the server's own, a link's URL aside. */
    static boolean ownField(JsonObject r, String field) {
        return !SERVER_FIELDS.contains(field) || field.equals("webLink") && "edo#link".equals(str(r, "kind"));
    }

    /** The resource with its nested lists expanded, or null. */
    JsonObject render(String id, int depth) {
        JsonObject d = id == null ? null : docs.get(id);
        if (d == null || depth > 30) return null;
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> f : d.entrySet()) {
            if (!CHILD_FIELDS.contains(f.getKey()) || !f.getValue().isJsonArray()) {
                r.add(f.getKey(), f.getValue().deepCopy());
                continue;
            }
            JsonArray out = new JsonArray();
            for (JsonElement c : f.getValue().getAsJsonArray()) {
                JsonObject x = c.isJsonPrimitive() ? render(c.getAsString(), depth + 1) : c.getAsJsonObject().deepCopy();
                if (x != null) out.add(x);
            }
            r.add(f.getKey(), out);
        }
        return r;
    }

    /** Puts the id at `i` (or at the end) of a parent's list, once. */
    void link(String parent, String field, String id, int i) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement c : array(docs.get(parent), field)) if (!(c.isJsonPrimitive() && c.getAsString().equals(id))) items.add(c);
        items.add(i >= 0 && i <= items.size() ? i : items.size(), new JsonPrimitive(id));
        JsonArray result = new JsonArray();
        for (JsonElement c : items) result.add(c);
        docs.get(parent).add(field, result);
    }

    void unlink(String parent, String id) {
        for (String f : CHILD_FIELDS) {
            JsonArray list = array(docs.get(parent), f);
            for (int k; (k = indexOf(list, id)) >= 0; ) list.remove(k);
        }
    }

    /** Removes the id from every list; returns the parents it was in. */
    Set<String> unlinkAll(String id) {
        Set<String> parents = new HashSet<>();
        for (Map.Entry<String, JsonObject> p : docs.entrySet()) for (String f : CHILD_FIELDS) if (contains(p.getValue(), f, id)) parents.add(p.getKey());
        for (String p : parents) unlink(p, id);
        return parents;
    }

    /** Deletes a resource, what it owns (children positioned under it) and, for a series, its exceptions. */
    void remove(String id) {
        if (docs.remove(id) == null) return;
        owner.remove(id);
        members.remove(id);
        unlinkAll(id);
        List<String> owned = new ArrayList<>();
        for (JsonObject d : docs.values()) if (id.equals(position(d, "pId")) || id.equals(str(d, "recurrenceId"))) owned.add(str(d, "_id"));
        for (String c : owned) remove(c);
    }

    /** Deep copy with new ids; owned children are copied under the copy, references stay. */
    String clone(Account acc, String id, String parentId) {
        JsonObject c = new JsonObject();
        String newId = oid();
        for (Map.Entry<String, JsonElement> f : docs.get(id).entrySet()) {
            if (ownField(docs.get(id), f.getKey()) && !f.getKey().equals("recurrenceId")) c.add(f.getKey(), f.getValue().deepCopy());
        }
        c.addProperty("_id", newId);
        c.addProperty("cDate", System.currentTimeMillis());
        if (parentId != null && array(c, "positions").size() > 0) array(c, "positions").get(0).getAsJsonObject().addProperty("pId", parentId);
        docs.put(newId, c);
        owner.put(newId, acc.id);
        for (String f : CHILD_FIELDS) {
            JsonArray ids = new JsonArray();
            for (JsonElement x : array(c, f)) {
                boolean owned = x.isJsonPrimitive() && docs.containsKey(x.getAsString()) && id.equals(position(docs.get(x.getAsString()), "pId"));
                ids.add(owned ? new JsonPrimitive(clone(acc, x.getAsString(), newId)) : x);
            }
            if (c.has(f)) c.add(f, ids);
        }
        return newId;
    }

    /** [parent, field] of the first list holding the id, or null. */
    String[] placeOf(String id) {
        for (Map.Entry<String, JsonObject> p : docs.entrySet()) {
            for (String f : CHILD_FIELDS) if (contains(p.getValue(), f, id)) return new String[]{p.getKey(), f};
        }
        return null;
    }

    boolean canSee(Account acc, String id) { return audience(id).contains(acc.id); }

    boolean seen(Account acc, String id) { return id != null && docs.containsKey(id) && canSee(acc, id); }

    /** Owners and members along the parent chain. */
    Set<String> audience(String id) {
        Set<String> out = new HashSet<>();
        for (int n = 0; id != null && docs.containsKey(id) && n < 30; n++) {
            if (owner.containsKey(id)) out.add(owner.get(id));
            if (members.containsKey(id)) out.addAll(members.get(id));
            id = position(docs.get(id), "pId");
        }
        return out;
    }

    List<JsonObject> visible(Account acc, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : docs.values()) if ((kind == null || kind.equals(str(d, "kind"))) && canSee(acc, str(d, "_id"))) out.add(d);
        return out;
    }

    Account accountById(String id) {
        for (Account a : accounts.values()) if (a.id.equals(id)) return a;
        return null;
    }

    // ---- Events: range filter and occurrences of a series (RRULE, through biweekly) ----

    List<JsonObject> events(Account acc, JsonObject filter) {
        long now = System.currentTimeMillis();
        long[] range = range(filter, true) != null ? range(filter, true) : new long[]{now - 31 * DAY, now + 366 * DAY};
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : visible(acc, "edo#event")) {
            String id = str(d, "_id");
            Long start = num(d, "startDate"), end = num(d, "endDate");
            if (str(d, "recurrence") != null && id.equals(str(d, "recurrenceId"))) out.addAll(occurrences(id, range));
            else if (start != null && start < range[1] && (end == null ? start : end) >= range[0]) out.add(render(id, 0));
        }
        return out;
    }

    List<JsonObject> occurrences(String id, long[] range) {
        List<JsonObject> out = new ArrayList<>();
        Long start = num(docs.get(id), "startDate"), end = num(docs.get(id), "endDate");
        if (start == null) return out;
        long length = end == null ? 0 : end - start;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.ROOT);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            String rule = str(docs.get(id), "recurrence").replace("RRULE:", "").trim();
            DateIterator it = Biweekly.parse("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nBEGIN:VEVENT\r\nDTSTART:" + f.format(new Date(start))
                    + "\r\nRRULE:" + rule + "\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n").first().getEvents().get(0)
                    .getDateIterator(TimeZone.getTimeZone("UTC"));
            it.advanceTo(new Date(range[0] - length));
            while (it.hasNext() && out.size() < 1000) {
                long at = it.next().getTime();
                if (at >= range[1]) break;
                if (docs.containsKey(id + "_" + at)) continue; // an occurrence changed on its own
                JsonObject o = render(id, 0);
                o.addProperty("_id", id + "_" + at);
                o.addProperty("startDate", at);
                o.addProperty("endDate", at + length);
                out.add(o);
            }
        } catch (RuntimeException ex) {
            out.add(render(id, 0)); // a rule this parser can't read
        }
        return out;
    }

    /** [from, to) of a filter {date, offset, limit} in days; events use the local day of `timezone`. */
    static long[] range(JsonObject filter, boolean local) {
        Long date = num(filter, "date");
        if (date == null) return null;
        long from = date + (num(filter, "offset") == null ? 0 : num(filter, "offset")) * DAY;
        if (local && str(filter, "timezone") != null) from -= TimeZone.getTimeZone(str(filter, "timezone")).getOffset(date);
        return new long[]{from, from + (num(filter, "limit") == null ? 1 : num(filter, "limit")) * DAY};
    }

    static boolean within(Long date, long[] range, boolean undatedToo) {
        return date == null ? undatedToo : date >= range[0] && date < range[1];
    }

    // ---- JSON and response helpers ----

    /** An activity; a reply to `request` keeps the request's id. */
    static JsonObject act(JsonObject request, String e, String se, String eid, String ek, JsonObject entity) {
        String id = request != null && str(request, "_id") != null ? str(request, "_id") : oid();
        return obj("_id", id, "e", e, "se", se, "eid", eid, "ek", ek, "entity", entity);
    }

    /** The request's own activity without payload: done, nothing for the client to apply. */
    static JsonObject ack(JsonObject request) {
        return act(request, str(request, "e"), str(request, "se"), str(request, "eid"), str(request, "ek"), null);
    }

    static JsonObject list(JsonObject request, List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject i : items) array.add(i);
        JsonObject a = act(request, "list", str(request, "se"), str(request, "eid"), str(request, "ek"), null);
        a.add("entities", array);
        if (request.has("filter")) a.add("filter", request.get("filter").deepCopy());
        return a;
    }

    static MockResponse answer(JsonObject activity) { return json(200, activity); }

    static MockResponse answer(List<JsonObject> activities) {
        JsonArray array = new JsonArray();
        for (JsonObject a : activities) array.add(a);
        return json(200, activities.size() == 1 ? activities.get(0) : array);
    }

    static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    /** Error answers carry no body: the client parses any body of /auth/login* as a login result. */
    static MockResponse empty(int code) { return new MockResponse().setResponseCode(code); }

    /** An object from key, value pairs (strings, numbers, booleans, JSON); null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    static Long num(JsonObject o, String key) {
        try {
            return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsLong() : null;
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() && o.get(key).getAsBoolean();
    }

    static JsonObject child(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String position(JsonObject o, String key) {
        JsonArray p = array(o, "positions");
        return p.size() > 0 && p.get(0).isJsonObject() ? str(p.get(0).getAsJsonObject(), key) : null;
    }

    static boolean contains(JsonObject o, String field, String id) { return indexOf(array(o, field), id) >= 0; }

    static int indexOf(JsonArray list, String id) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).isJsonPrimitive() && list.get(i).getAsString().equals(id)) return i;
        return -1;
    }

    static String lower(String s) { return s == null ? null : s.trim().toLowerCase(Locale.ROOT); }

    /** 24 hex digits, like the client's ObjectId: seconds, then random bits. */
    static String oid() { return String.format("%08x%016x", System.currentTimeMillis() / 1000, RANDOM.nextLong()); }

    static String token() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    static String hash(String salt, String password) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
