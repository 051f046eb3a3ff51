// Stand-in for the driver app's backend (the servers https://api.freight.example/driver/,
// https://logistics.example/driver/ and https://freight-service.example/driver/, which cannot be had).
// It does the real work on in-memory state. This file: one request, its inputs and failures.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Ctx {
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message, null, false, false);
            this.code = code;
        }

        static Fail bad(String message) { return new Fail("40000", message); }

        static Fail missing(String message) { return new Fail("40004", message); }
    }

    record Part(String name, String filename, byte[] data) {}

    final HttpExchange ex;
    final String host;
    final Map<String, String> query = new LinkedHashMap<>();
    final byte[] body;
    final JsonObject extra = new JsonObject();
    JsonObject user;
    String token;
    boolean bare;
    private JsonObject json;

    Ctx(HttpExchange ex, byte[] body) {
        this.ex = ex;
        this.body = body;
        String h = ex.getRequestHeaders().getFirst("Host");
        this.host = h == null || h.isBlank() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : h.trim();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    String q(String key) {
        String v = query.get(key);
        return v == null || v.isBlank() ? null : v.trim();
    }

    String need(String key, String label) {
        String v = q(key);
        if (v == null) throw Fail.bad("缺少" + label);
        return v;
    }

    String header(String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null || v.isBlank() ? null : v.trim();
    }

    String uid() { return Store.s(user, "id"); }

    int pageNum() { return Math.max(1, intQuery("pageNum", 1)); }

    int pageSize() {
        int n = intQuery("pageSize", 10);
        return n < 1 ? 10 : Math.min(n, 500);
    }

    private int intQuery(String key, int dflt) {
        try {
            return q(key) == null ? dflt : Integer.parseInt(q(key));
        } catch (NumberFormatException e) {
            throw Fail.bad(key + "格式错误");
        }
    }

    JsonObject json() {
        if (json != null) return json;
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return json = new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) e = JsonParser.parseString(e.getAsString());
            if (e.isJsonNull()) return json = new JsonObject();
            if (!e.isJsonObject()) throw Fail.bad("请求数据格式错误");
            return json = e.getAsJsonObject();
        } catch (RuntimeException e) {
            if (e instanceof Fail f) throw f;
            throw Fail.bad("请求数据格式错误");
        }
    }

    String field(String key) { return Store.s(json(), key); }

    String needField(String key, String label) {
        String v = field(key);
        if (v == null) throw Fail.bad("缺少" + label);
        return v;
    }

    String abs(String rel) { return "https://" + host + "/driver/" + rel; }

    private static final Pattern NAME = Pattern.compile("(?i)\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)\\bfilename=\"([^\"]*)\"");

    List<Part> multipart() {
        String type = header("Content-Type");
        if (type == null || !type.toLowerCase().startsWith("multipart/form-data")) throw Fail.bad("请以表单方式上传文件");
        Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) throw Fail.bad("上传数据格式错误");
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher n = NAME.matcher(head), f = FILENAME.matcher(head);
            int dataStart = headEnd + blank.length;
            parts.add(new Part(n.find() ? n.group(1) : "", f.find() ? f.group(1) : null,
                    Arrays.copyOfRange(body, dataStart, Math.max(dataStart, next - 2))));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
