package androidx.media3.exoplayer.source.preload;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Consumer;

/**
 * The stored value's type depends on kind: a MediaItem for kind 0 and a PreCacheHelper.Task
 * otherwise. A mismatch throws ClassCastException on accept.
 */
public final class n_2 implements Consumer {
    public final PreCacheHelper.DownloadCallback r;
    public final Object s;
    public final int q;

    public n_2(PreCacheHelper.DownloadCallback downloadCallback, Object value, int kind) {
        this.q = kind;
        this.r = downloadCallback;
        this.s = value;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object listener) {
        switch (this.q) {
            case 0:
                PreCacheHelper.DownloadCallback.a(this.r, (MediaItem) this.s, (PreCacheHelper.Listener) listener);
                return;
            default:
                PreCacheHelper.DownloadCallback.e(this.r, (PreCacheHelper.Task) this.s, (PreCacheHelper.Listener) listener);
                return;
        }
    }
}
