package androidx.media3.exoplayer.source.preload;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.Consumer;

/**
 * Kind 0 expects a DownloadCallback and a Consumer. Any other kind expects a PreloadMediaSource
 * and a Timeline.
 */
public final class o implements Runnable {
    public final int q;
    public final Object s;
    public final Object r;

    public o(Object target, Object argument, int kind) {
        this.q = kind;
        this.r = target;
        this.s = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.q) {
            case 0:
                PreCacheHelper.DownloadCallback.b((PreCacheHelper.DownloadCallback) this.r, (Consumer) this.s);
                return;
            default:
                PreloadMediaSource.f((PreloadMediaSource) this.r, (Timeline) this.s);
                return;
        }
    }
}
