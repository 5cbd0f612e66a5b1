package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

/**
 * Adapts a platform ColorSpace to DoubleFunction; type picks which of two helpers gets the space
 * and the input.
 */
public final class d implements DoubleFunction {

    public final int type;

    public final ColorSpace colorSpace;

    public d(int type, ColorSpace colorSpace) {
        this.type = type;
        this.colorSpace = colorSpace;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        // Only type 0 selects d; every other value selects a.
        switch (this.type) {
            case 0:
                return ColorSpaceVerificationHelper.d(this.colorSpace, d);
            default:
                return ColorSpaceVerificationHelper.a(this.colorSpace, d);
        }
    }
}
