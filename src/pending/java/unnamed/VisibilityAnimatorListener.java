/*
 * Animator and transition listener that keeps one view's layer type and transition alpha
 * consistent. A start may switch the view to a hardware layer, which an end undoes; a forward end
 * or a cancel sets transition alpha to 1. Transition pause saves the current alpha in a view tag,
 * and resume clears it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import stepcounter.pedometer.stepstracker.R;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter implements TransitionListener {
    /**
     * Never cleared once set, so every later end resets the layer type to 0.
     */
    public boolean layerChanged = false;
    public final View view;

    @Override // unnamed.TransitionListener
    public final void onTransitionStart(Transition2 transition) {
    }

    @Override // unnamed.TransitionListener
    public final void onTransitionPause() {
        // Visibility 0 is VISIBLE; any other visibility saves 0 as the paused alpha.
        this.view.setTag(R.id.transition_pause_alpha, Float.valueOf(this.view.getVisibility() == 0 ? ViewUtils.impl.getTransitionAlpha(this.view) : 0.0f));
    }

    @Override // unnamed.TransitionListener
    public final void onTransitionEnd(Transition2 transition) {
    }

    @Override // unnamed.TransitionListener
    public final void onTransitionCancel(Transition2 transition) {
    }

    @Override // unnamed.TransitionListener
    public final void onTransitionResume() {
        this.view.setTag(R.id.transition_pause_alpha, null);
    }

    @Override // unnamed.TransitionListener
    public final void onTransitionCapture(Transition2 transition) {
    }

    public VisibilityAnimatorListener(View view) {
        this.view = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // The one-argument end counts as a forward end, so alpha is restored.
        onAnimationEnd(animator, false);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Cancel leaves the layer type; the end callback after a cancel resets it.
        ViewUtils.impl.setTransitionAlpha(this.view, 1.0f);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        View view = this.view;
        // Only a view with overlapping rendering and layer type 0 (none) gets type 2 (hardware),
        // so an existing layer is never replaced.
        if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
            this.layerChanged = true;
            view.setLayerType(2, null);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator, boolean z) {
        if (this.layerChanged) {
            this.view.setLayerType(0, null);
        }
        // A reversed end (z true) restores the layer but leaves transition alpha as it is.
        if (z) {
            return;
        }
        PermissionChecker permissionChecker = ViewUtils.impl;
        View view = this.view;
        permissionChecker.setTransitionAlpha(view, 1.0f);
    }
}
