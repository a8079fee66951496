package unnamed;

import android.app.Dialog;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.window.embedding.ExtensionEmbeddingBackend;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.Ej;
import com.inmobi.media.J3;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

/**
 * Kinds R8 had merged into TaskRunnable4 that the app's code does not post, moved out unchanged: library code
 * (ExoPlayer/audio, CameraX surfaces, datatransport job service, InMobi, window embedding, futures, dialogs' window
 * callbacks and the like). TaskRunnable4 keeps the app's kinds: 0 (NamedThreadFactory), 12/13 (search fields' select
 * all), 14 (EditStepsDialogFragment's keyboard), 20 (BaseAnimatedFragment's entrance).
 */
public final class TaskRunnable4LibraryParts implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public TaskRunnable4LibraryParts(int index, Object arg2, Object arg3) {
        super();
        this.type = index;
        this.first = arg2;
        this.second = arg3;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch(this.type) {
            case 1: {
                AudioTrack audioTrack = (AudioTrack)this.first;
                FeatureConfigManager manager = (FeatureConfigManager)this.second;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                }
                finally {
                    manager.tryAcquire();
                    // the shared release executor is shut down once no release is pending
                    synchronized(AudioTrackSink.releaseExecutorLock) {
                        --AudioTrackSink.pendingReleaseCount;
                        if(AudioTrackSink.pendingReleaseCount == 0) {
                            AudioTrackSink.releaseExecutor.shutdown();
                            AudioTrackSink.releaseExecutor = null;
                        }
                    }
                }

                return;
            }
            case 2: {
                DatabaseWrapper2 wrapper = (DatabaseWrapper2)this.first;
                BillingParamsBuilder params = (BillingParamsBuilder)this.second;
                MessageEnvelope envelope = ((AudioRendererImpl)wrapper.owner).eventDispatcher;
                Handler handler = (Handler)envelope.handler;
                if(handler != null) {
                    handler.post(new DispatchRunnable(envelope, params, 2));
                }

                return;
            }
            case 3: {
                AppCheckController controller = (AppCheckController)this.first;
                TaskCompletionSource completionSource = (TaskCompletionSource)this.second;
                TokenStorage storage = controller.storage;
                String tag = TokenStorage.logger.tag;
                LazyValue preferences = storage.preferences;
                String tokenType = ((SharedPreferences)preferences.get()).getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
                String rawToken = ((SharedPreferences)preferences.get()).getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);
                StoredAppCheckToken token = null;
                if(tokenType != null && rawToken != null) {
                    try {
                        // 1 = default token, 2 = unknown token
                        int typeNumber = 2;
                        if(tokenType != null) {
                            if(tokenType.equals("DEFAULT_APP_CHECK_TOKEN")) {
                                typeNumber = 1;
                            }
                            else if(!tokenType.equals("UNKNOWN_APP_CHECK_TOKEN")) {
                                SwitchDispatcher.throwIllegalArgument("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType." + tokenType);
                                typeNumber = 0;
                            }
                        }
                        else {
                            CameraLog.reportNull("Name is null");
                            typeNumber = 0;
                        }

                        int ordinal = CommonUtils3.decrement(typeNumber);
                        if(ordinal == 0) {
                            token = StoredAppCheckToken.parseDefault(rawToken);
                        }
                        else if(ordinal == 1) {
                            token = StoredAppCheckToken.parseUnknown(rawToken);
                        }
                        else {
                            Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null);
                        }
                    }
                    catch(IllegalArgumentException e) {
                        Log.e(tag, CommonUtils3.newBuilder("Failed to parse TokenType of stored token  with type [", tokenType, "] with exception: ").append(e.getMessage()).toString(), null);
                        ((SharedPreferences)preferences.get()).edit().remove("com.google.firebase.appcheck.APP_CHECK_TOKEN").remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                        token = null;
                    }
                }

                if(token != null) {
                    controller.cachedToken = token;
                }

                completionSource.setResult(null);
                return;
            }
            case 4: {
                SurfaceProcessorImpl processor = (SurfaceProcessorImpl)this.first;
                OutputSurfaceRequest request = (OutputSurfaceRequest)this.second;
                Surface surface = request.getSurface(processor.glExecutor, new SurfaceCloseListener(1, processor, request));
                processor.renderer.registerOutputSurface(surface);
                processor.outputSurfaces.put(request, surface);
                return;
            }
            case 5: {
                ((SurfaceProcessorImpl)this.first).pendingSnapshots.add(((SnapshotRequest)this.second));
                return;
            }
            case 6: {
                SurfaceProcessorImpl processor = (SurfaceProcessorImpl)this.first;
                InputSurfaceRequest request = (InputSurfaceRequest)this.second;
                ++processor.inputSurfaceCount;
                GlRenderer renderer = processor.renderer;
                GlChecks.checkState(renderer.initialized, true);
                GlChecks.checkGlThread(renderer.glThread);
                SurfaceTexture texture = new SurfaceTexture(renderer.textureId);
                Size resolution = request.resolution;
                texture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
                Surface surface = new Surface(texture);
                GlExecutor executor = processor.glExecutor;
                request.addCancellationListener(executor, new IndexedRunnable(16, processor, request));
                request.provideSurface(surface, executor, new SurfaceTextureCallback(processor, request, texture, surface));
                texture.setOnFrameAvailableListener(processor, processor.glHandler);
                return;
            }
            case 7: {
                OutputSurface deferrable = (OutputSurface)this.first;
                String stackTrace = (String)this.second;
                try {
                    deferrable.terminationFuture.get();
                    deferrable.logCounts(OutputSurface.totalCount.decrementAndGet(), OutputSurface.usedCount.get(), "Surface terminated");
                    return;
                }
                catch(Exception e) {
                    Bitmaps.log("DeferrableSurface", "Unexpected surface termination for " + deferrable + "\nStack Trace:\n" + stackTrace);
                    synchronized(deferrable.lock) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrable, deferrable.closed, deferrable.useCount), e);
                    }
                }
            }
            case 8: {
                Callable callable = (Callable)this.first;
                SettableFutureBase future = (TaskFuture)((BaseIntentProvider)this.second).future;
                try {
                    future.set(callable.call());
                }
                catch(Exception e) {
                    future.setException(e);
                }

                return;
            }
            case 9: {
                SerialExecutorQueue executor = (SerialExecutorQueue)this.first;
                Runnable runnable = (Runnable)this.second;
                executor.getClass();
                runnable.getClass();
                if(executor.tasks.offer(runnable)) {
                    executor.scheduleNext();
                    return;
                }

                SwitchDispatcher.throwIllegalState("cannot enqueue any more runnables");
                return;
            }
            case 10: {
                DualSurfaceProcessor processor = (DualSurfaceProcessor)this.first;
                InputSurfaceRequest request = (InputSurfaceRequest)this.second;
                ++processor.inputSurfaceCount;
                DualGlRenderer renderer = processor.renderer;
                boolean primary = request.isPrimary;
                Size resolution = request.resolution;
                GlChecks.checkState(renderer.initialized, true);
                GlChecks.checkGlThread(renderer.glThread);
                SurfaceTexture texture = new SurfaceTexture((primary ? renderer.primaryTextureId : renderer.secondaryTextureId));
                texture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
                Surface surface = new Surface(texture);
                request.provideSurface(surface, processor.glExecutor, new DualSurfaceCallback(processor, texture, surface));
                if(primary) {
                    processor.primaryTexture = texture;
                }
                else {
                    processor.secondaryTexture = texture;
                    texture.setOnFrameAvailableListener(processor, processor.glHandler);
                }

                return;
            }
            case 11: {
                DualSurfaceProcessor processor = (DualSurfaceProcessor)this.first;
                OutputSurfaceRequest request = (OutputSurfaceRequest)this.second;
                Surface surface = request.getSurface(processor.glExecutor, new SurfaceCloseListener(2, processor, request));
                processor.renderer.registerOutputSurface(surface);
                processor.outputSurfaces.put(request, surface);
                return;
            }
            case 15: {
                Ej.d(((Ej)this.first), ((String)this.second));
                return;
            }
            case 16: {
                PlayerCore player = (PlayerCore)this.first;
                PlaybackUpdate update = (PlaybackUpdate)this.second;
                player.pendingOperationAcks -= update.operationAcks;
                if(update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }

                // the update is applied once every pending operation is acknowledged
                if(player.pendingOperationAcks == 0) {
                    Timeline2 timeline = ((PlaybackSnapshot)update.playbackInfo).timeline;
                    boolean discontinuity = true;
                    long discontinuityPositionUs = -9223372036854775807L;
                    if(!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }

                    if(!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((PlaylistTimeline)timeline).timelines);
                        Assertions2.ensureTrueOrFail(timelines.size() == player.mediaSourceHolders.size());
                        for(int index = 0; index < timelines.size(); ++index) {
                            ((MediaSourceHolder2)player.mediaSourceHolders.get(index)).timeline = ((Timeline2)timelines.get(index));
                        }
                    }

                    if(player.pendingDiscontinuity) {
                        if(((PlaybackSnapshot)update.playbackInfo).periodId.equals(player.playbackInfo.periodId) && ((PlaybackSnapshot)update.playbackInfo).discontinuityStartPositionUs == player.playbackInfo.positionUs) {
                            discontinuity = false;
                        }

                        if(discontinuity) {
                            if(!timeline.isEmpty() && !((PlaybackSnapshot)update.playbackInfo).periodId.isAd()) {
                                PlaybackSnapshot snapshot = (PlaybackSnapshot)update.playbackInfo;
                                TagState periodId = snapshot.periodId;
                                long positionUs = snapshot.discontinuityStartPositionUs;
                                Object periodUid = periodId.periodUid;
                                PeriodInfo2 period = player.period;
                                timeline.getPeriodByUid(periodUid, period);
                                discontinuityPositionUs = positionUs + period.positionInWindowUs;
                            }
                            else {
                                discontinuityPositionUs = ((PlaybackSnapshot)update.playbackInfo).discontinuityStartPositionUs;
                            }
                        }
                    }
                    else {
                        discontinuityPositionUs = -9223372036854775807L;
                        discontinuity = false;
                    }

                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo(((PlaybackSnapshot)update.playbackInfo), 1, discontinuity, player.pendingDiscontinuityReason, discontinuityPositionUs, -1);
                }

                return;
            }
            case 17: {
                PlayerCore2 player = (PlayerCore2)this.first;
                PlaybackUpdate2 update = (PlaybackUpdate2)this.second;
                player.pendingOperationAcks -= update.operationAcks;
                if(update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }

                if(update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
                }

                // the update is applied once every pending operation is acknowledged
                if(player.pendingOperationAcks == 0) {
                    MediaTimeline timeline = update.playbackInfo.timeline;
                    boolean discontinuity = true;
                    long discontinuityPositionUs = -9223372036854775807L;
                    if(!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }

                    if(!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((PlaylistTimeline2)timeline).timelines);
                        AppUtils3.checkAssertion(timelines.size() == player.mediaSourceHolders.size());
                        for(int index = 0; index < timelines.size(); ++index) {
                            ((BoundValue)player.mediaSourceHolders.get(index)).target = ((MediaTimeline)timelines.get(index));
                        }
                    }

                    if(player.pendingDiscontinuity) {
                        if(update.playbackInfo.periodId.equals(player.playbackInfo.periodId) && update.playbackInfo.discontinuityStartPositionUs == player.playbackInfo.positionUs) {
                            discontinuity = false;
                        }

                        if(discontinuity) {
                            if(!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                PlaybackSnapshot2 snapshot = update.playbackInfo;
                                PeriodId2 periodId = snapshot.periodId;
                                long positionUs = snapshot.discontinuityStartPositionUs;
                                Object periodUid = periodId.periodUid;
                                PeriodInfo period = player.period;
                                timeline.getPeriodByUid(periodUid, period);
                                discontinuityPositionUs = positionUs + period.positionInWindowUs;
                            }
                            else {
                                discontinuityPositionUs = update.playbackInfo.discontinuityStartPositionUs;
                            }
                        }
                    }
                    else {
                        discontinuityPositionUs = -9223372036854775807L;
                        discontinuity = false;
                    }

                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo(update.playbackInfo, 1, player.pendingPlayWhenReadyChangeReason, false, discontinuity, player.pendingDiscontinuityReason, discontinuityPositionUs, -1, false);
                }

                return;
            }
            case 18: {
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(((ExtensionEmbeddingBackend.SplitListenerWrapper)this.first), ((ArrayList)this.second));
                return;
            }
            case 19: {
                ((CompletionHandler)this.first).handle(((FutureBuilder)this.second));
                return;
            }
            case 21: {
                ((FutureBuilder)this.first).set(null);
                ((CompleterFuture)this.second).cancel(true);
                return;
            }
            case 22: {
                ((Callback3)this.first).dispatch(((ResultMessage)this.second));
                return;
            }
            case 23: {
                DeferredInsets insets = (DeferredInsets)this.first;
                Bitmap bitmap = (Bitmap)this.second;
                Object lock = insets.lock;
                ImageView imageView = (ImageView)insets.imageView;
                synchronized(lock) {
                    try {
                        imageView.setImageBitmap(bitmap);
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                }

                return;
            }
            case 24: {
                ClosableHandle handle = (ClosableHandle)this.first;
                ClosableHandle otherHandle = (ClosableHandle)this.second;
                handle.close();
                if(otherHandle != null) {
                    otherHandle.close();
                }

                return;
            }
            case 25: {
                InMobiBanner.a(((InMobiBanner)this.first), ((Supplier2)this.second));
                return;
            }
            case 26: {
                J3.a(((com.inmobi.media.s3)this.first), ((J3)this.second));
                return;
            }
            case 27: {
                JobService service = (JobInfoSchedulerService)this.first;
                JobParameters parameters = (JobParameters)this.second;
                int ignored = JobInfoSchedulerService.a;
                service.jobFinished(parameters, false);
                return;
            }
            case 28: {
                View view = (View)this.first;
                DialogWindowHelper helper = (DialogWindowHelper)this.second;
                WeakHashMap ignoredCache = ViewCache.cache;
                InsetsSnapshot insets = RootInsetsGetter.getRootInsets(view);
                if(insets != null) {
                    helper.bottomInset = insets.impl.getInsets(519).bottom;
                    boolean ignoredFlag = StepUtils.widgetsFeatureFlag;
                }

                return;
            }
            default: {
                DialogWindowHelper helper = (DialogWindowHelper)this.first;
                Supplier2 callback = (Supplier2)this.second;
                Reference dialogRef = helper.dialogRef;
                Dialog dialog = dialogRef == null ? null : ((Dialog)dialogRef.get());
                if(dialog != null) {
                    Reference viewRef = helper.viewRef;
                    View view = viewRef == null ? null : ((View)viewRef.get());
                    if(view != null) {
                        callback.invoke();
                    }
                }

                return;
            }
        }
    }
}
