/*
 * CameraCaptureController that passes each call on to every controller in the owner's pending
 * list. applyCaptureResult gathers one future from each controller and combines them. isComplete
 * is true if any controller is complete, and cancel cancels them all.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

public final class CombinedCaptureCallback implements CameraCaptureController {
    public final BatchFlusher owner;

    public CombinedCaptureCallback(BatchFlusher owner) {
        this.owner = owner;
    }

    @Override
    public final ListenableFuture applyCaptureResult(TotalCaptureResult result) {
        ArrayList futures = new ArrayList<>();
        ArrayList pending = this.owner.pending;
        int size = pending.size();
        // The size is read once before the loop, so controllers added to pending during the loop
        // are not visited.
        int i = 0;
        while (i < size) {
            Object controller = pending.get(i);
            i++;
            futures.add(((CameraCaptureController) controller).applyCaptureResult(result));
        }

        // A copy of the futures list goes into ReferenceHolder with true. The combined result is
        // then transformed by a DispatchFunction for case 27, on the executor from
        // ObjectEquality.create.
        ReferenceHolder combined = new ReferenceHolder(new ArrayList<>(futures), true, ObjectEquality.create());
        SwitchDispatcherLibraryParts dispatcher = new SwitchDispatcherLibraryParts(27);
        TaskExecutor executor = ObjectEquality.create();
        return FutureHelper.transform(combined, new DispatchFunction(dispatcher, 27), executor);
    }

    @Override
    public final boolean isComplete() {
        ArrayList pending = this.owner.pending;
        int size = pending.size();
        int i = 0;
        while (i < size) {
            Object controller = pending.get(i);
            i++;
            if (((CameraCaptureController) controller).isComplete()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void cancel() {
        // Each controller is cancelled in list order, and an exception from one stops the rest
        // from being cancelled.
        ArrayList pending = this.owner.pending;
        int size = pending.size();
        int i = 0;
        while (i < size) {
            Object controller = pending.get(i);
            i++;
            ((CameraCaptureController) controller).cancel();
        }
    }
}
