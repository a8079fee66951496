package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * A marker on the food demo's meal flies to its result card: it moves from its centre to the card's centre, grows to
 * the card's height and fades as it arrives. On the first frame the marker is shown and the card hidden (the card
 * pops in at its place afterwards).
 */
public final class ItemAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;
    public final View anchor;
    public final float endScale;
    public final FirstFrameState firstFrame;
    public final BubbleLayoutAnimator animator;
    public final View item;

    public ItemAnimationUpdateListener(float startX, float endX, float startY, float endY, View anchor, float endScale,
            FirstFrameState firstFrame, BubbleLayoutAnimator animator, View item) {
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.anchor = anchor;
        this.endScale = endScale;
        this.firstFrame = firstFrame;
        this.animator = animator;
        this.item = item;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        if (!firstFrame.element) {
            firstFrame.element = true;
            anchor.setVisibility(View.VISIBLE);
            anchor.setAlpha(1f);
            item.setAlpha(0f);
        }
        anchor.setTranslationX((endX - startX) * fraction);
        anchor.setTranslationY((endY - startY) * fraction);
        float scale = 1f + (endScale - 1f) * fraction;
        anchor.setScaleX(scale);
        anchor.setScaleY(scale);
        if (fraction > 0.7f) {
            anchor.setAlpha((1f - fraction) / 0.3f);
        }
    }
}
