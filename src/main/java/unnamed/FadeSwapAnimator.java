/*
 * Cross-fade step run as a no-argument callback. When invoked it checks that the owning fragment
 * still targets the id captured at construction and is still attached and active. It then plays
 * one 300 ms linear set that fades and shrinks the first texture view out, fades and grows the
 * second in, and swaps three label pairs. The started set gets a FadeSwapListener built from the
 * animate flag and owner, and is stored on the owner.
 */
package unnamed;

import kotlin.Unit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.TextureView;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Cross-fades from the first view and labels to the second ones, as long as the owner still shows
 * the target this animation was made for.
 */
public final class FadeSwapAnimator implements Callback0 {

  public final GoalSpeedConfigFragment owner;

  public final TextureView firstView;

  public final TextureView secondView;
  public final AppCompatTextView firstLabel;
  public final AppCompatTextView secondLabel;
  public final AppCompatTextView thirdLabel;
  public final AppCompatTextView fourthLabel;
  public final AppCompatTextView fifthLabel;
  public final AppCompatTextView sixthLabel;

  public final boolean animate;
  /**
   * Id of the target this swap was created for; compared with owner.currentTarget when run.
   */
  public final int targetId;

  public FadeSwapAnimator(
      int targetId,
      GoalSpeedConfigFragment owner,
      boolean animate,
      TextureView firstView,
      TextureView secondView,
      AppCompatTextView firstLabel,
      AppCompatTextView secondLabel,
      AppCompatTextView thirdLabel,
      AppCompatTextView fourthLabel,
      AppCompatTextView fifthLabel,
      AppCompatTextView sixthLabel) {
    this.targetId = targetId;
    this.owner = owner;
    this.animate = animate;
    this.firstView = firstView;
    this.secondView = secondView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
  }

  @Override
  public Object invoke() {
    // A stale callback returns without touching any view, so no animation starts: either its
    // target has changed, or its fragment has lost its host or is inactive.
    if (!(targetId == owner.currentTarget
        && owner.getHost() != null
        && owner.isActive())) {
      return Unit.INSTANCE;
    }

    // Fade and shrink out the first view.
    ObjectAnimator outAnimation1 = ObjectAnimator.ofFloat(firstView, View.ALPHA, 1.0F, 0.0F);
    ObjectAnimator outAnimation2 = ObjectAnimator.ofFloat(firstView, View.SCALE_X, 1.0F, 0.0F);
    ObjectAnimator outAnimation3 = ObjectAnimator.ofFloat(firstView, View.SCALE_Y, 1.0F, 0.0F);

    // Fade and grow in the second view.
    ObjectAnimator inAnimation1 = ObjectAnimator.ofFloat(secondView, View.ALPHA, 0.0F, 1.0F);
    ObjectAnimator inAnimation2 = ObjectAnimator.ofFloat(secondView, View.SCALE_X, 0.0F, 1.0F);
    ObjectAnimator inAnimation3 = ObjectAnimator.ofFloat(secondView, View.SCALE_Y, 0.0F, 1.0F);

    // 1st TextView
    ObjectAnimator outAnimation4 = ObjectAnimator.ofFloat(firstLabel, View.ALPHA, 1.0F, 0.0F);
    ObjectAnimator inAnimation4 = ObjectAnimator.ofFloat(secondLabel, View.ALPHA, 0.0F, 1.0F);
    // 2nd TextView
    ObjectAnimator outAnimation5 = ObjectAnimator.ofFloat(thirdLabel, View.ALPHA, 1.0F, 0.0F);
    ObjectAnimator inAnimation5 = ObjectAnimator.ofFloat(fourthLabel, View.ALPHA, 0.0F, 1.0F);
    // 3rd TextView
    ObjectAnimator outAnimation6 = ObjectAnimator.ofFloat(fifthLabel, View.ALPHA, 1.0F, 0.0F);
    ObjectAnimator inAnimation6 = ObjectAnimator.ofFloat(sixthLabel, View.ALPHA, 0.0F, 1.0F);

    // Run all of them together.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(outAnimation1, outAnimation2, outAnimation3,
        inAnimation1, inAnimation2, inAnimation3,
        outAnimation4, inAnimation4, outAnimation5, inAnimation5,
        outAnimation6, inAnimation6);
    // The set's duration applies to every child animator, so all twelve start and end together.
    animatorSet.setDuration(300L);
    animatorSet.setInterpolator(new LinearInterpolator());
    animatorSet.addListener(new FadeSwapListener(animate, owner));
    animatorSet.start();

    // Kept on the owner, replacing any set stored by an earlier run.
    owner.animatorSet = animatorSet;

    return Unit.INSTANCE;
  }
}
