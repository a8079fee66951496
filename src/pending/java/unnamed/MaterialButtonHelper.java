/*
 * Builds and updates a button's background. It is a ripple whose content is an inset stack of two
 * shapes, a surface-stroke layer below a tinted background layer, and whose mask is a separate
 * white shape. updateInternalBackground builds the whole tree from the current fields and installs
 * it on the view. The getters dig layers back out of that ripple, and the other methods push
 * changed fields into the existing drawables. Set fields before calling these methods, because
 * each build reads them at that moment.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import java.util.WeakHashMap;

import stepcounter.pedometer.stepstracker.R;

public final class MaterialButtonHelper {
    public final ButtonView view;
    public ShapeAppearanceModel shapeAppearance;
    public int insetBottom;
    public int insetTop;
    public int insetLeft;
    public int insetRight;
    public int cornerRadius;

    public int strokeWidth;

    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;

    public MaterialShapeDrawable rippleMask;

    public boolean useSurfaceColor = false;
    public boolean cornerFlag;
    public boolean backgroundOverwritten = false;
    public boolean checkable = false;
    public boolean shouldDrawBackground = true;

    public RippleDrawable rippleDrawable;
    public int elevation;

    public MaterialButtonHelper(ButtonView buttonView, ShapeAppearanceModel shapeAppearanceModel) {
        this.view = buttonView;
        this.shapeAppearance = shapeAppearanceModel;
    }

    /**
     * The ripple's layer 0 is the inset content; the mask sits after it. With no ripple, or only
     * one layer, null is returned. Index 2 is taken when a third layer exists.
     */
    public final ShapeDrawable2 getMaskDrawable() {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.rippleDrawable.getNumberOfLayers() > 2) {
            return (ShapeDrawable2) this.rippleDrawable.getDrawable(2);
        }
        return (ShapeDrawable2) this.rippleDrawable.getDrawable(1);
    }

    /**
     * Passing false returns the top layer of the inner stack, the tinted background. Passing true
     * returns the bottom layer, the surface-stroke shape. Both are null until a ripple is
     * installed.
     */
    public final MaterialShapeDrawable getShapeDrawable(boolean fg) {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!fg ? 1 : 0);
    }

    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        // The null checks make this harmless before any background exists; the stored model is
        // used at the next rebuild.
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getMaskDrawable() != null) {
            getMaskDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void updatePadding(int top, int bottom) {
        WeakHashMap viewMap = ViewCache.viewMap;
        View buttonView = this.view;
        int paddingStart = buttonView.getPaddingStart();
        int paddingTop = buttonView.getPaddingTop();
        int paddingEnd = buttonView.getPaddingEnd();
        int paddingBottom = buttonView.getPaddingBottom();
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        this.insetTop = top;
        this.insetBottom = bottom;
        // When the background was replaced from outside, the new insets are stored but no ripple
        // is rebuilt.
        if (!this.backgroundOverwritten) {
            updateInternalBackground();
        }
        // Padding moves by the change in inset so the content keeps its place. For example, top
        // padding 20 with the inset going from 6 to 10 gives 24.
        buttonView.setPaddingRelative(paddingStart, paddingTop + (top - oldTop), paddingEnd, paddingBottom + (bottom - oldBottom));
    }

    public final void updateInternalBackground() {
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        materialShapeDrawable.initialize(this.view.getContext());
        materialShapeDrawable.setTintList(this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            materialShapeDrawable.setTintMode(mode);
        }
        materialShapeDrawable.state.strokeWidth = this.strokeWidth;
        materialShapeDrawable.invalidateSelf();
        // The color list is compared by reference; only a different object replaces it and
        // reapplies the state, so the color for that state is used.
        if (materialShapeDrawable.state.strokeColor != this.strokeColor) {
            materialShapeDrawable.state.strokeColor = this.strokeColor;
            materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
        }
        MaterialShapeDrawable materialShapeDrawable2 = new MaterialShapeDrawable(this.shapeAppearance);
        materialShapeDrawable2.setTint(0);
        // The theme's colorSurface is used only when useSurfaceColor is set; otherwise color 0
        // gives a fully transparent stroke.
        int surfaceColor = this.useSurfaceColor ? ColorResolver.resolveColor(R.attr.colorSurface, this.view) : 0;
        materialShapeDrawable2.state.strokeWidth = this.strokeWidth;
        materialShapeDrawable2.invalidateSelf();
        ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
        if (materialShapeDrawable2.state.strokeColor != surfaceStroke) {
            materialShapeDrawable2.state.strokeColor = surfaceStroke;
            materialShapeDrawable2.onStateChange(materialShapeDrawable2.getState());
        }
        this.rippleMask = new MaterialShapeDrawable(this.shapeAppearance);
        // -1 is opaque white, so the mask covers exactly the shape's area.
        this.rippleMask.setTint(-1);
        ColorStateList b = ColorStateHelper.forRipple(this.rippleColor);
        Drawable[] drawableArr = {materialShapeDrawable2, materialShapeDrawable};

        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        InsetDrawable insetDrawable = new InsetDrawable((Drawable) layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);

        RippleDrawable rippleDrawable = new RippleDrawable(b, insetDrawable, this.rippleMask);
        this.rippleDrawable = rippleDrawable;

        this.view.setInternalBackground(rippleDrawable);
        // Elevation and the view's current drawable state go onto the new background layer after
        // it is installed.
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(this.elevation);
            shapeDrawable.setState(this.view.getDrawableState());
        }
    }

    /**
     * Updates width and color on the existing layers without rebuilding. Nothing changes without a
     * background layer, and the surface layer is updated only when that layer exists.
     */
    public final void updateStrokeColors() {
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        MaterialShapeDrawable shapeDrawable2 = getShapeDrawable(true);
        if (shapeDrawable != null) {
            shapeDrawable.state.strokeWidth = this.strokeWidth;
            shapeDrawable.invalidateSelf();
            if (shapeDrawable.state.strokeColor != this.strokeColor) {
                shapeDrawable.state.strokeColor = this.strokeColor;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (shapeDrawable2 != null) {
                int surfaceColor = this.useSurfaceColor ? ColorResolver.resolveColor(R.attr.colorSurface, this.view) : 0;
                shapeDrawable2.state.strokeWidth = this.strokeWidth;
                shapeDrawable2.invalidateSelf();
                ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
                if (shapeDrawable2.state.strokeColor != surfaceStroke) {
                    shapeDrawable2.state.strokeColor = surfaceStroke;
                    shapeDrawable2.onStateChange(shapeDrawable2.getState());
                }
            }
        }
    }
}
