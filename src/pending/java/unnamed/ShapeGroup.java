/*
 * Draws a group of child contents as one unit under an optional animated transform. The
 * constructor builds the children from a group model, registers the transform with the layer and
 * as a listener, and lets group-aware children take in other contents through a list iterator.
 * draw, getBounds and getPath then walk the children from last to first, composing the incoming
 * matrix with the transform in the shared matrix field. resolveKeyPath matches the group name
 * against a key path and recurses into children, while setContents hands each child the contents
 * that come before it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeGroup implements Content, Path2, AnimatableTarget, KeyPathElement {
    public final Paint2 contentPaint;
    public final String name;
    /**
     * Built on the first getPathContents call and cached; later calls return the same list.
     */
    public ArrayList pathContents;
    public final TaskController drawable;
    /**
     * When true, draw paints nothing and getPath returns an empty path.
     */
    public final boolean hidden;
    public final ArrayList contents;
    /**
     * Null when the group model has no transform item; every use checks for that.
     */
    public TransformAnimation transform;
    /**
     * Scratch matrix shared by draw, getBounds and getPath; each call overwrites it, so its value
     * holds only until the next such call.
     */
    public final Matrix matrix;
    /**
     * Reused for every getPath result, so callers receive the same object each time.
     */
    public final Path path;
    public final RectF rect;
    public final RectF contentBounds;

    public ShapeGroup(TaskController taskController, KeyframeContext animatableLayer, String str, boolean z, ArrayList contentList, TransformModel transformCompat) {
        this.contentPaint = new Paint2();
        this.rect = new RectF();
        this.matrix = new Matrix();
        this.path = new Path();
        this.contentBounds = new RectF();
        this.name = str;
        this.drawable = taskController;
        this.hidden = z;
        this.contents = contentList;
        // The transform's animations are added to the layer before this group is registered as its
        // listener.
        if (transformCompat != null) {
            TransformAnimation transformKeyframeAnimation = new TransformAnimation(transformCompat);
            this.transform = transformKeyframeAnimation;
            transformKeyframeAnimation.addAnimationsToLayer(animatableLayer);
            this.transform.addListener(this);
        }
        // Group-aware children are collected from last to first and then visited from the end of
        // that list, which gives the original front-to-back order.
        ArrayList arrayList = new ArrayList();
        for (int i = contentList.size() - 1; i >= 0; i--) {
            NamedListUpdater c = (NamedListUpdater) contentList.get(i);
            if (c instanceof ContentGroupAware) {
                arrayList.add((ContentGroupAware) c);
            }
        }
        // Each child gets a new iterator positioned after the current last element, so it walks
        // backwards over the list as left by the children before it.
        for (int i2 = arrayList.size() - 1; i2 >= 0; i2--) {
            ((ContentGroupAware) arrayList.get(i2)).absorbContent(contentList.listIterator(contentList.size()));
        }
    }

    public ShapeGroup(TaskController lottieDrawable, KeyframeContext baseLayer, ShapeGroupData shapeGroup) {
        this(lottieDrawable, baseLayer, shapeGroup.name, shapeGroup.hidden, createContents(lottieDrawable, baseLayer, shapeGroup.items), findTransform(shapeGroup.items));
    }

    /**
     * Converts each item model to content in order, skipping models whose toContent returns null,
     * so the result can be shorter than the item list.
     */
    private static ArrayList createContents(TaskController lottieDrawable, KeyframeContext baseLayer, List<ContentModel> list) {
        ArrayList arrayList = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            ContentModel animatable2 = ((ContentModel) list.get(i));
            NamedListUpdater content = animatable2.toContent(lottieDrawable, baseLayer);
            if (content != null) {
                arrayList.add(content);
            }
        }
        return arrayList;
    }

    /**
     * Returns the first TransformModel among the items, or null, which leaves the group without a
     * transform.
     */
    private static TransformModel findTransform(List<ContentModel> list) {
        for (int i = 0; i < list.size(); i++) {
            ContentModel animatable2 = ((ContentModel) list.get(i));
            if (animatable2 instanceof TransformModel) {
                return (TransformModel) animatable2;
            }
        }
        return null;
    }

    @Override
    public final void invalidate() {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List siblingContents, List fullContents) {
        // Each child, from last to first, receives the siblings plus the children after it, and
        // the children before it; the same growing list is passed each time and fullContents is
        // not used. For siblings [S] and children [A, B, C], C gets [S] and [A, B], B gets [S, C]
        // and [A], A gets [S, C, B] and [].
        int siblingCount = siblingContents.size();
        ArrayList arrayList = this.contents;
        int size = siblingCount + arrayList.size();
        ArrayList arrayList2 = new ArrayList(size);
        arrayList2.addAll(siblingContents);
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            NamedListUpdater q = (NamedListUpdater) arrayList.get(i);
            q.setContents(arrayList2, arrayList.subList(0, i));
            arrayList2.add(q);
        }
    }

    @Override
    public final void setValueCallback(Object animation, TaggedHolder2 simpleAnim) {
        TransformAnimation transformKeyframeAnimation = this.transform;
        if (transformKeyframeAnimation != null) {
            transformKeyframeAnimation.applyValueCallback(animation, simpleAnim);
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath lottieKeyPath, int i, ArrayList list, KeyPath lottieKeyPath2) {
        String str = this.name;
        // A group named __container is matched but not added to the key path, so its children
        // resolve as if it were not there.
        if (lottieKeyPath.matches(i, str)) {
            if (!"__container".equals(str)) {
                lottieKeyPath2 = new KeyPath(lottieKeyPath2);
                lottieKeyPath2.keys.add(str);
                // A full match records a copy of the path with this group as the resolved element.
                if (lottieKeyPath.fullyResolvesTo(i, str)) {
                    KeyPath lottieKeyPath3 = new KeyPath(lottieKeyPath2);
                    lottieKeyPath3.resolvedElement = this;
                    list.add(lottieKeyPath3);
                }
            }
            if (lottieKeyPath.propagateToChildren(i, str)) {
                // Children are searched at the depth this name advances the key path by.
                int depth = i + lottieKeyPath.incrementDepthBy(i, str);
                int i2 = 0;
                while (true) {
                    ArrayList arrayList = this.contents;
                    if (i2 < arrayList.size()) {
                        NamedListUpdater c = (NamedListUpdater) arrayList.get(i2);
                        if (c instanceof KeyPathElement) {
                            ((KeyPathElement) c).resolveKeyPath(lottieKeyPath, depth, list, lottieKeyPath2);
                        }
                        i2++;
                    } else {
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean applyParents) {
        Matrix matrix2 = this.matrix;
        matrix2.set(matrix);
        TransformAnimation transformKeyframeAnimation = this.transform;
        if (transformKeyframeAnimation != null) {
            matrix2.preConcat(transformKeyframeAnimation.getMatrix());
        }
        RectF rectF2 = this.contentBounds;
        rectF2.set(0.0f, 0.0f, 0.0f, 0.0f);
        ArrayList arrayList = this.contents;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            NamedListUpdater c = (NamedListUpdater) arrayList.get(size);
            if (c instanceof Content) {
                ((Content) c).getBounds(rectF2, matrix2, applyParents);
                rectF.union(rectF2);
            }
        }
    }

    @Override
    public final String getName() {
        throw null;
    }

    /**
     * Holds only the Path2 children, in contents order.
     */
    public final List getPathContents() {
        if (this.pathContents == null) {
            this.pathContents = new ArrayList();
            int i = 0;
            while (true) {
                ArrayList arrayList = this.contents;
                if (i < arrayList.size()) {
                    NamedListUpdater c = (NamedListUpdater) arrayList.get(i);
                    if (c instanceof Path2) {
                        this.pathContents.add((Path2) c);
                    }
                    i++;
                } else {
                    break;
                }
            }
        }
        return this.pathContents;
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (this.hidden) {
            return;
        }
        Matrix matrix = this.matrix;
        matrix.set(parentMatrix);
        TransformAnimation transformKeyframeAnimation = this.transform;
        if (transformKeyframeAnimation != null) {
            matrix.preConcat(transformKeyframeAnimation.getMatrix());
            // Opacity is a percentage, 100 when absent, scaling the incoming alpha: opacity 50
            // with parentAlpha 200 gives 100.
            parentAlpha = (int) ((transformKeyframeAnimation.opacity == null ? 100 : ((Integer) transformKeyframeAnimation.opacity.getValue()).intValue()) / 100.0f * parentAlpha / 255.0f * 255.0f);
        }
        boolean layerContent = this.drawable.applyOpacityToLayers;
        boolean z = false;
        int i = 0;
        ArrayList arrayList = this.contents;
        // An offscreen layer is used only when applyOpacityToLayers is set, at least two children
        // are Content and the alpha is not 255; the scan stops at the second Content child.
        if (layerContent) {
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                if (arrayList.get(i2) instanceof Content) {
                    i++;
                    if (i >= 2) {
                        if (parentAlpha != 255) {
                            z = true;
                            break;
                        }
                        break;
                    }
                }
            }
        }
        boolean z2 = z;
        if (z2) {
            RectF rectF = this.rect;
            rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
            // getBounds rewrites the shared matrix, but from the same parent matrix and transform,
            // so the matrix prepared above comes out unchanged.
            getBounds(rectF, parentMatrix, true);
            Paint2 paint = this.contentPaint;
            paint.setAlpha(parentAlpha);
            // The layer carries the group alpha and children draw into it at 255, so overlapping
            // children fade as a whole instead of each one separately.
            DrawUtils.saveLayerCompat(canvas, rectF, paint);
        }
        if (z2) {
            parentAlpha = 255;
        }
        // Children are drawn from last to first.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            Object obj = arrayList.get(size);
            if (obj instanceof Content) {
                ((Content) obj).draw(canvas, matrix, parentAlpha);
            }
        }
        if (z2) {
            // Balances the layer saved above.
            canvas.restore();
        }
    }

    @Override
    public final Path getPath() {
        // Only this group's transform is applied, not any parent matrix.
        Matrix matrix = this.matrix;
        matrix.reset();
        TransformAnimation transformKeyframeAnimation = this.transform;
        if (transformKeyframeAnimation != null) {
            matrix.set(transformKeyframeAnimation.getMatrix());
        }
        Path path = this.path;
        path.reset();
        // The hidden check comes after the reset, so a hidden group yields an empty path rather
        // than a stale one.
        if (this.hidden) {
            return path;
        }
        ArrayList arrayList = this.contents;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            NamedListUpdater c = (NamedListUpdater) arrayList.get(size);
            if (c instanceof Path2) {
                path.addPath(((Path2) c).getPath(), matrix);
            }
        }
        return path;
    }
}
