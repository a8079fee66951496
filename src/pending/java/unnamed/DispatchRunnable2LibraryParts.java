package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Pm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.daily.sharereport.ShareReportActivity;
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity;
import stepcounter.pedometer.stepstracker.fragment.SettingsFragment;
import stepcounter.pedometer.stepstracker.model.ItemType;
import stepcounter.pedometer.stepstracker.pg.guide.PermissionStepState;

/**
 * Library cases R8 merged into DispatchRunnable2 (a semaphore task queue, LiveData observers, update consumers, result producers, InMobi ad callbacks, CameraX surface/capture, WorkManager execution, upload requests, typefaces), moved out unchanged; they stay in src/pending.
 */
final class DispatchRunnable2LibraryParts {
    public final int kind;

    public final Object target;
    public final Object payload;

    DispatchRunnable2LibraryParts(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }



    public final void run() {
        try {

            int kind = this.kind;

            switch (kind) {
                case 0: {

                    SemaphoreTaskQueue queue = (SemaphoreTaskQueue) this.target;
                    Runnable action = (Runnable) this.payload;

                    Semaphore semaphore = (Semaphore) queue.semaphore;

                    try {

                        action.run();

                    } finally {

                        semaphore.release();

                        queue.scheduleNext();
                    }

                    return;
                }

                case 1: {

                    Link link = (Link) this.target;
                    ObserverWrapper model = (ObserverWrapper) this.payload;

                    ((MutableLiveData) link.value).postValue(model);

                    return;
                }

                case 2: {

                    ObserverWrapper wrapper = (ObserverWrapper) this.target;
                    ValueEvent event = (ValueEvent) this.payload;

                    if (wrapper.active.get()) {

                        wrapper.observer.onChanged(event.value);
                    }

                    return;
                }

                case 6: {

                    PendingUpdate update = (PendingUpdate) this.target;
                    UpdateConsumer consumer = (UpdateConsumer) this.payload;

                    consumer.accept(update);

                    return;
                }

                case 9: {

                    ResultProducer producer = (ResultProducer) this.target;
                    ResultCallback callback = (ResultCallback) this.payload;

                    callback.onResult(producer.produce());

                    return;
                }

                case 10: {

                    ResultProvider provider = (ResultProvider) this.target;
                    ResultListener listener = (ResultListener) this.payload;

                    listener.onResult(provider.provide());

                    return;
                }

                case 13: {

                    Pm ad = (Pm) this.target;
                    AdMetaInfo adMetaInfo = (AdMetaInfo) this.payload;

                    Pm.a(ad, adMetaInfo);

                    return;
                }

                case 14: {

                    Pm ad = (Pm) this.target;
                    String str = (String) this.payload;

                    Pm.a(ad, str);

                    return;
                }

                case 15: {

                    Pm ad = (Pm) this.target;
                    Map map = (Map) this.payload;
                    Pm.a(ad, map);

                    return;
                }

                case 16: {

                    Pm ad = (Pm) this.target;
                    InMobiAdRequestStatus inMobiAdRequestStatus = (InMobiAdRequestStatus) this.payload;
                    Pm.a(ad, inMobiAdRequestStatus);

                    return;
                }

                case 17: {

                    Pm ad = (Pm) this.target;
                    com.inmobi.media.sm value = (com.inmobi.media.sm) this.payload;
                    Pm.a(ad, value);

                    return;
                }

                case 18: {

                    Pm ad = (Pm) this.target;
                    com.inmobi.media.o2 value = (com.inmobi.media.o2) this.payload;
                    Pm.a(ad, value);

                    return;
                }

                case 19: {

                    SurfaceConsumer consumer = (SurfaceConsumer) this.target;
                    SurfaceRequestData request = (SurfaceRequestData) this.payload;

                    consumer.provideSurface(request);

                    return;
                }

                case 20: {
                    CompositeBridge bridge = (CompositeBridge) this.target;
                    SurfaceRequestData request = (SurfaceRequestData) this.payload;
                    ((PreviewView) bridge.delegate).l.g(request);
                    return;
                }

                case 21: {

                    CapturedFrame frame = (CapturedFrame) this.target;
                    CapturedImage image = (CapturedImage) this.payload;

                    CameraStateFlags flags = frame.outputSurface;
                    ConfigurationHelper.checkMainThread();

                    if (flags.aborted) {

                        image.close();

                        return;
                    }

                    AtomicHelper.checkState("onImageCaptured() must be called before onFinalResult()", flags.captureRequest.future.isDone());

                    flags.markCaptured();

                    CaptureCallback callback = flags.callback;

                    callback.executor.execute(new QueuedTask(7, callback, image));

                    return;
                }

                case 22: {

                    CapturedFrame frame = (CapturedFrame) this.target;
                    Bitmap bitmap = (Bitmap) this.payload;

                    CameraStateFlags flags = frame.outputSurface;

                    ConfigurationHelper.checkMainThread();

                    if (!flags.aborted) {

                        CaptureCallback callback = flags.callback;

                        callback.executor.execute(new TaskRunner(callback, bitmap));
                    }

                    return;
                }

                case 23: {

                    CapturedFrame frame = (CapturedFrame) this.target;
                    CaptureOutput output = (CaptureOutput) this.payload;

                    CameraStateFlags flags = frame.outputSurface;
                    ConfigurationHelper.checkMainThread();

                    if (flags.aborted) return;

                    AtomicHelper.checkState("onImageCaptured() must be called before onFinalResult()", flags.captureRequest.future.isDone());

                    flags.markCaptured();

                    ConfigurationHelper.checkMainThread();

                    CaptureCallback callback = flags.callback;

                    callback.executor.execute(new QueuedTask(6, callback, output));

                    return;
                }

                case 24: {

                    ExecutionTracker tracker = (ExecutionTracker) this.target;
                    cm7 workId = (cm7) this.payload;
                    synchronized (tracker.lock) {

                        ArrayList listeners = tracker.listeners;

                        int size = listeners.size();

                        for (int index = 0; index < size; index++) {

                            ((ExecutionCallback) listeners.get(index)).onExecuted(workId, false);
                        }
                    }

                    return;
                }

                case 25: {

                    ResourceReleaser releaser = (ResourceReleaser) this.target;

                    mz5 info = (mz5) this.payload;

                    releaser.seekInfo = releaser.metadata == null ? info : new TimeSeekMap(-9223372036854775807L);
                    releaser.durationUs = info.f();
                    releaser.durationUnknown = !releaser.lengthKnown && info.f() == -9223372036854775807L;
                    releaser.sourceType = !releaser.durationUnknown ? 1 : 7;

                    releaser.listener.onInfoRefreshed(releaser.durationUs, info.b(), releaser.durationUnknown);

                    if (!releaser.prepared) {

                        releaser.tryFinishPrepare();
                    }

                    return;
                }

                case 26: {

                    ReleasableSlotHolder holder = (ReleasableSlotHolder) this.target;
                    SeekDescriptor timeline = (SeekDescriptor) this.payload;

                    holder.seekInfo = holder.metadata == null ? timeline : new UnseekableDescriptor(-9223372036854775807L);
                    holder.durationUs = timeline.getDuration();
                    holder.durationUnknown = !holder.lengthKnown && timeline.getDuration() == -9223372036854775807L;
                    holder.sourceType = !holder.durationUnknown ? 1 : 7;

                    if (holder.prepared) {

                        holder.listener.onInfoRefreshed(holder.durationUs, timeline.isSeekable(), holder.durationUnknown);
                    } else {

                        holder.tryFinishPrepare();
                    }

                    return;
                }

                case 27: {

                    UploadRequest request = (UploadRequest) this.target;
                    CountDownLatch countDownLatch = (CountDownLatch) this.payload;

                    try {

                        UploadPriority priority = UploadPriority.HIGHEST;

                        PriorityContext context = request.target.context.withPriority(priority);

                        DispatchRuntime.getInstance().uploader.upload(context, 1);

                    } catch (Exception ignored) {

                    }

                    countDownLatch.countDown();

                    return;
                }

                case 28: {

                    Bitmaps bitmaps = (Bitmaps) this.target;
                    bitmaps.applyTypeface((Typeface) this.payload);

                    return;
                }

                default:
                    break;
            }
        } catch (Throwable moved) {
            throw new RuntimeException(moved);
        }
    }

}
