package server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the GameHub backend's image host (img.service.example): plain placeholder PNGs,
 * one solid shape each (rect, round = rounded rect, circle) on a transparent ground, encoded here
 * with java.util.zip.
 */
final class PlaceholderPng {
    /** Sixteen hues far enough apart to tell the games apart. */
    private static final int[] PALETTE = {
        0xE53935, 0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA, 0x00ACC1, 0xFDD835, 0x6D4C41,
        0xD81B60, 0x3949AB, 0x7CB342, 0xF4511E, 0x5E35B1, 0x00897B, 0xC0CA33, 0x546E7A,
    };

    private PlaceholderPng() {
    }

    /** Game n gets palette colour n; other names a colour from their hash. shade > 0 lightens. */
    static int colour(String name, int shade) {
        int index;
        try {
            index = Integer.parseInt(name) - 1;
        } catch (NumberFormatException e) {
            index = name.hashCode();
        }
        int rgb = PALETTE[Math.floorMod(index, PALETTE.length)];
        float mix = Math.min(shade, 5) * 0.12f;
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;
        r += Math.round((255 - r) * mix);
        g += Math.round((255 - g) * mix);
        b += Math.round((255 - b) * mix);
        return (r << 16) | (g << 8) | b;
    }

    static byte[] encode(int w, int h, String shape, int rgb) {
        int radius = shape.equals("circle") ? Math.min(w, h) / 2 : shape.equals("round") ? Math.min(w, h) / 6 : 0;
        byte[] raw = new byte[h * (1 + w * 4)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                boolean inside = shape.equals("circle") ? inCircle(x, y, w, h) : inRoundRect(x, y, w, h, radius);
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
                raw[i++] = (byte) (inside ? 0xFF : 0);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(idat)) {
            deflate.write(raw);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(w).putInt(h);
        header.put((byte) 8).put((byte) 6).put((byte) 0).put((byte) 0).put((byte) 0); // 8-bit RGBA
        chunk(out, "IHDR", header.array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static boolean inCircle(int x, int y, int w, int h) {
        double r = Math.min(w, h) / 2.0;
        double dx = x + 0.5 - w / 2.0;
        double dy = y + 0.5 - h / 2.0;
        return dx * dx + dy * dy <= r * r;
    }

    private static boolean inRoundRect(int x, int y, int w, int h, int r) {
        int cx = x < r ? r : x >= w - r ? w - r - 1 : x;
        int cy = y < r ? r : y >= h - r ? h - r - 1 : y;
        double dx = x - cx;
        double dy = y - cy;
        return dx * dx + dy * dy <= (double) r * r;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
