package androidx.media3.exoplayer.source.preload;

import androidx.media3.common.util.ListenerSet;

/**
 * Listener event bound to one media source holder. Kind 0 selects one BasePreloadManager helper,
 * and any other kind selects the other.
 */
public final class d implements ListenerSet.Event {
    public final BasePreloadManager.MediaSourceHolder r;
    public final int q;

    public d(BasePreloadManager.MediaSourceHolder mediaSourceHolder, int kind) {
        this.q = kind;
        this.r = mediaSourceHolder;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        switch (this.q) {
            case 0:
                BasePreloadManager.f(this.r, (PreloadManagerListener) listener);
                return;
            default:
                BasePreloadManager.d(this.r, (PreloadManagerListener) listener);
                return;
        }
    }
}
