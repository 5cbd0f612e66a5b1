package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the GameHub backend stand-in: serves the game archives under /download/ the way a file
 * server does, with Content-Length, Content-Range and Accept-Ranges spelt exactly so. The JDK's
 * HttpServer writes them as "Content-length", and Aria looks the header names up case-sensitively
 * on the JVM, so downloads go through this plain HTTP/1.1 listener instead.
 */
final class FileServer {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private final ServerSocket socket;
    private final Function<String, byte[]> files;

    FileServer(int port, Function<String, byte[]> files) throws IOException {
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.files = files;
        Thread accept = new Thread(this::acceptLoop, "gamehub-files");
        accept.setDaemon(true);
        accept.start();
    }

    String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException alreadyClosed) {
            // Nothing is left to stop.
        }
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread thread = new Thread(() -> answer(client), "gamehub-file");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** One request per connection: GET or HEAD of a file, whole or the one byte range asked for. */
    private void answer(Socket client) {
        try (Socket closing = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = in.readLine().split(" ");
            String range = null;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.toLowerCase().startsWith("range:")) {
                    range = line.substring(6).trim();
                }
            }
            String path = request[1].split("\\?")[0];
            byte[] file = path.startsWith("/download/") ? files.apply(path.substring("/download/".length())) : null;
            OutputStream out = client.getOutputStream();
            if (file == null) {
                write(out, "404 Not Found", "", new byte[0], true);
                return;
            }
            int start = 0;
            int end = file.length - 1;
            String status = "200 OK";
            String extra = "";
            Matcher m = range == null ? null : RANGE.matcher(range);
            if (m != null && m.matches() && !m.group(1).isEmpty()) {
                start = Integer.parseInt(m.group(1));
                end = m.group(2).isEmpty() ? end : Math.min(Integer.parseInt(m.group(2)), end);
                if (start > end) {
                    write(out, "416 Range Not Satisfiable", "Content-Range: bytes */" + file.length + "\r\n", new byte[0], true);
                    return;
                }
                status = "206 Partial Content";
                extra = "Content-Range: bytes " + start + "-" + end + "/" + file.length + "\r\n";
            }
            byte[] part = new byte[end - start + 1];
            System.arraycopy(file, start, part, 0, part.length);
            write(out, status, extra, part, !request[0].equals("HEAD"));
        } catch (IOException | RuntimeException e) {
            // A client that goes away mid-answer ends only its own connection.
        }
    }

    private static void write(OutputStream out, String status, String headers, byte[] body, boolean withBody) throws IOException {
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: application/x-7z-compressed\r\nAccept-Ranges: bytes\r\n"
                + headers + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (withBody) {
            out.write(body);
        }
        out.flush();
    }
}
