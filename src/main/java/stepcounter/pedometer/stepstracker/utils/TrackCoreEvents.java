/*
 * Logs analytics events for app features described by CatalogItem: starts, completions, card views
 * and missing-feature visits. Concurrent sets hold state shared across calls. trackStart adds a
 * key to startedFeatures, and trackComplete proceeds only when it can remove that key, so a
 * completion counts only after a start. markPending and flushPendingFeature pair up the same way.
 * trackEvent logs each key-and-state pair once through reportedEvents. Completion reporting either
 * logs at once when a preference flag is set or launches a coroutine on the IO scope.
 */
package stepcounter.pedometer.stepstracker.utils;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;
import stepcounter.pedometer.stepstracker.hr.core.db.HrDatabaseHelper;

import unnamed.BpDatabaseHelper;
import unnamed.CatalogItem;
import unnamed.CommonUtils3;
import unnamed.CommonUtils4;
import unnamed.FoodScanRepository;
import unnamed.LocaleUtils;
import unnamed.MetadataDecoder;
import unnamed.ObjectEquality;
import unnamed.StepUtils;
import unnamed.StringResolver;
import unnamed.WeightRecordsKt;

public final class TrackCoreEvents {
   public static final TrackCoreEvents instance = new TrackCoreEvents();
   public static final Set reportedFeatures;
   public static final Set reportedEvents;
   public static final Set pendingFeatures;
   public static final Set startedFeatures;
   public static final CoroutineScope scope;

   static {
      // Sets are backed by ConcurrentHashMap, so threads, including IO coroutines, can add and
      // remove keys without external locking.
      Set set = Collections.newSetFromMap(new ConcurrentHashMap<>());
      StringResolver.resolve("", "");
      set.getClass();
      reportedFeatures = set;
      Set eventSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
      StringResolver.resolve("", "");
      eventSet.getClass();
      reportedEvents = eventSet;
      Set pendingSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
      StringResolver.resolve("", "");
      pendingSet.getClass();
      pendingFeatures = pendingSet;
      Set startedSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
      StringResolver.resolve("", "");
      startedSet.getClass();
      startedFeatures = startedSet;
      // A supervisor job on the IO dispatcher: one failed report does not cancel the others
      scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
   }

   // True while the feature has at most one stored record; reads the feature's store, so not on the main thread
   public static final boolean queryIsFirstComplete(Context context, CatalogItem item) {
      String key = item.key;
      int hashCode = key.hashCode();
      // Dispatches on the key's hash code, and each branch also checks equals against a resolved
      // name to rule out collisions; any key that is not matched returns true.
      if (hashCode == -791592328) {
         return !key.equals(StringResolver.resolve("", "")) || WeightRecordsKt.getRecordCount(context) <= 1L;
      }
      if (hashCode == 3150) {
         return !key.equals(StringResolver.resolve("", "")) || BpDatabaseHelper.countRecords(context) <= 1;
      }
      if (hashCode == 3338) {
         return !key.equals(StringResolver.resolve("", "")) || HrDatabaseHelper.countRecords(context) <= 1;
      }
      if (hashCode != 3083252) {
         if (hashCode != 112903447 || !key.equals(StringResolver.resolve("", ""))) {
            return true;
         }
         return DrinkWaterUtils.getRecords(context).size() <= 1;
      }
      if (!key.equals(StringResolver.resolve("", ""))) {
         return true;
      }
      try {
         // Blocks the calling thread until the food-scan count is returned; interruption is
         // treated as first complete.
         Object count = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
               (scope, continuation) -> FoodScanRepository.countRecords(context, continuation));
         return ((Number) count).longValue() <= 1L;
      } catch (InterruptedException e) {
         return true;
      }
   }

   /**
    * Combines a resolved prefix, the feature key and the first-real-date value into one label.
    */
   public static String buildKey(Context context, CatalogItem item) {
      String prefix = StringResolver.resolve("", "");
      String key = item.key;
      String day = String.valueOf(StepUtils.getFirstRealDate(context));
      StringBuilder builder = CommonUtils3.builderOf(prefix);
      CommonUtils3.appendPair("", "", builder, key);
      return CommonUtils3.appendAndBuild("", "", builder, day);
   }

   public static boolean isEnabled(Context context) {
      // A null context counts as disabled, so later calls can assume a non-null context.
      return context != null && MetadataDecoder.isEnabled(context);
   }

   public static final void markPending(CatalogItem item) {
      item.getClass();
      pendingFeatures.add(item.key);
   }

   public static final void trackStart(Context context, CatalogItem item) {
      item.getClass();
      // Only a feature whose predicate holds for this context is marked started and logged.
      if (!isEnabled(context) || !(Boolean) item.predicate.invoke(context)) {
         return;
      }
      startedFeatures.add(item.key);
      CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""),
            buildKey(context, item));
   }

   public static final void trackComplete(Context context, CatalogItem item) {
      item.getClass();
      String key = item.key;
      // The started mark is removed first, so it is consumed even when tracking is disabled; a
      // second completion without a new start is ignored.
      if (!startedFeatures.remove(key) || !isEnabled(context) || context == null) {
         return;
      }
      // The application context is used so the launched coroutine doesn't hold the caller's
      // context.
      Context applicationContext = context.getApplicationContext();
      if (applicationContext != null) {
         context = applicationContext;
      }
      String prefKey = CommonUtils3.appendAndBuild("", "", new StringBuilder(), key);
      // When the preference flag is already set, the result is reported synchronously with
      // complete false; otherwise the coroutine receives prefKey.
      if (StepUtils.boolPref(context, null, prefKey, false)) {
         reportFeature(context, item, false);
         return;
      }
      Context appContext = context;
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (launched, continuation) -> ReportFeatureCompleteKt.reportFeatureComplete(appContext, item, prefKey, continuation));
   }

   public static final void trackEvent(Context context, CatalogItem item) {
      String key = item.key;
      String label = item.label;
      // Without a label or a context nothing is logged.
      if (label != null && context != null) {
         String encoded;
         String encodedKey;
         if ((Boolean) item.predicate.invoke(context)) {
            encoded = "";
            encodedKey = "";
         } else {
            encoded = "";
            encodedKey = "";
         }
         // The state string depends on the predicate result.
         String state = StringResolver.resolve(encoded, encodedKey);
         String eventKey = CommonUtils3.builderOf(key).append(StringResolver.resolve("", "")).append((Object) state).toString();
         // Set.add returns false for a repeat. Example: a card shown twice with the same predicate
         // result logs once; if the predicate flips, it logs once more for the new state.
         if (reportedEvents.add(eventKey)) {
            // One particular key also gets the default locale in its parameters.
            String params = ObjectEquality.equalsSafe(key, StringResolver.resolve("", ""))
                  ? LocaleUtils.combine(state, LocaleUtils.defaultLocale(), stepcounter.pedometer.stepstracker.utils.event.RetentionEvents.getUserSegment())
                  : LocaleUtils.combine(state, stepcounter.pedometer.stepstracker.utils.event.RetentionEvents.getUserSegment());
            CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), label, params);
            return;
         }
      }
   }

   /** A feature card came into view (TodayAdapter): its event, once per state. */
   public static final void trackCardShown(Context context, CatalogItem item) {
      trackEvent(context, item);
   }

   public static final void trackMissing(Context context, CatalogItem item) {
      item.getClass();
      // Logs only when tracking is enabled, the context is not blocked and the predicate is false,
      // meaning the feature is missing.
      if (!isEnabled(context) || MetadataDecoder.isBlocked(context) || (Boolean) item.predicate.invoke(context)) {
         return;
      }
      String builtKey = buildKey(context, item);
      String key = item.key;
      String keyParam = CommonUtils3.appendAndBuild("", "", new StringBuilder(), key);
      CommonUtils4.trackUniqueVisit(context, "", StringResolver.resolve("", ""),
            CommonUtils3.appendAndBuild("", "", new StringBuilder(), builtKey), keyParam);
   }

   public static final void flushPendingFeature(Context context, CatalogItem item) {
      // Removing the key makes this one-shot for each markPending call.
      if (!pendingFeatures.remove(item.key)) {
         return;
      }
      trackEvent(context, item);
   }

   public static void reportFeature(Context context, CatalogItem item, boolean complete) {
      String encoded;
      String encodedKey;
      if (complete) {
         encoded = "";
         encodedKey = "";
      } else {
         encoded = "";
         encodedKey = "";
      }
      // The status string depends on complete and is appended after the key, with the
      // first-real-date value last.
      String status = StringResolver.resolve(encoded, encodedKey);
      String category = StringResolver.resolve("", "");
      String action = StringResolver.resolve("", "");
      String prefix = StringResolver.resolve("", "");
      String key = item.key;
      context.getClass();
      String day = String.valueOf(StepUtils.getFirstRealDate(context));
      StringBuilder builder = CommonUtils3.builderOf(prefix);
      CommonUtils3.appendPair("", "", builder, key);
      CommonUtils3.appendPair("", "", builder, status);
      CommonUtils4.logEventWithSuffix(context, category, action, CommonUtils3.appendAndBuild("", "", builder, day));
   }
}
