package androidx.media3.exoplayer.source.preload;

import functional.PreloadPredicate;

/**
 * Tests the status passed to apply against a fixed PreloadStatus. Kinds 0 to 2 use
 * PreCacheHelperListener helpers, while 3 to 5 and every other value use PreloadMediaSourceControl
 * helpers.
 */
public final class i_2 implements PreloadPredicate {
    public final DefaultPreloadManager.PreloadStatus r;
    public final int q;

    public i_2(DefaultPreloadManager.PreloadStatus preloadStatus, int kind) {
        this.q = kind;
        this.r = preloadStatus;
    }

    @Override // functional.PreloadPredicate
    public final boolean apply(Object status) {
        boolean result;
        // Each case casts the argument, so anything other than a PreloadStatus throws
        // ClassCastException.
        switch (this.q) {
            case 0:
                result = DefaultPreloadManager.PreCacheHelperListener.c(this.r, (DefaultPreloadManager.PreloadStatus) status);
                return result;
            case 1:
                result = DefaultPreloadManager.PreCacheHelperListener.b(this.r, (DefaultPreloadManager.PreloadStatus) status);
                return result;
            case 2:
                result = DefaultPreloadManager.PreCacheHelperListener.a(this.r, (DefaultPreloadManager.PreloadStatus) status);
                return result;
            case 3:
                result = DefaultPreloadManager.PreloadMediaSourceControl.c(this.r, (DefaultPreloadManager.PreloadStatus) status);
                return result;
            case 4:
                result = DefaultPreloadManager.PreloadMediaSourceControl.d(this.r, (DefaultPreloadManager.PreloadStatus) status);
                return result;
            case 5:
                result = DefaultPreloadManager.PreloadMediaSourceControl.b(this.r, (DefaultPreloadManager.PreloadStatus) status);
                return result;
            default:
                result = DefaultPreloadManager.PreloadMediaSourceControl.f(this.r, (DefaultPreloadManager.PreloadStatus) status);
                return result;
        }
    }
}
