package stepcounter.pedometer.stepstracker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * A translucent mask over the camera picture with a rounded hole over an anchor view (the scan frame of the barcode
 * page). The hole follows the anchor while it is laid out again.
 */
public class OverlayMaskView extends View {
    /** The view the hole is cut over. */
    public View anchorView;
    /** Another view the mask was laid over (cleared with the mask). */
    public View target;
    /** Corner radius of the hole (px). */
    public float maskRadius;
    /** How far the hole reaches past the anchor on each side (px; negative shrinks it). */
    public int maskInset;
    /** Listens to the anchor's layout while it is set. */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /** Called after the hole moved. */
    public Runnable listener;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();
    private final Path path = new Path();
    private boolean hasHole;

    public OverlayMaskView(Context context) {
        this(context, null);
    }

    public OverlayMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.argb(178, 6, 8, 13));
        maskPaint.setStyle(Paint.Style.FILL);
    }

    public void setMaskColor(int color) {
        maskPaint.setColor(color);
        invalidate();
    }

    /** Stops following the anchor. */
    public void clearAnchor() {
        if (anchorView != null && layoutListener != null) {
            anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = null;
        anchorView = null;
    }

    /** Stops following the anchor and removes the hole. */
    public void clearMask() {
        clearAnchor();
        hasHole = false;
        invalidate();
    }

    public void clear() {
        clearMask();
    }

    /** Places the hole over the anchor as it lies now. */
    public void updateMask() {
        View anchor = anchorView;
        if (anchor == null || anchor.getWidth() == 0 || anchor.getHeight() == 0) {
            hasHole = false;
            invalidate();
            return;
        }
        int[] mine = new int[2];
        int[] its = new int[2];
        getLocationInWindow(mine);
        anchor.getLocationInWindow(its);
        float left = its[0] - mine[0] - maskInset;
        float top = its[1] - mine[1] - maskInset;
        hole.set(left, top, left + anchor.getWidth() + 2f * maskInset, top + anchor.getHeight() + 2f * maskInset);
        hasHole = true;
        invalidate();
        if (listener != null) {
            listener.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnchor();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0f, 0f, getWidth(), getHeight(), Path.Direction.CW);
        if (hasHole) {
            path.addRoundRect(hole, maskRadius, maskRadius, Path.Direction.CW);
        }
        canvas.drawPath(path, maskPaint);
    }
}
