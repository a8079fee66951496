/*
 * Shows a "weight updated" banner on the scan history screen as a toast item with priority 30.
 * canShow answers synchronously: true for a forced type of 2, or, with no forced type, when the
 * stored weight-changed time is positive. show inflates the banner once, routes its touches to the
 * controller's recycler view through a TouchForwarder stored on the controller, records the toast
 * as shown unless forced, and attaches the banner to the activity root. show also launches a
 * coroutine job on every call. dismiss cancels the latest job, detaches the view and clears the
 * shared forwarder. Date changes have no effect on this item.
 */
package stepcounter.pedometer.stepstracker.foodScan.helper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivity;

import unnamed.BaseActivity;
import unnamed.ExploreUtils;
import unnamed.GoalEventStore;
import unnamed.MultiTouchListener;
import unnamed.PriorityItem;
import unnamed.SectionPayloadReader;
import unnamed.StepUtils;
import unnamed.StringResolver;
import unnamed.TouchForwarder;

/* Weight updated toast item */
public final class WeightChangedToastItem implements PriorityItem {
   public View view;
   /**
    * Latest job launched by show; dismiss cancels only this one.
    */
   public Job updateJob;
   public final GoalToastController controller;

   public WeightChangedToastItem(GoalToastController controller) {
      this.controller = controller;
   }

   @Override
   public final int getPriority() {
      return 30;
   }

   @Override
   public final Object canShow(Continuation continuation) {
      GoalToastController controller = this.controller;
      Integer forcedType = GoalToastController.getForcedGoalType(controller);
      boolean shouldShow = false;
      if (forcedType != null) {
         // A forced type other than 2 returns false without reading the stored time.
         if (forcedType.intValue() == 2) {
            shouldShow = true;
         }
      } else {
         ScanHistoryActivity activity = controller.activity;
         // The default of 0 makes a missing key count as "no weight change".
         if (StepUtils.getLong(activity, GoalEventStore.KEY_WEIGHT_CHANGED_TIME, 0L) > 0L) {
            shouldShow = true;
         }
      }
      // The answer is returned directly, without suspending.
      return shouldShow;
   }

   @Override
   public final Object onDateChanged(boolean visible, Continuation continuation) {
      return Unit.INSTANCE;
   }

   @Override
   public final void dismiss() {
      Job job = this.updateJob;
      if (job != null) {
         // The job is cancelled before the view is removed.
         job.cancel(null);
      }

      View toastView = this.view;
      if (toastView != null) {
         ViewParent parent = toastView.getParent();
         ViewGroup group;
         if (parent instanceof ViewGroup) {
            group = (ViewGroup) parent;
         } else {
            group = null;
         }

         if (group != null) {
            group.removeView(toastView);
         }
      }

      // Both references are cleared even if the view had no ViewGroup parent.
      this.view = null;
      this.controller.touchForwarder = null;
   }

   @Override
   public final void show() {
      GoalToastController controller = this.controller;
      BaseActivity activity = controller.activity;
      boolean isForced = GoalToastController.getForcedGoalType(controller) != null;
      if (this.view == null) {
         View toastView = LayoutInflater.from(activity).inflate(R.layout.layout_weightgoal_update_toast, null);
         TouchForwarder touchForwarder = new TouchForwarder(controller.recyclerView);
         toastView.setOnTouchListener(new MultiTouchListener(touchForwarder, 3));
         controller.touchForwarder = touchForwarder;
         // A forced display prefixes the layout's existing title with a resolved string.
         if (isForced) {
            TextView titleView = (TextView) toastView.findViewById(R.id.tv_title);
            if (titleView != null) {
               CharSequence text = titleView.getText();
               titleView.setText(StringResolver.resolve("", "") + text);
            }
         }

         // Only a non-forced display calls markWeightToastShown, so a forced display leaves that
         // store untouched.
         if (!isForced) {
            GoalEventStore.markWeightToastShown(activity);
         }

         this.view = toastView;
         toastView.setId(View.generateViewId());
         ConstraintLayout rootLayout = (ConstraintLayout) activity.findViewById(R.id.root);
         // true selects the weight variant of the bottom-margin params; the goal toast passes
         // false.
         rootLayout.addView(toastView, GoalToastController.buildBottomMarginParams(controller, true));
      }

      // Runs on every show call, even when the banner already exists, and replaces the stored job
      // reference.
      this.updateJob = SectionPayloadReader.launch(ExploreUtils.getLifecycleScope(activity), null, null, new ScanHistoryToastController$WeightChangedToastItem$show$1(controller, this, null), 3);
   }
}
