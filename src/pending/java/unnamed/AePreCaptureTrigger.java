/*
 * A capture-pipeline step. When CaptureConfigBuilder.shouldTriggerAe accepts the template type and
 * capture result, it asks the camera's metering control to run an AE precapture trigger and
 * returns a future for its completion; otherwise it returns an immediate false future.
 * preCaptureTriggered and control.triggered record that a trigger was sent. cancel relies on the
 * first of these to undo the trigger through cancelTrigger and then clears the second.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

import com.google.common.util.concurrent.ListenableFuture;

public final class AePreCaptureTrigger implements CameraCaptureController {
    public final ExecutorHolder camera;

    public final AeTriggerState control;

    public final int templateType;
    public boolean preCaptureTriggered = false;

    public AePreCaptureTrigger(ExecutorHolder camera, int templateType, AeTriggerState control) {
        this.camera = camera;
        this.templateType = templateType;
        this.control = control;
    }

    @Override
    public final ListenableFuture applyCaptureResult(TotalCaptureResult totalCaptureResult) {
        if (CaptureConfigBuilder.shouldTriggerAe(templateType, totalCaptureResult)) {
            Bitmaps.logDebug("Camera2CapturePipeline", "Trigger AE");
            preCaptureTriggered = true;

            // Builds a completer and future pair by hand. The completer holds the future so
            // triggerAePreCapture can complete it, and a failure during the call goes into the
            // future instead of being thrown.
            FutureCompleter completer = new FutureCompleter();
            completer.cancellationFuture = new SettableResult();
            CompleterFuture future = new CompleterFuture(completer);
            completer.future = future;
            completer.tag = StringFormatHelper.class;
            try {
                camera.meteringControl.triggerAePreCapture(completer);
                // Set only after triggerAePreCapture returns without throwing.
                control.triggered = true;
                completer.tag = "AePreCapture";
            } catch (Exception e) {
                future.setException(e);
            }

            return ResultKt.transform(ImmediateFuture.from(future),
                    new FunctionAdapter(new SwitchDispatcherLibraryParts(24), 27),
                    ObjectEquality.directExecutor());
        } else {
            return ResultKt.immediateFuture(Boolean.FALSE);
        }
    }

    @Override
    public final boolean isComplete() {
        // Reports completion only for template type 0.
        return templateType == 0;
    }

    @Override
    public final void cancel() {
        // Cancels only if this instance sent a trigger, so calling cancel before
        // applyCaptureResult has triggered does nothing.
        if (preCaptureTriggered) {
            Bitmaps.logDebug("Camera2CapturePipeline", "cancel TriggerAePreCapture");
            camera.meteringControl.cancelTrigger(false,
                    true);
            control.triggered = false;
        }
    }

}
