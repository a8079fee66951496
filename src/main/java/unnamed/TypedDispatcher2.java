/*
 * Static helpers: an eligibility check that runs feature gates, stored preferences and a
 * widget-card test in a fixed order, a staleness test on a stored timestamp, and factories that
 * build dialogs whose arguments travel in a Bundle. The int type is only stored by the
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import stepcounter.pedometer.stepstracker.fragment.WidgetFloatingEntryHelper.Companion.InvalidReason;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

public final class TypedDispatcher2 {
   public final int type;

   public TypedDispatcher2(int type) {
      this.type = type;
   }

   /**
    * Returns whether the feature may show, paired with a reason. Checks run top to bottom and the
    * first failing one decides, so a null context gives NOT_AVAILABLE before any preference is
    * read. VALID comes only when every check passes and the stored timestamp is not stale.
    */
   public static Pair2 checkEligibility(Context context) {
      if (context == null) {
         return new Pair2(false, InvalidReason.NOT_AVAILABLE);
      } else if (!FeatureGate.resolveAbGroupFlag(context)) {
         return !StepUtils.widgetsFeatureFlag ? new Pair2(false, InvalidReason.NOT_AVAILABLE) : new Pair2(false, InvalidReason.NOT_AVAILABLE);
      } else if (StepUtils.booleanPref(context, AppUtils.resolveString("", ""), null)) {
         return new Pair2(false, InvalidReason.FIRST_FLAG_SET);
      } else if (StepUtils.longSetting(context, AppUtils.resolveString("", ""), null, 0L) != 0L) {
         return new Pair2(false, InvalidReason.TIMESTAMP_SET);
      } else if (StepUtils.booleanPref(context, AppUtils.resolveString("", ""), null)) {
         return new Pair2(false, InvalidReason.SECOND_FLAG_SET);
      } else if (!WidgetsUtil.shouldShowWidgetCard(context)) {
         return new Pair2(false, InvalidReason.WIDGET_CARD_HIDDEN);
      } else {
         return isStale(context) ? new Pair2(false, InvalidReason.EXPIRED) : new Pair2(true, InvalidReason.VALID);
      }
   }

   /**
    * A stored value of 0 means unset and never counts as stale, and neither does a null context.
    * Example: a value stored three days ago plus 172800000 ms still lies before now, so this
    * returns true; a value stored one day ago returns false.
    */
   public static boolean isStale(Context context) {
      if (context != null) {
         long timestamp = StepUtils.longSetting(context, AppUtils.resolveString("", ""), null, 0L);
         // older than two days
         if (timestamp != 0L && timestamp + 172800000L < System.currentTimeMillis()) {
            return true;
         }
      }

      return false;
   }

   /**
    * Builds a StepGoalGuideDialog whose arguments Bundle carries the flag and the text under
    * resolved keys; showing it is left to the caller.
    */
   public static StepGoalGuideDialog newFragment(String text, boolean flag) {
      StepGoalGuideDialog dialog = new StepGoalGuideDialog();
      Bundle args = new Bundle();
      args.putBoolean(AppUtils.resolveString("", ""), flag);
      args.putString(AppUtils.resolveString("", ""), text);
      dialog.setArguments(args);
      return dialog;
   }

   public static StepGoalGuideDialog newDefaultFragment() {
      return newFragment(AppUtils.resolveString("", ""), false);
   }

   /**
    * Logs two analytics events, then shows a WeightLogDialog that carries value in its arguments,
    * through the activity's support fragment manager and showSafely.
    */
   public static void showFragment(HostActivity activity, long value) {
      CloseableUtils.logAnalyticsEvent(activity, AppUtils.resolveString("", ""), AppUtils.resolveString("", ""));
      CloseableUtils.logAnalyticsEvent(activity, AppUtils.resolveString("", ""), AppUtils.resolveString("", ""));
      WeightLogDialog dialog = new WeightLogDialog();
      Bundle args = new Bundle();
      args.putLong(AppUtils.resolveString("", ""), value);
      dialog.setArguments(args);
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      dialog.showSafely(fragmentManager);
   }
}
