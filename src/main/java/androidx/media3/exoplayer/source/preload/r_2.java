package androidx.media3.exoplayer.source.preload;

/**
 * Three-way dispatch on one PreloadMediaSource. Kinds 0 and 1 each have their own helper, and
 * every other value shares the third.
 */
public final class r_2 implements Runnable {
    public final PreloadMediaSource r;
    public final int q;

    public r_2(PreloadMediaSource preloadMediaSource, int kind) {
        this.q = kind;
        this.r = preloadMediaSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.q) {
            case 0:
                PreloadMediaSource.b(this.r);
                return;
            case 1:
                PreloadMediaSource.c(this.r);
                return;
            default:
                PreloadMediaSource.d(this.r);
                return;
        }
    }
}
