package androidx.media3.exoplayer.source.preload;

import androidx.media3.common.util.ListenerSet;

/**
 * Kind only matters for invoke, which casts the target to PreloadException. The invalidation
 * callback casts it to BasePreloadManager regardless of kind.
 */
public final class c implements ListenerSet.Event, RankingDataComparator.InvalidationListener {
    public final Object r;
    public final int q;

    public c(Object target, int kind) {
        this.q = kind;
        this.r = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        switch (this.q) {
            case 0:
                BasePreloadManager.b((PreloadException) this.r, (PreloadManagerListener) listener);
                return;
            default:
                BasePreloadManager.g((PreloadException) this.r, (PreloadManagerListener) listener);
                return;
        }
    }

    @Override // androidx.media3.exoplayer.source.preload.RankingDataComparator.InvalidationListener
    public void onRankingDataComparatorInvalidated() {
        ((BasePreloadManager) this.r).invalidate();
    }
}
