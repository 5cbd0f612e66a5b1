package androidx.media3.exoplayer.source.chunk;

import ui.ToastMessage;

import android.os.Build;

import androidx.media3.common.Format;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import permission.PermissionToastCallback;

/**
 * One instance per kind value. The kind picks the branch in each switch below, and any unlisted
 * kind takes the default branch.
 */
public final class a_2 implements BundledChunkExtractor.ManifestFormatMerger, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Id3Decoder.FramePredicate, PermissionToastCallback {
    public final int a;

    @Override // permission.PermissionToastCallback
    public void showPermissionToast(ArrayList list) {
        // Kind 5 and every other kind show the same toasts for the same input.
        switch (this.a) {
            case 5:
                // A non-empty list asks for permissions, with the wording chosen by whether the
                // API level is 30 or higher. An empty list only asks the user to retry.
                if (!list.isEmpty()) {
                    ToastMessage toast = ToastMessage.create(Build.VERSION.SDK_INT >= 30 ? "请允许所有权限" : "请允许存储权限");
                    toast.center();
                    toast.show(2000L);
                    return;
                }
                ToastMessage retryToast = ToastMessage.create("请重试");
                retryToast.center();
                retryToast.show(2000L);
                return;
            default:
                if (!list.isEmpty()) {
                    ToastMessage toast = ToastMessage.create(Build.VERSION.SDK_INT >= 30 ? "请允许所有权限" : "请允许存储权限");
                    toast.center();
                    toast.show(2000L);
                    return;
                }
                ToastMessage retry = ToastMessage.create("请重试");
                retry.center();
                retry.show(2000L);
                return;
        }
    }

    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Kind 3 delegates to the Id3Decoder helper, and any other kind to the Mp3Extractor
        // helper.
        switch (this.a) {
            case 3:
                return Id3Decoder.a(majorVersion, id0, id1, id2, id3);
            default:
                return Mp3Extractor.c(majorVersion, id0, id1, id2, id3);
        }
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Kind 1 and all other kinds go through different DefaultExtractorsFactory helpers.
        // Reflective failures propagate to the caller.
        switch (this.a) {
            case 1:
                return DefaultExtractorsFactory.b();
            default:
                return DefaultExtractorsFactory.c();
        }
    }

    public a_2(int kind) {
        this.a = kind;
    }

    @Override // androidx.media3.exoplayer.source.chunk.BundledChunkExtractor.ManifestFormatMerger
    public Format merge(Format format, Format format2) {
        // The kind is ignored here.
        return BundledChunkExtractor.ManifestFormatMerger.a(format, format2);
    }
}
