package androidx.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.source.MediaSource;

import functional.PreloadPredicate;

/**
 * Deferred call into BasePreloadManager with one media source and predicate. Kind 0 picks one
 * static helper, and any other value picks the second.
 */
public final class a_2 implements Runnable {
    public final PreloadPredicate t;
    public final BasePreloadManager r;
    public final MediaSource s;
    public final int q;

    public a_2(BasePreloadManager manager, MediaSource mediaSource, PreloadPredicate predicate, int kind) {
        this.q = kind;
        this.r = manager;
        this.s = mediaSource;
        this.t = predicate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.q) {
            case 0:
                BasePreloadManager.a(this.r, this.s, this.t);
                return;
            default:
                BasePreloadManager.h(this.r, this.s, this.t);
                return;
        }
    }
}
