/*
 * Draws a shadow band along the segment from (x, y) to point. It rotates a copy of the given
 * matrix so that the segment lies along the local x axis, fills a rectangle as long as the segment
 * and shadowSize thick with a vertical gradient, and then restores the canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class EdgeShadowOperation extends MatrixPainter {
    public final PathPoint point;
    public final float x;
    public final float y;

    public EdgeShadowOperation(PathPoint pathPoint, float x, float y) {
        this.point = pathPoint;
        this.x = x;
        this.y = y;
    }

    public final float getShadowAngle() {
        PathPoint pathPoint = this.point;
        // The angle is atan(dy/dx) in degrees; when dx is 0, dy/dx is infinite and the angle is
        // ±90.
        return (float) Math.toDegrees(Math.atan((pathPoint.y - this.y) / (pathPoint.x - this.x)));
    }

    @Override
    public final void draw(Matrix matrix, ShadowColors shadowColors, int shadowSize, Canvas canvas) {
        // For a segment of 3 by 4 the length is 5, so the rectangle runs from x 0 to 5.
        float hypot = (float) Math.hypot(this.point.y - this.y, this.point.x - this.x);
        RectF rectF = new RectF(0.0f, 0.0f, hypot, 0.0f);
        Matrix matrix2 = this.matrix;
        matrix2.set(matrix);
        float startY = this.y;
        float startX = this.x;
        // Pre-operations apply before the given matrix, so the local origin sits at (x, y) and the
        // x axis points along the segment.
        matrix2.preTranslate(startX, startY);
        matrix2.preRotate(getShadowAngle());
        shadowColors.getClass();
        // Growing the bottom by shadowSize and then shifting up by the same amount gives, for size
        // 8, a rect from y -8 to 0, which is a band on one side of the segment.
        rectF.bottom += shadowSize;
        rectF.offset(0.0f, -shadowSize);
        // The shared static array is overwritten on each draw, so the band runs from endColor at
        // its far side to startColor at the segment.
        int[] colors = ShadowColors.edgeColors;
        colors[0] = shadowColors.endColor;
        colors[1] = shadowColors.middleColor;
        colors[2] = shadowColors.startColor;
        Paint paint = (Paint) shadowColors.edgePaint;
        float left = rectF.left;
        paint.setShader(new LinearGradient(left, rectF.top, left, rectF.bottom, colors, ShadowColors.edgePositions, Shader.TileMode.CLAMP));
        // Save and restore keep the concatenated matrix from affecting later drawing on the
        // canvas.
        canvas.save();
        canvas.concat(matrix2);
        canvas.drawRect(rectF, paint);
        canvas.restore();
    }
}
