package androidx.media3.exoplayer.source.preload;

import android.content.Context;

import functional.ObjectSupplier;

/**
 * Supplier built from a Context. The kind chooses which of three helpers runs each time get() is
 * called.
 */
public final class h_2 implements ObjectSupplier {
    public final Context r;
    public final int q;

    public h_2(Context context, int kind) {
        this.q = kind;
        this.r = context;
    }

    @Override // functional.ObjectSupplier
    public final Object get() {
        switch (this.q) {
            case 0:
                return DefaultPreloadManager.MediaSourceFactorySupplier.a(this.r);
            case 1:
                return DefaultPreloadManager.Builder.a(this.r);
            default:
                return DefaultPreloadManager.Builder.d(this.r);
        }
    }
}
