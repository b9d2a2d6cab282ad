package com.garledex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request to the stand-in server, as the handlers read it. */
public class Req {
    private final HttpExchange ex;
    private final State state;
    private final Map<String, String> query = new HashMap<>();
    private final Map<String, String> pathParams = new HashMap<>();
    private final String[] parts;
    private byte[] bytes;
    private JsonObject body;

    Req(HttpExchange ex, State state) {
        this.ex = ex;
        this.state = state;
        String path = ex.getRequestURI().getRawPath();
        this.parts = (path.startsWith("/") ? path.substring(1) : path).split("/");
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                query.put(decode(key), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    boolean match(String[] pattern) {
        if (pattern.length != parts.length) {
            return false;
        }
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                found.put(pattern[i].substring(1, pattern[i].length() - 1), decode(parts[i]));
            } else if (!pattern[i].equals(parts[i])) {
                return false;
            }
        }
        pathParams.clear();
        pathParams.putAll(found);
        return true;
    }

    public String method() {
        return ex.getRequestMethod();
    }

    public String query(String name) {
        return query.get(name);
    }

    public int queryInt(String name) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    public long queryLong(String name) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    public State state() {
        return state;
    }

    public byte[] bytes() {
        if (bytes == null) {
            try {
                bytes = readAll(ex.getRequestBody());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return bytes;
    }

    /** The JSON body as an object; empty when the request has none. */
    public JsonObject body() {
        if (body == null) {
            String text = new String(bytes(), StandardCharsets.UTF_8).trim();
            JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }
        return body;
    }

    /** The user of the request's token; an expired-login answer when there is none. */
    public JsonObject user() {
        JsonObject user = state.userByToken(header("token"));
        if (user == null) {
            throw new ApiError(StubServer.LOGIN_EXPIRED, "登录已失效，请重新登录");
        }
        return user;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
