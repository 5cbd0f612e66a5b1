/*
 * Wraps single platform calls and casts in static methods: boring-text measuring and layout,
 * resolve flags, accessibility and back-callback casts, builders for line-break and editor-bounds
 * config, and typed bundle reads. No state is kept, and each method forwards its arguments to one
 * call.
 */
package compat;

import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;

public abstract class CompatUtils {

    public static BoringLayout.Metrics getBoringMetrics(
            CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // Passes true for fallback line spacing and null so that a fresh Metrics is allocated; the
        // result is null when the text is not boring.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int width,
            Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics,
            boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt truncateAt,
            int ellipsizedWidth) {
        // The constructor takes useFallbackLineSpacing last, after ellipsizedWidth, while this
        // method takes it before truncateAt; keep that mapping when reordering arguments.
        return new BoringLayout(charSequence, textPaint, width, alignment, spacingMult, spacingAdd, metrics,
                includePad, truncateAt, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static PackageManager.ResolveInfoFlags defaultResolveFlags() {
        return PackageManager.ResolveInfoFlags.of(65536L);
    }

    public static AccessibilityManager.AccessibilityServicesStateChangeListener asAccessibilityListener(Object obj) {
        // Unchecked cast: an object of any other type throws ClassCastException here rather than
        // at the caller.
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) obj;
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback asBackInvokedCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static void registerBackCallback(
            OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static ArrayList getPermissionRequests(Bundle bundle) {
        // Returns null when the bundle has no request_permissions entry; elements are read as
        // permission.ParcelableHelper.
        return bundle.getParcelableArrayList("request_permissions", permission.ParcelableHelper.class);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }
}
