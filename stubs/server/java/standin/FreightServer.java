// Stand-in for the driver app's backend (the servers https://api.freight.example/driver/,
// https://logistics.example/driver/ and https://freight-service.example/driver/, which cannot be had).
// It does the real work on in-memory state. This file: HTTPS listener, routing and reply envelopes.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import standin.Ctx.Fail;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class FreightServer {
    interface Handler { Object handle(Ctx c) throws Exception; }

    record Route(boolean open, Handler handler) {}

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    FreightServer(Store store) {
        this.store = store;
        UserApi.register(this);
        OrderApi.register(this);
        AccountApi.register(this);
    }

    void open(String method, String path, Handler h) { routes.put(method + " " + path, new Route(true, h)); }

    void auth(String method, String path, Handler h) { routes.put(method + " " + path, new Route(false, h)); }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("standin.port", 443);
        String keystore = System.getProperty("standin.keystore", "target/tls/server.p12");
        String seed = System.getProperty("standin.seed", "stubs/server/seed.json");
        char[] password = "changeit".toCharArray();

        KeyStore all = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(keystore))) { all.load(in, password); }
        KeyStore only = KeyStore.getInstance("PKCS12");
        only.load(null, password);
        only.setKeyEntry("server", all.getKey("server", password), password, all.getCertificateChain("server"));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(only, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        JsonObject state = JsonParser.parseString(Files.readString(Path.of(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        FreightServer app = new FreightServer(new Store(state));
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 128);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newFixedThreadPool(16));
        server.createContext("/", app::serve);
        server.start();
        System.out.println("standin ready on " + port);
        System.out.flush();
    }

    private void serve(HttpExchange ex) {
        try (ex) {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath();
            String rel = path.startsWith("/driver/") ? path.substring("/driver/".length()) : null;
            byte[] body;
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
            if (rel != null && (method.equals("GET") || method.equals("HEAD")) && (rel.startsWith("files/") || rel.startsWith("download/"))) {
                Store.Blob blob = store.blobs.get(rel);
                if (blob == null) send(ex, 404, failure("40004", "文件不存在"));
                else sendBytes(ex, 200, blob.type(), blob.bytes(), method.equals("HEAD"));
                return;
            }
            Route route = rel == null ? null : routes.get(method + " " + rel);
            if (route == null) {
                send(ex, 404, failure("40404", "接口不存在"));
                return;
            }
            Ctx c = new Ctx(ex, body);
            JsonObject reply;
            try {
                synchronized (store) {
                    if (!route.open()) {
                        c.token = c.header("token");
                        c.user = store.userByToken(c.token);
                        if (c.user == null) throw new Fail("40001", "请先登录");
                    }
                    Object result = route.handler().handle(c);
                    reply = c.bare ? ((JsonObject) result).deepCopy() : envelope(c, result);
                    Store.absolutize(reply, c.abs(""));
                }
            } catch (Fail f) {
                reply = failure(f.code, f.getMessage());
            }
            send(ex, 200, reply);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, failure("50000", "服务器内部错误"));
            } catch (IOException ignored) {
            }
        }
    }

    private static JsonObject envelope(Ctx c, Object result) {
        JsonObject env = new JsonObject();
        env.addProperty("code", "10000");
        env.addProperty("category", "info");
        env.addProperty("message", "成功");
        if (result != null) {
            env.add("results", result instanceof JsonElement e ? e.deepCopy() : GSON.toJsonTree(result));
        }
        c.extra.entrySet().forEach(en -> env.add(en.getKey(), en.getValue().deepCopy()));
        return env;
    }

    static JsonObject failure(String code, String message) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("category", "error");
        env.addProperty("message", message);
        return env;
    }

    private static void send(HttpExchange ex, int status, JsonObject json) throws IOException {
        sendBytes(ex, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8), false);
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] bytes, boolean headOnly) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (headOnly) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
