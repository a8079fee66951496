package unnamed;

import kotlin.jvm.functions.Function0;

import stepcounter.pedometer.stepstracker.MainActivity;

/**
 * Runs the combo dialog's intro once its layout is ready; when the intro ends the header shows its final
 * state, the intro counts as shown today and {@code onEnd} runs.
 */
public final class IntroFinishAction implements Runnable {
    public final ComboIntroAnimator animator;
    public final MainActivity owner;
    public final Function0<?> onEnd;
    public final FinishListener comboInfo;
    public final int kind;

    public IntroFinishAction(ComboIntroAnimator animator, MainActivity owner, Function0<?> onEnd, FinishListener comboInfo, int kind) {
        this.animator = animator;
        this.owner = owner;
        this.onEnd = onEnd;
        this.comboInfo = comboInfo;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (animator.interrupted) {
            return;
        }
        animator.play(() -> {
            animator.animators = null;
            animator.animating = false;
            owner.getLifecycle().removeObserver(animator.lifecycleObserver);
            animator.showFinalState(true);
            if (onEnd != null) {
                onEnd.invoke();
            }
        });
    }
}
