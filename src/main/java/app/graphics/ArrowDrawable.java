/*
 * Draws a downward arrow filling the drawable's bounds with the inherited paint. The outline goes
 * from the bottom-center tip along the left head edge, up the shaft to the top, and back down the
 * right side. It is cached in path together with the width and height it was built for, so it is
 * rebuilt only when the bounds size changes.
 */
package app.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.scwang.smart.drawable.PaintDrawable;

public final class ArrowDrawable extends PaintDrawable {

    public int lastWidth = 0;
    public int lastHeight = 0;
    public final Path path = new Path();

    @Override
    public final void draw(Canvas canvas) {
        Rect r = this.getBounds();
        int width = r.width();
        int lastWidth = this.lastWidth;
        int height = r.height();
        int lastHeight = this.lastHeight;
        Paint paint = mPaint;

        // The last size starts at 0, so the first draw with non-empty bounds builds the path; zero
        // bounds draw an empty path.
        if (lastWidth != width || lastHeight != height) {
            // 30 是用来调整箭头尾部粗细的
            int size = width * 30 / 225;
            // 0.70710677 is the cosine of 45 degrees, so the head edges run at 45 degrees; for
            // size 30 the offset is about 21.2.
            float radian = 0.70710677F * (float) size;

            Path path = this.path;
            path.reset();
            path.moveTo((float) width / 2.0F, (float) height);
            path.lineTo(0.0F, (float) height / 2.0F);
            path.lineTo(radian, (float) height / 2.0F - radian);
            path.lineTo(
                    (float) width / 2.0F - (float) size / 2.0F,
                    (float) height - (float) size / 0.70710677F - (float) size / 2.0F
            );
            path.lineTo((float) width / 2.0F - (float) size / 2.0F, 0.0F);
            path.lineTo((float) width / 2.0F + (float) size / 2.0F, 0.0F);
            path.lineTo(
                    (float) width / 2.0F + (float) size / 2.0F,
                    (float) height - (float) size / 0.70710677F - (float) size / 2.0F
            );
            path.lineTo((float) width - radian, (float) height / 2.0F - radian);
            path.lineTo((float) width, (float) height / 2.0F);
            path.close();

            this.lastWidth = width;
            this.lastHeight = height;
        }

        canvas.drawPath(this.path, paint);
    }
}
