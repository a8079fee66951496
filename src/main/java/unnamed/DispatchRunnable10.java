/*
 * Runs one of several UI chores, chosen by kind, against a target object whose type depends on
 * that kind. The chores are: scrolling a scroll view to the top, sharing an entrance when it is
 * ready, sending a broadcast from the step service, shaking an offer subtitle, laying out the
 * remove-ads footer, or starting a dialog button's ripple. The constructor only stores the pair.
 * Each run call casts target to the type its branch expects, so a mismatched pair fails with a
 * ClassCastException, and an unknown kind throws.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.achievements.utils.MainEntranceHelper;
import stepcounter.pedometer.stepstracker.billing.removead.Offer50OffActivity;
import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdActivity;
import stepcounter.pedometer.stepstracker.service.NotificationStepService;
import stepcounter.pedometer.stepstracker.view.RoundRectRippleView;

public final class DispatchRunnable10 implements Runnable {
    /**
     * Selects the branch in run; the accepted values are 6, 16, 20, 21, 26 and 27, and any other
     * value makes run throw IllegalStateException.
     */
    public final int kind;
    /**
     * Object acted on; its runtime type must match what the branch for kind casts it to.
     */
    public final Object target;

    public DispatchRunnable10(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        float bias = 0.0f;
        switch (kind) {

            case 6:
            {
                ScrollView view = (ScrollView) target;
                AdapterHub adapterHub = HealthGuideDialog.Companion.getDEFAULT_SOURCE();
                // Scroll failures are printed and swallowed so they do not escape run.
                try {
                    view.scrollTo(0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            case 16:
            {
                MainEntranceHelper helper = (MainEntranceHelper) target;
                // Sharing happens only while the helper reports its activity ready; otherwise the
                // run does nothing.
                if (helper.isActivityReady()) {
                    helper.shareEntrance();
                }
                return;
            }

            case 20:
            {
                // notificationservice
                final NotificationStepService service = (NotificationStepService) target;
                // The intent's action and target package both come from StringResolver, and
                // setting the package limits delivery to that one app. Any Throwable from
                // resolving or sending is reported with the service as context instead of
                // propagating.
                try {
                    Intent intent = new Intent(StringResolver.resolve("", ""));
                    intent.setPackage(StringResolver.resolve("", ""));
                    service.sendBroadcast(intent);
                    boolean featureFlag = StepUtils.widgetsFeatureFlag;
                } catch (Throwable e) {
                    CrashReporter.getInstance().report(service, e);
                }
                return;
            }

            case 21:
            {
                // the first time the offer shows, its monthly price line shakes once to draw the eye
                final Offer50OffActivity offer50OffActivity = (Offer50OffActivity) target;
                ToastHelper toastHelper = Offer50OffActivity.animationConfig;
                // The animation starts only while the activity reports itself active.
                if (offer50OffActivity.isActive()){
                    ComposeNodes.shakeAnimator((View) offer50OffActivity.subtitleView.getValue()).start();
                }
                return;
            }

            case 26:
            {

                final RemoveAdActivity removeAdActivity = (RemoveAdActivity) target;

                final Lazy2 bottomBar = removeAdActivity.footerView;
                final Lazy2 shadow = removeAdActivity.badgeView;
                final Lazy2 divider = removeAdActivity.extraView;
                final Lazy2 buttonContainer = removeAdActivity.buttonContainer;
                final Lazy2 anchor = removeAdActivity.spareView;

                // Positions are read only while the activity is active. The single location array
                // is reused, so each Y is copied out before the next getLocationOnScreen call
                // overwrites it.
                if (removeAdActivity.isActive()) {
                    final int[] location = new int[2];
                    ((View) anchor.getValue()).getLocationOnScreen(location);
                    final int anchorY = location[1];
                    ((View) buttonContainer.getValue()).getLocationOnScreen(location);
                    final int containerY = location[1];
                    ((AppCompatTextView) removeAdActivity.secondaryLabel.getValue()).getLocationOnScreen(location);
                    final int textY = location[1];
                    // Positive when the background image's measured height reaches below the
                    // secondary label's on-screen top; for example, height 900 with the label at Y
                    // 850 gives an overlap of 50.
                    final int overlap = ((AppCompatImageView) removeAdActivity.backgroundImage.getValue()).getMeasuredHeight() - textY;

                    // Shadow mode applies when the button container sits above the anchor or the
                    // image overlaps the label. For example, anchorY 1800 and containerY 1700 hide
                    // the anchor and divider (8 is GONE), show the shadow, and give the container
                    // and bottom bar opaque backgrounds. Otherwise the reverse applies, with
                    // transparent backgrounds.
                    if (containerY < anchorY || overlap > 0) {
                        ((View) anchor.getValue()).setVisibility(8);
                        ((View) divider.getValue()).setVisibility(8);
                        ((View) buttonContainer.getValue()).setBackgroundResource(R.drawable.bg_shadow_remove_ad_page);
                        ((View) shadow.getValue()).setVisibility(0);
                        ((View) bottomBar.getValue()).setBackgroundResource(R.color.color_1c1c1e);
                    } else {
                        ((View) anchor.getValue()).setVisibility(0);
                        ((View) divider.getValue()).setVisibility(0);
                        ((View) buttonContainer.getValue()).setBackgroundResource(R.color.trans_00000000);
                        ((View) shadow.getValue()).setVisibility(8);
                        ((View) bottomBar.getValue()).setBackgroundResource(R.color.trans_00000000);
                    }
                    final ConstraintLayout mainContent = (ConstraintLayout) removeAdActivity.findViewById(R.id.ll_main_content);
                    // When the button container is taller than the anchor, view_padding_1 gets the
                    // anchor's height and a vertical bias of -1. This is done through a constraint
                    // set cloned from the main content and then applied back to it.
                    if (((View) buttonContainer.getValue()).getMeasuredHeight() > ((View) anchor.getValue()).getMeasuredHeight()) {
                        final ConstraintSetEditor constraintSet = new ConstraintSetEditor();
                        constraintSet.cloneFrom(mainContent);
                        constraintSet.setVerticalBias(R.id.view_padding_1, -1.0f);
                        constraintSet.constrainHeight(R.id.view_padding_1, ((View) anchor.getValue()).getMeasuredHeight());
                        constraintSet.applyTo(mainContent);
                    }
                }
                return;
            }

            case 27:
            {
                // the remove-ads back dialog's start button ripples while the dialog shows
                final RemoveAdBackDialog removeAdBackDialog = (RemoveAdBackDialog) target;
                // Returns early when the dialog has no host context or no ripple view, so no view
                // is touched.
                if (removeAdBackDialog.getHostContext() == null) {
                    return;
                }
                final RoundRectRippleView btnStartTrialRipple = removeAdBackDialog.getBtnStartTrialRipple();
                if (btnStartTrialRipple == null) {
                    return;
                }
                // The inner ripple size is the button size minus the cm_dp_26 dimension in pixels;
                // for example, a 300x120 px button with a 78 px inset gives 222x42. Width and
                // height are read at run time, so they reflect the button's current layout.
                final int dimensionPixelSize = btnStartTrialRipple.getResources().getDimensionPixelSize(R.dimen.cm_dp_26);
                btnStartTrialRipple.setInnerWidth(btnStartTrialRipple.getWidth() - dimensionPixelSize);
                btnStartTrialRipple.setInnerHeight(btnStartTrialRipple.getHeight() - dimensionPixelSize);
                // The fill is set from two red colour resources over the full button size before
                // the animation starts with an empty listener.
                btnStartTrialRipple.applyFill(btnStartTrialRipple.getContext().getColor(R.color.red_e9541e), btnStartTrialRipple.getContext().getColor(R.color.red_ea2200), btnStartTrialRipple.getWidth(), btnStartTrialRipple.getHeight());
                btnStartTrialRipple.startAnimation(new AnimatorListenerAdapter() {}, -1);
                return;
            }

            default:
                // Unknown kinds fail with the kind in the message rather than being ignored.
                throw new IllegalStateException("DispatchRunnable10 kind " + kind);
        }
    }
}
