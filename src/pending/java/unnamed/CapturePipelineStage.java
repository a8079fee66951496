/*
 * CaptureStage that runs a BatchFlusher around a capture: preCapture flushes for captureMode and
 * continues asynchronously on the executor, while postCapture runs flushTask on the calling thread
 * and reports it through a ResolvableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class CapturePipelineStage implements CaptureStage {
    public final Executor executor;
    public final BatchFlusher pipeline;
    public final int captureMode;

    public CapturePipelineStage(BatchFlusher pipeline, BackgroundExecutor executorServ, int i) {
        this.pipeline = pipeline;
        this.executor = executorServ;
        this.captureMode = i;
    }

    @Override // unnamed.CaptureStage
    public final ListenableFuture preCapture() {
        Bitmaps.logDebug("Camera2CapturePipeline", "invokePreCapture");
        // flush runs on the calling thread before any future exists; ImmediateFuture.of wraps its
        // return so transformAsync can chain the CallbackAdapter on executor.
        return ResultKt.transformAsync(ImmediateFuture.of(this.pipeline.flush(this.captureMode)), new CallbackAdapter(new SwitchDispatcherLibraryParts(25), 27), this.executor);
    }

    @Override // unnamed.CaptureStage
    public final ListenableFuture postCapture() {
        FutureBuilder futureBuilder = new FutureBuilder();
        futureBuilder.callback = new CompletableCallback();
        ResolvableFuture resolvableFuture = new ResolvableFuture(futureBuilder);
        // Builder and future are linked before flushTask runs, so setResult below goes through the
        // builder.
        futureBuilder.future = resolvableFuture;
        futureBuilder.tag = CommonUtils3.class;
        try {
            this.pipeline.flushTask.run();
            futureBuilder.setResult(null);
            futureBuilder.tag = "invokePostCaptureFuture";
        } catch (Exception e) {
            resolvableFuture.setException(e);
        }
        return resolvableFuture;
    }
}
