package androidx.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.source.MediaPeriod;

/**
 * Hands a MediaPeriod to a PreloadMediaPeriodCallback helper. Kind 0 and other kinds call
 * different helpers.
 */
public final class t_2 implements Runnable {
    public final PreloadMediaSource.PreloadMediaPeriodCallback r;
    public final MediaPeriod s;
    public final int q;

    public t_2(PreloadMediaSource.PreloadMediaPeriodCallback preloadMediaPeriodCallback, MediaPeriod mediaPeriod, int kind) {
        this.q = kind;
        this.r = preloadMediaPeriodCallback;
        this.s = mediaPeriod;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.q) {
            case 0:
                PreloadMediaSource.PreloadMediaPeriodCallback.c(this.r, this.s);
                return;
            default:
                PreloadMediaSource.PreloadMediaPeriodCallback.a(this.r, this.s);
                return;
        }
    }
}
