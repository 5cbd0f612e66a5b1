package androidx.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import functional.ObjectSupplier;

/**
 * Supplies a builder dependency on each get(). Kind 0 wraps a LoadControl, kind 1 a
 * RenderersFactory and anything else a BandwidthMeter. The target must match the kind, or get()
 * throws ClassCastException.
 */
public final class g_2 implements ObjectSupplier {
    public final Object r;
    public final int q;

    public g_2(Object dependency, int kind) {
        this.q = kind;
        this.r = dependency;
    }

    @Override // functional.ObjectSupplier
    public final Object get() {
        switch (this.q) {
            case 0:
                return DefaultPreloadManager.Builder.c((LoadControl) this.r);
            case 1:
                return DefaultPreloadManager.Builder.e((RenderersFactory) this.r);
            default:
                return DefaultPreloadManager.Builder.b((BandwidthMeter) this.r);
        }
    }
}
