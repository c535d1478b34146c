/*
 * Stand-in for the app's server (www.api-host.example / www.api-server.example), which cannot be had: a small
 * working replacement on the JDK's com.sun.net.httpserver with in-memory state (State). It listens on
 * 127.0.0.1 and is meant to be the JVM's HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so
 * the app's URLs stay as written:
 *  - /api/<service>/<name> on the two API hosts: the app's protocol: form fields screctString
 *    (Base64 of AES/ECB/PKCS5 of the JSON) and strAesKey (Base64 of RSA/ECB/PKCS1 of the AES key, opened with
 *    ServerKey); the answer {"Result","StrCode","Message","Data"} is JSON encrypted with the same AES key,
 *    Base64. Endpoints are found by the lower-case last path segment (Registry; areas listed in Areas).
 *  - /im/... : the IM cloud (ImCloud), plain JSON.
 *  - /files/<id>.jpg : pictures uploaded as Base64 (State.storePicture).
 * Any other host is refused at once with 502 (as if offline). Requests sent to it directly (not as a proxy)
 * are served like the API host's. Requests and answers are logged to stdout, passwords masked.
 * Start: ApiServer.start(port) in-process (0 = a free port), or main [port] (default 8089).
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ApiServer {

    static final String[] API_HOSTS = {"www.api-host.example", "www.api-server.example"};

    static final String SEED_PHONE = "13800000000";
    static final String SEED_PASSWORD = "123456";
    static final String SEED_CODE = "SEED01";
    static final String SEED_TRADE_PASSWORD = "123456";

    final State state = new State();
    private final Registry registry = new Registry();
    private final ImCloud im = new ImCloud(state);
    private HttpServer server;
    private ExecutorService executor;

    private ApiServer() {
        State.User seed = state.addUser(SEED_PHONE, SEED_PASSWORD, "种子用户", null, "");
        seed.recommendationCode = SEED_CODE;
        seed.tradePassword = SEED_TRADE_PASSWORD;
        for (Area a : Areas.all()) {
            a.register(registry);
        }
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static ApiServer start(int port) {
        ApiServer s = new ApiServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apiserver");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::exchange);
        s.server.start();
        State.User seed = s.state.byPhone(SEED_PHONE);
        log("ApiServer listening on 127.0.0.1:" + s.port()
                + " (use it as HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port() + ")");
        log("Seed user: phone " + SEED_PHONE + ", password " + SEED_PASSWORD + ", nickname " + seed.nickName
                + ", invite code " + SEED_CODE + ", trade password " + SEED_TRADE_PASSWORD + ", UserID " + seed.userId);
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        log("ApiServer on port " + port() + " stopped");
    }

    /** The SMS code currently waiting for the phone and type ("0" register, "1" others), or null (for tests). */
    public String smsCode(String phone, String type) {
        synchronized (state) {
            State.SmsCode c = state.smsCodes.get(phone + "|" + type);
            return c == null ? null : c.code;
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }

    static synchronized void log(String line) {
        System.out.println(line);
        System.out.flush();
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            boolean direct = host == null;
            if (direct) {
                host = ex.getRequestHeaders().getFirst("Host");
                if (host != null && host.indexOf(':') >= 0) {
                    host = host.substring(0, host.indexOf(':'));
                }
            }
            boolean apiHost = false;
            for (String h : API_HOSTS) {
                apiHost |= h.equalsIgnoreCase(host);
            }
            boolean self = direct && (host == null || "127.0.0.1".equals(host) || "localhost".equalsIgnoreCase(host));
            if (!apiHost && !self || "CONNECT".equals(ex.getRequestMethod())) {
                log("[proxy] no answer for " + ex.getRequestMethod() + " " + uri);
                send(ex, 502, "text/plain", new byte[0]);
                return;
            }
            String path = uri.getPath() == null ? "/" : uri.getPath();
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.startsWith("/api/")) {
                api(ex, path);
            } else if (lower.startsWith("/im/")) {
                imCall(ex, lower.substring(4), uri.getRawQuery());
            } else if (lower.startsWith("/files/") && "GET".equals(ex.getRequestMethod())) {
                file(ex, path.substring(7));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace(System.out);
            try {
                send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                out.put(k, v);
            } catch (Exception e) {
                // skip a malformed pair
            }
        }
        return out;
    }

    // ---- the app's API ----

    private void api(HttpExchange ex, String path) throws IOException {
        Map<String, String> form = parseQuery(readBody(ex));
        String secret = form.get("screctString");
        String wrappedKey = form.get("strAesKey");
        byte[] aesKey;
        JsonObject json;
        try {
            if (secret == null || wrappedKey == null) {
                throw new IllegalArgumentException("screctString and strAesKey are required");
            }
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, ServerKey.privateKey());
            aesKey = rsa.doFinal(Base64.getMimeDecoder().decode(wrappedKey));
            String text = new String(aes(Cipher.DECRYPT_MODE, aesKey, Base64.getMimeDecoder().decode(secret)),
                    StandardCharsets.UTF_8);
            JsonElement e = Json.parse(text);
            if (!e.isJsonObject()) {
                throw new IllegalArgumentException("the JSON is not an object");
            }
            json = e.getAsJsonObject();
        } catch (Exception e) {
            log("[api] " + ex.getRequestMethod() + " " + path + " refused: " + e);
            send(ex, 400, "text/plain", ("bad request: " + e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Req req = new Req(state, json);
        log("[api] " + path + " " + describe(req));

        boolean result = false;
        int code;
        String message;
        Object data = null;
        Endpoint endpoint = registry.find(path);
        synchronized (state) {
            try {
                if (endpoint == null) {
                    throw new Fail(404, "接口不存在");
                }
                if (json.has("Token")) {
                    req.user(); // an unknown Token answers StrCode 7 on every endpoint
                }
                data = endpoint.handle(req);
                result = true;
                code = 200;
                message = "操作成功";
            } catch (Fail f) {
                code = f.code;
                message = f.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
                code = 500;
                message = "服务器错误";
            }
        }
        Map<String, Object> answer = Json.obj("Result", result, "StrCode", code, "Message", message, "Data", data);
        String answerJson = Json.str(answer);
        log("[api]   -> Result=" + result + " StrCode=" + code + " Message=" + message);
        byte[] body;
        try {
            body = Base64.getEncoder().encode(aes(Cipher.ENCRYPT_MODE, aesKey, answerJson.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        send(ex, 200, "text/plain; charset=utf-8", body);
    }

    private static byte[] aes(int mode, byte[] key, byte[] input) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"));
        return c.doFinal(input);
    }

    /** The request's fields for the log: passwords masked, long values (pictures) shortened. */
    private static String describe(Req req) {
        StringBuilder sb = new StringBuilder("{");
        String token = req.token();
        if (token != null) {
            sb.append("Token=").append(token.length() > 8 ? token.substring(0, 8) + "…" : token);
        }
        for (Map.Entry<String, JsonElement> e : req.data().entrySet()) {
            if (sb.length() > 1) {
                sb.append(", ");
            }
            String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
            if (e.getKey().toLowerCase(Locale.ROOT).contains("password")) {
                v = "***";
            } else if (v.length() > 80) {
                v = "<" + v.length() + " chars>";
            }
            sb.append(e.getKey()).append('=').append(v);
        }
        return sb.append('}').toString();
    }

    // ---- IM cloud and pictures ----

    private void imCall(HttpExchange ex, String imPath, String rawQuery) throws IOException {
        String method = ex.getRequestMethod();
        String body = "POST".equals(method) ? readBody(ex) : "";
        Object answer;
        synchronized (state) {
            answer = im.handle(method, imPath, parseQuery(rawQuery), body);
        }
        String json = Json.str(answer);
        if (!"poll".equals(imPath) || !json.equals("{\"messages\":[],\"events\":[]}")) {
            log("[im] " + method + " /im/" + imPath + (rawQuery == null ? "" : "?" + rawQuery)
                    + ("POST".equals(method) ? " " + shorten(body) : "") + " -> " + shorten(json));
        }
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static String shorten(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "…" : s;
    }

    private void file(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (state) {
            bytes = state.files.get(name);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = "image/jpeg";
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            type = "image/png";
        } else if (bytes.length > 2 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F') {
            type = "image/gif";
        }
        send(ex, 200, type, bytes);
    }
}
