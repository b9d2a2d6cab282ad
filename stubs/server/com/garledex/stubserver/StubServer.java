package com.garledex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend: a small HTTP server on loopback that answers the app's endpoints
 * from an in-memory state (seeded from stubs/server/seed/*.json) in the envelope
 * {"result", "detail", "data"}. Requests that reach it as a proxy for another host (the OSS
 * endpoint, download links) are kept as a plain object store: PUT stores, GET returns.
 */
public class StubServer {
    /** The codes JsonCallBack reads: success and expired login. */
    public static final int OK = 200;
    public static final int LOGIN_EXPIRED = 401;
    public static final int FAIL = 500;

    public interface Handler {
        Object handle(Req r);
    }

    /** An answer sent as it is, without the envelope (pages, redirects, files, other gateways). */
    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new java.util.LinkedHashMap<>();

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public Raw(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final State state;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final java.util.concurrent.atomic.AtomicInteger active = new java.util.concurrent.atomic.AtomicInteger();

    private StubServer(int port) throws IOException {
        state = new State();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        // Each area's endpoints.
        PayApi.register(this);
        AutoGrabApi.register(this);
        StartApi.register(this);
        UserApi.register(this);
        MineApi.register(this);
        HomeApi.register(this);
        MissionApi.register(this);
        MoneyApi.register(this);
        JdApi.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8480);
        System.out.println("stand-in server at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path.startsWith("/") ? path.substring(1) : path, handler));
    }

    /** How many requests are being answered now. */
    public int activeRequests() {
        return active.get();
    }

    /** The object a PUT through the proxy stored under this URL, or null. */
    public byte[] object(String url) {
        return objects.get(url);
    }

    private void serve(HttpExchange ex) throws IOException {
        active.incrementAndGet();
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            if (host != null && !host.startsWith("127.0.0.1") && !host.startsWith("localhost")) {
                serveObject(ex, "http://" + host + uri.getRawPath());
                return;
            }
            Req req = new Req(ex, state);
            Route match = null;
            synchronized (this) {
                for (Route route : routes) {
                    if (route.method.equals(ex.getRequestMethod()) && req.match(route.parts)) {
                        match = route;
                        break;
                    }
                }
            }
            JsonObject answer = new JsonObject();
            if (match == null) {
                send(ex, 404, "text/plain", ("no route " + ex.getRequestMethod() + " " + uri).getBytes(StandardCharsets.UTF_8));
                return;
            }
            try {
                Object data = match.handler.handle(req);
                if (data instanceof Raw) {
                    Raw raw = (Raw) data;
                    for (Map.Entry<String, String> header : raw.headers.entrySet()) {
                        ex.getResponseHeaders().add(header.getKey(), header.getValue());
                    }
                    send(ex, raw.status, raw.contentType, raw.body);
                    return;
                }
                answer.addProperty("result", OK);
                answer.addProperty("detail", "success");
                answer.add("data", gson.toJsonTree(data));
            } catch (ApiError e) {
                answer.addProperty("result", e.code);
                answer.addProperty("detail", e.getMessage());
            }
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            active.decrementAndGet();
        }
    }

    private void serveObject(HttpExchange ex, String url) throws IOException {
        String method = ex.getRequestMethod();
        // A POST is stored exactly like a PUT, with the whole raw body as the object. OSS
        // PostObject takes a multipart form, so here any form fields and boundaries end up inside
        // the stored object. Neither PUT nor POST checks any signature or key.
        if ("PUT".equals(method) || "POST".equals(method)) {
            byte[] body = Req.readAll(ex.getRequestBody());
            objects.put(url, body);
            // The ETag is the hex of Arrays.hashCode over the stored bytes. Alibaba Cloud OSS
            // instead returns the uppercase hex MD5 of the object for a simple upload, so an ETag
            // here never equals an MD5 computed from the data.
            ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)).toUpperCase() + "\"");
            ex.getResponseHeaders().add("x-oss-request-id", Long.toString(state.nextId()));
            send(ex, 200, "text/plain", new byte[0]);
        } else {
            byte[] body = objects.get(url);
            if (body == null) {
                send(ex, 404, "text/plain", ("no object " + url).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/octet-stream", body);
            }
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        }
        ex.close();
    }
}
