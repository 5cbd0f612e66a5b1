package com.talsarix.niubi.myapplication.Download;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.arialyy.aria.core.Aria;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Test helpers: wait on the main looper, tap DialogX menus, serve a file, clear Aria's tasks. */
final class Screens {
    private Screens() {
    }

    /** Runs the main looper until done holds (background work posts to it), at most 20 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * Removes every Aria task. Aria is one object for the whole test run, so tasks would outlive
     * the test that made them.
     */
    static void clearDownloads() throws InterruptedException {
        Aria.download(Screens.class).removeAllTask(true);
        waitFor(() -> Aria.download(Screens.class).getTaskList() == null);
    }

    /** The first view of this type under root, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the entry with this label in the menu list (PopMenu, BottomMenu) shown under root. */
    static void pick(View root, String label) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = find(root, ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /**
     * A file server on 127.0.0.1 that answers every GET with these bytes, or the range asked for,
     * in 10 parts pauseMs apart. Plain sockets: Aria reads "Content-Length" case-sensitively,
     * which HttpServer does not write.
     */
    static ServerSocket serve(byte[] body, long pauseMs) throws IOException {
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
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
        return server;
    }

    private static void answer(Socket socket, byte[] body, long pauseMs) {
        try (Socket closing = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            long from = -1;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.toLowerCase().startsWith("range: bytes=")) {
                    from = Long.parseLong(line.substring(13, line.indexOf('-')));
                }
            }
            String head = (from >= 0 ? "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + (body.length - 1) + "/" + body.length
                    : "HTTP/1.1 200 OK") + "\r\nContent-Length: " + (body.length - Math.max(from, 0))
                    + "\r\nContent-Type: application/octet-stream\r\nConnection: close\r\n\r\n";
            from = Math.max(from, 0);
            OutputStream out = socket.getOutputStream();
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            for (int part = 0; part < 10; part++) {
                int start = (int) (from + (body.length - from) * part / 10);
                out.write(body, start, (int) (from + (body.length - from) * (part + 1) / 10) - start);
                out.flush();
                Thread.sleep(pauseMs);
            }
        } catch (IOException | InterruptedException e) {
            // the client stopped reading (a paused download); nothing to do
        }
    }
}
