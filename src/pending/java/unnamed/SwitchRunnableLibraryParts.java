package unnamed;

import android.content.Context;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterCupDlg;
import android.widget.EditText;
import android.view.inputmethod.InputMethodManager;
import android.view.View;
import android.os.Handler;
import android.app.Activity;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import org.json.JSONObject;


// Runs one of several deferred actions; caseId selects which one and how the params are read.
/**
 * Library code R8 had merged into SwitchRunnableLibraryParts (camera2 capture callbacks, an event transport, the InMobi SDK,
 * WorkManager scheduling, a TextureView preview release, a key-value log writer, a list controller), moved out
 * unchanged with its kinds, and two water-dialog lambdas (kinds 13 and 14: SetWaterCupDlg's input focus and
 * SetWaterGoalDialog's unit picker) whose dialogs write that code inline. Nothing in the app makes one; it needs those libraries' internals, which are not in
 * the tree, so it stays out of the build.
 */
public final class SwitchRunnableLibraryParts implements Runnable {
    public final int caseId;
    public final Object target;
    public final Object param1;
    public final Object param2;
    public final Object param3;

    public SwitchRunnableLibraryParts(Object target, Object param1, Object param2, Object param3, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }

    @Override
    public final void run() {
        int i = 0;
        Object targetValue = target;
        Object param1Value = param1;
        Object param2Value = param2;
        Object param3Value = param3;
        int target = caseId;
        switch (target) {
            case 0:
                CaptureCallbackHolder captureCallbackHolder = (CaptureCallbackHolder) targetValue;
                ((CameraCaptureSession.CaptureCallback) captureCallbackHolder.callback).onCaptureCompleted((CameraCaptureSession) param1Value, (CaptureRequest) param2Value, (TotalCaptureResult) param3Value);
                break;
            case 1:
                CaptureCallbackHolder captureCallbackHolder2 = (CaptureCallbackHolder) targetValue;
                ((CameraCaptureSession.CaptureCallback) captureCallbackHolder2.callback).onCaptureProgressed((CameraCaptureSession) param1Value, (CaptureRequest) param2Value, (CaptureResult) param3Value);
                break;
            case 2:
                CaptureCallbackHolder captureCallbackHolder3 = (CaptureCallbackHolder) targetValue;
                ((CameraCaptureSession.CaptureCallback) captureCallbackHolder3.callback).onCaptureFailed((CameraCaptureSession) param1Value, (CaptureRequest) param2Value, (CaptureFailure) param3Value);
                break;
            case 4:
                EventScheduler eventScheduler = (EventScheduler) targetValue;
                EventDestination event = (EventDestination) param1Value;
                String backendName = event.backendName;
                ScheduleCallback callback = (ScheduleCallback) param2Value;
                TransportEvent otelEvent = (TransportEvent) param3Value;
                eventScheduler.getClass();
                Logger logger = EventScheduler.LOGGER;
                try {
                    EventBackend transport = eventScheduler.backendRegistry.get(backendName);
                    if (transport == null) {
                        String errorMsg = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(errorMsg);
                        callback.onComplete(new IllegalArgumentException(errorMsg));
                    } else {
                        TransportEvent otelEventObj = ((DefaultEventBackend) transport).prepare(otelEvent);
                        eventScheduler.guard.runLocked(new TaskContinuation(9, eventScheduler, event, otelEventObj));
                        callback.onComplete(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onComplete(e);
                }
                break;
            case 6:
                ListController controller = (ListController) targetValue;
                AnimationState state = (AnimationState) param1Value;
                RecyclerView snippetDataResolverView = (RecyclerView) param2Value;
                Observer2 translateDownListener = (Observer2) param3Value;
                if (controller.host.isAttachedToHost()) {
                    if (!state.handled) {
                        state.handled = true;
                        snippetDataResolverView.c0(translateDownListener);
                        controller.pendingTarget = null;
                        controller.pendingListener = null;
                        controller.bind(snippetDataResolverView);
                    }
                }
                break;
            case 9:
                InMobiSdk.a((Context) targetValue, (String) param1Value, (JSONObject) param2Value, (SdkInitializationListener) param3Value);
                break;
            case 12:
                List<WorkScheduler> allWork = (List<WorkScheduler>) targetValue;
                cm7 workGenerationalId = (cm7) param1Value;
                WorkConfiguration scheduler = (WorkConfiguration) param2Value;
                WorkDatabase workDatabase = (WorkDatabase) param3Value;
                for (WorkScheduler workScheduler : allWork) {
                    workScheduler.cancel(workGenerationalId.a);
                }
                SchedulingUtils.scheduleEligibleWork(scheduler, workDatabase, allWork);
                break;

            case 15:
                TexturePreviewImpl preview = (TexturePreviewImpl) targetValue;
                Surface surface = (Surface) param1Value;
                eg0 future = (eg0) param2Value;
                SurfaceRequestInfo surfaceRequest = (SurfaceRequestInfo) param3Value;
                Bitmaps.logDebug("TextureViewImpl", "Safe to release surface.");
                TaskContinuation taskContinuation = preview.frameCallback;
                if (taskContinuation != null) {
                    taskContinuation.complete();
                    preview.frameCallback = null;
                }
                surface.release();
                if (preview.releaseFuture == future) {
                    preview.releaseFuture = null;
                }
                if (preview.pendingSurfaceRequest == surfaceRequest) {
                    preview.pendingSurfaceRequest = null;
                    break;
                }
                break;
            case 16:
                ProgressDialogState dialogState = (ProgressDialogState) targetValue;
                String activityName = (String) param1Value;
                Map properties = (Map) param2Value;
                List events = (List) param3Value;
                KeyValueWriter sink = (KeyValueWriter) dialogState.store;
                AtomicMarkableReference observer = (AtomicMarkableReference) dialogState.pendingValueRef;
                if ((String) observer.getReference() != null) {
                    sink.writeValue(activityName, (String) observer.getReference());
                }
                if (!properties.isEmpty()) {
                    sink.writeMap(activityName, properties, false);
                }
                if (!events.isEmpty()) {
                    sink.writeList(activityName, events);
                }
                break;
            case 13:
                EditText editCustomizationView = (EditText) targetValue;
                Boolean isCache = (Boolean) param1Value;
                Context context6 = (Context) param2Value;
                SetWaterCupDlg setWaterCupDlg = (SetWaterCupDlg) param3Value;
                ToastHelper toastHelper = SetWaterCupDlg.Companion;
                editCustomizationView.setFocusable(true);
                editCustomizationView.setFocusableInTouchMode(true);
                if (isCache.equals(Boolean.TRUE)) {
                    editCustomizationView.requestFocus();
                    Object systemService = context6.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
                    if (systemService instanceof InputMethodManager) {
                        InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                        inputMethodManager.showSoftInput(editCustomizationView, 0);
                    }
                }
                SetWaterCupDlg.setupInput(editCustomizationView);
                Handler handler = setWaterCupDlg.focusHandler;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(setWaterCupDlg.focusMessage, 88L);
                }
                break;
            case 14:
                SetWaterGoalDialog setWaterGoalDialog = (SetWaterGoalDialog) targetValue;
                Context context7 = (Context) param1Value;
                View rootView = (View) param2Value;
                GoalPicker goalDatePicker = (GoalPicker) param3Value;
                TypedDispatcher2 typedDispatcher = SetWaterGoalDialog.Companion;
                if (setWaterGoalDialog.canShowPicker()) {
                    Activity hostActivity = setWaterGoalDialog.getHostActivity();
                    if (hostActivity == null || !hostActivity.isFinishing()) {
                        Activity hostActivity2 = setWaterGoalDialog.getHostActivity();
                        if (hostActivity2 == null || !hostActivity2.isDestroyed()) {
                            ColorResolver.showOptionPicker(context7, rootView, goalDatePicker.options, goalDatePicker.selectedIndex, false, false, true, new PickerResultHandler(goalDatePicker, context7, setWaterGoalDialog, rootView, 11));
                        }
                    }
                }
                break;
            default:
                com.inmobi.media.ub.a((com.inmobi.media.ub) targetValue, (String) param1Value, (String) param2Value, (String) param3Value);
                break;
        }
    }
}
