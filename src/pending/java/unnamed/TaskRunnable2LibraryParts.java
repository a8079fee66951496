package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;
import android.util.Rational;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;


import com.google.android.gms.common.util.BiConsumer;
import com.google.common.util.concurrent.ListenableFuture;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Oj;
import com.inmobi.media.Pm;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stepcounter.pedometer.stepstracker.R;

/**
 * Kinds R8 had merged into TaskRunnable2 that nothing in the app makes, moved out unchanged: CameraX capture and
 * metering, font loading, a LiveData link, ExoPlayer periods and analytics, InMobi, WorkManager scheduling, a
 * request monitor, and app steps whose callers write them inline (a picture download, a dialog's navigation-bar
 * insets and keyboard focus), and kind 29, the time popup of another version of ReminderTimeDialog (the tree's dialog
 * has no popup; its only maker is ClickDispatcherLibraryParts). Their classes are not in the tree, so this stays out
 * of the build.
 */
public final class TaskRunnable2LibraryParts implements Runnable {
    public final int kind;
    public final Object owner, first, second;

    public TaskRunnable2LibraryParts(int kind, Object owner, Object first, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    public TaskRunnable2LibraryParts(SessionHolder owner, CameraCapability first, FutureBuilder second) {
        this.kind = 4;
        Map map = Collections.emptyMap();
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    public TaskRunnable2LibraryParts(ConfigHolder owner, CameraCapability first, FutureBuilder second) {
        this.kind = 6;
        Map map = Collections.emptyMap();
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ExecutorHolder holder = (ExecutorHolder) this.owner;
                Executor executor = (Executor) this.first;
                ExecutorKey key = (ExecutorKey) this.second;
                CallbackRegistry registry = holder.callbackRegistry;
                ((HashSet) registry.callbacks).add(key);
                ((ArrayMap) registry.callbackExecutors).put(key, executor);
                return;
            }
            case 1: {
                CapturePipeline capture = (CapturePipeline) this.owner;
                AtomicReference resultRef = (AtomicReference) this.first;
                FutureBuilder completer = (FutureBuilder) this.second;
                CameraLogger.debug("Camera2CapturePipeline", "");
                capture.captureWaiter.waitUntil(System.currentTimeMillis() + 3000L, (CaptureListener) resultRef.get());
                completer.set(null);
                return;
            }
            case 2:
                ((SurfaceCallbackHolder) this.owner).stateCallback.onSurfacePrepared((CameraCaptureSession) this.first, (Surface) this.second);
                return;
            case 3:
                ((BiConsumer) this.owner).accept((String) this.first, (Payload) this.second);
                return;
            case 4: {
                SessionHolder session = (SessionHolder) this.owner;
                CameraCapability capability = (CameraCapability) this.first;
                Map map = Collections.emptyMap();
                FutureBuilder completer = (FutureBuilder) this.second;
                try {
                    session.processor.applyCapability(capability);
                    completer.set(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                return;
            }
            case 5: {
                SessionHolder session = (SessionHolder) this.owner;
                Runnable onAvailable = (Runnable) this.first;
                Runnable onUnavailable = (Runnable) this.second;
                if (session.active) {
                    onAvailable.run();
                } else {
                    onUnavailable.run();
                }
                return;
            }
            case 6: {
                ConfigHolder configHolder = (ConfigHolder) this.owner;
                CameraCapability capability = (CameraCapability) this.first;
                Map map = Collections.emptyMap();
                FutureBuilder completer = (FutureBuilder) this.second;
                try {
                    configHolder.processor.applyCapability(capability);
                    completer.set(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                return;
            }
            case 7: {
                ConfigHolder configHolder = (ConfigHolder) this.owner;
                Runnable onAvailable = (Runnable) this.first;
                Runnable onUnavailable = (Runnable) this.second;
                if (configHolder.active) {
                    onAvailable.run();
                } else {
                    onUnavailable.run();
                }
                return;
            }
            case 8: {
                FloatUtil floatUtil = (FloatUtil) this.owner;
                AppUtils3 flag = (AppUtils3) this.first;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.second;
                try {
                    FontResult params = ConfigurationHelper.findFontProvider(floatUtil.context);
                    if (params == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontProvider loader = (FontProvider) params.metadataLoader;
                    synchronized (loader.lock) {
                        loader.executor = executor;
                    }
                    params.metadataLoader.load(new EmojiCallback(flag, executor));
                    return;
                } catch (Throwable t) {
                    flag.onFailed(t);
                    executor.shutdown();
                    return;
                }
            }
            case 9: {
                FontLoader fontHelper = (FontLoader) this.owner;
                String s[] = {(String) this.first, (String) this.second};
                try {
                    Object sharedLock = FontManager.sharedLock;
                    FontSource source = fontHelper.source;
                    String path = StringResolver.join("", "");
                    Lazy sharedState = FontLoader.sharedState;
                    TaskDispatcher dispatcher = DispatcherProvider.background();
                    new FontManager(source, path, dispatcher, null, 4).load(CollectionUtils3.listOfAll(s), new ResultCallback(28));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 10: {
                FontManager manager = (FontManager) this.owner;
                String str = (String) this.first;
                Consumer consumer = (Consumer) this.second;
                manager.load(CollectionUtils3.listOfOne(str), new FontCallbackAdapter(consumer, 0));
                return;
            }
            case 11: {
                MeteringController controller = (MeteringController) this.owner;
                FutureBuilder completer = (FutureBuilder) this.first;
                SnapshotSource action = (SnapshotSource) this.second;
                if (!controller.active) {
                    completer.setException(new CameraOperationException("Camera is not active.", 0));
                } else {
                    Rect cropRegion = ((ZoomImpl) controller.cameraControl.zoomControl.zoomImpl).getCropSensorRegion();
                    Rational aspectRatio;
                    if (controller.previewAspectRatio != null) {
                        aspectRatio = controller.previewAspectRatio;
                    } else {
                        Rect region = ((ZoomImpl) controller.cameraControl.zoomControl.zoomImpl).getCropSensorRegion();
                        int width = region.width();
                        int height = region.height();
                        aspectRatio = new Rational(width, height);
                    }
                    List afPoints = (List) action.afPoints;
                    Integer maxAf = (Integer) controller.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                    List afRectangles = controller.toMeteringRectangles(afPoints, maxAf == null ? 0 : maxAf.intValue(), aspectRatio, cropRegion, 1);
                    List aePoints = (List) action.aePoints;
                    Integer maxAe = (Integer) controller.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                    List aeRectangles = controller.toMeteringRectangles(aePoints, maxAe == null ? 0 : maxAe.intValue(), aspectRatio, cropRegion, 2);
                    List awbPoints = (List) action.awbPoints;
                    Integer maxAwb = (Integer) controller.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                    List awbRectangles = controller.toMeteringRectangles(awbPoints, maxAwb == null ? 0 : maxAwb.intValue(), aspectRatio, cropRegion, 4);
                    if (afRectangles.isEmpty() && aeRectangles.isEmpty() && awbRectangles.isEmpty()) {
                        completer.setException(new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
                    } else {
                        ExecutorHolder cameraControl = controller.cameraControl;
                        FocusSessionListener oldListener = controller.sessionListener;
                        ((HashSet) cameraControl.sessionCallback.callbacks).remove(oldListener);
                        FutureBuilder running = controller.runningCompleter;
                        if (running != null) {
                            running.setException(new CameraOperationException("Cancelled by another startFocusAndMetering()", 0));
                            controller.runningCompleter = null;
                        }
                        ((HashSet) controller.cameraControl.sessionCallback.callbacks).remove(null);
                        Future autoCancel = controller.autoCancelFuture;
                        if (autoCancel != null) {
                            autoCancel.cancel(true);
                            controller.autoCancelFuture = null;
                        }
                        controller.runningCompleter = completer;
                        MeteringRectangle[] empty = MeteringController.EMPTY_RECTANGLES;
                        MeteringRectangle[] afArray = (MeteringRectangle[]) afRectangles.toArray(empty);
                        MeteringRectangle[] aeArray = (MeteringRectangle[]) aeRectangles.toArray(empty);
                        MeteringRectangle[] awbArray = (MeteringRectangle[]) awbRectangles.toArray(empty);
                        DelayScheduler scheduler = controller.scheduler;
                        ExecutorHolder control = controller.cameraControl;
                        FocusSessionListener currentListener = controller.sessionListener;
                        ((HashSet) control.sessionCallback.callbacks).remove(currentListener);
                        Future pendingAutoCancel = controller.autoCancelFuture;
                        if (pendingAutoCancel != null) {
                            pendingAutoCancel.cancel(true);
                            controller.autoCancelFuture = null;
                        }
                        Future timeout = controller.timeoutFuture;
                        if (timeout != null) {
                            timeout.cancel(true);
                            controller.timeoutFuture = null;
                        }
                        controller.afRects = afArray;
                        controller.aeRects = aeArray;
                        controller.awbRects = awbArray;
                        long sessionUpdateId;
                        if (afArray.length > 0) {
                            controller.afAutoMode = true;
                            controller.focusCompleted = false;
                            sessionUpdateId = control.updateSession();
                            controller.triggerAf(true);
                        } else {
                            controller.afAutoMode = false;
                            controller.focusCompleted = true;
                            sessionUpdateId = control.updateSession();
                        }
                        controller.resultState = 0;
                        boolean aeModeOn = control.supportedAeMode(1) == 1;
                        controller.sessionListener = new FocusSessionListener(controller, aeModeOn, sessionUpdateId);
                        control.addSessionListener(controller.sessionListener);
                        long id = controller.sequenceId + 1L;
                        controller.sequenceId = id;
                        TimeoutTask timeoutTask = new TimeoutTask(controller, id, 0);
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        controller.timeoutFuture = scheduler.schedule(timeoutTask, 5000L, unit);
                        long autoCancelDuration = action.autoCancelDuration;
                        if (autoCancelDuration > 0L) {
                            controller.autoCancelFuture = scheduler.schedule(new TimeoutTask(controller, id, 1), autoCancelDuration, unit);
                        }
                    }
                }
                return;
            }
            case 13: {
                String url = (String) this.owner;
                Context context = (Context) this.first;
                DeferredInsets callback = (DeferredInsets) this.second;
                InputStream inputStream = null;
                HttpURLConnection connection = null;
                try {
                    Object obj = new URL(url).openConnection();
                    obj.getClass();
                    connection = (HttpURLConnection) obj;
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(30000);
                    connection.setRequestMethod("GET");
                    int resCode = connection.getResponseCode();
                    if (resCode == HttpURLConnection.HTTP_OK) {
                        inputStream = connection.getInputStream();
                        Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                        if (bmp == null || bmp.isRecycled() || bmp.getWidth() == 0 || bmp.getHeight() == 0) {
                            NativeAdBinder.notifyFailure(callback);
                        } else {
                            float iconSize = context.getResources().getDimension(R.dimen.simple_ad_native_icon_size);
                            float scaleSize = iconSize / bmp.getWidth();
                            Bitmap rBmp = ActivityHelper.scaleBitmap(bmp, scaleSize, scaleSize);
                            if (rBmp == null || rBmp.isRecycled()) {
                                NativeAdBinder.notifyFailure(callback);
                            } else {
                                NativeAdBinder.postToMain(new TaskRunnable4LibraryParts(23, callback, rBmp));
                            }
                        }
                    } else if (resCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                        String newUrl = connection.getHeaderField("Location");
                        if (!TextUtils.isEmpty(newUrl) && !ObjectEquality.areEqual(newUrl, url)) {
                            new Thread(new TaskRunnable2LibraryParts(13, newUrl, context, callback)).start();
                        } else {
                            NativeAdBinder.notifyFailure(callback);
                        }
                    } else {
                        NativeAdBinder.notifyFailure(callback);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    NativeAdBinder.notifyFailure(callback);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            }
            case 14:
                ((TaskRunner) this.owner).addCallback((Executor) this.first, (CallbackAdapter) this.second);
                return;
            case 15: {
                DialogWindowHelper helper = (DialogWindowHelper) this.owner;
                ViewGroup group = (ViewGroup) this.first;
                Dialog dialog = (Dialog) this.second;
                try {
                    int typeNavigation = helper.getNavigationType(group);
                    boolean flag = StepUtils.widgetsFeatureFlag;
                    if (typeNavigation > 0) {
                        helper.applyNavigationInsets(dialog.getWindow(), group, typeNavigation, dialog);
                    }
                } catch (Exception e) {
                    boolean flag = StepUtils.widgetsFeatureFlag;
                }
                return;
            }
            case 16: {
                Link link = (Link) this.owner;
                DataObserver oldObserver = (DataObserver) this.first;
                DataObserver newObserver = (DataObserver) this.second;
                androidx.lifecycle.b liveData = (ObservableData) link.source;
                if (oldObserver != null) {
                    liveData.i(oldObserver);
                }
                liveData.f(newObserver);
                return;
            }
            case 17: {
                FragmentPresenter presenter = (FragmentPresenter) this.owner;
                FragmentSource group = (FragmentSource) this.first;
                MediaPeriodId mediaPeriod = (MediaPeriodId) this.second;
                AnalyticsCollector analyticsCollector = presenter.collector;
                ImmutableList mediaPeriods = group.periods();
                ListFactoryHolder queue = analyticsCollector.queueTracker;
                ListFactoryHolder2 player = analyticsCollector.player;
                player.getClass();
                queue.getClass();
                queue.periodQueue = ImmutableList2.copyOf(mediaPeriods);
                if (!mediaPeriods.isEmpty()) {
                    queue.playingPeriod = (MediaPeriodId) mediaPeriods.get(0);
                    mediaPeriod.getClass();
                    queue.readingPeriod = mediaPeriod;
                }
                if ((MediaPeriodId) queue.currentPeriod == null) {
                    queue.currentPeriod = ListFactoryHolder.findCurrentPeriod(player, (ImmutableList2) queue.periodQueue, (MediaPeriodId) queue.playingPeriod, (TimelinePeriod) queue.period);
                }
                queue.updateTimelines(((PlayerBase) player).currentTimeline());
                return;
            }
            case 18: {
                PresenterHolder presenter = (PresenterHolder) this.owner;
                FragmentSource group = (FragmentSource) this.first;
                TagState mediaPeriod = (TagState) this.second;
                PlayerHolder analyticsCollector = presenter.collector;
                ImmutableList mediaPeriods = group.periods();
                QueueTracker queue = analyticsCollector.queueTracker;
                PlaybackPlayer player = analyticsCollector.player;
                player.getClass();
                queue.getClass();
                queue.periodQueue = ImmutableList2.copyOf(mediaPeriods);
                if (!mediaPeriods.isEmpty()) {
                    queue.playingPeriod = (TagState) mediaPeriods.get(0);
                    mediaPeriod.getClass();
                    queue.readingPeriod = mediaPeriod;
                }
                if ((TagState) queue.currentPeriod == null) {
                    queue.currentPeriod = QueueTracker.findCurrentPeriod(player, (ImmutableList2) queue.periodQueue, (TagState) queue.playingPeriod, (PlaybackPeriod) queue.period);
                }
                queue.updateTimelines(((PlaybackPlayerBase) player).currentTimeline());
                return;
            }
            case 19: {
                DataHolder22 holder = (DataHolder22) this.owner;
                EncoderHolder encoder = (EncoderHolder) this.first;
                LoadEventData cycleTime = (LoadEventData) this.second;
                encoder.onMediaEvent(holder.index, holder.periodId, cycleTime);
                return;
            }
            case 20: {
                DataHolder22b holder = (DataHolder22b) this.owner;
                HandlerCallback callback = (HandlerCallback) this.first;
                LoadEventData cycleTime = (LoadEventData) this.second;
                callback.onMediaEvent(holder.index, holder.periodId, cycleTime);
                return;
            }
            case 21: {
                TaggedHolder holder = (TaggedHolder) this.owner;
                Pair payload = (Pair) this.first;
                LoadEventData cycleTime = (LoadEventData) this.second;
                ((PlayerHolder) ((PlayerComponents) holder.components).analytics).onMediaEvent((Integer) payload.first, (TagState) payload.second, cycleTime);
                return;
            }
            case 22: {
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.owner;
                ListenerHolder2 dataPointer = (ListenerHolder2) this.first;
                Runnable runnable = (Runnable) this.second;
                ArrayList list = (ArrayList) multiRoleHolder.pendingTasks;
                Object unshare = dataPointer.task;
                if (unshare == null) {
                    String message = StringResolver.join("", "");
                    ObjectEquality.throwUninitialized(message);
                    throw null;
                }
                list.remove((Runnable) unshare);
                runnable.run();
                return;
            }
            case 23:
                Pm.a((Pm) this.owner, (Oj) this.first, (Map) this.second);
                return;
            case 24:
                Pm.a((com.inmobi.media.n1) this.owner, (Pm) this.first, (InMobiAdRequestStatus) this.second);
                return;
            case 25: {
                TaskScheduler scheduler = (TaskScheduler) this.owner;
                ResolvableFuture future = (ResolvableFuture) this.first;
                EnqueueTask task = (EnqueueTask) this.second;
                boolean reschedule = true;
                try {
                    reschedule = (Boolean) future.delegate.get();
                } catch (InterruptedException | ExecutionException e) {
                }
                synchronized (scheduler.lock) {
                    WorkId workId = WorkSpecIds.idOf(task.spec);
                    String workSpecId = workId.workSpecId;
                    if (scheduler.findTask(workSpecId) == task) {
                        scheduler.removeTask(workSpecId);
                    }
                    WorkLogger.get().debug(TaskScheduler.TAG, TaskScheduler.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    ArrayList listeners = scheduler.executionListeners;
                    int size = listeners.size();
                    int i = 0;
                    while (i < size) {
                        Object listener = listeners.get(i);
                        i++;
                        ((ExecutionListener) listener).onExecuted(workId, reschedule);
                    }
                }
                return;
            }
            case 26: {
                WeakReference ref = (WeakReference) this.owner;
                BaseDialogFragment2 dialogFragment = (BaseDialogFragment2) this.first;
                EditText editText = (EditText) this.second;
                Activity activity = (Activity) ref.get();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && dialogFragment.isReady() && !dialogFragment.pending && !dialogFragment.dismissed) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    editText.performClick();
                    if (editText.getText() != null && editText.getText().toString().length() > 0) {
                        editText.setSelection(0, editText.getText().length());
                    }
                    Window window = activity.getWindow();
                    KeyboardController keyboardController = new KeyboardController(editText);
                    int sdkInt = Build.VERSION.SDK_INT;
                    // pick the insets controller matching the running API level and show the IME
                    (sdkInt >= 35 ? new InsetsControllerImpl35(window, keyboardController)
                            : sdkInt >= 30 ? new InsetsControllerImpl30(window, keyboardController)
                            : sdkInt >= 26 ? new InsetsControllerImpl26(window, keyboardController)
                            : new InsetsControllerImpl20(window, keyboardController)).show(8);
                }
                return;
            }
            case 27: {
                RequestMonitor requestMonitor = (RequestMonitor) this.owner;
                RequestListener listener = (RequestListener) this.first;
                ListenableFuture future = (ListenableFuture) this.second;
                Log.d("RequestMonitor", "RequestListener " + listener + " done " + requestMonitor);
                ((List) requestMonitor.pendingRequests).remove(future);
                return;
            }
            case 29: {
                ReminderTimeDialog dialog = (ReminderTimeDialog) this.owner;
                Lazy startTimeState = dialog.startTimeState;
                View anchorView = (View) this.first;
                Context context = (Context) this.second;
                CalendarHolder parentHost = dialog.parentHost;
                if (parentHost == null) {
                    String message = StringResolver.join("", "");
                    ObjectEquality.throwUninitialized(message);
                    throw null;
                }
                parentHost.setTime(dialog.startTime, false);
                DropDownPopup parentHost2 = dialog.parentHost;
                if (parentHost2 == null) {
                    String message = StringResolver.join("", "");
                    ObjectEquality.throwUninitialized(message);
                    throw null;
                }
                int leftOff = parentHost2.popupWidth - anchorView.getMeasuredWidth();
                int xOff;
                if (LocaleHelper.isRtl(context)) {
                    xOff = -anchorView.getMeasuredWidth() - ((Number) startTimeState.getValue()).intValue();
                } else if (leftOff > 0) {
                    xOff = -leftOff + ((Number) startTimeState.getValue()).intValue();
                } else {
                    int anchorWidth = anchorView.getMeasuredWidth();
                    DropDownPopup currentPopup = dialog.parentHost;
                    if (currentPopup == null) {
                        String message = StringResolver.join("", "");
                        ObjectEquality.throwUninitialized(message);
                        throw null;
                    }
                    xOff = (anchorWidth - currentPopup.popupWidth) + ((Number) startTimeState.getValue()).intValue();
                }
                DropDownPopup popup = dialog.parentHost;
                if (popup == null) {
                    String message = StringResolver.join("", "");
                    ObjectEquality.throwUninitialized(message);
                    throw null;
                }
                popup.showAsDropDown(anchorView, xOff, ((Number) dialog.repeatDaysState.getValue()).intValue());
                ImageView dropDownIcon = dialog.startDropDown;
                if (dropDownIcon != null) {
                    CommonUtils5.applyOpenState(dropDownIcon);
                }
                return;
            }
        }
    }
}
