package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.view.FrameLayoutCompat;

/**
 * Second step of the combo intro, after the first layout pass: shows the content with the scroll view held
 * at its measured height, moves the label back under the streak number, gives the free height to the
 * middle space, then starts the intro.
 */
public final class IntroLayoutRunnable implements Runnable {
    public final FrameLayoutCompat content;
    public final NestedScrollView scroll;
    public final ComboIntroAnimator animator;
    public final View icon;
    public final ConstraintSetEditor constraintSet;
    public final ConstraintLayout contentLayout;
    public final TextView daysText;
    public final TextView label;
    public final TextView desc;
    public final View middle;
    public final Runnable finishAction;

    public IntroLayoutRunnable(FrameLayoutCompat content, NestedScrollView scroll, ComboIntroAnimator animator, View icon,
            ConstraintSetEditor constraintSet, ConstraintLayout contentLayout, TextView daysText, TextView label, TextView desc,
            View middle, Runnable finishAction) {
        this.content = content;
        this.scroll = scroll;
        this.animator = animator;
        this.icon = icon;
        this.constraintSet = constraintSet;
        this.contentLayout = contentLayout;
        this.daysText = daysText;
        this.label = label;
        this.desc = desc;
        this.middle = middle;
        this.finishAction = finishAction;
    }

    @Override
    public void run() {
        if (animator.interrupted) {
            return;
        }
        content.setVisibility(View.VISIBLE);
        int scrollHeight = scroll.getHeight();
        ViewGroup.LayoutParams scrollParams = scroll.getLayoutParams();
        scrollParams.height = scrollHeight;
        scroll.setLayoutParams(scrollParams);
        int iconSize = animator.iconSize();
        icon.setPivotX(iconSize / 2f);
        icon.setPivotY(iconSize * 0.72f);

        ConstraintSetEditor set = constraintSet;
        set.cloneFrom(contentLayout);
        set.connect(R.id.tv_combo_days_label, 3, R.id.tv_combo_days, 4);
        set.applyTo(contentLayout);

        int used = heightOf(daysText) + heightOf(label) + heightOf(desc);
        int free = scrollHeight - used - iconSize;
        ViewGroup.LayoutParams middleParams = middle.getLayoutParams();
        middleParams.height = Math.max(0, free);
        middle.setLayoutParams(middleParams);
        label.setAlpha(0f);
        desc.setAlpha(0f);
        content.post(finishAction);
    }

    private static int heightOf(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int margin = params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).topMargin : 0;
        return view.getHeight() + margin;
    }
}
