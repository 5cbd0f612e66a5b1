package androidx.media3.exoplayer.source.preload;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;

import functional.PreloadPredicate;

/**
 * Unlike its siblings, this constructor takes the kind first. Kind 0 expects a period callback, a
 * MediaPeriod and a MediaPeriodId. Other kinds expect a BasePreloadManager and a MediaItem, plus a
 * MediaSource for kind 1 or a PreloadPredicate otherwise.
 */
public final class s_2 implements Runnable {
    public final Object r;
    public final Object s;
    public final Object t;
    public final int q;

    public s_2(int kind, Object target, Object first, Object second) {
        this.q = kind;
        this.r = target;
        this.s = first;
        this.t = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.q) {
            case 0:
                PreloadMediaSource.PreloadMediaPeriodCallback.b((PreloadMediaSource.PreloadMediaPeriodCallback) this.r, (MediaPeriod) this.s, (MediaSource.MediaPeriodId) this.t);
                return;
            case 1:
                BasePreloadManager.e((BasePreloadManager) this.r, (MediaItem) this.s, (MediaSource) this.t);
                return;
            default:
                BasePreloadManager.c((BasePreloadManager) this.r, (MediaItem) this.s, (PreloadPredicate) this.t);
                return;
        }
    }
}
