/*
 * Chooses which settings screen to open for a permission guide. Each resolve method starts from
 * the base provider's GuideInfo and replaces its intent with the first candidate the device can
 * launch. resolvePrimaryIntent walks buildIntent candidates in a fixed priority order, gated by
 * apiLevel and Build.DEVICE. resolveFallbackIntent fills an empty fallback from three fixed
 * activity components of one package. resolveBackgroundIntent uses buildSettingsIntent(1) only
 * below apiLevel 8. The primary and background paths read the public apiLevel field, so it has to
 * be assigned before they run.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class AutoStartPermissionHelper extends BaseIntentProvider {
   /**
    * Gates the candidates below; the constructor does not set it, so it reads 0 until assigned.
    */
   public int apiLevel;

   @Override
   public final GuideInfo resolvePrimaryIntent(Context context) {
      // Read once, so every gate below compares against the same value.
      int apiLevel = this.apiLevel;
      GuideInfo result = super.resolvePrimaryIntent(context);

      // Candidates are tried in the order 7, 6, 1, 5, 2, 3, 4, and the first available one wins;
      // later ones are never used. For example, with apiLevel 8 and candidates 7, 6 and 1
      // unavailable, candidate 5 is chosen.
      try {
         Intent intent = this.buildIntent(7);
         if (IntentUtils.isIntentAvailable(context, intent)) {
            applyResult(result, intent, intent, null, 7);
         } else {
            intent = this.buildIntent(6);
            if (IntentUtils.isIntentAvailable(context, intent)) {
               applyResult(result, intent, intent, null, 6);
            } else {
               intent = this.buildIntent(1);
               if (IntentUtils.isIntentAvailable(context, intent)) {
                  applyResult(result, intent, intent, null, 1);
               } else {
                  intent = this.buildIntent(5);
                  // Candidate 5 counts only when apiLevel is exactly 8; at 9 it is skipped even if
                  // it is available.
                  if (apiLevel == 8 && IntentUtils.isIntentAvailable(context, intent)) {
                     applyResult(result, intent, intent, null, 5);
                  } else {
                     intent = this.buildIntent(2);
                     // Candidate 2 needs apiLevel of at least 4 and is refused on one specific
                     // device value, which then falls through to candidates 3 and 4.
                     if (apiLevel >= 4 && IntentUtils.isIntentAvailable(context, intent) && !"hwmt7".equals(Build.DEVICE)) {
                        result.type = 2;
                        result.intent = intent;
                        // Only from apiLevel 8 up does candidate 2 also become the fallback.
                        if (apiLevel >= 8) {
                           result.setFallback(intent, null);
                        }

                        intent.addFlags(268435456);
                     } else {
                        intent = this.buildIntent(3);
                        if (IntentUtils.isIntentAvailable(context, intent)) {
                           applyResult(result, intent, intent, null, 3);
                        } else {
                           intent = this.buildIntent(4);
                           if (IntentUtils.isIntentAvailable(context, intent)) {
                              // On that excluded device, candidate 4 is stored as its own fallback
                              // as well.
                              if ("hwmt7".equals(Build.DEVICE)) {
                                 result.setFallback(intent, null);
                              }

                              result.type = 4;
                              result.intent = intent;
                              intent.addFlags(268435456);
                           }
                        }
                     }
                  }
               }
            }
         }
      } catch (Throwable th) {
         // A failure while building or probing is printed and swallowed, and result keeps whatever
         // was set before the throw.
         th.printStackTrace();
      }

      // If no candidate was available, this is the base provider's result unchanged.
      return result;
   }

   @Override
   public final GuideInfo resolveFallbackIntent(Context context) {
      GuideInfo result = super.resolveFallbackIntent(context);
      // Fills in an intent only when the base provider left none; an existing intent is returned
      // untouched.
      if (result.intent == null) {
         // The three components are tried in order and the first available one is returned; if
         // none is available, intent stays null.
         Intent intent = new Intent();
         intent.setClassName(
            "com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"
         );
         if (IntentUtils.isIntentAvailable(context, intent)) {
            intent.addFlags(268435456);
            result.intent = intent;
            return result;
         }

         intent = new Intent();
         intent.setClassName(
            "com.huawei.systemmanager",
            "com.huawei.notificationmanager.ui.NotificationManagmentActivity"
         );
         if (IntentUtils.isIntentAvailable(context, intent)) {
            intent.addFlags(268435456);
            result.intent = intent;
            return result;
         }

         intent = new Intent();
         intent.setClassName(
            "com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity"
         );
         if (IntentUtils.isIntentAvailable(context, intent)) {
            intent.addFlags(268435456);
            result.intent = intent;
         }
      }

      return result;
   }

   @Override
   public final GuideInfo resolveBackgroundIntent(Context context) {
      GuideInfo result = super.resolveBackgroundIntent(context);

      try {
         Intent intent = buildSettingsIntent(1);
         // Applies only below apiLevel 8; from 8 up, the base result is returned as is.
         if (this.apiLevel < 8 && IntentUtils.isIntentAvailable(context, intent)) {
            applyResult(result, intent, intent, null, 1);
         }
      } catch (Throwable th) {
         th.printStackTrace();
      }

      return result;
   }

   public AutoStartPermissionHelper(Object context, int activityResume) {
      super(context, activityResume);
   }
}
