package androidx.media3.exoplayer.source.preload;

import androidx.media3.common.util.Consumer;

import java.io.IOException;

/**
 * Passes a stored IOException and each PreCacheHelper listener to a DownloadCallback helper. Kind
 * 0 and other kinds reach different helpers.
 */
public final class m_2 implements Consumer {
    public final PreCacheHelper.DownloadCallback r;
    public final IOException s;
    public final int q;

    public m_2(PreCacheHelper.DownloadCallback downloadCallback, IOException exception, int kind) {
        this.q = kind;
        this.r = downloadCallback;
        this.s = exception;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object listener) {
        switch (this.q) {
            case 0:
                PreCacheHelper.DownloadCallback.c(this.r, this.s, (PreCacheHelper.Listener) listener);
                return;
            default:
                PreCacheHelper.DownloadCallback.f(this.r, this.s, (PreCacheHelper.Listener) listener);
                return;
        }
    }
}
