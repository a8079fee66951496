package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.Spatializer;
import android.opengl.Matrix;

import com.google.android.gms.internal.ads.zzaaq;
import com.google.android.gms.internal.ads.zzaat;
import com.google.android.gms.internal.ads.zzabc;
import com.google.android.gms.internal.ads.zzbg;
import com.google.android.gms.internal.ads.zzgxj;
import com.google.android.gms.internal.ads.zzgxm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The library code R8 had merged into BillingManager (WorkManager's work-request builder, a serial task queue,
 * a disk-cache editor, the audio spatializer check, a rotation matrix, the ads signal builder), moved out unchanged.
 * Nothing in the app builds these; it needs library internals that are not in the tree, so it stays in src/pending.
 * Each constructor gives handle, state, items and connecting a different meaning, so a method only
 * works on an instance built by the constructor that sets up the fields it casts.
 */
public final class BillingManagerLibraryParts implements zzaat {
    public Object handle;
    public Object state;
    public Object items;
    public boolean connecting;

    /**
     * Sets up a work request. handle is a fresh random id, state is the spec keyed by that id's
     * string, and items is an insertion-ordered tag set that starts with the worker class name.
     */
    public BillingManagerLibraryParts(Class workerClass) {
        UUID uuid = UUID.randomUUID();
        uuid.getClass();
        handle = uuid;
        state = new JobSpec(Objects.requireNonNull(((UUID) handle).toString()), 0, workerClass.getName(), null, null, null, 0L, 0L, 0L,
                null, 0, 0, 0L, 0L, 0L, 0L, false, 0, 0, 0L, 0, 0, null, 16777210);
        String[] tags = {workerClass.getName()};
        LinkedHashSet set = new LinkedHashSet<>(MapSizing.capacityFor(1));
        ArraysUtil.addAllTo(tags, set);
        items = set;
    }

    /**
     * Kind 9 starts with connecting true. Kind 11 sets up the serial queue that query and runNext
     * use. Any other kind allocates two 16-element float arrays.
     */
    public BillingManagerLibraryParts(int kind, boolean flag) {
        switch (kind) {
            case 9:
                handle = new Object();
                items = new ArrayList<>();
                state = new ArrayList<>();
                connecting = true;
                return;
            case 11:
                handle = new Object();
                state = new ArrayDeque<>();
                items = new AtomicReference<>();
                return;
            default:
                handle = new float[16];
                state = new float[16];
                items = new TimestampedQueue(0);
                return;
        }
    }

    public BillingManagerLibraryParts(DiskCache cache, CacheEntryState entry) {
        items = cache;
        handle = entry;
        // The written flags exist only while the entry is not yet readable; getCacheFile touches
        // them only in that case.
        state = entry.readable ? null : new boolean[cache.valueCount];
    }

    public BillingManagerLibraryParts(CacheEditor editor, CacheEntry entry) {
        items = editor;
        handle = entry;
        // Exactly two value slots, so openCacheEntry accepts only index 0 or 1.
        state = new boolean[2];
    }

    /**
     * Either value of i yields the same state. connecting is true when the immersive audio level
     * is non-zero.
     */
    public BillingManagerLibraryParts(Spatializer spatializer, int i) {
        switch (i) {
            case 4:
                handle = spatializer;
                connecting = spatializer.getImmersiveAudioLevel() != 0;
                return;
            default:
                handle = spatializer;
                connecting = spatializer.getImmersiveAudioLevel() != 0;
                return;
        }
    }

    public BillingManagerLibraryParts(ProgressDialogState dialogState, boolean flag) {
        items = dialogState;
        state = new AtomicReference<>(null);
        connecting = flag;
        // With flag true the buffer is 8192, otherwise 1024. The reference starts unmarked.
        SizedBuffer sizedBuffer = new SizedBuffer(!connecting ? 1024 : 8192);
        handle = new AtomicMarkableReference<>(sizedBuffer, false);
    }
    /**
     * Reads elements 8 and 10 as a direction in the x-z plane and writes a rotation into the
     * column-major slots 0, 2, 8 and 10. For example, 10 = 3 and 8 = 4 give a norm of 5, so the
     * entries are 0.6 and 0.8. If both are 0 the norm is 0 and the entries become NaN.
     */
    public static void buildRotationMatrix(float[] rotationMatrix, float[] rotationVector) {
        float norm;
        Matrix.setIdentityM(rotationMatrix, 0);
        norm = (float) Math.sqrt((double) ((rotationVector[10] * rotationVector[10]) + (rotationVector[8] * rotationVector[8])));
        rotationMatrix[0] = rotationVector[10] / norm;
        rotationMatrix[2] = rotationVector[8] / norm;
        rotationMatrix[8] = (-rotationVector[8]) / norm;
        rotationMatrix[10] = rotationVector[10] / norm;
    }
    /**
     * Runs at most one task at a time. While one is marked running, new tasks are queued.
     * Otherwise the task is marked running and started outside the lock.
     */
    public void query(Runnable runnable, Executor executor) {
        synchronized (handle) {
            if (connecting) {
                ((ArrayDeque) state).add(new PendingTask(runnable, executor));
                return;
            }
            connecting = true;
        }
        executeNow(runnable, executor);
    }

    /**
     * If the executor rejects the task, it is dropped and the next queued one is started.
     * Otherwise the running flag could stay set with nothing left to clear it.
     */
    public void executeNow(Runnable runnable, Executor executor) {
        SerialRunnable task = new SerialRunnable(0, this, runnable);
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            runNext();
        }
    }

    /**
     * An empty queue clears the running flag so the next query runs at once. The head task is
     * started outside the lock.
     */
    public void runNext() {
        PendingTask poll;
        synchronized (handle) {
            if (((ArrayDeque) state).isEmpty()) {
                connecting = false;
                return;
            }
            poll = (PendingTask) ((ArrayDeque) state).remove();
        }
        executeNow(poll.runnable, poll.executor);
    }

    /**
     * A policy of 0 is rejected with a NullPointerException. Setting connecting records that
     * backoff was set, and build refuses that for idle-mode jobs.
     */
    public void setBackoffPolicy(int backoffPolicy) {
        if (backoffPolicy == 0) {
            throw null;
        }
        TimeUnit.MILLISECONDS.getClass();
        connecting = true;
        JobSpec spec = (JobSpec) this.state;
        spec.backoffPolicy = backoffPolicy;
        int i = JobSpec.DEFAULT_VERSION;
        // Values are in milliseconds: 10 s, 10 s and 18,000,000 ms, which is 5 hours.
        spec.backoffDelay = MathUtil.calculateBackoff(10000L, 10000L, 18000000L);
    }

    /**
     * Each validation failure raises through throwInvalidArgument; the null return is never
     * reached normally. Expedited jobs must have no delay and no trigger, battery, charging or
     * idle constraints.
     */
    public JobRequest build() {
        if (connecting && ((JobSpec) this.state).constraints.requiresDeviceIdle) {
            SwitchDispatcher.throwInvalidArgument("Cannot set backoff criteria on an idle mode job");
            return null;
        }
        UUID id = (UUID) this.handle;
        JobSpec spec = (JobSpec) this.state;
        Set tags = (Set) this.items;
        JobRequest request = new JobRequest(id, spec, tags);
        JobConstraints constraints = ((JobSpec) this.state).constraints;
        // expedited jobs may only use network and storage constraints
        int hasOtherConstraints = ((Collection) constraints.triggers).isEmpty() && !constraints.requiresBatteryNotLow
                && !constraints.requiresCharging && !constraints.requiresDeviceIdle ? 0 : 1;
        JobSpec current = (JobSpec) this.state;
        if (current.expedited) {
            if (hasOtherConstraints != 0) {
                SwitchDispatcher.throwInvalidArgument("Expedited jobs only support network and storage constraints");
                return null;
            }
            if (current.initialDelay > 0L) {
                SwitchDispatcher.throwInvalidArgument("Expedited jobs cannot be delayed");
                return null;
            }
        }
        // The default trace tag is the last dot-separated part of the worker class name, capped at
        // 127 characters. For example, "a.b.SyncWorker" becomes "SyncWorker".
        if (current.traceTag == null) {
            List parts = StringUtil.split(current.workerClassName, new String[]{"."}, 0, 6);
            String tag;
            if (parts.size() == 1) {
                tag = (String) parts.get(0);
            } else {
                tag = (String) CollectionUtil.last(parts);
            }
            current.traceTag = tag.length() > 127 ? StringUtil.take(127, tag) : tag;
        }
        // The builder is re-keyed with a new id and a rebuilt spec. Later changes through this
        // builder then go to new objects, not to the spec already handed to the returned request.
        UUID newId = UUID.randomUUID();
        newId.getClass();
        this.handle = newId;
        String idString = newId.toString();
        idString.getClass();
        JobSpec old = (JobSpec) this.state;
        old.getClass();
        String workerClassName = old.workerClassName;
        int jobState = old.state;
        String inputMergerClassName = old.inputMergerClassName;
        Object emptyData = JobData.EMPTY;
        JobData oldInput = old.input;
        // Input, output and constraints are built as new objects, so the new spec does not hold
        // the same instances as the old one.
        JobData input = new JobData(oldInput);
        JobData oldOutput = old.output;
        JobData output = new JobData(oldOutput);
        long initialDelay = old.initialDelay;
        long intervalDuration = old.intervalDuration;
        long flexDuration = old.flexDuration;
        Object noConstraints = JobConstraints.NONE;
        JobConstraints oldConstraints = old.constraints;
        JobConstraints copiedConstraints = new JobConstraints(oldConstraints);
        int runAttemptCount = old.runAttemptCount;
        int backoffPolicy = old.backoffPolicy;
        long backoffDelay = old.backoffDelay;
        long lastEnqueueTime = old.lastEnqueueTime;
        long minimumRetentionDuration = old.minimumRetentionDuration;
        long scheduleRequestedAt = old.scheduleRequestedAt;
        boolean expedited = old.expedited;
        int outOfQuotaPolicy = old.outOfQuotaPolicy;
        int periodCount = old.periodCount;
        long nextScheduleTimeOverride = old.nextScheduleTimeOverride;
        int overrideGeneration = old.overrideGeneration;
        int stopReason = old.stopReason;
        String traceTag = old.traceTag;
        this.state = new JobSpec(idString, jobState, workerClassName, inputMergerClassName, input, output, initialDelay,
                intervalDuration, flexDuration, copiedConstraints, runAttemptCount, backoffPolicy, backoffDelay,
                lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, expedited, outOfQuotaPolicy, periodCount,
                nextScheduleTimeOverride, overrideGeneration, stopReason, traceTag, 524288);
        return request;
    }

    /**
     * A 16-channel E-AC-3 JOC track is checked as 12 channels. Encoding 2 is 16-bit PCM. A value
     * of -1 means unset, so the builder's default sample rate is kept.
     */
    public boolean isFormatSpatializable(SpatialTrack spatialTrack, MediaFormat2 mediaFormat2) {
        int i = mediaFormat2.channelCount;
        if ("audio/eac3-joc".equals(mediaFormat2.sampleMimeType) && i == 16) {
            i = 12;
        }
        AudioFormat.Builder channelMask = new AudioFormat.Builder().setEncoding(2).setChannelMask(ListUtil.toChannelMask(i));
        if (mediaFormat2.accessibilityChannel != -1) {
            channelMask.setSampleRate(mediaFormat2.accessibilityChannel);
        }
        return ((Spatializer) handle).canBeSpatialized((AudioAttributes) spatialTrack.getAttributes().audioAttributes, channelMask.build());
    }

    public boolean isAudioFormatSpatializable(SpatialTrack2 spatialTrack, Format2 format2) {
        int i = format2.channelCount;
        if ("audio/eac3-joc".equals(format2.sampleMimeType) && i == 16) {
            i = 12;
        }
        i = Util2.toChannelMask(i);
        // A channel count with no mask is reported as not spatializable without asking the
        // Spatializer.
        if (i == 0) {
            return false;
        }
        AudioFormat.Builder channelMask = new AudioFormat.Builder().setEncoding(2).setChannelMask(i);
        if (format2.sampleRate != -1) {
            channelMask.setSampleRate(format2.sampleRate);
        }
        return ((Spatializer) handle).canBeSpatialized((AudioAttributes) spatialTrack.getAttributes().audioAttributes, channelMask.build());
    }

    public void commit() throws IOException {
        DiskCache.completeEdit((DiskCache) items, this, false);
    }

    /**
     * After the first call, every call throws. The edit is committed only if this editor is still
     * the entry's current editor, but the editor is closed either way.
     */
    public void complete(boolean z) {
        CacheEditor cacheEditor = (CacheEditor) items;
        synchronized (cacheEditor) {
            if (connecting) {
                throw new IllegalStateException("editor is closed");
            }
            if (ObjectEquality.areEqual(((CacheEntry) handle).currentEditor, this)) {
                CacheEditor.commit(cacheEditor, this, z);
            }
            connecting = true;
        }
    }

    /**
     * Marks the slot as written before returning it. index must be within the flags array,
     * otherwise an ArrayIndexOutOfBoundsException is thrown.
     */
    public ResultCallback5 openCacheEntry(int index) {
        ResultCallback5 zzab;
        CacheEditor cacheEditor = (CacheEditor) items;
        synchronized (cacheEditor) {
            if (connecting) {
                throw new IllegalStateException("editor is closed");
            }
            ((boolean[]) state)[index] = true;
            zzab = (ResultCallback5) ((CacheEntry) handle).values.get(index);
            ItemRegistry itemRegistry = cacheEditor.registry;
            if (!itemRegistry.contains(zzab)) {
                ErrorHandler.report(itemRegistry.resolve(zzab));
            }
        }
        return zzab;
    }

    public File getCacheFile() {
        File cacheEntryFile;
        DiskCache diskCache = (DiskCache) items;
        synchronized (diskCache) {
            CacheEntryState entryState = (CacheEntryState) handle;
            // Only the editor that owns the entry may get its file; any other caller throws.
            if (entryState.owner != this) {
                throw new IllegalStateException();
            }
            if (!entryState.readable) {
                ((boolean[]) state)[0] = true;
            }
            cacheEntryFile = entryState.files[0];
            // Creates the cache directory so the caller can write the file straight away.
            diskCache.directory.mkdirs();
        }
        return cacheEntryFile;
    }

    /**
     * Returns per-slot changes since the last call, or null if nothing was flagged. handle, state
     * and items must be arrays of the same length. For example, times {5, 0} against registered
     * {false, true} give {1, 2}.
     */
    public int[] diffStates() {
        synchronized (this) {
            if (connecting) {
                long[] remainingTimes = (long[]) handle;
                int index = 0;
                for (long timeRemaining : remainingTimes) {
                    boolean z = timeRemaining > 0;
                    boolean registered = ((boolean[]) state)[index];
                    // 1: newly active, 2: newly inactive, 0: unchanged
                    if (z != registered) {
                        ((int[]) items)[index] = z ? 1 : 2;
                    } else {
                        ((int[]) items)[index] = 0;
                    }
                    ((boolean[]) state)[index] = z;
                    index++;
                }
                connecting = false;
                // Returns a copy so the caller cannot change the buffer that is reused on the next
                // call.
                int[] result = (int[]) ((int[]) items).clone();
                return result;
            }
            return null;
        }
    }
    @Override
    public com.google.android.gms.internal.ads.s g(int frameIndex, zzbg metadata, int[] orientations) {
        zzaaq parameters;
        TrackFilter filter = new TrackFilter((zzabc) this.handle, parameters = (zzaaq) this.state);
        int support = ((int[]) items)[frameIndex];
        ListWrapper emptyList = zzgxm.b;
        zzgxj objectFactory = new zzgxj(4);
        for (int i2 = 0; i2 < metadata.a; i2++) {
            boolean flag = this.connecting;
            objectFactory.c(new ChunkItem(frameIndex, metadata, i2, parameters, orientations[i2], flag, filter));
        }
        return objectFactory.f();
    }
}
