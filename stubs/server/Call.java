package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the GameHub backend: one API request as the routes read it. */
final class Call {
    final String method;
    /** Path segments after /api/v1/, e.g. [games, 5, rating, stats]. */
    final List<String> seg;
    final byte[] body;
    final String contentType;
    final String authorization;
    final String clientIp;
    private final Map<String, String> query = new HashMap<>();

    Call(HttpExchange exchange, byte[] body) {
        this.method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String rest = path.startsWith("/api/v1/") ? path.substring("/api/v1/".length()) : "";
        this.seg = new ArrayList<>();
        for (String part : rest.split("/")) {
            if (!part.isEmpty()) {
                seg.add(part);
            }
        }
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.put(key, value);
            }
        }
        this.body = body;
        this.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        this.authorization = exchange.getRequestHeaders().getFirst("Authorization");
        this.clientIp = exchange.getRemoteAddress().getAddress().getHostAddress();
    }

    /** The query parameter, or null when absent (an empty value stays ""). */
    String q(String name) {
        return query.get(name);
    }

    boolean has(String name) {
        return query.containsKey(name);
    }

    /** A whole-number query parameter; absent or empty gives the default, anything else not a number gives 400. */
    int intParam(String name, int fallback) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数 " + name + " 必须是整数");
        }
    }

    /** page (from 1) and size, where size may also be sent as limit. */
    int[] paging(int defaultSize) {
        int page = intParam("page", 1);
        int size = has("size") ? intParam("size", defaultSize) : intParam("limit", defaultSize);
        return new int[] {page, size};
    }

    /** The body as a JSON object; a missing or malformed body gives 400. */
    JsonObject json() {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // falls through to the error below
        }
        throw new ApiError(400, "请求体不是有效的 JSON");
    }

    /** The token of an "Authorization: Bearer ..." header, or null. */
    String bearer() {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return null;
        }
        String token = authorization.substring(7).trim();
        return token.isEmpty() ? null : token;
    }

    boolean is(String method, int segments, String... fixed) {
        if (!this.method.equals(method) && !(method.equals("GET") && this.method.equals("HEAD"))) {
            return false;
        }
        if (seg.size() != segments) {
            return false;
        }
        for (int i = 0; i < fixed.length; i++) {
            if (fixed[i] != null && !fixed[i].equals(seg.get(i))) {
                return false;
            }
        }
        return true;
    }
}
