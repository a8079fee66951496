package unnamed;

import android.animation.ValueAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.achievements.GetMultiAchievementUiActivity;
import stepcounter.pedometer.stepstracker.achievements.utils.MainComboDialog;

public final class ViewFadeUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int offset;
    public final KeyEvent.Callback target;
    public final int mode;
    public final Object owner;

    public ViewFadeUpdater(int offset, View target, MainComboDialog owner) {
        this.mode = 1;
        this.offset = offset;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int mode = this.mode;
        Object owner = this.owner;
        int offset = this.offset;
        KeyEvent.Callback target = this.target;
        switch (mode) {
            case 0:
                View view0 = (View) target;
                MainComboDialog dialog0 = (MainComboDialog) owner;
                MultiHandler defaultDispatcherHolder0 = MainComboDialog.DEFAULT_DISPATCHER_HOLDER;
                float progress0 = (Float) com.bytedance.sdk.openadsdk.core.a.d(animator);
                view0.setTranslationY((float) offset * progress0);
                float fadeValue0 = 1.0f - progress0;
                view0.setAlpha(fadeValue0);
                View stickyShadow0 = dialog0.stickyShadow;
                if (stickyShadow0 != null) {
                    stickyShadow0.setAlpha(fadeValue0);
                }
                return;

            case 1:
                View view1 = (View) target;
                MainComboDialog dialog1 = (MainComboDialog) owner;
                MultiHandler defaultDispatcherHolder1 = MainComboDialog.DEFAULT_DISPATCHER_HOLDER;
                float progress1 = (Float) com.bytedance.sdk.openadsdk.core.a.d(animator);
                view1.setTranslationY((float) offset * progress1);
                float fadeValue1 = 1.0f - progress1;
                view1.setAlpha(fadeValue1);
                View stickyShadow1 = dialog1.stickyShadow;
                if (stickyShadow1 != null) {
                    stickyShadow1.setAlpha(fadeValue1);
                }
                return;

            default:
                GetMultiAchievementUiActivity activity = (GetMultiAchievementUiActivity) target;
                ConstraintSetEditor bottomSet = (ConstraintSetEditor) owner;
                AdLogger logger = GetMultiAchievementUiActivity.LOGGER;
                float progressFast = (Float) com.bytedance.sdk.openadsdk.core.a.d(animator);
                float progressSlow = animator.getAnimatedFraction();

                View descTop = activity.descTopView;
                Lazy2 descBottomHolder = activity.descBottomLayout;
                if (descTop == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                descTop.setAlpha(progressSlow);

                View ratingRow = activity.ratingRowView;
                if (ratingRow == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                ratingRow.setAlpha(progressSlow);
                ((LinearLayout) descBottomHolder.getValue()).setAlpha(progressSlow);

                View actionsTop = activity.actionsTopView;
                if (actionsTop == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                actionsTop.setAlpha(progressSlow);

                View actionsBottom = activity.actionsBottomView;
                if (actionsBottom == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                actionsBottom.setAlpha(progressSlow);
                
                activity.getHeaderView().setAlpha(progressSlow);

                ConstraintSetEditor topSet = new ConstraintSetEditor();
                ConstraintLayout root = activity.rootLayout;
                if (root == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                topSet.cloneFrom(root);
                View actionsTopForSet = activity.actionsTopView;
                if (actionsTopForSet == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                topSet.setMargin(actionsTopForSet.getId(), 3, (int) ((float) offset * progressSlow) + (-offset));
                bottomSet.setMargin(((LinearLayout) descBottomHolder.getValue()).getId(), 3, offset + (int) (progressSlow * (-offset)));

                ConstraintLayout rootForApply = activity.rootLayout;
                if (rootForApply == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                topSet.applyTo(rootForApply);

                ConstraintSetEditor spaceSet = new ConstraintSetEditor();
                ConstraintLayout rootForSpace = activity.rootLayout;
                if (rootForSpace == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                spaceSet.cloneFrom(rootForSpace);
                spaceSet.setVerticalBias(progressFast, R.id.space_desc_bottom);
                ConstraintLayout rootForSpaceApply = activity.rootLayout;
                if (rootForSpaceApply == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                spaceSet.applyTo(rootForSpaceApply);
                activity.updateLayout();
                return;
        }
    }

    public ViewFadeUpdater(KeyEvent.Callback target, int offset, Object owner, int mode) {
        this.mode = mode;
        this.target = target;
        this.offset = offset;
        this.owner = owner;
    }
}
