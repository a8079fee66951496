package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

/** A result card of the food demo pops in: shown at its start; drawn without its layer and its texts redrawn sharp at its end. */
public final class CardStartListener extends AnimatorListenerAdapter {
    public final View card;
    public final BubbleLayoutAnimator animator;
    public final TextView title;
    public final TextView desc;

    public CardStartListener(View card, BubbleLayoutAnimator animator, TextView title, TextView desc) {
        this.card = card;
        this.animator = animator;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        card.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        card.setLayerType(View.LAYER_TYPE_NONE, null);
        BubbleLayoutAnimator.refreshTextView(title);
        BubbleLayoutAnimator.refreshTextView(desc);
    }
}
