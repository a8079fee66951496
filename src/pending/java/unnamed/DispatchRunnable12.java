/*
 * Runs one of three deferred tasks, chosen by the constructor that built the instance: each
 * constructor stores a kind code and its arguments in the generic fields, and run() casts them
 * back. Kind 0 hands an ActivityTaskRunnable to PurchaseEventSender.runWhenResume for a camera
 * scan activity; kind 1 sends a tag and a boolean through a FontManager call and passes the
 * outcome to a callback; kind 2 persists an event record with its session id.
 */
package unnamed;

import android.util.Log;

import java.util.List;

import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity;
import stepcounter.pedometer.stepstracker.utils.PurchaseEventSender;

public final class DispatchRunnable12 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;

    public DispatchRunnable12(CameraScanActivity activity, TaskState state, boolean b, String source, Pair2 pair) {
        this.kind = 0;
        this.first = activity;
        this.second = state;
        this.flag = b;
        this.third = pair;
    }

    public DispatchRunnable12(ProviderHolder holder, String key, boolean b, Supplier2 callback) {
        this.kind = 1;
        this.first = holder;
        this.second = key;
        this.flag = b;
        this.third = callback;
    }

    public DispatchRunnable12(PersistenceHolder holder, EventRecord record, EventMetadata metadata, boolean b) {
        this.kind = 2;
        this.first = holder;
        this.second = record;
        this.third = metadata;
        this.flag = b;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final CameraScanActivity activity = (CameraScanActivity) this.first;
                TaskState state = (TaskState) this.second;
                boolean shouldProcess = this.flag;
                Pair2 target = (Pair2) this.third;

                int requestCode = CameraScanActivity.REQUEST_CODE;
                // The task is handed on only when the activity is active, a state exists and the
                // flag is set; otherwise this kind does nothing.
                if (activity.isActive() && state != null && shouldProcess) {
                    boolean initialized = StepUtils.initialized;
                    PurchaseEventSender.runWhenResume(activity, new ActivityTaskRunnable(target, state, activity, state, 3));
                }
                return;
            }
            case 1: {
                ProviderHolder provider = (ProviderHolder) this.first;
                String tag = (String) this.second;
                boolean show = this.flag;
                Supplier2 onResult = (Supplier2) this.third;

                Object shared = FontManager.shared;
                ExecutorHolder executor = provider.executor;
                String name = StringResolver.resolve("", "");
                Lazy2 lazy2 = ProviderHolder.lazy;
                JoinedOption option = ModifierOps.defaultOption();
                // A new FontManager is built on every run from the provider's executor, a resolved
                // name and the default option; call then receives the list [tag, show] and a
                // ResultCallback wrapping onResult with code 1.
                FontManager fontManager = new FontManager(executor, name, option, null, 4);
                Object idVal = Boolean.valueOf(show);
                Object[] objects = new Object[]{tag, idVal};
                List arguments = CollectionUtils3.asList(objects);
                ResultCallback resultCallback = new ResultCallback(onResult, 1);
                fontManager.call(arguments, resultCallback);
                return;
            }
            default: {
                PersistenceHolder self = (PersistenceHolder) this.first;
                EventRecord event = (EventRecord) this.second;
                EventMetadata sessionData = (EventMetadata) this.third;
                boolean isFatal = this.flag;
                // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                // enabled for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null);
                }
                FileNameConfig fileNameConfig = (FileNameConfig) self.config;
                // The event is stored under sessionData.sessionId, with the flag passed through
                // unchanged.
                fileNameConfig.persistEvent(event, sessionData.sessionId, isFatal);
                return;
            }
        }
    }
}
