package download;

/** One API that a client can reach (Play services Api); RequestKey compares it by identity. */
public final class DownloadTask {
}
