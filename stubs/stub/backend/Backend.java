// Stand-in for the app's REST backend (the paths of global/GlobalUrl): an in-memory HTTP server on 127.0.0.1.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.bugly.crashreport.CrashReport;
import com.qualezo.note.global.GlobalUrl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every path answers GET and POST with {"code":..,"message":..,"data":..}; the session is the SESSION cookie.
 * Areas add their paths with register(path, handler) from an install() called in start().
 * Setting: system property note.api = "stub" (start this server), a URL (use it) or unset (the code's own URL).
 */
public class Backend {

    public interface Handler {
        Object handle(Call call);
    }

    /** Thrown by a handler: answered as {"code":code,"message":message,"data":null}. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Map<String, Handler> HANDLERS = new ConcurrentHashMap<>();
    static final Map<String, Account.User> SESSIONS = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static String url;

    /** Reads the setting note.api and points GlobalUrl.BASE_URL (and so every RequestBaseUrl) at it. */
    public static void applySetting() {
        String api = System.getProperty("note.api");
        if ("stub".equals(api)) {
            start();
        } else if (api != null && !api.isEmpty()) {
            GlobalUrl.BASE_URL = api;
        }
    }

    /** Starts the server once on a free port and points GlobalUrl.BASE_URL at it; returns its URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", Backend::serve);
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
            // Bugly's crash reports go to this server too, not out of the machine.
            CrashReport.setServerUrl(url + "/crash");
            Account.install();
            Home.install();
            Chat.install();
            Schedules.install();
            Contacts.install();
            Books.install();
            Pages.install();
            Tasks.install();
            Vip.install();
        }
        GlobalUrl.BASE_URL = url;
        return url;
    }

    public static void register(String path, Handler handler) {
        HANDLERS.put(path, handler);
    }

    static String url() {
        return url;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(Account.FILES)) {
            byte[] file = Account.FILES_STORE.get(path);
            send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        Handler handler = HANDLERS.get(path);
        try {
            if (handler == null) {
                throw new Fail(404, "接口不存在：" + path);
            }
            Call call = new Call(exchange);
            Object data = handler.handle(call);
            envelope.put("code", 200);
            envelope.put("message", "成功");
            envelope.put("data", data);
            if (call.newSession != null) {
                exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + call.newSession + "; Path=/");
            }
        } catch (Fail fail) {
            envelope.put("code", fail.code);
            envelope.put("message", fail.getMessage());
            envelope.put("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.put("code", 500);
            envelope.put("message", String.valueOf(e));
            envelope.put("data", null);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String newSession(Account.User user) {
        String id = UUID.randomUUID().toString();
        SESSIONS.put(id, user);
        return id;
    }
}
