package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Trace;
import android.provider.Settings;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.inmobi.media.Ej;

import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

import stepcounter.pedometer.stepstracker.crossprocess.CrossProcessHelper;
import stepcounter.pedometer.stepstracker.model.ItemType2;

/**
 * Kinds R8 had merged into TaskRunnable that nothing in the app makes, moved out unchanged: ExoPlayer event collection
 * and player messages, write buffers, heartbeats, scheduled tasks and futures, intent callbacks, InMobi, scroll
 * tasks, session state, and EmojiCompat's font loading. Their classes are not in the tree, so this stays out.
 * Also the switch callbacks of debug pages that no screen of this version hosts and that stay out with it (kinds 0
 * DebugFoodFragment, 1 Debug151Fragment, 2 DebugFragment3, 3 DebugFloatFragment); they go back to TaskRunnable if
 * those pages are built.
 */
public final class TaskRunnableLibraryParts implements Runnable {
    public final int taskType;
    public final Object target;

    public TaskRunnableLibraryParts(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    public TaskRunnableLibraryParts(Handler.Callback callback, Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    private final void loadFontAndNotify() {
        FontRequestConfig this_ = (FontRequestConfig) this.target;
        synchronized (this_.lock) {
            if (this_.callback == null) {
                return;
            }
        }
        try {
            FontInfo result = this_.fetchFonts();
            int statusCode = result.statusCode;
            if (statusCode == 2) {
                Object lock = this_.lock;
                synchronized (lock) {
                }
            }
            if (statusCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
            }
            FontManager emojiMetadata;
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontInfo[] fonts = new FontInfo[]{result};
                Trace.beginSection(TraceHelper.sectionName("TypefaceCompat.createFromFontInfo"));
                Typeface typeface;
                try {
                    typeface = TypefaceFactory.impl.createFromFontInfo(this_.context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer buffer = MetadataDecoder.openBuffer(this_.context, result.path);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    emojiMetadata = new FontManager(typeface, MathUtil.readMetadata(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            synchronized (this_.lock) {
                MetadataLoaderCallback retryPolicy = this_.callback;
                if (retryPolicy != null) {
                    retryPolicy.handleEvent(emojiMetadata);
                }
            }
            this_.release();
        } catch (Throwable e) {
            synchronized (this_.lock) {
                MetadataLoaderCallback retryPolicy2 = this_.callback;
                if (retryPolicy2 != null) {
                    retryPolicy2.onError(e);
                }
            }
            this_.release();
        }
    }

    @Override
    public final void run() {
        switch (this. taskType) {
            case 0:
                DebugFoodFragment debugFoodFragment = (DebugFoodFragment) this.target;
                Context context = debugFoodFragment.getContext();
                if (context != null) {
                    IntentDispatcher.getInstance(context).sendBroadcast(new Intent(MongolianIdeographicSpace.decode("", "")));
                }
                break;
            case 1:
                HostActivity2 HostActivity2 = (Debug151Fragment) this.target;
                CrossProcessHelper.processLock.getClass();
                CrossProcessHelper.processCache.clear();
                Context applicationContext = HostActivity2.requireContext().getApplicationContext();
                applicationContext.getClass();
                CrossProcessHelper.initialize(applicationContext);
                break;
            case 2:
                DebugFragment3 debugFragment3 = (DebugFragment3) this.target;
                Context context2 = debugFragment3.getContext();
                if (context2 != null) {
                    IntentDispatcher.getInstance(context2).sendBroadcast(new Intent(MongolianIdeographicSpace.decode("", "")));
                }
                break;
            case 3:
                HostActivity2 HostActivity22 = (DebugFloatFragment) this.target;
                Context requireContext = HostActivity22.requireContext();
                if (!StepUtils.optionalBoolPref(requireContext, null, MongolianIdeographicSpace.decode("", ""), false)
                        && !StepUtils.optionalBoolPref(requireContext, null, MongolianIdeographicSpace.decode("", ""), false)
                        && !StepUtils.optionalBoolPref(requireContext, null, MongolianIdeographicSpace.decode("", ""), false)
                        || Settings.canDrawOverlays(requireContext)) {
                    requireContext.sendBroadcast(new Intent(MongolianIdeographicSpace.decode("", "")).setPackage(requireContext.getPackageName()));
                    break;
                }
                try {
                    Intent intent = new Intent(MongolianIdeographicSpace.decode("", ""), Uri.parse(MongolianIdeographicSpace.decode("", "") + requireContext.getPackageName()));
                    HostActivity22.startActivity(intent);
                    Toast.makeText(requireContext, MongolianIdeographicSpace.decode("", ""), 0).show();
                } catch (Exception e) {
                    SqlBuilder.logFailure(requireContext, "", 0, "");
                }
                break;
            case 4:
                PlayerEventCollector eventCollector = (PlayerEventCollector) this.target;
                eventCollector.sendEvent(eventCollector.createCurrentEventTime(), 1028, new CollectorEventAction(3));
                ListenerRegistry listenerRegistry = eventCollector.listeners;
                CopyOnWriteArraySet holders = (CopyOnWriteArraySet) listenerRegistry.holders;
                for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) holders) {
                    FlushCallback flushCallback = (FlushCallback) listenerRegistry.flushCallback;
                    entry.released = true;
                    if (entry.pendingFlush) {
                        entry.pendingFlush = false;
                        flushCallback.invoke(entry.listener, entry.flags.build());
                    }
                }
                holders.clear();
                listenerRegistry.released = true;
                break;
            case 5:
                EventSource eventSource = (EventSource) this.target;
                eventSource.sendEvent(eventSource.createCurrentEventTime(), 1028, new EventSourceAction(17));
                eventSource.listeners.release();
                break;
            case 6:
                WriteBufferQueue writeBufferQueue = (WriteBufferQueue) this.target;
                if (writeBufferQueue.elapsedMs >= 300000L) {
                    ((PlayerState) writeBufferQueue.stateHolder.state).refreshPending = true;
                    writeBufferQueue.elapsedMs = 0L;
                }
                break;
            case 7:
                ((ResourceHolder) this.target).close();
                break;
            case 8:
                HeartbeatTask heartbeatTask = (HeartbeatTask) this.target;
                heartbeatTask.completed = true;
                heartbeatTask.dispatchCallback();
                break;
            case 9:
                ((ScheduledTask) this.target).cancel(false);
                break;
            case 10:
                ((ResolvableFuture) this.target).cancel(true);
                break;
            case 13:
                Task task = (Task) this.target;
                task.done = true;
                task.execute();
                break;
            case 14:
                AbstractMap callbackMap = (CallbackRegistry) ((IntentDispatcher) this.target).callbacks;
                if (callbackMap != null) {
                    for (Releasable releasable : (Collection<Releasable>) callbackMap.values()) {
                        releasable.release();
                    }
                }
                break;
            case 17:
                Ej.a((Ej) this.target);
                break;
            case 18:
                ScrollTask scrollTask = (ScrollTask) this.target;
                if (scrollTask.enabled && scrollTask.fragment.isAttached()) {
                    int indexOfItem = scrollTask.fragment.indexOfItem(ItemType2.EXERCISE_GUIDE);
                    if (indexOfItem >= 0) {
                        ExerciseGuideTooltip exerciseGuideTooltip = scrollTask.tooltip;
                        if (exerciseGuideTooltip != null) {
                            if (exerciseGuideTooltip.targetPosition != indexOfItem) {
                                exerciseGuideTooltip.anchorTop = 0;
                                exerciseGuideTooltip.anchorScroll = 0;
                            }
                            exerciseGuideTooltip.targetPosition = indexOfItem;
                        }
                    } else {
                        RecyclerView scrollTask2 = scrollTask.getRecyclerView();
                        if (scrollTask2 != null) {
                            ExerciseGuideTooltip scrollTask3 = scrollTask.tooltip;
                            if (scrollTask3 != null) {
                                scrollTask3.fadeOut(scrollTask2);
                            }
                        }
                    }
                }
                break;
            case 19:
                PendingPlayerMessage deliveryTask = (PendingPlayerMessage) this.target;
                try {
                    try {
                        deliveryTask.target.deliver(deliveryTask.type, deliveryTask.payload);
                    } finally {
                        deliveryTask.markDelivered(true);
                    }
                } catch (DeliveryException e2) {
                    AdsInitializer2.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e2);
                    TypedDispatcher.throwRuntimeFromCause(e2);
                }
                break;
            case 20:
                ExternalPlayerMessage deliveryTask2 = (ExternalPlayerMessage) this.target;
                try {
                    try {
                        deliveryTask2.target.deliver(deliveryTask2.type, deliveryTask2.payload);
                    } finally {
                        deliveryTask2.markDelivered(true);
                    }
                } catch (PlaybackError playbackError) {
                    AdEventListener.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", playbackError);
                    TypedDispatcher.throwRuntimeFromCause(playbackError);
                }
                break;
            case 22:
                ((SessionState3) this.target).refresh();
                break;
            case 25:
                ((DefaultFontLoader) ((FontHolder) this.target).provider).loader.prefetchDefaultFontManager();
                break;
            case 26:
                loadFontAndNotify();
                break;
        }
    }
}
