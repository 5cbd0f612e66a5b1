package com.talsarix.niubi.myapplication.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * The API stand-in for the account tests until the shared one is merged: answers "METHOD /path"
 * (no query) with a fixed status and body, and records every request as "METHOD /path?query body auth=Authorization".
 */
public final class ApiStub {
    private static HttpServer server;
    private static final Map<String, Object[]> ROUTES = new ConcurrentHashMap<>();
    public static final List<String> REQUESTS = new CopyOnWriteArrayList<>();

    private ApiStub() {
    }

    /** Starts the server once per JVM, points the app's HTTP clients at it, forgets old routes. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                String query = exchange.getRequestURI().getRawQuery();
                byte[] in = readAll(exchange.getRequestBody());
                REQUESTS.add(exchange.getRequestMethod() + " " + path + (query != null ? "?" + query : "")
                        + " " + new String(in, StandardCharsets.UTF_8)
                        + " auth=" + exchange.getRequestHeaders().getFirst("Authorization"));
                Object[] route = ROUTES.get(exchange.getRequestMethod() + " " + path);
                byte[] out = route == null ? new byte[0] : route[1] instanceof byte[] ? (byte[]) route[1]
                        : ((String) route[1]).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(route == null ? 404 : (Integer) route[0], out.length == 0 ? -1 : out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            });
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            System.setProperty("gamehub.server", base());
        }
        ROUTES.clear();
        REQUESTS.clear();
        return base();
    }

    public static String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void on(String methodAndPath, int status, Object body) {
        ROUTES.put(methodAndPath, new Object[] {status, body});
    }

    /** The stand-in's success envelope around a JSON value. */
    public static String ok(String data) {
        return "{\"code\":0,\"message\":\"ok\",\"data\":" + data + "}";
    }

    public static long count(String prefix) {
        return REQUESTS.stream().filter(r -> r.startsWith(prefix)).count();
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what + ", requests " + REQUESTS + ", tip " + lastTip(),
                    System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the newest PopTip on screen, or "" (ToastMessage and ToastHelper use PopTip). */
    public static String lastTip() {
        shadowOf(Looper.getMainLooper()).idle();
        String text = "";
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof PopTip && ((PopTip) dialog).getMessage() != null) {
                text = ((PopTip) dialog).getMessage().toString();
            }
        }
        return text;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toByteArray();
    }
}
