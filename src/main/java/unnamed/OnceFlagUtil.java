/*
 * Keeps small bits of state in the secondary data store from StepUtils. One method syncs a stored
 * int against a value the caller passes. The other two use boolean flags so that an analytics
 * event is logged at most once per flag key. Each flag method reads the flag with a false default,
 * commits true, and only then logs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;

public abstract class OnceFlagUtil {
   public static final String[] resolvedStrings;


   // Returns the stored int, replacing it with the given value when one is passed and differs.
   public static int syncStoredInt(HostActivity host, String key, Integer value) {
      // A missing key reads as 0. Example: with 3 stored, passing 5 writes 5 and returns 5, while
      // passing null returns 3 and writes nothing.
      int stored = ((Integer)StepUtils.getSecondaryStore(host).readData(host, key, Integer.valueOf(0))).intValue();
      if(value == null) {
         return stored;
      }

      if(value.intValue() != stored) {
         StepUtils.getSecondaryStore(host).saveDataWithCommit(host, key, value, false);
      }

      return value.intValue();
   }

   public static void showNotificationOnce(Context context, String message, String flagKey, String mod) {
      BaseDataStore dataStore = StepUtils.getSecondaryStore(context);
      if(!((Boolean)dataStore.readData(context, flagKey, Boolean.FALSE)).booleanValue()) {
         // The flag is committed before logging, so if the log call throws, later calls still see
         // the flag and do not retry the event.
         dataStore.saveDataWithCommit(context, flagKey, Boolean.TRUE, false);
         CloseableUtils.logAnalyticsEvent(context, message, flagKey, mod, null);
      }
   }

   public static void showNotificationOnceForKey(Context context, String message, String mod, String num) {
      BaseDataStore dataStore = StepUtils.getSecondaryStore(context);
      // The key is mod, then a resolved separator, then num, so each num under the same mod gets
      // its own once-only flag.
      String key = new StringBuilder(mod).append(StringResolver.i("", "")).append(num).toString();
      if(!((Boolean)dataStore.readData(context, key, Boolean.FALSE)).booleanValue()) {
         dataStore.saveDataWithCommit(context, key, Boolean.TRUE, false);
         CloseableUtils.logAnalyticsEvent(context, message, mod, num, null);
      }
   }

   static {
      // These results are discarded; only the four resolved at the end are kept in
      // resolvedStrings.
      StringResolver.i("", "");
      StringResolver.i("", "");
      StringResolver.i("", "");
      StringResolver.i("", "");
      StringResolver.i("", "");
      resolvedStrings = new String[]{StringResolver.i("", ""), StringResolver.i("", ""), StringResolver.i("", ""), StringResolver.i("", "")};
   }
}
