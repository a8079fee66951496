package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Surface;

import androidx.activity.OnBackPressedDispatcher;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.google.common.util.concurrent.ListenableFuture;
import com.inmobi.media.Ai;
import com.inmobi.media.Bi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicMarkableReference;


/**
 * Kinds R8 had merged into ScanTask that nothing in the app makes, moved out unchanged: Adjust, the consent form show (kind 10), Guava-style futures,
 * serial executors, message envelopes, InMobi, CameraX sessions and controllers, WorkManager, activity back
 * invokers, lazy providers and a crash reporter's key store. Their classes are not in the tree, so this stays out.
 */
public final class ScanTaskLibraryParts implements Runnable {

    public final int type;

    public final Object target;

    public final Object payload;

    // Stores the truncated value and, if it changed, schedules it to be persisted.
    private final void persistTruncated() {
        CrashCore holder = (CrashCore) this.target;
        String v = (String) this.payload;
        ProgressDialogState progressDialogState = holder.controller.progressDialogState;
        String truncated = KeySanitizer.sanitize(1024, v);
        AtomicMarkableReference atomicReference = (AtomicMarkableReference) progressDialogState.value;
        synchronized (atomicReference) {
            String currentValue = (String) ((AtomicMarkableReference) progressDialogState.value).getReference();
            boolean unchanged = true;
            boolean truncatedIsNull = truncated == null;
            if (!truncatedIsNull) {
                unchanged = truncated.equals(currentValue);
            } else if (currentValue != null) {
                unchanged = false;
            }
            if (unchanged) {
                return;
            }
            ((AtomicMarkableReference) progressDialogState.value).set(truncated, true);
        }
        ((BackgroundWorker) ((AppHelper3) progressDialogState.helper).worker).submit(new DispatchTask3LibraryParts(progressDialogState, 18));
    }

    public ScanTaskLibraryParts(CrashCore core, Throwable error) {
        type = 29;
        this.target = core;
        this.payload = error;
    }

    public ScanTaskLibraryParts(TransformFuture future, ListenableFuture input, int kind) {
        type = 4;
        this.target = future;
        this.payload = input;
    }

    public ScanTaskLibraryParts(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ActivityHandler.U((AdjustThirdPartySharing) this.payload, (ActivityHandler) this.target);
                return;

            case 1:
                ActivityHandler.g((ActivityHandler) this.target, (AdjustConfig) this.payload);
                return;
            case 4:
                {
                    TransformFuture holder = (TransformFuture) this.target;

                    ListenableFuture future = (ListenableFuture) this.payload;

                    try {
                        if (future.isCancelled()) {
                            holder.inputFuture = null;
                            holder.cancel(false);
                        } else {
                            try {
                                // lets the checked ExecutionException be caught below
                                if (false) {
                                    throw (ExecutionException) null;
                                }
                                FutureUtils.getDone(future);
                            } catch (ExecutionException e) {
                                holder.setException(e.getCause());
                            } catch (Throwable t) {
                                holder.setException(t);
                            }
                        }
                    } finally {
                        holder.complete(null);
                    }
                    return;
                }
            case 5:
                {
                    TransformFuture holder = (TransformFuture) this.target;
                    holder.complete((FutureValue) this.payload);
                    return;
                }
            case 6:
                {
                    ResourceHandle handle = (ResourceHandle) this.target;
                    ((ResourceListener) this.payload).onRelease(handle);
                    return;
                }
            case 7:
                {
                    SerialExecutor2 serialExecutor = (SerialExecutor2) this.target;
                    Runnable command = (Runnable) this.payload;
                    try {
                        command.run();
                        return;
                    } finally {
                        serialExecutor.scheduleNext();
                    }
                }
            case 8:
                {
                    TaggedHolder2 holder = (TaggedHolder2) this.target;
                    // waits until no other thread holds the lock
                    synchronized ((SyncLock) this.payload) {
                    }
                    PlayerBridge bridge = (PlayerBridge) holder.extra;
                    PlaybackEventCollector collector = bridge.player.eventCollector;
                    collector.sendEvent(collector.generateEventTime((PeriodId) collector.mediaPeriodQueue.readingPeriod), 1013, new EventAction(19));
                    return;
                }
            case 9:
                {
                    MessageEnvelope envelope = (MessageEnvelope) this.target;
                    // waits until no other thread holds the lock
                    synchronized ((SyncLock) this.payload) {
                    }
                    PlayerHost playerHost = (PlayerHost) envelope.host;
                    PlayerEventCollector collector = playerHost.player.eventCollector;
                    collector.sendEvent(collector.generateEventTime((MediaPeriodKey) collector.mediaPeriodQueue.readingPeriod), 1013, new EventAction(23));
                    return;
                }
            case 10:
                {
                    Activity activity = (HostActivity) this.target;
                    BaseItemAnimator baseItemAnimator = (BaseItemAnimator) this.payload;
                    if (activity.isDestroyed() || activity.isFinishing()) {
                        return;
                    }

                    baseItemAnimator.getSession().show(activity, new ConsentListener(baseItemAnimator));
                    return;
                }
            case 11:
                {
                    Bi.a((ResultCallback) this.target, (Ai) this.payload);
                    return;
                }
            case 12:
                {
                    ExecutorHolder holder = (ExecutorHolder) this.target;
                    CaptureCallback callback = (CaptureCallback) this.payload;
                    CaptureCallbackSet callbackSet = holder.captureCallbacks;
                    ((HashSet) callbackSet.callbacks).remove(callback);
                    ((ArrayMap) callbackSet.executors).remove(callback);
                    return;
                }
            case 13:
                {
                    ExecutorHolder holder = (ExecutorHolder) this.target;
                    FutureBuilder resultBuilder = (FutureBuilder) this.payload;

                    long updateId = holder.updateSessionConfig();
                    FutureBuilder builder = new FutureBuilder();
                    builder.cancellationFuture = new CancellationFuture();
                    CompleterFuture future = new CompleterFuture(builder);
                    builder.future = future;
                    builder.tag = CommonUtils3.class;

                    try {
                        holder.addCaptureResultListener(new SessionUpdateListener(updateId, builder));
                        builder.tag = "waitForSessionUpdateId:" + updateId;
                    } catch (Exception e) {
                        future.setException(e);
                    }

                    FutureChains.propagate(true, future, resultBuilder, ObjectEquality.directExecutor());
                    return;
                }
            case 14:
                {
                    SessionCallback sessionCallback = (SessionCallback) this.target;
                    TotalCaptureResult captureResult = (TotalCaptureResult) this.payload;
                    HashSet matched = new HashSet<>();
                    HashSet listeners = (HashSet) sessionCallback.resultListeners;
                    for (CaptureResultPredicate predicate : (HashSet<CaptureResultPredicate>) listeners) {
                        if (predicate.test(captureResult)) {
                            matched.add(predicate);
                        }
                    }
                    if (!matched.isEmpty()) {
                        listeners.removeAll(matched);
                    }
                    return;
                }
            case 15:
                ((SessionParameters) this.target).apply((CaptureSessionConfig) this.payload);
                return;
            case 16:
                {
                    Surface surface = (Surface) this.target;
                    SurfaceTexture surfaceTexture = (SurfaceTexture) this.payload;
                    surface.release();
                    surfaceTexture.release();
                    return;
                }
            case 17:
                {
                    CameraController cameraController = (CameraController) this.target;

                    FutureBuilder futureBuilder = (FutureBuilder) this.payload;

                    ComponentRuntime runtime = cameraController.runtime;

                    if (runtime == null) {
                        futureBuilder.set(Boolean.FALSE);
                        return;
                    }

                    String cameraId = CameraController.idOf(runtime);
                    futureBuilder.set(cameraController.attachState.isAttached(cameraId));
                    return;
                }
            case 18:
                {
                    CameraController cameraController = (CameraController) this.target;
                    String useCaseId = (String) this.payload;
                    cameraController.log("Use case " + useCaseId + " INACTIVE", null);
                    LinkedHashMap attachInfos = (LinkedHashMap) cameraController.attachState.attachInfos;

                    if (attachInfos.containsKey(useCaseId)) {
                        UseCaseState useCaseState = (UseCaseState) attachInfos.get(useCaseId);
                        useCaseState.active = false;
                        if (!useCaseState.attached) {
                            attachInfos.remove(useCaseId);
                        }
                    }
                    cameraController.updateSession();
                    return;
                }
            case 19:
                {
                    ExecutorHolder executorHolder = (ExecutorHolder) this.target;
                    SettableFutureHolder listener = (SettableFutureHolder) this.payload;
                    ((HashSet) executorHolder.sessionCallback.resultListeners).remove(listener);
                    return;
                }
            case 21:
                {
                    WorkScheduler scheduler = (WorkScheduler) this.target;

                    UUID workId = (UUID) this.payload;

                    TraceUtils.cancelWork(scheduler, workId.toString());

                    return;
                }
            case 22:
                {
                    WorkScheduler scheduler = (WorkScheduler) this.payload;
                    WorkSpecQueries workSpecQueries = ((WorkDatabase) this.target).v();

                    BoundQuery query = BoundQuery.acquire(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)");
                    query.bindString(1, "offline_ping_sender_work");

                    List workIds;
                    BaseRoomDatabase database = (WorkDatabase_Impl) workSpecQueries.database;
                    database.assertNotMainThread();
                    Cursor cursor = database.query(query);
                    try {
                        workIds = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            workIds.add(cursor.getString(0));
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }

                    Iterator ids = workIds.iterator();
                    while (ids.hasNext()) {
                        Object workId = (String) ids.next();
                        TraceUtils.cancelWork(scheduler, (String) workId);
                    }
                    return;
                }
            case 23:
                {
                    OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) this.payload;
                    BaseComponentActivity._access$addObserverForBackInvoker((BaseComponentActivity) this.target, dispatcher);
                    return;
                }
            case 24:
                {
                    DeferredProvider deferredProvider = (DeferredProvider) this.target;
                    ComponentProvider provider = (ComponentProvider) this.payload;
                    if (deferredProvider.delegate != DeferredProvider.EMPTY) {
                        SwitchDispatcher.throwIllegalState("provide() can be called only once.");
                        return;
                    }
                    DeferredHandler handler;
                    synchronized (deferredProvider) {
                        handler = deferredProvider.handler;
                        deferredProvider.handler = null;
                        deferredProvider.delegate = provider;
                    }
                    handler.handle(provider);
                    return;
                }
            case 25:
                {
                    LazySet lazySet = (LazySet) this.target;
                    ComponentProvider provider = (ComponentProvider) this.payload;

                    synchronized (lazySet) {
                        if (lazySet.values == null) {
                            lazySet.pendingProviders.add(provider);
                        } else {
                            lazySet.values.add(provider.get());
                        }
                    }

                    return;
                }
            case 26:
                {
                    Iterable listeners = (List) this.target;
                    PageUpdate update = (PageUpdate) this.payload;
                    for (UpdateListener listener : (Iterable<UpdateListener>) listeners) {
                        listener.onUpdate(update.value);
                    }
                    return;
                }
            case 27:
                {
                    Decorator decorator = (Decorator) this.target;

                    String key = (String) this.payload;

                    decorator.setFlag(key, Boolean.FALSE);
                    return;
                }
            case 28:
                ScanTaskLibraryParts.this.persistTruncated();
                return;
            default:
                {
                    // records the throwable as a non-fatal event of the current session
                    CrashCore core = (CrashCore) this.target;

                    Throwable error = (Throwable) this.payload;

                    Map emptyMap = Collections.EMPTY_MAP;

                    Decorator controller = core.controller;
                    Thread currentThread = Thread.currentThread();
                    long timeMillis = System.currentTimeMillis();
                    CrashHandler crashHandler = controller.crashHandler;
                    if (crashHandler == null || !crashHandler.handling.get()) {
                        long seconds = timeMillis / 1000L;

                        String currentSessionId = controller.getCurrentSessionId();
                        if (currentSessionId == null) {
                            Log.w("FirebaseCrashlytics",
                                    "Tried to write a non-fatal exception while no session was open.", null);
                        } else {
                            EventMetadata metadata = new EventMetadata(
                                    currentSessionId, emptyMap, seconds);

                            EventPersister persister = controller.eventPersister;
                            String message = "Persisting non-fatal event for session "
                                    + currentSessionId;
                            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                                Log.v("FirebaseCrashlytics", message, null);
                            }
                            persister.persistEvent(error, currentThread, "error", metadata,
                                    false);
                        }
                    }

                    return;
                }
        }
    }
}
