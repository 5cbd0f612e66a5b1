package androidx.media3.exoplayer.source.preload;

/**
 * Runnable carrying one download task. Kind 0 and other kinds call different DownloadCallback
 * helpers with it.
 */
public final class p_2 implements Runnable {
    public final PreCacheHelper.DownloadCallback r;
    public final PreCacheHelper.Task s;
    public final int q;

    public p_2(PreCacheHelper.DownloadCallback downloadCallback, PreCacheHelper.Task task, int kind) {
        this.q = kind;
        this.r = downloadCallback;
        this.s = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.q) {
            case 0:
                PreCacheHelper.DownloadCallback.d(this.r, this.s);
                return;
            default:
                PreCacheHelper.DownloadCallback.g(this.r, this.s);
                return;
        }
    }
}
