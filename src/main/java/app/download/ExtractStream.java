package app.download;

import java.io.OutputStream;

/**
 * Where the archive's bytes go while ExtractTask runs: the open output file and the bytes written
 * so far, counted over the whole extraction for its percent.
 */
public final class ExtractStream {
    public final ExtractTask task;
    public OutputStream output;
    public long written;

    public ExtractStream(ExtractTask task) {
        this.task = task;
    }
}
