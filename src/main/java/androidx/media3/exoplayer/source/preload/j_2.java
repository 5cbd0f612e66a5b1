package androidx.media3.exoplayer.source.preload;

import functional.PreloadPredicate;

/**
 * Stateless predicate. Kinds 0 and 1 use PreloadMediaSourceControl helpers, and any other kind
 * uses DefaultPreloadManager.
 */
public final class j_2 implements PreloadPredicate {
    public final int q;

    public j_2(int kind) {
        this.q = kind;
    }

    @Override // functional.PreloadPredicate
    public final boolean apply(Object status) {
        int i = this.q;
        // The cast happens before the switch, so a non-PreloadStatus argument throws for every
        // kind.
        DefaultPreloadManager.PreloadStatus preloadStatus = (DefaultPreloadManager.PreloadStatus) status;
        switch (i) {
            case 0:
                return DefaultPreloadManager.PreloadMediaSourceControl.g(preloadStatus);
            case 1:
                return DefaultPreloadManager.PreloadMediaSourceControl.a(preloadStatus);
            default:
                return DefaultPreloadManager.k(preloadStatus);
        }
    }
}
