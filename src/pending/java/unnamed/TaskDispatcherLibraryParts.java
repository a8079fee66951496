package unnamed;

import android.content.Context;
import android.util.Log;

import com.inmobi.media.Fh;
import com.inmobi.media.Ll;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import stepcounter.pedometer.stepstracker.achievements.GetAchievementUiActivity;
import stepcounter.pedometer.stepstracker.achievements.GetMultiAchievementUiActivity;
import stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivity;
import stepcounter.pedometer.stepstracker.hr.HeartRateMeasureActivity;

/**
 * Kinds R8 had merged into TaskDispatcher that the app does not make, moved out unchanged: library code (InMobi,
 * Firebase sessions DataStore, Ktor client plugins and charsets, kotlinx.serialization JSON module, coroutine
 * retries) and lambdas of other versions of the achievement, heart-rate and scan-history screens that nothing here
 * creates. The app's kinds 0-2 (ItemCatalog's unlock checks) stay in TaskDispatcher.
 */
public final class TaskDispatcherLibraryParts implements Function2 {
   public final int caseIndex;

   public TaskDispatcherLibraryParts(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final Object invoke(Object input) {
      int caseIndex = this.caseIndex;
      switch (caseIndex) {
         case 3:
            return Fh.a((String)input);
         case 4: {
            DataCorruptionException exception = (DataCorruptionException)input;
            exception.getClass();
            Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception);
            return ConfigAdapterLibraryParts.emptySessionConfig;
         }
         case 5: {
            String name = ((FoodComponent)input).name;
            if(name == null) {
               return "";
            }

            return name;
         }
         case 6: {
            Context context = (Context)input;
            GetAchievementUiActivity.goalRecordHelper.getClass();
            context.getClass();
            return MottoExploreHelper.getConfigFlag(context);
         }
         case 7: {
            Context context = (Context)input;
            GetAchievementUiActivity.goalRecordHelper.getClass();
            context.getClass();
            return MottoExploreHelper.getConfigLong(context);
         }
         case 8: {
            Context context = (Context)input;
            GetMultiAchievementUiActivity.adLogger.getClass();
            context.getClass();
            return MottoExploreHelper.getConfigFlag(context);
         }
         case 9: {
            Context context = (Context)input;
            GetMultiAchievementUiActivity.adLogger.getClass();
            context.getClass();
            return MottoExploreHelper.getConfigLong(context);
         }
         case 10: {
            Context context = (Context)input;
            boolean heartRateFlag = HeartRateMeasureActivity.heartRateFlag;
            context.getClass();
            LogHelper holder = AppContextHolder.instance;
            StringResolver.resolve("", "");
            holder.getClass();
            boolean featureFlag = StepUtils.widgetsFeatureFlag;
            PreferenceCheck.instance.getClass();
            boolean enabled = PreferenceCheck.isEnabled(context);
            ConfigValues values = (ConfigValues)FlagsConfigLoader.instance.load(context);
            if(enabled) {
               return values.enabledPrimary;
            } else {
               return values.disabledPrimary;
            }
         }
         case 11: {
            Context context = (Context)input;
            boolean heartRateFlag = HeartRateMeasureActivity.heartRateFlag;
            context.getClass();
            LogHelper holder = AppContextHolder.instance;
            StringResolver.resolve("", "");
            holder.getClass();
            boolean featureFlag = StepUtils.widgetsFeatureFlag;
            PreferenceCheck.instance.getClass();
            boolean enabled = PreferenceCheck.isEnabled(context);
            ConfigValues values = (ConfigValues)FlagsConfigLoader.instance.load(context);
            if(enabled) {
               return values.enabledSecondary;
            } else {
               return values.disabledSecondary;
            }
         }
         case 12: {
            ActionScope scope = (ActionScope)input;
            scope.getClass();
            QueueState state = (QueueState)scope.payload;
            List entries = CollectionUtils.copyToList(state.entries);
            List waiting = CollectionUtils.copyToList(state.waiting);
            boolean enabled = state.enabled;
            scope.launch(AppHelper2.dispatcher, new EnabledStateUpdate(enabled, null));
            scope.launch(AdLogger.defaultDispatcher, new SuspendBlock(entries, null, 4));
            scope.launch(AppUtils4.dispatcher, new CatchSuspendLambda(waiting, null, 0));
            scope.launch(LogHelper.dispatcher, new CatchSuspendLambda(waiting, null, 1));
            return Unit.INSTANCE;
         }
         case 13: {
            EventScope scope = (EventScope)input;
            scope.getClass();
            LoggerHolder.instance.getClass();
            RetryCallback firstRetry = new RetryCallback(3, null, 0);
            scope.launcher.launch(SessionKeys.primaryKey, firstRetry);
            Dispatcher dispatcher = scope.dispatcher;
            PurchaseParams key = SessionKeys.secondaryKey;
            SuspendCallback callback = new SuspendCallback(scope, null);
            dispatcher.launch(key, callback);
            RetryCallback secondRetry = new RetryCallback(3, null, 1);
            dispatcher.launch(key, secondRetry);
            return Unit.INSTANCE;
         }
         case 14:
            input.getClass();
            return Unit.INSTANCE;
         case 15:
            ((TargetHolder)input).getClass();
            return Unit.INSTANCE;
         case 16: {
            ActionScope scope = (ActionScope)input;
            scope.getClass();
            EncodingCache cache = (EncodingCache)scope.payload;
            List weighted = CollectionUtils.sortedWith(MapsKt.toPairList(cache.entries), new ItemComparator(15));
            Charset responseCharset = cache.charset;
            Iterable candidates = cache.uniqueValues;
            ArrayList unweighted = new ArrayList();
            Iterator candidateIterator = candidates.iterator();

            while(candidateIterator.hasNext()) {
               Object candidate = candidateIterator.next();
               if(!cache.entries.containsKey((Charset)candidate)) {
                  unweighted.add(candidate);
               }
            }

            List sortedUnweighted = CollectionUtils.sortedWith((List)unweighted, new ItemComparator(14));
            StringBuilder builder = new StringBuilder();
            Iterator charsetIterator = sortedUnweighted.iterator();

            while(charsetIterator.hasNext()) {
               Charset charset = (Charset)charsetIterator.next();
               if(builder.length() > 0) {
                  builder.append(",");
               }

               charset.getClass();
               String name = charset.name();
               name.getClass();
               builder.append(name);
            }

            Iterator pairIterator = weighted.iterator();

            while(pairIterator.hasNext()) {
               Pair2 pair = (Pair2)pairIterator.next();
               Charset charset = (Charset)pair.first;
               float quality = ((Number)pair.second).floatValue();
               if(builder.length() > 0) {
                  builder.append(",");
               }

               double value = (double)quality;
               if(!(0.0D <= value) || !(value <= 1.0D)) {
                  SwitchDispatcher.throwIllegalState("Check failed.");
                  return null;
               }

               value = (double)CommonUtils4.roundFloatToInt(100.0F * quality) / 100.0D;
               charset.getClass();
               String name = charset.name();
               name.getClass();
               builder.append(name + ";q=" + value);
            }

            if(builder.length() == 0) {
               responseCharset.getClass();
               String name = responseCharset.name();
               name.getClass();
               builder.append(name);
            }

            String header = builder.toString();
            Charset selected = (Charset)CollectionUtils.firstOrNull(sortedUnweighted);
            if(selected == null) {
               Pair2 firstPair = (Pair2)CollectionUtils.firstOrNull(weighted);
               if(firstPair != null) {
                  selected = (Charset)firstPair.first;
               } else {
                  selected = null;
               }

               if(selected == null) {
                  selected = Charsets.defaultCharset;
               }
            }

            CharsetSelection selection = new CharsetSelection(header, selected, null);
            scope.launch(AdsInitializer.dispatcher, selection);
            ViewTouchHandler handler = new ViewTouchHandler(responseCharset, null);
            scope.launch(GoalRecordHelper.reporter, handler);
            return Unit.INSTANCE;
         }
         case 17: {
            ActionScope scope = (ActionScope)input;
            scope.getClass();
            ((SessionState)scope.payload).getClass();
            SuspendBlock block = new SuspendBlock(scope, null, 6);
            scope.launch(AdLogger.defaultDispatcher, block);
            return Unit.INSTANCE;
         }
         case 18: {
            ActionScope scope = (ActionScope)input;
            scope.getClass();
            SuspendBlock block = new SuspendBlock(scope, null, 7);
            scope.launch(AppUtils2.dispatcher, block);
            return Unit.INSTANCE;
         }
         case 19: {
            ActionScope scope = (ActionScope)input;
            scope.getClass();
            ParserState state = (ParserState)scope.payload;
            RetryPredicate shouldRetry = state.reader;
            if(shouldRetry == null) {
               ObjectEquality.throwUninitializedProperty("shouldRetry");
               throw null;
            }

            ExceptionRetryPredicate shouldRetryOnException = state.handler;
            if(shouldRetryOnException == null) {
               ObjectEquality.throwUninitializedProperty("shouldRetryOnException");
               throw null;
            }

            DelayProvider delayMillis = state.pipeline;
            if(delayMillis == null) {
               ObjectEquality.throwUninitializedProperty("delayMillis");
               throw null;
            }

            SharedSink sink = state.sharedSink;
            int retryCount = state.state;
            kotlin.jvm.functions.Function2 modifier = state.buffer;
            RetryAction action = new RetryAction(shouldRetry, shouldRetryOnException, retryCount, delayMillis, modifier, scope, sink, null);
            scope.launch(AdLogger.defaultDispatcher, action);
            return Unit.INSTANCE;
         }
         case 20: {
            ActionScope scope = (ActionScope)input;
            scope.getClass();
            TimeoutConfig config = (TimeoutConfig)scope.payload;
            Long connectTimeout = config.connectTimeoutMs;
            Long readTimeout = config.readTimeoutMs;
            Long writeTimeout = config.writeTimeoutMs;
            SuspendCallback callback = new SuspendCallback(connectTimeout, readTimeout, writeTimeout, null);
            scope.launch(AdLogger.defaultDispatcher, callback);
            return Unit.INSTANCE;
         }
         case 21:
            ((Boolean)input).getClass();
            LazyHolder.instance.getClass();
            return Unit.INSTANCE;
         case 22: {
            String id = (String)input;
            id.getClass();
            AttributeStore.attributes.put("fb_id", id);
            return Unit.INSTANCE;
         }
         case 23: {
            String id = (String)input;
            id.getClass();
            AttributeStore.attributes.put("instance_id", id);
            return Unit.INSTANCE;
         }
         case 24: {
            SerializersModuleBuilder builder = (SerializersModuleBuilder)input;
            builder.getClass();
            ValueHolder3 primitiveHolder = new ValueHolder3(0);
            SerializersModuleBuilder.register(builder, "JsonPrimitive", new Registration(primitiveHolder));
            ValueHolder3 nullHolder = new ValueHolder3(1);
            SerializersModuleBuilder.register(builder, "JsonNull", new Registration(nullHolder));
            ValueHolder3 literalHolder = new ValueHolder3(2);
            SerializersModuleBuilder.register(builder, "JsonLiteral", new Registration(literalHolder));
            ValueHolder3 objectHolder = new ValueHolder3(3);
            SerializersModuleBuilder.register(builder, "JsonObject", new Registration(objectHolder));
            ValueHolder3 arrayHolder = new ValueHolder3(4);
            SerializersModuleBuilder.register(builder, "JsonArray", new Registration(arrayHolder));
            return Unit.INSTANCE;
         }
         case 25: {
            Map.Entry entry = (Map.Entry)input;
            entry.getClass();
            String key = (String)entry.getKey();
            kotlinx.serialization.json.b value = (kotlinx.serialization.json.b)entry.getValue();
            StringBuilder builder = new StringBuilder();
            JsonStrings.appendQuoted(key, builder);
            builder.append(':').append(value);
            return builder.toString();
         }
         case 26:
            return Ll.a((Pair2)input);
         case 27:
            ScanHistoryActivity.selectedIndex = (Integer)input;
            return Unit.INSTANCE;
         case 28: {
            input.getClass();
            IntRangeChecker.instance.getClass();
            // random value from 65536 up to Integer.MAX_VALUE
            int value = IntRangeChecker.random.current().nextInt(2147418112);
            return value + 65536;
         }
         default:
            return input == null;
      }
   }
}
