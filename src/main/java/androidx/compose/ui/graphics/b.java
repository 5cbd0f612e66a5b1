/*
 * Static helpers that forward to android.graphics.RenderNode and create a BlendModeColorFilter, so
 * platform calls from API 29 onward stay in one place. A caller gets a node from f(), then sets
 * its pivot, scale, rotation, alpha, elevation, outline, clipping and compositing through the
 * other methods. The class holds no state; each helper passes its arguments straight to the one
 * node it is given.
 */
package androidx.compose.ui.graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RenderNode;

public abstract class b {
    public static void A(RenderNode renderNode, float f) {
        renderNode.setPivotX(f);
    }

    public static void B(RenderNode renderNode, float f) {
        renderNode.setPivotY(f);
    }

    public static void C(RenderNode renderNode, float f) {
        renderNode.setCameraDistance(f);
    }

    public static void D(RenderNode renderNode, float f) {
        renderNode.setElevation(f);
    }

    public static BlendModeColorFilter e(int i, BlendMode blendMode) {
        return new BlendModeColorFilter(i, blendMode);
    }

    /**
     * Every node made here carries the debug name "graphicsLayer", whatever layer it is used for.
     */
    public static RenderNode f() {
        return new RenderNode("graphicsLayer");
    }

    public static void g() {
    }

    public static void k(RenderNode renderNode, float f) {
        renderNode.setAlpha(f);
    }

    public static void m(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }

    /**
     * n and t differ only in the flag passed: true here forces an offscreen compositing layer
     * drawn with the given paint, and false in t turns that forced layer off.
     */
    public static void n(RenderNode renderNode, Paint paint) {
        renderNode.setUseCompositingLayer(true, paint);
    }

    public static void o(RenderNode renderNode, boolean z) {
        renderNode.setClipToBounds(z);
    }

    /**
     * r and v fix the overlapping-rendering hint to true or false instead of taking a flag.
     */
    public static void r(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void s(RenderNode renderNode, float f) {
        renderNode.setScaleX(f);
    }

    public static void t(RenderNode renderNode, Paint paint) {
        renderNode.setUseCompositingLayer(false, paint);
    }

    public static void u(RenderNode renderNode, boolean z) {
        renderNode.setClipToOutline(z);
    }

    public static void v(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    public static void w(RenderNode renderNode, float f) {
        renderNode.setScaleY(f);
    }

    /**
     * Clears any pivot set through A or B, so the node goes back to its default pivot.
     */
    public static void x(RenderNode renderNode) {
        renderNode.resetPivot();
    }

    public static void y(RenderNode renderNode, float f) {
        renderNode.setRotationX(f);
    }

    /**
     * Unlike o, which takes the flag from the caller, this always turns clip-to-bounds off.
     */
    public static void z(RenderNode renderNode) {
        renderNode.setClipToBounds(false);
    }
}
