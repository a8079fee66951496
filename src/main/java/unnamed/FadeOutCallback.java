package unnamed;

import android.view.View;

import java.util.List;

/** After the old step's views have faded out: slides the new step's views in. */
public final class FadeOutCallback implements CompletionAction {
    public final List remainingViews;
    public final MultiRoleHolder holder;
    public final float slideDistance;

    public FadeOutCallback(List remainingViews, MultiRoleHolder holder, float slideDistance) {
        this.remainingViews = remainingViews;
        this.holder = holder;
        this.slideDistance = slideDistance;
    }

    @Override
    public void invoke() {
        for (Object view : remainingViews) {
            MultiRoleHolder.slideInView((View) view, slideDistance);
        }
    }
}
