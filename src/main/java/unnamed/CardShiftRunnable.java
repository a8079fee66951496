package unnamed;

import android.view.View;

/**
 * Posted on the food demo's root once the focus frame is placed: moves the cards' container by the shift of the
 * zoomed meal and the focus frame to the meal's top.
 */
public final class CardShiftRunnable implements Runnable {
    public final BubbleLayoutAnimator animator;
    public final View root;
    public final float shift;
    public final float translationY;

    public CardShiftRunnable(BubbleLayoutAnimator animator, View root, float shift, float translationY) {
        this.animator = animator;
        this.root = root;
        this.shift = shift;
        this.translationY = translationY;
    }

    @Override
    public void run() {
        if (root.getHeight() <= 0) {
            return;
        }
        View cards = animator.contentLayout;
        if (cards != null) {
            cards.setTranslationY(shift);
        }
        View focus = animator.frameImage;
        if (focus != null) {
            focus.setTranslationY(translationY);
        }
    }
}
