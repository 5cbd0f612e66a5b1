package androidx.media3.exoplayer.source.preload;

/**
 * Runs one of two ReleasableExecutorSupplier helpers on the stored supplier, chosen by kind.
 */
public final class q_2 implements Runnable {
    public final PreCacheHelper.ReleasableExecutorSupplier r;
    public final int q;

    public q_2(PreCacheHelper.ReleasableExecutorSupplier releasableExecutorSupplier, int kind) {
        this.q = kind;
        this.r = releasableExecutorSupplier;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.q) {
            case 0:
                PreCacheHelper.ReleasableExecutorSupplier.b(this.r);
                return;
            default:
                PreCacheHelper.ReleasableExecutorSupplier.a(this.r);
                return;
        }
    }
}
