package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the GameHub backend (every placeholder host the app names: api.games.example,
 * data.games.example, backend.example, api.backend.example, api.service.example,
 * api.gamehub.example, api.guides.example, img.service.example) and for ip-api.com. One HTTP
 * server on 127.0.0.1 serves the /api/v1 contract from the seed data in data.json, keeps what the
 * app posts in memory while it runs, serves placeholder PNGs under /img/, uploaded files under
 * /uploads/, and answers any other GET with plain text (network probes). The game archives (.7z)
 * that the game JSON links to are served by its FileServer on a second port.
 */
public final class ApiServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final FileServer files;
    private final ExecutorService pool;
    private final String base;
    final Store store;
    private final Routes routes;

    private ApiServer(HttpServer http, ExecutorService pool) throws IOException {
        this.http = http;
        this.pool = pool;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort();
        Store[] stored = new Store[1];
        this.files = new FileServer(0, name -> stored[0].archive(name));
        this.store = new Store(base, files.baseUrl());
        stored[0] = store;
        this.routes = new Routes(store);
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "gamehub-api");
            thread.setDaemon(true);
            return thread;
        });
        ApiServer server = new ApiServer(http, pool);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    /** The address the server answers on, e.g. http://127.0.0.1:8080 (no trailing slash). */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        files.stop();
        pool.shutdownNow();
    }

    /** Test-only: the last verification code "mailed" to this address, or null. */
    public String testOnlyVerificationCode(String email) {
        return store.accounts.mailedCode(email);
    }

    /** Test-only: the new password the last reset-password request "mailed" to this address, or null. */
    public String testOnlyResetPassword(String email) {
        return store.accounts.mailedPassword(email);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = start(port);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            route(exchange);
        } catch (RuntimeException e) {
            e.printStackTrace();
            error(exchange, 500, "服务器内部错误");
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        boolean read = method.equals("GET") || method.equals("HEAD");
        if (path.startsWith("/api/")) {
            api(exchange);
        } else if (read && (path.equals("/json") || path.startsWith("/json/"))) {
            JsonObject info = store.ipApi(exchange.getRemoteAddress().getAddress().getHostAddress());
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(info).getBytes(StandardCharsets.UTF_8));
        } else if (read && path.startsWith("/img/")) {
            byte[] png = store.image(path.substring("/img/".length()));
            if (png == null) {
                error(exchange, 404, "图片不存在");
            } else {
                exchange.getResponseHeaders().set("Cache-Control", "max-age=86400");
                send(exchange, 200, "image/png", png);
            }
        } else if (read && path.startsWith("/uploads/")) {
            Store.Upload upload = store.upload(path.substring("/uploads/".length()));
            if (upload == null) {
                error(exchange, 404, "文件不存在");
            } else {
                send(exchange, 200, upload.contentType, upload.bytes);
            }
        } else if (read) {
            send(exchange, 200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
        } else {
            error(exchange, 404, "接口不存在");
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        Call call;
        try (InputStream in = exchange.getRequestBody()) {
            call = new Call(exchange, in.readAllBytes());
        }
        byte[] answer;
        try {
            synchronized (store) {
                JsonElement data = routes.handle(call);
                JsonObject body = new JsonObject();
                body.addProperty("code", 0);
                body.addProperty("message", "ok");
                body.add("data", data);
                if (call.is("GET", 1, "ip")) {
                    // The app's primary IP lookup reads ip and location at the top level too.
                    for (String key : data.getAsJsonObject().keySet()) {
                        body.add(key, data.getAsJsonObject().get(key));
                    }
                }
                answer = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            error(exchange, e.status, e.getMessage());
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", answer);
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", status);
        body.addProperty("message", message);
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
