package unnamed;

import android.content.Context;

import java.util.Calendar;

/**
 * The combo/step-goal state helpers of the main screen's achievement entrance. Cut (nothing reachable calls them, and
 * the classes they use exist nowhere; the first commit keeps them): resolveLanguageTag (LocaleTable/LanguagePrefs),
 * resetState (AppSession/PromoFlags; only DialogDismisser, which nothing makes), launchEvraNix, showGreetingNotification
 * (NotificationConfigStore and its range settings), getPrefsManager (another Analytics). Library parts:
 * AppHelperLibraryParts.
 */
public final class AppHelper {

   public final int type;
   public static AppHelper instance;

   public AppHelper(int type) {
      this.type = type;
   }

   public static String describeState(FinishListener listener) {
      int status = listener.status;
      if (status == 1) {
         return StringResolver.resolve("", "");
      }
      if (status == 3) {
         return StringResolver.resolve("", "");
      }
      if (listener.count == 0) {
         return StringResolver.resolve("", "");
      }
      return StringResolver.resolve("", "");
   }

   public static FinishListener computeStepStatus(int stepCount, Context context) {
      long now = System.currentTimeMillis();
      if (StepUtils.steps >= StepUtils.getGoal(context)) {
         return new FinishListener(1, stepCount + StepUtils.goalReached, now);
      } else {
         // 18:00:00.000 of the current day
         Calendar calendar = Calendar.getInstance();
         calendar.setTimeInMillis(now);
         calendar.set(11, 18);
         calendar.set(12, 0);
         calendar.set(13, 0);
         calendar.set(14, 0);
         return now >= calendar.getTimeInMillis() && stepCount > 0 ? new FinishListener(3, stepCount + StepUtils.goalReached, now) : new FinishListener(2, stepCount + StepUtils.goalReached, now);
      }
   }
}
