package com.talsarix.niubi.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.google.gson.JsonParser;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.talsarix.niubi.myapplication.Download.DService;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.talsarix.niubi.myapplication.activity.LoginActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import server.ApiServer;

/**
 * What the tests share. As a rule ({@code @Rule public final TestApp app = new TestApp();}) it
 * starts the API stand-in before each test and points the app at it; afterwards it stops it,
 * removes the test's download tasks and closes DialogX's dialogs and the test's windows. The
 * static helpers run the main looper, read the screen and log in as a user does.
 */
public final class TestApp extends ExternalResource {
    public ApiServer api;
    private ServiceController<DService> downloads;
    private final List<ServerSocket> fileServers = new ArrayList<>();

    @Override
    protected void before() throws IOException {
        BaseDialog.cleanAll();
        api = ApiServer.start(0);
        System.setProperty(HttpClientProvider.SERVER_PROPERTY, api.baseUrl());
    }

    @Override
    protected void after() {
        try {
            if (downloads != null) {
                // Aria is one object for the whole run: tasks would outlive the test that made them.
                Aria.download(this).removeAllTask(true);
                until(() -> Aria.download(this).getTaskList() == null);
                downloads.destroy();
            }
        } finally {
            api.stop();
            System.clearProperty(HttpClientProvider.SERVER_PROPERTY);
            BaseDialog.cleanAll();
            // A late answer (a thread's post) would otherwise lay out this test's windows while
            // Robolectric sets up the next test, before its Application exists.
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            for (View window : windows.getWindowViews()) {
                windows.removeView(window, true);
            }
            for (ServerSocket server : fileServers) {
                try {
                    server.close();
                } catch (IOException e) {
                    // already closed
                }
            }
        }
    }

    /** Lets Aria download (free space, storage permissions) and starts the download service. */
    public void downloads() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        downloads = Robolectric.buildService(DService.class).create();
    }

    /** The stand-in's archive of a game: data.download_url of GET /api/v1/games/{id}. */
    public String downloadUrl(String gameId) throws IOException {
        try (InputStream in = new URL(api.baseUrl() + "/api/v1/games/" + gameId).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("data").get("download_url").getAsString();
        }
    }

    /**
     * A file server on 127.0.0.1 (closed after the test) that answers every GET with these bytes,
     * or the range asked for, in 10 parts pauseMs apart; returns its address.
     */
    public String serve(byte[] body, long pauseMs) throws IOException {
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        fileServers.add(server);
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> answer(socket, body, pauseMs)).start();
                } catch (IOException e) {
                    // closed
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    private static void answer(Socket socket, byte[] body, long pauseMs) {
        try (Socket closing = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            int from = -1;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.toLowerCase().startsWith("range: bytes=")) {
                    from = Integer.parseInt(line.substring(13, line.indexOf('-')));
                }
            }
            String head = (from >= 0 ? "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + (body.length - 1)
                    + "/" + body.length : "HTTP/1.1 200 OK") + "\r\nContent-Length: " + (body.length - Math.max(from, 0))
                    + "\r\nContent-Type: application/octet-stream\r\nConnection: close\r\n\r\n";
            from = Math.max(from, 0);
            OutputStream out = socket.getOutputStream();
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            for (int part = 0; part < 10; part++) {
                int start = from + (body.length - from) * part / 10;
                out.write(body, start, from + (body.length - from) * (part + 1) / 10 - start);
                out.flush();
                Thread.sleep(pauseMs);
            }
        } catch (IOException | InterruptedException e) {
            // the client stopped reading (a paused download)
        }
    }

    /** Logs in through the login screen as a user does; returns once the session is stored and the screen gone. */
    public static void login(String email, String password) {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        screen.get().emailInput.setText(email);
        screen.get().passwordInput.setText(password);
        screen.get().loginButton.performClick();
        until(screen.get()::isFinishing);
        screen.pause().stop().destroy();
    }

    /** Runs the main looper, 20 ms of its clock at a time, until done holds (20 s at most); answers arrive meanwhile. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether a DialogX tip (PopTip) that begins with this text is on screen. */
    public static boolean tip(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof PopTip && String.valueOf(((PopTip) dialog).getMessage()).startsWith(text)) {
                return true;
            }
        }
        return false;
    }

    /** The first shown view of this type under root with this text (any text when null), or null. */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && root.isShown() && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the menu (PopMenu, BottomMenu) of this view and taps the entry with this label. */
    public static void menu(View opener, String label) {
        View root = opener.getRootView();
        until(() -> find(root, ListView.class, null) == null);
        opener.performClick();
        until(() -> find(root, ListView.class, null) != null);
        // DialogX ignores taps while the menu opens, and BottomMenu takes one only after a finger went down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = find(root, ListView.class, null);
        list.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /** The row at this position once the list is laid out 1080 × 4000 px. */
    @SuppressWarnings("unchecked")
    public static <T extends RecyclerView.ViewHolder> T row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return (T) list.findViewHolderForAdapterPosition(position);
    }
}
