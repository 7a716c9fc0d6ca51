// Stand-in for the app's REST backend: one request as its handler sees it.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parameters come from the JSON body, a multipart form or the query string; numbers given as strings
 * and strings given as numbers are both accepted.
 */
public class Call {

    public final JsonObject body = new JsonObject();
    /** Multipart file parts by field name: {file name, bytes}. */
    public final Map<String, Object[]> files = new HashMap<>();
    private final String session;
    String newSession;

    Call(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                body.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            readMultipart(bytes, type.substring(type.indexOf("boundary=") + 9));
        } else if (bytes.length > 0) {
            JsonElement json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    body.add(entry.getKey(), entry.getValue());
                }
            } else {
                body.add("body", json);
            }
        }
        String found = null;
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    if (cookie.trim().startsWith("SESSION=")) {
                        found = cookie.trim().substring(8);
                    }
                }
            }
        }
        session = found;
    }

    private void readMultipart(byte[] bytes, String boundary) {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int headStart = start + delimiter.length() + 2;
            int next = text.indexOf("\r\n" + delimiter, headStart);
            if (next < 0) {
                break;
            }
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            String head = text.substring(headStart, headEnd);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            byte[] content = text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                files.put(name, new Object[]{fileName, content});
            } else if (name != null) {
                body.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next + 2;
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    /** The parameter as text, "" when missing or null. */
    public String str(String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The parameter as a number; answers code 400 when it is not one. */
    public long num(String key) {
        try {
            return Long.parseLong(str(key).trim());
        } catch (NumberFormatException e) {
            throw new Backend.Fail(400, "参数错误：" + key);
        }
    }

    /** The signed-in user of this request's session; answers code 401 without one. */
    public Account.User user() {
        Account.User user = session == null ? null : Backend.SESSIONS.get(session);
        if (user == null) {
            throw new Backend.Fail(401, "请先登录");
        }
        return user;
    }

    void signIn(Account.User user) {
        newSession = Backend.newSession(user);
    }

    void signOut() {
        if (session != null) {
            Backend.SESSIONS.remove(session);
        }
    }
}
