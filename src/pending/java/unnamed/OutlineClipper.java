/*
 * Keeps an android.graphics.Outline and a matching clip region in step with a shape, size, layout
 * direction and density. update stores new inputs and sets dirty, and rebuildOutline then
 * recomputes lazily. getOutline and drawOutline both call rebuildOutline first, so they read
 * geometry built from the latest inputs. The rebuild picks a plain rectangle, a rounded rectangle
 * with one radius, or a general rounded path kept in outlinePath. drawOutline clips a DrawScope to
 * the same form, and containsPoint hit-tests a point against the shape's outline.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;

public final class OutlineClipper {
    public LayoutDirection density;
    /**
     * Cleared when a non-convex path cannot become the outline on older platforms; getOutline then
     * returns null.
     */
    public boolean canUseOutline;
    public Interpolator2 shape;
    /**
     * Non-zero only after a rebuild that took the single-radius rounded-rectangle route;
     * drawOutline then clips with a rounded rect of this radius.
     */
    public float cornerRadius;
    public boolean clipEnabled;
    public TextDirection layoutDirection;
    /**
     * The outline the shape produced in the last rebuild; containsPoint tests against it.
     */
    public MathUtil outlineShape;
    /**
     * Set only for rounded rectangles that took the path route; drawOutline clips to it ahead of
     * the other forms.
     */
    public Shape outlinePath;
    /**
     * drawOutline's cached rounded-rect path and the bounds it was built from, reused while they
     * still match offset, outlineSize and cornerRadius.
     */
    public Shape cachedRoundRect;
    public RoundRect cachedRoundRectBounds;
    /**
     * True when the outline alone cannot clip, so drawing has to clip to outlinePath.
     */
    public boolean needsPathClip;
    /**
     * Full layer size; a rebuild copies it into outlineSize before narrowing to the shape's
     * bounds.
     */
    public long size;
    /**
     * Packed left and top of the outline bounds, read back with LayoutConstants.x and y.
     */
    public long offset;
    /**
     * Packed width and height of the outline bounds, read back with Dimens.width and height.
     */
    public long outlineSize;
    public final Outline outline;
    public ClipPath clipPath;
    public boolean dirty;

    /**
     * Returns null when clipping is off or when the outline was left empty for a non-convex path.
     */
    public final Outline getOutline() {
        this.rebuildOutline();
        return this.clipEnabled && this.canUseOutline ? this.outline : null;
    }

    public final void drawOutline(DrawScope canvas) {
        this.rebuildOutline();
        Shape localPath = this.outlinePath;
        if (localPath != null) {
            canvas.clipPath(localPath);
        } else {
            // Example: offset (10, 20), outlineSize 100 by 50 and radius 8 clip to the rounded
            // rect (10, 20, 110, 70) with corners of 8. The next call reuses the cached path if
            // none of these values change.
            float r = this.cornerRadius;
            if (r > 0.0F) {

                Shape rrectPath = this.cachedRoundRect;
                RoundRect cachedRoundRectBounds = this.cachedRoundRectBounds;
                if (rrectPath != null) {
                    long offset = this.offset;
                    long sz = this.outlineSize;
                    // Reuse the cached path while it still matches the current rounded bounds
                    if (cachedRoundRectBounds != null && CommonUtilsLibraryParts.allEqualComponents(cachedRoundRectBounds)
                            && cachedRoundRectBounds.left == LayoutConstants.x(offset)
                            && cachedRoundRectBounds.top == LayoutConstants.y(offset)
                            && cachedRoundRectBounds.right == Dimens.width(sz) + LayoutConstants.x(offset)
                            && cachedRoundRectBounds.bottom == Dimens.height(sz) + LayoutConstants.y(offset)
                            && CornerRadiusMath.x(cachedRoundRectBounds.topLeftRadius) == r) {
                        canvas.clipPath(rrectPath);
                        return;
                    }
                }

                float left = LayoutConstants.x(this.offset);
                float top = LayoutConstants.y(this.offset);
                float right = Dimens.width(this.outlineSize) + LayoutConstants.x(this.offset);
                float bottom = Dimens.height(this.outlineSize) + LayoutConstants.y(this.offset);
                float radius = this.cornerRadius;
                long radii = ActivityHelper.of(radius, radius);
                long corner = ActivityHelper.of(CornerRadiusMath.x(radii), CornerRadiusMath.y(radii));
                RoundRect roundRect = new RoundRect(left, top, right, bottom, corner, corner, corner, corner);
                Shape roundRectPathHolder = rrectPath;
                // The cached path object is reset and refilled rather than replaced, so each
                // clipper keeps one such path.
                if (rrectPath == null) {
                    roundRectPathHolder = CommonUtils4.createPathHolder();
                } else {
                    ((ClipPath) roundRectPathHolder).reset();
                }

                ((ClipPath) roundRectPathHolder).addRoundRect(roundRect);

                this.cachedRoundRectBounds = roundRect;
                this.cachedRoundRect = roundRectPathHolder;

                canvas.clipPath(roundRectPathHolder);
            } else {
                // After a rect or rounded-rect outline, offset and outlineSize hold the shape's
                // bounds; otherwise they hold the origin and the full size.
                float left = LayoutConstants.x(this.offset);
                float top = LayoutConstants.y(this.offset);
                float right = Dimens.width(this.outlineSize) + LayoutConstants.x(this.offset);
                float bottom = LayoutConstants.y(this.offset) + Dimens.height(this.outlineSize);
                canvas.clipRect(left, top, right, bottom, 1);
            }
        }
    }

    /**
     * Returns true without any test when clipping is off or no outline shape exists, so every
     * point is accepted. It reads outlineShape directly and does not call rebuildOutline first.
     */
    public final boolean containsPoint(long point) {
        if (this.clipEnabled) {
            MathUtil outlineShape = this.outlineShape;
            if (outlineShape != null) {
                float x = LayoutConstants.x(point);
                float y = LayoutConstants.y(point);
                if (outlineShape instanceof RectOutline) {
                    Rect2 bounds = ((RectOutline) outlineShape).rect;
                    // The edges are half-open: with bounds 0 to 100, x = 0 is inside and x = 100
                    // is not.
                    if (bounds.left <= x && x < bounds.right && bounds.top <= y && y < bounds.bottom) {
                        return true;
                    }
                } else {
                    if (!(outlineShape instanceof RoundRectOutline)) {
                        ErrorHelper.noMatchingBranch();
                        return false;
                    }
                    RoundRect roundRect = ((RoundRectOutline) outlineShape).roundRect;
                    float left = roundRect.left;
                    float top = roundRect.top;
                    float right = roundRect.right;
                    float bottom = roundRect.bottom;
                    long topLeft = roundRect.topLeftRadius;
                    long topRight = roundRect.topRightRadius;
                    long bottomRight = roundRect.bottomRightRadius;
                    long bottomLeft = roundRect.bottomLeftRadius;
                    if (!(x < left) && !(x >= right) && !(y < top) && !(y >= bottom)) {
                        if (CornerRadiusMath.x(topLeft) + CornerRadiusMath.x(topRight) <= roundRect.width()
                                && CornerRadiusMath.x(bottomLeft) + CornerRadiusMath.x(bottomRight) <= roundRect.width()
                                && CornerRadiusMath.y(topLeft) + CornerRadiusMath.y(bottomLeft) <= roundRect.height()
                                && CornerRadiusMath.y(topRight) + CornerRadiusMath.y(bottomRight) <= roundRect.height()) {
                            // Corner arcs do not overlap: only points inside a corner box need the arc test
                            float topLeftX = CornerRadiusMath.x(topLeft) + left;
                            float topLeftY = CornerRadiusMath.y(topLeft) + top;
                            float topRightX = right - CornerRadiusMath.x(topRight);
                            float topRightY = CornerRadiusMath.y(topRight) + top;
                            float bottomRightX = right - CornerRadiusMath.x(bottomRight);
                            float bottomRightY = bottom - CornerRadiusMath.y(bottomRight);
                            float bottomLeftY = bottom - CornerRadiusMath.y(bottomLeft);
                            float bottomLeftX = CornerRadiusMath.x(bottomLeft) + left;
                            // Each corner box spans its radius from the corner, and a point inside
                            // one is decided by OutlineMath.isInsideCorner using that arc's
                            // centre. For example, a top-left radius of 10 at (0, 0) sends (2, 3)
                            // to the test with centre (10, 10).
                            if (x < topLeftX && y < topLeftY) {
                                return OutlineMath.isInsideCorner(x, y, roundRect.topLeftRadius, topLeftX, topLeftY);
                            }
                            if (x < bottomLeftX && y > bottomLeftY) {
                                return OutlineMath.isInsideCorner(x, y, roundRect.bottomLeftRadius, bottomLeftX, bottomLeftY);
                            }
                            if (x > topRightX && y < topRightY) {
                                return OutlineMath.isInsideCorner(x, y, roundRect.topRightRadius, topRightX, topRightY);
                            }
                            if (x > bottomRightX && y > bottomRightY) {
                                return OutlineMath.isInsideCorner(x, y, roundRect.bottomRightRadius, bottomRightX, bottomRightY);
                            }
                            // A point outside all four corner boxes lies in the straight-edged
                            // part of the shape and counts as inside.
                            return true;
                        }

                        // Overlapping corners: intersect a tiny square around the point with the rounded path
                        ClipPath roundRectPath = CommonUtils4.createPathHolder();
                        roundRectPath.addRoundRect(roundRect);
                        // The square is 0.01 wide and centred on the point.
                        float pointLeft = x - 0.005F;
                        float pointTop = y - 0.005F;
                        float pointRight = x + 0.005F;
                        float pointBottom = y + 0.005F;
                        ClipPath pointPath = CommonUtils4.createPathHolder();
                        RectF pointRect = pointPath.rect;
                        // A NaN coordinate passes the negated bound tests above, so in this branch
                        // it reaches these checks and returns false.
                        if (Float.isNaN(pointLeft)) {
                            ErrorHelper.invalidArgument("Rect.left is NaN");
                            return false;
                        }
                        if (Float.isNaN(pointTop)) {
                            ErrorHelper.invalidArgument("Rect.top is NaN");
                            return false;
                        }
                        if (Float.isNaN(pointRight)) {
                            ErrorHelper.invalidArgument("Rect.right is NaN");
                            return false;
                        }
                        if (Float.isNaN(pointBottom)) {
                            ErrorHelper.invalidArgument("Rect.bottom is NaN");
                            return false;
                        }
                        pointRect.set(new RectF(pointLeft, pointTop, pointRight, pointBottom));
                        pointPath.path.addRect(pointRect, Path.Direction.CCW);
                        ClipPath opPath = CommonUtils4.createPathHolder();
                        opPath.op(roundRectPath, pointPath, 1);
                        // A non-empty result means the square meets the rounded shape, so the
                        // point counts as inside.
                        boolean empty = opPath.path.isEmpty();
                        opPath.reset();
                        pointPath.reset();
                        return !empty;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Applies alpha at once; every other input that differs sets dirty for the next rebuild. The
     * result reports only whether the shape changed, not whether the other inputs did.
     */
    public final boolean update(Interpolator2 shape, float alpha, boolean clipEnabled, float elevation, TextDirection layoutDirection, LayoutDirection density) {
        this.outline.setAlpha(alpha);
        boolean shapeChanged = !ObjectEquality.areEqual(this.shape, shape);
        if (shapeChanged) {
            this.shape = shape;
            this.dirty = true;
        }

        boolean clip = false;
        // Elevation forces clipping on: clipEnabled false with elevation 4 still stores true.
        if (clipEnabled || elevation > 0.0F) {
            clip = true;
        }

        if (this.clipEnabled != clip) {
            this.clipEnabled = clip;
            this.dirty = true;
        }

        // Compared by identity, while shape and density are compared with ObjectEquality.
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection;
            this.dirty = true;
        }

        if (!ObjectEquality.areEqual(this.density, density)) {
            this.density = density;
            this.dirty = true;
        }

        return shapeChanged;
    }

    /**
     * Does nothing until dirty is set. It first resets offset, outlineSize, radius and path to the
     * whole-size defaults. It rebuilds from the shape only when clipping is on and both dimensions
     * are positive; otherwise it empties the outline.
     */
    public final void rebuildOutline() {
        if (this.dirty) {
            this.offset = LayoutConstants.ZERO;
            long currentSize = this.size;
            this.outlineSize = currentSize;
            this.cornerRadius = 0.0F;
            this.outlinePath = null;
            this.dirty = false;
            this.needsPathClip = false;
            if (this.clipEnabled && Dimens.width(currentSize) > 0.0F && Dimens.height(this.size) > 0.0F) {
                this.canUseOutline = true;
                MathUtil localOutlineShape = this.shape.createOutline(this.size, this.layoutDirection, this.density);
                this.outlineShape = localOutlineShape;
                if (localOutlineShape instanceof RectOutline) {
                    Rect2 bounds = ((RectOutline) localOutlineShape).rect;
                    float left = bounds.left;
                    float top = bounds.top;
                    this.offset = AppUtils.packFloats(left, top);
                    this.outlineSize = PermissionChecker.packSize(bounds.width(), bounds.height());
                    // The platform outline takes integer edges, so each float is rounded, while
                    // offset and outlineSize keep the exact floats.
                    this.outline.setRect(CommonUtils4.roundFloatToInt(left), CommonUtils4.roundFloatToInt(top), CommonUtils4.roundFloatToInt(bounds.right), CommonUtils4.roundFloatToInt(bounds.bottom));
                    return;
                }

                if (localOutlineShape instanceof RoundRectOutline) {
                    RoundRect bounds = ((RoundRectOutline) localOutlineShape).roundRect;
                    float outlineR = CornerRadiusMath.x(bounds.topLeftRadius);
                    float left = bounds.left;
                    float top = bounds.top;
                    this.offset = AppUtils.packFloats(left, top);
                    this.outlineSize = PermissionChecker.packSize(bounds.width(), bounds.height());

                    // When allEqualComponents accepts the bounds, the outline uses
                    // Outline.setRoundRect, which takes one radius, and the top-left x radius is
                    // passed.
                    if (CommonUtilsLibraryParts.allEqualComponents(bounds)) {
                        int roundedLeft = CommonUtils4.roundFloatToInt(left);
                        int roundedTop = CommonUtils4.roundFloatToInt(top);
                        int roundedRight = CommonUtils4.roundFloatToInt(bounds.right);
                        int roundedBottom = CommonUtils4.roundFloatToInt(bounds.bottom);
                        this.outline.setRoundRect(roundedLeft, roundedTop, roundedRight, roundedBottom, outlineR);
                        this.cornerRadius = outlineR;
                        return;
                    }

                    // The path holder is created once and reused across rebuilds.
                    ClipPath pathHolder = this.clipPath;
                    if (pathHolder == null) {
                        pathHolder = CommonUtils4.createPathHolder();
                        this.clipPath = pathHolder;
                    }

                    Path path = pathHolder.path;
                    pathHolder.reset();
                    pathHolder.addRoundRect(bounds);

                    // Older platforms only accept convex outline paths
                    if (Build.VERSION.SDK_INT <= 28 && !path.isConvex()) {
                        this.canUseOutline = false;
                        this.outline.setEmpty();
                        this.needsPathClip = true;
                    } else {
                        // needsPathClip records whether the platform can clip to this outline; if
                        // it cannot, drawing falls back to outlinePath.
                        this.outline.setConvexPath(path);
                        this.needsPathClip = !this.outline.canClip();
                    }

                    this.outlinePath = pathHolder;
                    return;
                }
            } else {
                // With zero size or clipping off the outline is left empty, and outlineShape keeps
                // its earlier value.
                this.outline.setEmpty();
            }
        }
    }

    /**
     * Starts as a rectangle with zero size, left-to-right direction and full alpha. canUseOutline
     * starts true and dirty starts false, so nothing is built until update changes an input.
     */
    public OutlineClipper(LayoutDirection density) {

        this.density = density;

        this.canUseOutline = true;
        Outline outline = new Outline();
        outline.setAlpha(1.0F);
        this.outline = outline;
        this.size = Dimens.ZERO;
        this.shape = RectangleShapeHolder.INSTANCE;
        this.offset = LayoutConstants.ZERO;
        this.outlineSize = Dimens.ZERO;
        this.layoutDirection = TextDirection.Ltr;
    }

}
