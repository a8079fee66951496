package stepcounter.pedometer.stepstracker.utils;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CatalogItem;
import unnamed.CloseableUtils;
import unnamed.ColorResolver;
import unnamed.CommonUtils3;
import unnamed.CommonUtils4;
import unnamed.ContextElement;
import unnamed.ContinuationBase;
import unnamed.CoroutineLauncher;
import unnamed.CountHelper;
import unnamed.DispatcherHolder;
import unnamed.DispatcherProvider;
import unnamed.FeatureGate;
import unnamed.FoodDatabaseManager;
import unnamed.LocaleUtils;
import unnamed.MetadataDecoder;
import unnamed.NonFatalErrorHandler;
import unnamed.NotificationHelper3;
import unnamed.ObjectEquality;
import unnamed.QueryCoroutine;
import unnamed.ResultChecker;
import unnamed.ShareUtils;
import unnamed.StateErrors;
import unnamed.StepUtils;
import unnamed.StringResolver;
import unnamed.SuspendMarker;
import unnamed.TaskScope;
import unnamed.UiUtils;
import unnamed.WeightRecordsKt;

public final class TrackCoreEvents {
   public static final TrackCoreEvents instance = new TrackCoreEvents();
   public static final Set reportedFeatures;
   public static final Set reportedEvents;
   public static final Set pendingFeatures;
   public static final Set startedFeatures;
   public static final TaskScope scope;

   static {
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
      NonFatalErrorHandler job = CoroutineLauncher.newJob();
      ContextElement dispatcher = DispatcherProvider.defaultDispatcher;
      scope = CloseableUtils.scopeOf(UiUtils.combine(job, DispatcherHolder.io));
   }

   // Resolves to true while the feature has at most one stored record
   public static final Object queryIsFirstComplete(TrackCoreEvents tracker, Context context, CatalogItem item, ContinuationBase continuation) {
      tracker.getClass();
      TrackCoreEvents$queryIsFirstComplete$1 frame;
      reuse: {
         if (continuation instanceof TrackCoreEvents$queryIsFirstComplete$1) {
            frame = (TrackCoreEvents$queryIsFirstComplete$1) continuation;
            int label = frame.label;
            if ((label & 0x80000000) != 0) {
               frame.label = label - Integer.MIN_VALUE;
               break reuse;
            }
         }
         frame = new TrackCoreEvents$queryIsFirstComplete$1(tracker, continuation);
      }
      Object result = frame.result;
      int label = frame.label;
      boolean isFirst = false;
      notFirst: {
         first: {
            if (label != 0) {
               if (label != 1) {
                  StateErrors.raise(StringResolver.resolve("", ""));
                  return null;
               }
               CatalogItem restoredItem = (CatalogItem) frame.L$1;
               Context restoredContext = (Context) frame.L$0;
               ResultChecker.throwOnFailure(result);
            } else {
               ResultChecker.throwOnFailure(result);
               String key = item.key;
               int hashCode = key.hashCode();
               if (hashCode == -791592328) {
                  if (!key.equals(StringResolver.resolve("", "")) || WeightRecordsKt.count(context) <= 1L) {
                     break first;
                  }
                  break notFirst;
               }
               if (hashCode == 3150) {
                  if (!key.equals(StringResolver.resolve("", "")) || CountHelper.count(context) <= 1) {
                     break first;
                  }
                  break notFirst;
               }
               if (hashCode == 3338) {
                  if (!key.equals(StringResolver.resolve("", ""))
                        || stepcounter.pedometer.stepstracker.hr.core.db.HeartRateDb.count(context) <= 1) {
                     break first;
                  }
                  break notFirst;
               }
               if (hashCode != 3083252) {
                  if (hashCode != 112903447 || !key.equals(StringResolver.resolve("", ""))) {
                     break first;
                  }
                  NotificationHelper3.instance.getClass();
                  if (stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils.getRecords(context).size() <= 1) {
                     break first;
                  }
                  break notFirst;
               }
               if (!key.equals(StringResolver.resolve("", ""))) {
                  break first;
               }
               FoodDatabaseManager foodDatabase = FoodDatabaseManager.instance;
               frame.L$0 = null;
               frame.L$1 = null;
               frame.label = 1;
               ContextElement dispatcher = DispatcherProvider.defaultDispatcher;
               result = CoroutineLauncher.runOn(DispatcherHolder.io, new QueryCoroutine(3, null, context), frame);
               SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
               if (result == suspended) {
                  return suspended;
               }
            }
            if (((Number) result).longValue() > 1L) {
               break notFirst;
            }
         }
         isFirst = true;
      }
      return isFirst;
   }

   public static String buildKey(Context context, CatalogItem item) {
      String prefix = ColorResolver.prefix;
      String key = item.key;
      ShareUtils shareUtils = ShareUtils.instance;
      String day = String.valueOf(StepUtils.getFirstRealDate(context));
      StringBuilder builder = CommonUtils3.builderOf(prefix);
      CommonUtils3.appendPair("", "", builder, key);
      return CommonUtils3.appendAndBuild("", "", builder, day);
   }

   public static boolean isEnabled(Context context) {
      return context != null && FeatureGate.isEnabled();
   }

   public static final void markPending(CatalogItem item) {
      item.getClass();
      pendingFeatures.add(item.key);
   }

   public static final void trackStart(Context context, CatalogItem item) {
      item.getClass();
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
      if (!startedFeatures.remove(key) || !isEnabled(context) || context == null) {
         return;
      }
      Context applicationContext = context.getApplicationContext();
      if (applicationContext != null) {
         context = applicationContext;
      }
      String prefKey = CommonUtils3.appendAndBuild("", "", new StringBuilder(), key);
      if (StepUtils.boolPref(context, null, prefKey, false)) {
         reportFeature(context, item, false);
         return;
      }
      TrackCoreEvents$reportFeatureComplete$1 task = new TrackCoreEvents$reportFeatureComplete$1(context, item, prefKey, null);
      CoroutineLauncher.launch(scope, null, null, task, 3);
   }

   public static final void trackEvent(Context context, CatalogItem item) {
      String key = item.key;
      String label = item.label;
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
         String state = StringResolver.resolve(encoded, encodedKey);
         String eventKey = CommonUtils3.builderOf(key).append(StringResolver.resolve("", "")).append((Object) state).toString();
         if (reportedEvents.add(eventKey)) {
            String params = ObjectEquality.equalsSafe(key, StringResolver.resolve("", ""))
                  ? LocaleUtils.combine(state, LocaleUtils.defaultLocale(), stepcounter.pedometer.stepstracker.utils.event.RetentionEvents.getUserSegment())
                  : LocaleUtils.combine(state, stepcounter.pedometer.stepstracker.utils.event.RetentionEvents.getUserSegment());
            CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), label, params);
            return;
         }
      }
   }

   public static final void trackMissing(Context context, CatalogItem item) {
      item.getClass();
      if (!isEnabled(context) || MetadataDecoder.isExcluded(context) || (Boolean) item.predicate.invoke(context)) {
         return;
      }
      String builtKey = buildKey(context, item);
      String key = item.key;
      String keyParam = CommonUtils3.appendAndBuild("", "", new StringBuilder(), key);
      CommonUtils4.trackUniqueVisit(context, "", StringResolver.resolve("", ""),
            CommonUtils3.appendAndBuild("", "", new StringBuilder(), builtKey), keyParam);
   }

   public static final void flushPendingFeature(Context context, CatalogItem item) {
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
      String status = StringResolver.resolve(encoded, encodedKey);
      String category = StringResolver.resolve("", "");
      String action = StringResolver.resolve("", "");
      String prefix = ColorResolver.prefix;
      String key = item.key;
      ShareUtils shareUtils = ShareUtils.instance;
      context.getClass();
      String day = String.valueOf(StepUtils.getFirstRealDate(context));
      StringBuilder builder = CommonUtils3.builderOf(prefix);
      CommonUtils3.appendPair("", "", builder, key);
      CommonUtils3.appendPair("", "", builder, status);
      CommonUtils4.logEventWithSuffix(context, category, action, CommonUtils3.appendAndBuild("", "", builder, day));
   }
}
