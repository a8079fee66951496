/*
 * Picks one of several yes/no checks by the index fixed at construction; invoke casts its argument
 * to Context for indices 0 to 2, and any other index reports whether the argument is null.
 */
package unnamed;

import android.content.Context;

import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;

public final class TaskDispatcher implements Function2 {
   public final int caseIndex;

   public TaskDispatcher(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final Object invoke(Object input) {
      int caseIndex = this.caseIndex;
      switch (caseIndex) {
         case 0: {
            Context context = (Context)input;
            // Calling getClass throws NullPointerException on a null context before any check
            // runs.
            context.getClass();
            NotificationHelper3.helper.getClass();
            return !DrinkWaterUtils.isUnlockPending(context);
         }
         case 1: {
            Context context = (Context)input;
            context.getClass();
            WeightAchievementUtils.instance.getClass();
            return WeightAchievementUtils.isWeightTargetHidden(context);
         }
         case 2: {
            Context context = (Context)input;
            FoodScanUnlocker.INSTANCE.getClass();
            context.getClass();
            // A true result is cached in a shared static flag, so the preference is read only
            // until it first returns true; false is re-read each call.
            boolean unlocked = PermissionChecker.initialized;
            if(!unlocked) {
               unlocked = StepUtils.boolPref(context, null, FoodScanUnlocker.prefKey, false);
               if(unlocked) {
                  PermissionChecker.initialized = true;
               }
            }

            return unlocked;
         }
         default:
            return input == null;
      }
   }

}
