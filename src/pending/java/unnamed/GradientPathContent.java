/*
 * Fills the combined outline of sibling path contents with an animated linear or radial gradient.
 * The constructor turns the shape's color stops, opacity, start point and end point into
 * animations registered on the keyframe context, with this object as their listener, so any change
 * invalidates the drawable. setContents gathers the Path2 entries. draw merges them into one path
 * under the current matrix, takes a shader from the cache for the gradient type keyed by
 * getCacheKey, and paints with alpha scaled by opacity. addValueCallback can override the opacity,
 * the color filter or the gradient colors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public final class GradientPathContent implements l02, AnimatableTarget, Keyed {
    /**
     * Separate caches for each shader kind, both keyed by getCacheKey and both cleared when a
     * gradient color override is installed.
     */
    public final GradientCache linearCache = new GradientCache();
    public final GradientCache radialCache = new GradientCache();
    public final Path path = new Path();
    public final Paint2 paint = new Paint2(1, 0);
    /**
     * Overwritten on every draw with the bounds of the merged path.
     */
    public final RectF bounds = new RectF();
    /**
     * Grows on each setContents call and is read by both draw and getBounds.
     */
    public final ArrayList pathContents = new ArrayList();
    public final KeyframeContext keyframeContext;
    public final String name;
    public final boolean hidden;
    public final Drawable2 drawable;
    public final int gradientType;
    public final int cacheSteps;
    public final Point2 colorStops;
    public final Opacity opacity;
    public final Point2 startPoint;
    public final Point2 endPoint;
    /**
     * Null until a GRADIENT_COLOR callback is added; while null, the keyframed colors are used
     * unchanged.
     */
    public AnimationValue gradientColorAnimation;
    public AnimationValue colorFilterAnimation;

    public GradientPathContent(Drawable2 drawable2, KeyframeContext keyframeContext, Shape2 shape) {
        this.keyframeContext = keyframeContext;
        this.name = shape.name;
        this.hidden = shape.hidden;
        this.drawable = drawable2;
        this.gradientType = shape.gradientType;
        this.path.setFillType(shape.fillType);
        // Cache granularity: the composition's diagonal divided by 32 and truncated. A 640-pixel
        // diagonal gives 20 steps, while anything under 32 gives 0, which makes every cache key
        // 17.
        this.cacheSteps = (int) (drawable2.composition.getDiagonalLength() / 32.0f);

        Animatable2 createAnimation = shape.colorStops.createAnimation();
        this.colorStops = (Point2) createAnimation;
        // Registering this object as listener means every frame change reaches onValueChanged and
        // invalidates the drawable.
        createAnimation.addUpdateListener(this);
        keyframeContext.addAnimation(createAnimation);

        Animatable2 createAnimation2 = shape.opacity.createAnimation();
        this.opacity = (Opacity) createAnimation2;
        createAnimation2.addUpdateListener(this);
        keyframeContext.addAnimation(createAnimation2);

        Animatable2 createAnimation3 = shape.startPoint.createAnimation();
        this.startPoint = (Point2) createAnimation3;
        createAnimation3.addUpdateListener(this);
        keyframeContext.addAnimation(createAnimation3);

        Animatable2 createAnimation4 = shape.endPoint.createAnimation();
        this.endPoint = (Point2) createAnimation4;
        createAnimation4.addUpdateListener(this);
        keyframeContext.addAnimation(createAnimation4);
    }

    @Override
    public final void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    /**
     * Only the second list is examined, and only its Path2 entries are kept; other content types
     * are ignored.
     */
    @Override
    public final void setContents(List list, List list2) {
        for (int i = 0; i < list2.size(); i++) {
            Content2 contentModel = (Content2) list2.get(i);
            if (contentModel instanceof Path2) {
                this.pathContents.add((Path2) contentModel);
            }
        }
    }

    @Override
    public final void addValueCallback(Object obj, qe9 valueCallback) {
        PointF pointF = Properties2.POINT;
        // Opacity is overridden on the existing animation rather than replaced, so it stays
        // registered on the keyframe context.
        if (obj == Integer.valueOf(4)) {
            this.opacity.setValueCallback(valueCallback);
            return;
        }
        ColorFilter colorFilter = Properties2.COLOR_FILTER;
        KeyframeContext keyframeContext = this.keyframeContext;
        if (obj == colorFilter) {
            AnimationValue animationValue = this.colorFilterAnimation;
            // The previous override is removed from the keyframe context first, so only the newest
            // callback keeps driving updates.
            if (animationValue != null) {
                keyframeContext.removeAnimation(animationValue);
            }
            AnimationValue animationValue2 = new AnimationValue(null, valueCallback);
            this.colorFilterAnimation = animationValue2;
            animationValue2.addUpdateListener(this);
            keyframeContext.addAnimation(this.colorFilterAnimation);
            return;
        }
        if (obj == Properties2.GRADIENT_COLOR) {
            AnimationValue animationValue3 = this.gradientColorAnimation;
            if (animationValue3 != null) {
                keyframeContext.removeAnimation(animationValue3);
            }
            // Cached shaders hold the old colors baked in, and the cache key depends only on
            // progress, so both caches are emptied to force new shaders.
            this.linearCache.clear();
            this.radialCache.clear();
            AnimationValue animationValue4 = new AnimationValue(null, valueCallback);
            this.gradientColorAnimation = animationValue4;
            animationValue4.addUpdateListener(this);
            keyframeContext.addAnimation(this.gradientColorAnimation);
        }
    }

    @Override
    public final void resolveKeyPath(gv3 resolvedKeyPath, int i, ArrayList arrayList, gv3 keyPath) {
        wi4.resolveKeyPath(resolvedKeyPath, i, arrayList, keyPath, this);
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix matrix, boolean z) {
        Path path = this.path;
        path.reset();
        int i = 0;
        while (true) {
            ArrayList arrayList = this.pathContents;
            if (i >= arrayList.size()) {
                break;
            }
            path.addPath(((Path2) arrayList.get(i)).getPath(), matrix);
            i++;
        }
        path.computeBounds(outBounds, false);
        outBounds.set(outBounds.left - 1.0f, outBounds.top - 1.0f, outBounds.right + 1.0f, outBounds.bottom + 1.0f);
    }

    /**
     * When a color override exists, its colors replace the keyframed ones. If the lengths match,
     * the values are written into the passed array itself. Otherwise a new array is allocated. For
     * example, 3 keyframed colors with a 2-color override return a new int[2].
     */
    public final int[] resolveColors(int[] iArr) {
        AnimationValue animationValue = this.gradientColorAnimation;
        if (animationValue != null) {
            Integer[] numArr = (Integer[]) animationValue.getValue();
            int length = iArr.length;
            Integer[] numArr2 = numArr;
            int length2 = numArr2.length;
            if (length == length2) {
                int i = 0;
                while (i < iArr.length) {
                    iArr[i] = numArr2[i].intValue();
                    i++;
                }
            } else {
                iArr = new int[length2];
                for (int i2 = 0; i2 < numArr2.length; i2++) {
                    iArr[i2] = numArr2[i2].intValue();
                }
            }
        }
        return iArr;
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i) {
        Shader shader;
        // A hidden layer returns before touching the path, the caches or the paint.
        if (this.hidden) {
            return;
        }
        Path path = this.path;
        path.reset();
        int i2 = 0;
        while (true) {
            ArrayList arrayList = this.pathContents;
            if (i2 >= arrayList.size()) {
                break;
            }
            path.addPath(((Path2) arrayList.get(i2)).getPath(), matrix);
            i2++;
        }
        // The merged path's bounds are stored in the bounds field on each draw.
        path.computeBounds(this.bounds, false);
        Animatable2 animatable2 = this.colorStops;
        Animatable2 animatable22 = this.endPoint;
        Animatable2 animatable23 = this.startPoint;
        int i3 = this.gradientType;
        // A gradient type of 1 selects a linear shader; every other value falls through to the
        // radial branch.
        if (i3 == 1) {
            long cacheKey = getCacheKey();
            GradientCache gradientCache = this.linearCache;
            LinearGradient linearGradient = (LinearGradient) gradientCache.get(cacheKey);
            // A cache miss builds the shader from the current start point, end point and color
            // stops, then stores it under the same key.
            if (linearGradient == null) {
                PointF pointF = (PointF) animatable23.getValue();
                PointF pointF2 = (PointF) animatable22.getValue();
                ColorStops gradientColor = (ColorStops) animatable2.getValue();
                linearGradient = new LinearGradient(pointF.x, pointF.y, pointF2.x, pointF2.y, resolveColors(gradientColor.colors), gradientColor.positions, Shader.TileMode.CLAMP);
                gradientCache.put(linearGradient, cacheKey);
            }
            shader = linearGradient;
        } else {
            long cacheKey2 = getCacheKey();
            GradientCache gradientCache2 = this.radialCache;
            RadialGradient radialGradient = (RadialGradient) gradientCache2.get(cacheKey2);
            if (radialGradient == null) {
                PointF pointF3 = (PointF) animatable23.getValue();
                PointF pointF4 = (PointF) animatable22.getValue();
                ColorStops gradientColor2 = (ColorStops) animatable2.getValue();
                int[] resolveColors = resolveColors(gradientColor2.colors);
                float[] fArr = gradientColor2.positions;
                float f = pointF3.x;
                float f2 = pointF3.y;
                // The radius is the distance from the start point to the end point; for example,
                // start 0,0 and end 30,40 give 50.
                float hypot = (float) Math.hypot(pointF4.x - f, pointF4.y - f2);
                // RadialGradient rejects a radius that is not positive, so a zero distance when
                // start equals end is raised to 0.001.
                if (hypot <= 0.0f) {
                    hypot = 0.001f;
                }
                radialGradient = new RadialGradient(f, f2, hypot, resolveColors, fArr, Shader.TileMode.CLAMP);
                gradientCache2.put(radialGradient, cacheKey2);
            }
            shader = radialGradient;
        }
        // Because the path was already built under this matrix, the shader is given the same
        // matrix as its local matrix so the gradient lines up with the path.
        shader.setLocalMatrix(matrix);
        Paint paint = this.paint;
        paint.setShader(shader);
        AnimationValue animationValue = this.colorFilterAnimation;
        if (animationValue != null) {
            paint.setColorFilter((ColorFilter) animationValue.getValue());
        }
        // The parent alpha i is scaled by the opacity percentage. For example, i = 128 and opacity
        // 50 give 128 / 255 * 50 / 100 * 255 = 64. The result is then clamped to 0..255.
        int alpha = (int) (i / 255.0f * ((Integer) this.opacity.getValue()).intValue() / 100.0f * 255.0f);
        PointF pointF5 = wi4.EMPTY_POINT;
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        canvas.drawPath(path, paint);
        cr3.q();
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * Buckets the progress of start point, end point and color stops into cacheSteps steps and
     * hashes the three bucket numbers. A bucket of 0 skips its factor. With 20 steps and progress
     * 0.5, 0 and 1.0, the buckets are 10, 0 and 20, so the key is 527 * 10 = 5270, then 5270 * 31
     * * 20 = 3267400.
     */
    public final int getCacheKey() {
        Point2 point2 = this.startPoint;
        float f = this.cacheSteps;
        int round = Math.round(point2.progress * f);
        int round2 = Math.round(this.endPoint.progress * f);
        int round3 = Math.round(this.colorStops.progress * f);
        int i = 17;
        if (round != 0) {
            // 527 is 17 * 31, so a nonzero first bucket replaces the seed 17 instead of
            // multiplying it.
            i = 527 * round;
        }
        if (round2 != 0) {
            i = i * 31 * round2;
        }
        return round3 != 0 ? i * 31 * round3 : i;
    }
}
