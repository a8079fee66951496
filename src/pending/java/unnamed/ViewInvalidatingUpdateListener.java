/*
 * Animator update listener that writes each frame's value into an ExerciseGuideTooltip's alpha and
 * schedules a redraw of a RecyclerView for the next animation frame. listenerId chooses a branch,
 * though both branches run the same steps.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewInvalidatingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int listenerId;
    public final ExerciseGuideTooltip owner;
    public final RecyclerView recyclerView;

    public ViewInvalidatingUpdateListener(ExerciseGuideTooltip tooltip, RecyclerView view, int listenerId) {
        this.listenerId = listenerId;
        this.owner = tooltip;
        this.recyclerView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int id = this.listenerId;
        View view = this.recyclerView;
        ExerciseGuideTooltip tooltip = this.owner;
        Object value = com.bytedance.sdk.openadsdk.core.a.d(animator);
        // For every id, 0 or otherwise, the object is cast to Float for the tooltip's alpha, so
        // any other type fails with ClassCastException. postInvalidateOnAnimation may be called
        // from any thread and redraws the view on the next frame.
        switch (id) {
            case 0:
                tooltip.alpha = (Float) value;
                view.postInvalidateOnAnimation();
                return;
            default:
                tooltip.alpha = (Float) value;
                view.postInvalidateOnAnimation();
                return;
        }
    }
}
