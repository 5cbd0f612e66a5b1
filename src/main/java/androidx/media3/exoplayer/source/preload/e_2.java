package androidx.media3.exoplayer.source.preload;

/**
 * Kind 0 needs the target to be a DefaultPreloadManager, and any other kind needs a
 * PreCacheHelper.
 */
public final class e_2 implements Runnable {
    public final Object r;
    public final int q;

    public e_2(Object target, int kind) {
        this.q = kind;
        this.r = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.q) {
            case 0:
                DefaultPreloadManager.m((DefaultPreloadManager) this.r);
                return;
            default:
                PreCacheHelper.a((PreCacheHelper) this.r);
                return;
        }
    }
}
