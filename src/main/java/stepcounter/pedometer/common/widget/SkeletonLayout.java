/*
 * A ConstraintLayout that, when the skeleton flag is on, draws placeholders instead of its
 * children. It fills its bounds with the mask color and paints a rounded or square cutout for each
 * visible child, either in the cutout color or as a cleared hole when that color has zero alpha.
 * dispatchDraw gathers those shapes into clipPath. onDrawForeground then clips to that path and
 * sweeps a light drawable across it, posting another frame while animating is set. Children
 * flagged through SkeletonLayoutParams.excludeFromSkeleton or a TRUE entry in viewSkeletonFlags
 * skip the mask and are drawn normally above it.
 */
package stepcounter.pedometer.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.WeakHashMap;

import stepcounter.pedometer.stepstracker.R;

import unnamed.BorderViewAttrs;
import unnamed.ConstraintMarginParams;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ObjectEquality;
import unnamed.SkeletonLayoutParams;

public final class SkeletonLayout extends ConstraintLayout {
    /**
     * When true, each foreground draw advances shimmerPhase and requests another animation frame.
     */
    public boolean animating;
    public final Paint cutoutPaint;
    public boolean skeletonEnabled;
    /**
     * Exclusion flags, read only for children whose params are not SkeletonLayoutParams; weak keys
     * keep detached child views from being held by the map.
     */
    public final WeakHashMap viewSkeletonFlags;
    public final Paint maskPaint;
    /**
     * Union of every cutout shape from the latest skeleton dispatchDraw; onDrawForeground clips
     * the shimmer to it, so it must run after that draw.
     */
    public final Path clipPath;
    /**
     * Scratch path reused for one child's shape and reset per child, so no Path is allocated per
     * frame.
     */
    public final Path shapePath;

    public int maskColor;
    public float cornerRadius;
    public int cutoutColor;
    /**
     * System.nanoTime of the previous shimmer frame; 0 means there was none, so the first frame
     * advances the phase by 0.
     */
    public long lastFrameTimeNanos;
    /**
     * Fraction of the sweep completed, kept in [0, 1) by wrapping in onDrawForeground.
     */
    public float shimmerPhase;
    public int lightDrawableRes;

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        params.getClass();
        return params instanceof SkeletonLayoutParams;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        canvas.getClass();
        if (!this.skeletonEnabled) {
            super.dispatchDraw(canvas);
        } else {
            // Drawing into an offscreen layer makes the CLEAR cutouts erase only the mask, not
            // whatever lies beneath this view.
            int saveCount = canvas.saveLayer(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight(), (Paint) null);
            // Non-excluded children are never drawn in skeleton mode, because super.dispatchDraw
            // is not called on this path.
            canvas.drawRect(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight(), this.maskPaint);
            Path clip = this.clipPath;
            // Reset so the clip holds only this frame's shapes.
            clip.reset();
            ArrayList unmaskedChildren = new ArrayList();
            int childCount = this.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                View child = this.getChildAt(i);
                child.getClass();
                // 0 is View.VISIBLE; invisible or gone children get neither a cutout nor a later
                // draw.
                if (child.getVisibility() == 0) {
                    boolean flag;
                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    if (params instanceof SkeletonLayoutParams) {
                        flag = ((SkeletonLayoutParams) params).excludeFromSkeleton;
                    } else {
                        Object excluded = this.viewSkeletonFlags.get(child);
                        flag = ObjectEquality.areEqual(excluded, Boolean.TRUE);
                    }

                    if (flag) {
                        // Excluded children are drawn later on top of the mask
                        unmaskedChildren.add(child);
                    } else if (child.getAlpha() != 0.0F) {
                        float left = (float) child.getLeft();
                        float top = (float) child.getTop();
                        float right = (float) child.getRight();
                        float bottom = (float) child.getBottom();
                        ViewGroup.LayoutParams childParams = child.getLayoutParams();
                        // Children without SkeletonLayoutParams default to rounded corners.
                        if (childParams instanceof SkeletonLayoutParams) {
                            flag = ((SkeletonLayoutParams) childParams).roundCorners;
                        } else {
                            flag = true;
                        }

                        Path shape = this.shapePath;
                        shape.reset();
                        if (flag) {
                            float radius = this.cornerRadius;
                            // Eight values give the x and y radius of each of the four corners.
                            shape.addRoundRect(left, top, right, bottom, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, Path.Direction.CW);
                        } else {
                            shape.addRect(left, top, right, bottom, Path.Direction.CW);
                        }

                        clip.addPath(shape);
                        // The unsigned shift takes the alpha byte of the ARGB color; for example
                        // 0x00FFFFFF yields 0 and takes the CLEAR branch.
                        int cutoutAlpha = this.cutoutColor >>> 24;
                        Paint paint = this.cutoutPaint;
                        if (cutoutAlpha == 0) {
                            // Fully transparent cutout color punches a hole through the mask
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            canvas.drawPath(shape, paint);
                        } else {
                            // The paint is shared across children, so a CLEAR mode left over from
                            // an earlier child has to be removed here.
                            paint.setXfermode(null);
                            paint.setColor(this.cutoutColor);
                            canvas.drawPath(shape, paint);
                        }
                    }
                }
            }

            // Restoring composites the mask layer onto the canvas before the excluded children are
            // drawn, which keeps them above the mask.
            canvas.restoreToCount(saveCount);
            if (!unmaskedChildren.isEmpty()) {
                long drawingTime = this.getDrawingTime();
                Iterator iterator = unmaskedChildren.iterator();
                iterator.getClass();

                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    next.getClass();
                    View view = (View) next;
                    if (view.getVisibility() == 0) {
                        // Excluded children are drawn in child order, all with the same drawing
                        // time.
                        this.drawChild(canvas, view, drawingTime);
                    }
                }
            }
        }
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        params.getClass();
        if (params instanceof ConstraintMarginParams) {
            SkeletonLayoutParams marginParams = new SkeletonLayoutParams((ConstraintMarginParams) params);
            marginParams.roundCorners = true;
            return marginParams;
        } else {
            SkeletonLayoutParams plainParams = new SkeletonLayoutParams(params);
            plainParams.roundCorners = true;
            return plainParams;
        }
    }

    @Override
    public final ConstraintMarginParams generateDefaultLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
        SkeletonLayoutParams params = new SkeletonLayoutParams(-2, -2);
        params.roundCorners = true;
        return params;
    }

    @Override
    public final ConstraintMarginParams generateLayoutParams(AttributeSet attrs) {
        attrs.getClass();
        Context ctx = getContext();
        SkeletonLayoutParams params = new SkeletonLayoutParams(ctx, attrs);
        params.roundCorners = true;
        // Child attribute index 0 sets exclusion (default false) and index 1 sets rounded corners
        // (default true); the array is recycled even if reading throws.
        TypedArray ta = ctx.obtainStyledAttributes(attrs, BorderViewAttrs.CHILD_PARAMS);
        ta.getClass();

        try {
            params.excludeFromSkeleton = ta.getBoolean(0, false);
            params.roundCorners = ta.getBoolean(1, true);
        } finally {
            ta.recycle();
        }
        return params;
    }

    @Override
    public final void onDrawForeground(Canvas canvas) {
        canvas.getClass();
        // The regular foreground is drawn first, so the shimmer appears above it.
        super.onDrawForeground(canvas);
        if (skeletonEnabled) {
            int layerCount = canvas.save();
            // Both branches intersect the canvas clip with clipPath; the Region.Op overload is
            // used only below API 26.
            if (Build.VERSION.SDK_INT >= 26) {
                canvas.clipPath(clipPath);
            } else {
                canvas.clipPath(clipPath, Region.Op.INTERSECT);
            }
            if (animating) {
                long frameNanos = System.nanoTime();
                long deltaNanos = lastFrameTimeNanos != 0L ? frameNanos - lastFrameTimeNanos : 0L;
                lastFrameTimeNanos = frameNanos;
                long shimmerDurationNanos = 2_000_000_000L;
                // At 60 fps a delta of about 16,666,667 ns adds about 0.0083, so a full sweep
                // takes 2 seconds.
                float deltaPhase = (float) deltaNanos / (float) shimmerDurationNanos;
                float nextPhase = shimmerPhase + deltaPhase;
                shimmerPhase = nextPhase >= 1.0f ? nextPhase - 1.0f : nextPhase;
                // The drawable is fetched by resource id on every frame.
                Drawable drawable = getContext().getDrawable(lightDrawableRes);
                if (drawable != null) {
                    int viewHeight = getHeight();
                    if (viewHeight > 0) {
                        int drawableWidth = drawable.getIntrinsicWidth();
                        // Drawables without an intrinsic size report -1, so the view height is
                        // used instead, which gives a square.
                        if (drawableWidth <= 0) drawableWidth = viewHeight;

                        int drawableHeight = drawable.getIntrinsicHeight();
                        if (drawableHeight <= 0) drawableHeight = viewHeight;

                        // Scale the light drawable to the view height, keeping its aspect ratio
                        int scaledWidth = (int) (drawableWidth * ((float) viewHeight / drawableHeight));

                        // Sweep from fully left of the view to fully right of it
                        int startX = (int) ((scaledWidth * 2 + getWidth()) * shimmerPhase - scaledWidth);
                        int startY = 0;

                        drawable.setBounds(startX, startY, startX + scaledWidth, viewHeight);
                        drawable.setAlpha(255);
                        drawable.draw(canvas);
                        // The next frame is posted only from here, so a missing drawable or zero
                        // height stops the animation until something else invalidates.
                        if (animating) {
                            postInvalidateOnAnimation();
                        }
                    }
                }
            }
            // Drops the clip so later foreground drawing is not limited to the cutouts.
            canvas.restoreToCount(layerCount);
        }
    }

    /**
     * Like the other setters, this repaints only when the value actually changes.
     */
    public final void setCornerRadius(float radius) {
        if (this.cornerRadius != radius) {
            this.cornerRadius = radius;
            this.invalidate();
        }
    }

    public final void setCutoutColor(int color) {
        if (this.cutoutColor != color) {
            this.cutoutColor = color;
            this.invalidate();
        }
    }

    /**
     * Requests a layout as well as a redraw.
     */
    public final void setLightDrawable(int drawableRes) {
        if (this.lightDrawableRes != drawableRes) {
            this.lightDrawableRes = drawableRes;
            this.requestLayout();
            this.invalidate();
        }
    }

    public final void setMaskColor(int color) {
        if (this.maskColor != color) {
            this.maskColor = color;
            // dispatchDraw reads maskPaint, not maskColor, so the two are kept in step.
            this.maskPaint.setColor(color);
            this.invalidate();
        }
    }

    /**
     * When switched off, dispatchDraw draws the children normally and onDrawForeground adds no
     * shimmer.
     */
    public final void setSkeletonEnabled(boolean enabled) {
        if (this.skeletonEnabled != enabled) {
            this.skeletonEnabled = enabled;
            this.invalidate();
        }
    }

    public SkeletonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(Objects.requireNonNull(context), attrs, defStyleAttr);

        maskColor = -1381654;
        // 16 dp converted to pixels.
        cornerRadius = 16.0f * getResources().getDisplayMetrics().density;
        cutoutColor = -2145641442;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, giving smooth rounded edges.
        maskPaint = new Paint(1);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(maskColor);

        cutoutPaint = new Paint(1);
        cutoutPaint.setStyle(Paint.Style.FILL);

        shapePath = new Path();
        clipPath = new Path();
        viewSkeletonFlags = new WeakHashMap();

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, BorderViewAttrs.SKELETON);
            ta.getClass();
            try {
                // Layout attribute indices: 2 enabled, 4 mask color, 0 corner radius, 1 cutout
                // color; each defaults to the value set above, and the light drawable is not read
                // from attributes.
                skeletonEnabled = ta.getBoolean(2, false);
                maskColor = ta.getColor(4, maskColor);
                cornerRadius = ta.getDimension(0, cornerRadius);
                cutoutColor = ta.getColor(1, cutoutColor);
                // Resynced because maskColor may have been replaced by the attribute.
                maskPaint.setColor(maskColor);
            } finally {
                ta.recycle();
            }
        }

        // A ViewGroup flagged as willNotDraw can have its own draw pass skipped, which would also
        // skip onDrawForeground and the shimmer.
        setWillNotDraw(false);
        lightDrawableRes = R.drawable.ic_button_light;
    }

    public SkeletonLayout(Context context, AttributeSet attrs) {
        this(Objects.requireNonNull(context), attrs, 0);
    }

    public SkeletonLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0, matching
        // the defaulted parameters.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SkeletonLayout(Context context) {
        this(Objects.requireNonNull(context), null, 0);
    }
}
