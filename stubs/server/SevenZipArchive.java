package server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Stand-in for the GameHub backend's game packages: writes a real .7z archive (format 0.4) whose
 * files are stored uncompressed (the Copy coder) in one folder, so any 7z reader can list, test
 * and extract it. Files must not be empty.
 */
final class SevenZipArchive {
    private SevenZipArchive() {
    }

    static byte[] write(Map<String, byte[]> files) {
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        List<byte[]> contents = new ArrayList<>(files.values());
        for (byte[] content : contents) {
            packed.writeBytes(content);
        }
        long total = packed.size();

        ByteArrayOutputStream h = new ByteArrayOutputStream();
        h.write(0x01); // Header
        h.write(0x04); // MainStreamsInfo
        h.write(0x06); // PackInfo
        number(h, 0); // pack position
        number(h, 1); // one pack stream
        h.write(0x09); // Size
        number(h, total);
        h.write(0x00); // End
        h.write(0x07); // UnPackInfo
        h.write(0x0B); // Folder
        number(h, 1); // one folder
        h.write(0x00); // not external
        number(h, 1); // one coder
        h.write(0x01); // simple coder, 1-byte id
        h.write(0x00); // Copy
        h.write(0x0C); // CodersUnPackSize
        number(h, total);
        h.write(0x00); // End
        h.write(0x08); // SubStreamsInfo
        h.write(0x0D); // NumUnPackStream
        number(h, contents.size());
        if (contents.size() > 1) {
            h.write(0x09); // Size of every stream but the last
            for (int i = 0; i < contents.size() - 1; i++) {
                number(h, contents.get(i).length);
            }
        }
        h.write(0x0A); // CRC
        h.write(0x01); // all defined
        for (byte[] content : contents) {
            h.writeBytes(uint32(crc(content)));
        }
        h.write(0x00); // End of SubStreamsInfo
        h.write(0x00); // End of MainStreamsInfo
        h.write(0x05); // FilesInfo
        number(h, files.size());
        ByteArrayOutputStream names = new ByteArrayOutputStream();
        names.write(0x00); // not external
        for (String name : files.keySet()) {
            names.writeBytes((name + "\0").getBytes(StandardCharsets.UTF_16LE));
        }
        h.write(0x11); // Name
        number(h, names.size());
        h.writeBytes(names.toByteArray());
        h.write(0x00); // End of FilesInfo
        h.write(0x00); // End of Header
        byte[] header = h.toByteArray();

        ByteBuffer start = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN);
        start.putLong(total).putLong(header.length).putInt((int) crc(header));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {'7', 'z', (byte) 0xBC, (byte) 0xAF, 0x27, 0x1C, 0x00, 0x04});
        out.writeBytes(uint32(crc(start.array())));
        out.writeBytes(start.array());
        out.writeBytes(packed.toByteArray());
        out.writeBytes(header);
        return out.toByteArray();
    }

    /** 7z's variable-length NUMBER: one byte below 0x80, else 0xFF and eight little-endian bytes. */
    private static void number(ByteArrayOutputStream out, long value) {
        if (value < 0x80) {
            out.write((int) value);
            return;
        }
        out.write(0xFF);
        out.writeBytes(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
    }

    private static long crc(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return crc.getValue();
    }

    private static byte[] uint32(long value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) value).array();
    }
}
