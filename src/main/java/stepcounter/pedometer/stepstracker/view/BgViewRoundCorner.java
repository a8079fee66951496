/*
 * Shows a bitmap in a view whose drawing, background included, is clipped to a rounded rectangle,
 * and lets the user pan it with one finger and pinch-zoom it with two. The image starts
 * center-cropped to the measured size. Each gesture restarts from a snapshot of the shared draw
 * matrix taken when it began. Drags, pinches and matrices handed in from outside all pass through
 * the translation clamp. An outside matrix waits as pending until the draw matrix is next rebuilt.
 */
package stepcounter.pedometer.stepstracker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import android.view.View.OnTouchListener;

import unnamed.Analytics;

import app.startup2.StringDecoder;
import app.startup2.StyleableIds;

public class BgViewRoundCorner extends View implements OnTouchListener {

    /**
     * The touch handler moves mode between idle, drag and zoom.
     */
    private final int modeDrag = 3;
    private final int modeIdle = 0;
    private final int modeTap = 1;
    private final int modeZoom = 2;
    private boolean topCornersOnly;
    private float cornerRadius;
    /**
     * Eight values, an x and y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect expects.
     */
    private float[] cornerRadii;
    private Path clipPath;
    private RectF bounds;

    Paint paint;
    float pivotX;
    PaintFlagsDrawFilter drawFilter;
    private Bitmap image;
    /**
     * Null means initDrawMatrix must rebuild it on the next draw or touch.
     */
    Matrix drawMatrix;
    /**
     * Scratch buffer shared by zoomMatrix and limitTranslation; indexes 0 and 4 hold the x and y
     * scale, 2 and 5 the x and y translation.
     */
    float[] matrixValues;
    private int mode = modeIdle;
    /**
     * Finger distance when the second pointer goes down; the pinch factor divides the current
     * distance by it.
     */
    double initialSpan;
    float pivotY;
    float minScale;
    Matrix pendingMatrix;
    /**
     * Snapshot of drawMatrix at gesture start, so each move is measured from the touch start
     * instead of piling up per event.
     */
    Matrix savedMatrix;
    float scale;
    float touchStartX;
    float touchStartY;
    /**
     * Measured size from onMeasure; all scale and clamp math reads these.
     */
    int viewWidth;
    int viewHeight;

    public BgViewRoundCorner(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * Acts only when drawMatrix is null: a pending matrix is clamped and becomes the draw matrix
     * object itself, otherwise a fresh matrix is center-cropped when an image exists.
     */
    private void initDrawMatrix() {
        if (this.drawMatrix == null && this.pendingMatrix != null) {
            limitTranslation(this.pendingMatrix, 0.0f, 0.0f);
            this.drawMatrix = this.pendingMatrix;
            this.pendingMatrix = null;
        }
        if (this.drawMatrix == null) {
            this.drawMatrix = new Matrix();
            this.drawMatrix.reset();
            if (this.image != null) {
                // Center-crop: scale so the image covers the whole view, then center it
                this.scale = Math.max((((float) this.viewWidth) * 1.0f) / ((float) this.image.getWidth()), (((float) this.viewHeight) * 1.0f) / ((float) this.image.getHeight()));
                // For a 1080 x 1920 view and a 1000 x 1000 image the scale is max(1.08, 1.92) =
                // 1.92, the scaled image is 1920 square, dx = (1080 - 1920) / 2 = -420 and the y
                // offset is 0.
                float dx = (((float) this.viewWidth) - (((float) this.image.getWidth()) * this.scale)) / 2.0f;
                this.drawMatrix.postScale(this.scale, this.scale);
                this.drawMatrix.postTranslate(dx, (((float) this.viewHeight) - (((float) this.image.getHeight()) * this.scale)) / 2.0f);
            }
        }
    }

    /**
     * Pointer coordinates are truncated to whole pixels before measuring; if a pointer index is
     * rejected with IllegalArgumentException the distance is 0.
     */
    private double spacing(MotionEvent motionEvent) {
        try {
            double deltaX = (double) (((int) motionEvent.getX(0)) - ((int) motionEvent.getX(1)));
            double deltaY = (double) (((int) motionEvent.getY(0)) - ((int) motionEvent.getY(1)));
            return Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return 0.0d;
        }
    }

    /**
     * Applies the pinch factor around (cx, cy), then holds the x scale so the image's shorter side
     * spans one to two view widths, and copies it to both axes.
     */
    private void zoomMatrix(Matrix matrix, float newScale, float cx, float cy) {
        if (this.image == null) {
            return;
        }
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + newScale);
        matrix.postScale(newScale, newScale, cx, cy);
        matrix.getValues(this.matrixValues);
        float scale = this.matrixValues[0];
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + scale);
        float imageSize = (float) Math.min(this.image.getWidth(), this.image.getHeight());
        float maxScale = (((float) this.viewWidth) * 2.0f) / imageSize;
        float mibScale = (((float) this.viewWidth) * 1.0f) / imageSize;
        // A 1000 x 1500 image in a 1080-wide view has imageSize 1000, so the scale is held between
        // 1.08 and 2.16.
        if (imageSize * scale >= ((float) this.viewWidth) * 2.0f) {
            scale = maxScale;
        }
        if (imageSize * scale <= ((float) this.viewWidth)) {
            scale = mibScale;
        }
        // Only the scale entries change here, leaving the old offset, so limitTranslation then
        // pulls the offset back into range for the new size.
        this.matrixValues[0] = scale;
        this.matrixValues[4] = scale;
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + scale);
        matrix.setValues(this.matrixValues);
        limitTranslation(matrix, 0.0f, 0.0f);
    }

    /**
     * onSizeChanged reads these radii when it rebuilds the clip path.
     */
    private void updateRadii() {
        if (this.topCornersOnly) {
            this.cornerRadii = new float[]{this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, 0.0f, 0.0f, 0.0f, 0.0f};
            return;
        }
        this.cornerRadii = new float[]{this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius};
    }

    // Translates the matrix and clamps it so the image never leaves a gap at the view edges
    private void limitTranslation(Matrix matrix, float x, float y) {
        if (this.image == null) {
            return;
        }
        matrix.postTranslate(x, y);
        matrix.getValues(this.matrixValues);
        float xscale = this.matrixValues[0];
        float yscale = this.matrixValues[4];
        float curX = this.matrixValues[2];
        float curY = this.matrixValues[5];
        // Since 2 * maxTransX equals viewWidth minus the scaled width, x is kept in [viewWidth -
        // scaled width, 0]; a 2000-wide image at scale 0.6 in a 1080 view stays between -120 and
        // 0.
        float maxTransX = (((float) this.viewWidth) - (((float) this.image.getWidth()) * xscale)) / 2.0f;
        float maxTransY = (((float) this.viewHeight) - (((float) this.image.getHeight()) * yscale)) / 2.0f;
        if (curX >= 0.0f) {
            curX = 0.0f;
        }
        // The lower bound is checked last, so when the scaled image is narrower than the view, x
        // ends at the positive gap and the image sits against the right edge, or the bottom for y.
        if (curX <= maxTransX * 2.0f) {
            curX = maxTransX * 2.0f;
        }
        if (curY >= 0.0f) {
            curY = 0.0f;
        }
        if (curY <= maxTransY * 2.0f) {
            curY = maxTransY * 2.0f;
        }
        this.matrixValues[2] = curX;
        this.matrixValues[5] = curY;
        matrix.setValues(this.matrixValues);
    }

    /**
     * The next draw or touch rebuilds the matrix, taking any pending matrix or center-cropping
     * anew.
     */
    public void clearDrawMatrix() {
        this.drawMatrix = null;
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping before super.draw rounds the background too; the path comes from onSizeChanged,
        // so it follows the last reported size.
        canvas.clipPath(this.clipPath);
        super.draw(canvas);
        // Built lazily because center-crop needs the measured size, which is not known at
        // construction.
        initDrawMatrix();
        this.paint.reset();
        this.paint.setFilterBitmap(true);
        this.paint.setAntiAlias(true);
        canvas.setDrawFilter(this.drawFilter);
        // Drawing a recycled bitmap throws, so it is skipped.
        if (!(this.image == null || this.image.isRecycled())) {
            canvas.drawBitmap(this.image, this.drawMatrix, this.paint);
        }
    }

    public Matrix getDrawMatrix() {
        if (this.drawMatrix != null) {
            // Returns a copy, so callers can keep or edit it without moving the shown image; null
            // until first built.
            return new Matrix(this.drawMatrix);
        }
        return null;
    }

    public Bitmap getImage() {
        return this.image;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.bounds.set(0.0f, 0.0f, (float) width, (float) height);
        this.clipPath.reset();
        this.clipPath.addRoundRect(this.bounds, this.cornerRadii, Path.Direction.CW);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Reported for every touch event, before the null-image check.
        Analytics.getInstance().onUserActivity();
        if (this.image == null) {
            return true;
        }
        // The mask drops the pointer index bits: 0 down, 1 up, 2 move, 3 cancel, 5 extra pointer
        // down, 6 pointer up; each case returns true, consuming the stream.
        int action = event.getAction() & 255;
        this.initDrawMatrix();
        switch (action) {
            case 0:
                this.savedMatrix.set(this.drawMatrix);
                this.touchStartX = event.getX();
                this.touchStartY = event.getY();
                this.mode = this.modeDrag;
                Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return true;
            case 1:
            case 3:
            // Lifting any finger, even one of two, goes idle, so the remaining finger moves
            // nothing until all fingers lift and a new down arrives.
            case 6:
                this.savedMatrix.set(this.drawMatrix);
                this.touchStartX = 0.0f;
                this.touchStartY = 0.0f;
                this.mode = this.modeIdle;
                Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return true;
            case 2:
                if (this.mode == this.modeDrag) {
                    Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    this.drawMatrix.set(this.savedMatrix);
                    // The offset is the total movement since touch down applied to the snapshot,
                    // so a finger 50 px right of its start adds 50 to the starting x before
                    // clamping.
                    limitTranslation(this.drawMatrix, event.getX() - this.touchStartX, event.getY() - this.touchStartY);
                } else if (this.mode == this.modeZoom) {
                    Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    this.drawMatrix.set(this.savedMatrix);
                    // Fingers that started 200 px apart and are now 300 apart give a factor of
                    // 1.5, applied around the midpoint recorded at pointer down.
                    zoomMatrix(this.drawMatrix, (float) (this.spacing(event) / this.initialSpan), this.pivotX, this.pivotY);
                }
                this.invalidate();
                return true;
            case 5:
                this.savedMatrix.set(this.drawMatrix);
                this.initialSpan = this.spacing(event);
                // The pivot is the midpoint of the first two pointers and stays fixed for the
                // whole pinch.
                this.pivotX = ((float) (((int) event.getX(0)) + ((int) event.getX(1)))) / 2.0f;
                this.pivotY = ((float) (((int) event.getY(0)) + ((int) event.getY(1)))) / 2.0f;
                this.mode = this.modeZoom;
                Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The matrix object is kept as given, not copied, and takes effect only once drawMatrix is
     * null, for example after setImage or clearDrawMatrix.
     */
    public void setDrawMatrix(Matrix matrix) {
        this.pendingMatrix = matrix;
        postInvalidate();
    }

    /**
     * A new bitmap drops the current matrix, so the next draw center-crops it or uses a pending
     * matrix.
     */
    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
        clearDrawMatrix();
        invalidate();
    }

    public BgViewRoundCorner(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mode = this.modeIdle;
        this.scale = 1.0f;
        this.minScale = 1.0f;
        this.drawMatrix = null;
        this.pendingMatrix = null;
        this.savedMatrix = new Matrix();
        this.matrixValues = new float[9];
        this.drawFilter = null;
        this.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.paint = new Paint();
        this.clipPath = new Path();
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, StyleableIds.attrIds28, defStyleAttr, 0);
        // The first styleable entry is read as a pixel dimension with default 0; negative values
        // are raised to 0 below.
        float cornerRadius = attributes.getDimension(0, 0.0f);
        attributes.recycle();

        this.cornerRadius = cornerRadius;
        if (this.cornerRadius < 0.0f) {
            this.cornerRadius = 0.0f;
        }
        this.bounds = new RectF();
        updateRadii();
        // The view is its own touch listener, so another setOnTouchListener call would replace pan
        // and zoom.
        setOnTouchListener(this);
    }
}
