// Stand-in for io.supercharge:shimmerlayout (used by com.ethanhua:skeleton, not served here).
package skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.FrameLayout;

/** Draws a band of the shimmer colour sweeping over its child, tilted by the angle in degrees. */
public class ShimmerLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final int color;
    private final int angle;
    private final ValueAnimator animator = ValueAnimator.ofFloat(-1f, 2f);
    private float offset = -1f;

    public ShimmerLayout(Context context, int color, int duration, int angle) {
        super(context);
        this.color = color;
        this.angle = angle;
        setWillNotDraw(false);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int width = getWidth();
        if (width == 0) {
            return;
        }
        float band = width / 3f;
        LinearGradient gradient = new LinearGradient(0, 0, band, 0,
                new int[]{0x00FFFFFF & color, color, 0x00FFFFFF & color}, null, Shader.TileMode.CLAMP);
        matrix.setRotate(angle);
        matrix.postTranslate(offset * width, 0);
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        // Paints the band over the whole layout, including parts that are transparent. The
        // library's ShimmerLayout instead masks the shimmer to the pixels its children draw.
        canvas.drawRect(0, 0, width, getHeight(), paint);
    }
}
