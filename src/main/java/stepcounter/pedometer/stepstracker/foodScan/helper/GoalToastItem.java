/*
 * Shows a "goal achieved" banner on the scan history screen as one of several prioritized toast
 * items. The goal type comes from the controller's forced type if there is one, otherwise from the
 * latest stored goal event, and only types 1 and 3 pass. The final yes or no comes from the
 * controller's suspending precondition check. show inflates the banner once, routes its touches to
 * the controller's recycler view through a TouchForwarder stored on the controller, wires the
 * close and action buttons, and attaches the banner to the activity root. onDateChanged hides the
 * banner, re-checks canShow, then either re-shows it or removes it and asks the controller for the
 * next toast.
 */
package stepcounter.pedometer.stepstracker.foodScan.helper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivity;

import unnamed.CommonUtils3;
import unnamed.AppRatingState;
import unnamed.ContinuationBase;
import unnamed.GoalEvent;
import unnamed.GoalEventStore;
import unnamed.MultiTouchListener;
import unnamed.PriorityItem;
import unnamed.StringResolver;
import unnamed.SwitchDispatcher;
import unnamed.ToastButtonClickListener;
import unnamed.TouchForwarder;

/* Goal achieved toast item */
public final class GoalToastItem implements PriorityItem {
   /**
    * Inflated banner; null before the first show and after removeFromParent, and onDateChanged
    * does nothing but return while it is null.
    */
   public View goalView;
   /**
    * Goal type recorded by show; 1 selects the suffixed goal-achieved title, and any other value
    * selects the daily calorie target label.
    */
   public int goalState;
   public final GoalToastController controller;

   public GoalToastItem(GoalToastController controller) {
      this.controller = controller;
   }

   @Override
   public final int getPriority() {
      // Fixed rank used when the scheduler sorts its items; the weight toast uses 30.
      return 20;
   }

   @Override
   public final Object canShow(Continuation continuation) {
      GoalToastController controller = this.controller;
      // A forced type takes precedence, and the stored goal event is only read when no type is
      // forced.
      Integer forcedType = GoalToastController.getForcedGoalType(controller);
      int goalType;
      if (forcedType != null) {
         goalType = forcedType;
      } else {
         GoalEvent event = GoalEventStore.getLatestGoalEvent(controller.activity);
         Integer eventType;
         if (event != null) {
            eventType = event.type;
         } else {
            eventType = null;
         }

         // With no stored event, or an event without a type, the answer is false and the
         // controller check is skipped.
         if (eventType == null) {
            return Boolean.FALSE;
         }

         goalType = eventType;
      }

      // For example, a forced type of 2 is rejected here; that type is handled by the weight
      // toast.
      if (goalType != 1 && goalType != 3) {
         return Boolean.FALSE;
      }
      boolean isForced = GoalToastController.getForcedGoalType(controller) != null;
      return GoalToastController.checkGoalToastPrecondition(controller, isForced, (ContinuationBase) continuation);
   }

   @Override
   public final Object onDateChanged(boolean visible, Continuation continuation) {
      ScanHistoryToastController$GoalToastItem$onDateChanged$1 state;
      // A continuation of this item's own state class with the sign bit set in label is being
      // resumed, so the bit is cleared and its saved fields are reused; any other continuation
      // gets a fresh state that wraps it.
      reuse: {
         if (continuation instanceof ScanHistoryToastController$GoalToastItem$onDateChanged$1) {
            state = (ScanHistoryToastController$GoalToastItem$onDateChanged$1) continuation;
            if ((state.label & Integer.MIN_VALUE) != 0) {
               state.label -= Integer.MIN_VALUE;
               break reuse;
            }
         }

         state = new ScanHistoryToastController$GoalToastItem$onDateChanged$1(this, continuation);
      }

      Object result = state.result;
      View toastView;
      switch (state.label) {
         case 0:
            ResultKt.throwOnFailure(result);
            toastView = this.goalView;
            // Hiding uses GONE (8) but leaves the banner attached, so a later visible call can
            // show it again without re-inflating.
            if (!visible) {
               if (toastView != null) {
                  toastView.setVisibility(8);
               }

               return Unit.INSTANCE;
            }

            if (toastView == null) {
               return Unit.INSTANCE;
            }

            // The view and flag are stored in the state so they survive if canShow suspends and
            // this method is re-entered at label 1.
            state.L$0 = toastView;
            state.Z$0 = visible;
            state.label = 1;
            result = this.canShow(state);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            break;
         case 1:
            // Resume path: the view saved before suspension is reloaded, and result holds
            // canShow's answer.
            toastView = (View) state.L$0;
            ResultKt.throwOnFailure(result);
            break;
         default:
            SwitchDispatcher.throwIllegalState(StringResolver.resolve("", ""));
            return null;
      }

      GoalToastController controller = this.controller;
      if (!(Boolean) result) {
         // Goal no longer reached: drop this toast and let the next one show
         this.removeFromParent();
         // The controller's current-item slot is cleared before checkAndShowGoalToast runs, so
         // that follow-up check can pick another item.
         controller.toastState.currentItem = null;
         controller.checkAndShowGoalToast();
         return Unit.INSTANCE;
      }

      // 0 is VISIBLE. Re-showing a hidden banner logs the toast event again, and an already
      // visible banner is left unchanged.
      if (toastView.getVisibility() != 0) {
         toastView.setVisibility(0);
         GoalToastController.logToastEvent(controller);
         return Unit.INSTANCE;
      }

      return Unit.INSTANCE;
   }

   /**
    * Detaches the banner only when its parent is a ViewGroup, but clears both references in every
    * case, including when the view was never attached.
    */
   public final void removeFromParent() {
      View toastView = this.goalView;
      if (toastView != null) {
         ViewParent parent = toastView.getParent();
         ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
         if (group != null) {
            group.removeView(toastView);
         }
      }

      this.goalView = null;
      // The forwarder lives on the controller and is shared with the weight toast, so clearing it
      // here drops touch routing for whichever banner set it.
      this.controller.touchForwarder = null;
   }

   @Override
   public final void dismiss() {
      this.removeFromParent();
   }

   @Override
   public final void show() {
      GoalToastController controller = this.controller;
      ScanHistoryActivity activity = controller.activity;
      boolean isForced = GoalToastController.getForcedGoalType(controller) != null;
      Integer goalType = GoalToastController.getForcedGoalType(controller);
      if (goalType == null) {
         GoalEvent event = GoalEventStore.getLatestGoalEvent(activity);
         if (event != null) {
            goalType = event.type;
         } else {
            goalType = null;
         }

         // With no forced or stored type, nothing is shown and goalState keeps its previous value.
         if (goalType == null) {
            return;
         }
      }

      this.goalState = goalType;
      // The banner is built only once, so repeated show calls only update goalState and leave the
      // existing title as it is.
      if (this.goalView == null) {
         View toastView = LayoutInflater.from(activity).inflate(R.layout.layout_calorie_goal_achieved_toast, null);
         TouchForwarder touchForwarder = new TouchForwarder(controller.recyclerView);
         toastView.setOnTouchListener(new MultiTouchListener(touchForwarder, 3));
         controller.touchForwarder = touchForwarder;
         String title;
         if (this.goalState == 1) {
            String goalTitle = activity.getString(R.string.goal_achieved_toast_title);
            title = CommonUtils3.appendWithSuffix("", "", new StringBuilder(), goalTitle);
         } else {
            title = activity.getString(R.string.daily_calorie_target_achieved_label);
         }

         TextView titleView = (TextView) toastView.findViewById(R.id.tv_title);
         if (titleView != null) {
            // A forced display decorates the title through CommonUtils3 before it is set.
            titleView.setText(isForced ? CommonUtils3.appendAndGet("", "", CommonUtils3.newBuilderFrom(title)) : title);
         }

         View closeView = toastView.findViewById(R.id.iv_close);
         if (closeView != null) {
            // The same listener class serves both buttons: index 0 for close and 1 for the action.
            AppRatingState.setOnClickWithIndex(closeView, new ToastButtonClickListener(controller, this, 0), 800);
         }

         View actionView = toastView.findViewById(R.id.tv_action);
         if (actionView != null) {
            AppRatingState.setOnClickWithIndex(actionView, new ToastButtonClickListener(controller, this, 1), 800);
         }

         GoalToastController.logToastEvent(controller);
         this.goalView = toastView;
         // A generated id gives the banner a unique id among the ConstraintLayout's children.
         toastView.setId(View.generateViewId());
         ConstraintLayout rootLayout = (ConstraintLayout) activity.findViewById(R.id.root);
         // false selects the goal variant of the bottom-margin layout params; the weight toast
         // passes true.
         rootLayout.addView(toastView, GoalToastController.buildBottomMarginParams(controller, false));
      }
   }
}
