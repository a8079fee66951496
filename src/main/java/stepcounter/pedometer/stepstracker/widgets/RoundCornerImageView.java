/*
 * An ImageView that clips its drawing to a rounded rectangle. updateCornerRadii turns the radius
 * and the roundTop and roundBottom flags into the eight-value array that Path.addRoundRect takes.
 * onSizeChanged rebuilds the clip path from the view bounds and those radii, and onDraw clips the
 * canvas to that path before the image draws. roundTop takes precedence over roundBottom, and with
 * neither flag set all four corners are rounded.
 */
package stepcounter.pedometer.stepstracker.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import screen.ScreenUtils;

import app.startup2.StyleableIds;

import app.support.LocaleManager;

public class RoundCornerImageView extends AppCompatImageView {

    private Path clipPath = new Path();

    private RectF bounds;

    private float cornerRadius;

    /**
     * Four x/y radius pairs in the order top-left, top-right, bottom-right, bottom-left.
     */
    private float[] cornerRadii;

    private boolean roundTop;
    private boolean roundBottom;

    /**
     * Passes 0 as the default style attribute to the three-argument constructor, which reads the
     * attributes.
     */
    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        clipPath = new Path();
    }

    private void updateCornerRadii() {
        // Rounding the top sets the first two pairs, top-left and top-right, and leaves the bottom
        // corners square.
        if (roundTop) {
            float[] newCorners = new float[8];
            newCorners[0] = cornerRadius;
            newCorners[1] = cornerRadius;
            newCorners[2] = cornerRadius;
            newCorners[3] = cornerRadius;

            newCorners[4] = 0;
            newCorners[5] = 0;
            newCorners[6] = 0;
            newCorners[7] = 0;
            cornerRadii = newCorners;
        } else if (roundBottom) {
            // Only the bottom corner on the layout's start side is rounded
            if (LocaleManager.isRtl(getContext())) {
                float[] newCorners = new float[8];
                newCorners[0] = 0;
                newCorners[1] = 0;
                newCorners[2] = 0;
                newCorners[3] = 0;

                newCorners[4] = 0;
                newCorners[5] = 0;
                newCorners[6] = cornerRadius;
                newCorners[7] = cornerRadius;
                cornerRadii = newCorners;
            } else {
                float[] newCorners = new float[8];
                newCorners[0] = 0;
                newCorners[1] = 0;
                newCorners[2] = 0;
                newCorners[3] = 0;

                newCorners[4] = cornerRadius;
                newCorners[5] = cornerRadius;
                newCorners[6] = 0;
                newCorners[7] = 0;
                cornerRadii = newCorners;
            }
        } else {
            float[] newCorners = new float[8];
            newCorners[0] = cornerRadius;
            newCorners[1] = cornerRadius;
            newCorners[2] = cornerRadius;
            newCorners[3] = cornerRadius;

            newCorners[4] = cornerRadius;
            newCorners[5] = cornerRadius;
            newCorners[6] = cornerRadius;
            newCorners[7] = cornerRadius;
            cornerRadii = newCorners;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clips to the path onSizeChanged last built, so the image cannot draw outside the rounded
        // shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        clipPath.reset();
        // The path is rebuilt only here, so new radii take effect on the next size change.
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
    }

    public void setCornerSize(int size) {
        // Subtracts 1.5 px after conversion and clamps at zero; if dpToPx returns 12 the radius is
        // 10.5. The clip path keeps its old shape until onSizeChanged runs again.
        cornerRadius = ScreenUtils.dpToPx(size) - 1.5f;
        if (cornerRadius < 0) {
            cornerRadius = 0;
        }
        updateCornerRadii();
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RoundCornerImageView, defStyleAttr, 0);
        // Attribute index 0 is the radius in pixels, defaulting to 5; index 2 sets roundTop and
        // index 1 sets roundBottom.
        float cornerRadius = typedArray.getDimension(0, 5);
        roundTop = typedArray.getBoolean(2, false);
        roundBottom = typedArray.getBoolean(1, false);

        this.cornerRadius = cornerRadius;
        if (this.cornerRadius < 0) {
            this.cornerRadius = 0;
        }

        // bounds is created here so it exists before onSizeChanged first calls set on it.
        bounds = new RectF();

        updateCornerRadii();

        typedArray.recycle();
    }
}
