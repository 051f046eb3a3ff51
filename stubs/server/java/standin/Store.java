// Stand-in for the driver app's backend (the servers https://api.freight.example/driver/,
// https://logistics.example/driver/ and https://freight-service.example/driver/, which cannot be had).
// It does the real work on in-memory state. This file: the state, loaded from seed.json, and its helpers.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.Ctx.Fail;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

final class Store {
    record Blob(String type, byte[] bytes) {}

    static final SecureRandom RNG = new SecureRandom();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Set<String> URL_KEYS = Set.of("avatar", "ladingPath", "receiptPath", "startReceiptImg", "signPath", "url", "download");
    static final List<String> COLLECTIONS = List.of("users", "accounts", "drivers", "cars", "bankCards", "routes", "messages",
            "evaluations", "accountLogs", "companies", "demands", "orders", "shops", "uploads", "versions", "positionLog");

    final JsonObject db;
    final Map<String, Blob> blobs = new ConcurrentHashMap<>();
    private long seq = 10000;

    Store(JsonObject seed) throws IOException {
        db = seed;
        for (String k : COLLECTIONS) if (!db.has(k)) db.add(k, new JsonArray());
        db.add("sessions", new JsonObject());
        db.add("codes", new JsonObject());
        for (String coll : List.of("demands", "orders")) {
            for (JsonObject o : all(coll)) {
                for (String k : List.of("startArea", "endArea")) {
                    if (o.has(k) && o.get(k).isJsonPrimitive()) {
                        JsonObject area = areaOf(o.get(k).getAsInt());
                        if (area == null) throw new IllegalStateException("seed: unknown area " + o.get(k));
                        o.add(k, area);
                    }
                }
                if (o.has("distance") && o.get("distance").isJsonPrimitive()) o.add("distance", distance(o.get("distance").getAsInt()));
            }
        }
        for (JsonObject d : all("demands")) {
            d.addProperty("orderCount", where("orders", o -> s(d, "id").equals(s(o, "bulletinId")) && i(o, "status", 0) != -1).size());
        }
        for (JsonObject u : all("uploads")) blobs.put("files/" + s(u, "id"), new Blob(typeOf(s(u, "name")), png(s(u, "id"))));
        JsonObject v = newestVersion();
        if (v != null) {
            byte[] pkg = new byte[256 * 1024];
            new Random(s(v, "version").hashCode()).nextBytes(pkg);
            byte[] head = ("standin driver package " + s(v, "version") + "\n").getBytes(StandardCharsets.UTF_8);
            System.arraycopy(head, 0, pkg, 0, head.length);
            blobs.put(s(v, "download"), new Blob("application/vnd.android.package-archive", pkg));
        }
    }

    static byte[] png(String seed) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = (int) (seed.hashCode() * 2654435761L & 0xFFFFFF) | 0x303030;
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, (x / 8 + y / 8) % 2 == 0 ? rgb : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static String typeOf(String name) {
        String t = name == null ? null : URLConnection.guessContentTypeFromName(name.toLowerCase());
        return t == null ? "application/octet-stream" : t;
    }

    List<JsonObject> all(String coll) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(coll)) list.add(e.getAsJsonObject());
        return list;
    }

    List<JsonObject> where(String coll, Predicate<JsonObject> p) {
        List<JsonObject> list = all(coll);
        list.removeIf(p.negate());
        return list;
    }

    JsonObject find(String coll, Predicate<JsonObject> p) {
        for (JsonObject o : all(coll)) if (p.test(o)) return o;
        return null;
    }

    JsonObject byId(String coll, String id) { return id == null ? null : find(coll, o -> id.equals(s(o, "id"))); }

    List<JsonObject> mine(String coll, Ctx c) { return where(coll, o -> c.uid().equals(s(o, "memberId"))); }

    JsonObject mineById(String coll, Ctx c, String id, String notFound) {
        JsonObject o = byId(coll, id);
        if (o == null || !c.uid().equals(s(o, "memberId"))) throw Fail.missing(notFound);
        return o;
    }

    JsonObject order(Ctx c, String id) {
        JsonObject o = byId("orders", id);
        if (o == null || !c.uid().equals(s(o, "driverId"))) throw Fail.missing("运单不存在");
        return o;
    }

    void add(String coll, JsonObject o) { db.getAsJsonArray(coll).add(o); }

    String nextId() { return String.valueOf(++seq); }

    static String now() { return LocalDateTime.now().format(TIME); }

    static String token() {
        byte[] b = new byte[24];
        RNG.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonPrimitive()) return null;
        String v = e.getAsString().trim();
        return v.isEmpty() ? null : v;
    }

    static int i(JsonObject o, String k, int dflt) {
        Double d = num(o, k, k);
        return d == null ? dflt : d.intValue();
    }

    static Double num(JsonObject o, String k, String label) {
        String v = s(o, k);
        if (v == null) return null;
        try {
            double d = Double.parseDouble(v);
            if (Double.isNaN(d) || Double.isInfinite(d)) throw new NumberFormatException();
            return d;
        } catch (NumberFormatException e) {
            throw Fail.bad(label + "格式错误");
        }
    }

    static BigDecimal money(JsonObject o, String k) {
        String v = s(o, k);
        return v == null ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static JsonObject distance(int metres) {
        JsonObject d = new JsonObject();
        d.addProperty("distance", metres);
        return d;
    }

    static List<JsonObject> newest(List<JsonObject> list) {
        list.sort(Comparator.comparing((JsonObject o) -> Objects.toString(s(o, "createDt"), ""))
                .thenComparingLong(o -> { try { return Long.parseLong(s(o, "id")); } catch (RuntimeException e) { return 0; } })
                .reversed());
        return list;
    }

    static JsonObject page(List<JsonObject> rows, Ctx c) {
        JsonArray out = new JsonArray();
        long from = (long) (c.pageNum() - 1) * c.pageSize();
        for (long k = from; k < Math.min(rows.size(), from + c.pageSize()); k++) out.add(rows.get((int) k));
        JsonObject r = new JsonObject();
        r.add("rows", out);
        r.addProperty("total", rows.size());
        return r;
    }

    static JsonObject list(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        JsonObject r = new JsonObject();
        r.add("rows", out);
        r.addProperty("total", rows.size());
        return r;
    }

    JsonObject areaOf(int code) {
        for (JsonElement p : db.getAsJsonObject("areaTree").getAsJsonArray("children")) {
            JsonObject prov = p.getAsJsonObject();
            if (prov.get("areaCode").getAsInt() == code) return areaNode(prov, null);
            if (!prov.has("children")) continue;
            for (JsonElement city : prov.getAsJsonArray("children")) {
                if (city.getAsJsonObject().get("areaCode").getAsInt() == code) return areaNode(city.getAsJsonObject(), areaNode(prov, null));
            }
        }
        return null;
    }

    private static JsonObject areaNode(JsonObject n, JsonObject parent) {
        JsonObject o = new JsonObject();
        o.addProperty("areaCode", n.get("areaCode").getAsInt());
        o.addProperty("name", s(n, "name"));
        if (parent != null) o.add("parent", parent);
        return o;
    }

    static boolean inArea(JsonObject place, String code) {
        if (code == null) return true;
        for (JsonObject a = place; a != null; a = a.has("parent") ? a.getAsJsonObject("parent") : null) {
            if (code.equals(s(a, "areaCode"))) return true;
        }
        return false;
    }

    JsonObject userByToken(String token) {
        JsonObject sessions = db.getAsJsonObject("sessions");
        return token == null || !sessions.has(token) ? null : byId("users", sessions.get(token).getAsString());
    }

    static JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        v.remove("follows");
        return v;
    }

    JsonObject driverOf(String uid) { return find("drivers", d -> uid.equals(s(d, "memberId"))); }

    JsonObject account(JsonObject user) {
        JsonObject a = find("accounts", o -> s(user, "id").equals(s(o, "memberId")));
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", nextId());
            a.addProperty("memberId", s(user, "id"));
            a.addProperty("accountName", s(user, "phone"));
            a.addProperty("balance", BigDecimal.ZERO.setScale(2));
            a.addProperty("createDt", now());
            add("accounts", a);
        }
        return a;
    }

    JsonObject counts(Ctx c) {
        JsonObject r = new JsonObject();
        r.addProperty("count", where("messages", m -> c.uid().equals(s(m, "memberId")) && i(m, "isRead", 0) == 0).size());
        r.addProperty("dBankCardNum", mine("bankCards", c).size());
        return r;
    }

    JsonObject newestVersion() {
        JsonObject best = null;
        for (JsonObject v : all("versions")) if (best == null || compareVersions(s(v, "version"), s(best, "version")) > 0) best = v;
        return best;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? Integer.parseInt(x[k].replaceAll("\\D", "0")) : 0;
            int q = k < y.length ? Integer.parseInt(y[k].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static String relative(String v) {
        int k = v.indexOf("/driver/files/");
        return k >= 0 ? v.substring(k + 8) : v.startsWith("files/") ? v : "files/" + v;
    }

    String upload(String idOrUrl, String label) {
        String rel = relative(idOrUrl);
        if (!blobs.containsKey(rel)) throw Fail.missing(label + "不存在");
        return rel;
    }

    static void absolutize(JsonElement e, String base) {
        if (e == null) return;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) absolutize(x, base);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (URL_KEYS.contains(en.getKey()) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()
                        && (v.getAsString().startsWith("files/") || v.getAsString().startsWith("download/"))) {
                    en.setValue(new com.google.gson.JsonPrimitive(base + v.getAsString()));
                } else {
                    absolutize(v, base);
                }
            }
        }
    }
}
