package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Surface;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import stepcounter.pedometer.stepstracker.R;

/**
 * Kinds R8 had merged into SwitchTask that the app's code does not create, moved out unchanged: library code (OTA state,
 * image references, CameraX future chains, data sources, datatransport event store queries and deletes) and
 * StepGoalGuideDialog lambdas of another version (its underline span and picker vibration: the dialog in the tree sets
 * its own). SwitchTask keeps kind 2, the edge-to-edge insets listener ProfileUtils installs.
 */
public final class SwitchTaskLibraryParts implements ValueTransformer, Receiver, SpanApplier, ValueChangeListener2, CompleterSource, FutureFunction, Task, DataSourceFactory, SqlFunction {
    public final int type;
    public final Object first;
    public final Object second;

    public SwitchTaskLibraryParts(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }


    @Override // unnamed.ValueTransformer
    public final void onResult(OtaPackageState state) {
        switch (this.type) {
            case 8:
                LifecycleCoroutineScopeImpl scope = (LifecycleCoroutineScopeImpl) this.first;
                Context context = (Context) this.second;
                if (state != null && Errors.isSuccess(state)) {
                    int count = state.count;
                    CoroutineUtils.launch(scope, null, null, new CountToastSuspend(context, count, null, 1), 3);
                }
                return;
            default:
                PackageStateHolder holder = (PackageStateHolder) this.first;
                ResultCallback callback = (ResultCallback) this.second;
                holder.packageState = state;
                holder.pending = false;
                callback.onComplete(state != null);
                return;
        }
    }

    @Override // unnamed.Receiver
    public final void receive(ImageRef imageRef) {
        ((Receiver) this.second).receive((ImageRefImpl) this.first);
    }

    @Override // unnamed.CompleterSource
    public final Object attach(FutureBuilder futureBuilder) {
        switch (this.type) {
            case 5:
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.first;
                ((AtomicReference) this.second).set(futureBuilder);
                return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")";
            default:
                Executor executor = (Executor) this.first;
                Supplier2 supplier = (Supplier2) this.second;
                AtomicBoolean atomicBooleanAtomicBoolean = new AtomicBoolean(false);
                futureBuilder.addListener(new CancelListener(atomicBooleanAtomicBoolean, 1), DirectExecutor.INSTANCE);
                executor.execute(new DeferredTask2(atomicBooleanAtomicBoolean, futureBuilder, supplier, 1));
                return Unit.INSTANCE;
            case 7:
                final BaseTransportBackend2 baseTransportBackend2 = (BaseTransportBackend2) this.first;
                final Surface surface = (Surface) this.second;
                Bitmaps.log("TextureViewImpl", "Surface set on Preview.");
                baseTransportBackend2.surfaceProvider.provideSurface(surface, ObjectEquality.directExecutor(), new CompleterCallback(futureBuilder, 2));
                return "provideSurface[request=" + baseTransportBackend2.surfaceProvider + " surface=" + surface + "]";
        }
    }

    @Override // unnamed.FutureFunction
    public final ListenableFuture apply(Object obj) {
        switch (this.type) {
            case 6:
                ObserverNode propSetterObserver = (ObserverNode) this.first;
                final ArrayList arrayList = (ArrayList) this.second;
                List list = (List) obj;
                Bitmaps.log("SyncCaptureSessionBase", "[" + propSetterObserver + "] getSurface done with results: " + list);
                if (list.isEmpty()) {
                    return new ImmediateFutures(new IllegalArgumentException("Unable to open capture session without surfaces"), 1);
                }
                if (list.contains(null)) {
                    return new ImmediateFutures(new SurfaceClosedException("Surface closed", (OutputSurface) arrayList.get(list.indexOf(null))), 1);
                }
                return ResultKt.immediateFuture(list);
            default:
                PictureTask pictureTask = (PictureTask) this.first;
                ArrayList list2 = (ArrayList) this.second;
                CaptureController controller = (CaptureController) pictureTask.callback;
                OptionBundle qualityOptions = ((CaptureRequestConfig) list2.get(0)).options;
                Object quality = 100;
                try {
                    quality = qualityOptions.retrieveOption(CaptureRequestConfig.OPTION_JPEG_QUALITY);
                } catch (IllegalArgumentException e) {
                    // option not set: the default stays
                }
                Integer qualityValue = (Integer) quality;
                Objects.requireNonNull(qualityValue);
                int iIntValue = qualityValue;
                OptionBundle rotationOptions = ((CaptureRequestConfig) list2.get(0)).options;
                Object rotation = 0;
                try {
                    rotation = rotationOptions.retrieveOption(CaptureRequestConfig.OPTION_ROTATION);
                } catch (IllegalArgumentException e) {
                    // option not set: the default stays
                }
                Integer rotationValue = (Integer) rotation;
                Objects.requireNonNull(rotationValue);
                int iIntValue2 = rotationValue;
                PipelineHolder provider = ((CameraRequest) controller.request).provider;
                if (provider == null) {
                    return new ImmediateFutures(new Exception("Failed to take picture: pipeline is not ready."), 1);
                }
                Pipeline pipeline = (Pipeline) provider.pipeline;
                FutureBuilder futureBuilder = new FutureBuilder();
                futureBuilder.completer = new CompletableCallback();
                ResolvableFuture resolvableFuture = new ResolvableFuture(futureBuilder);
                futureBuilder.future = resolvableFuture;
                futureBuilder.tag = CommonUtils3.class;
                try {
                    PendingSnapshot snapshot = new PendingSnapshot(iIntValue, iIntValue2, futureBuilder);
                    pipeline.submit(new TaskRunnable4LibraryParts(5, pipeline, snapshot), new Listener(futureBuilder, 0));
                    futureBuilder.tag = "DefaultSurfaceProcessor#snapshot";
                } catch (Exception e) {
                    resolvableFuture.setException(e);
                }
                return ResultKt.toFuture(resolvableFuture);
        }
    }

    @Override // unnamed.DataSourceFactory
    public final DataSource createDataSource() {
        switch (this.type) {
            case 14:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.d videoHolder = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.d) this.second;
                return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.f((String) this.first, (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i) videoHolder.c);
            default:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.i videoSession = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.i) this.second;
                return videoSession.q = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.f((String) this.first, videoSession.c);
        }
    }

    @Override // unnamed.SpanApplier
    public final void applySpan(Context context, SpannableStringBuilder spannableStringBuilder, int i, int i2) {
        TypedDispatcher.Builder builder = StepGoalGuideDialog.Companion;
        int color = ((View) this.second).getContext().getColor(R.color.color_ff3b0e);
        spannableStringBuilder.setSpan(new TypefaceSpan((Typeface) this.first, 0), i, i2, 17);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), i, i2, 17);
        spannableStringBuilder.setSpan(new UnderlineSpan(), i, i2, 17);
    }

    @Override // unnamed.SqlFunction
    public final Object applyQuery(Object obj) {
        EventStore eventStore = (EventStore) this.first;
        EventQuery eventQuery = (EventQuery) this.second;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        EventLimits eventLimits = eventStore.limits;
        ArrayList<EventRow> arrayList = eventStore.loadEvents(sQLiteDatabase, eventQuery, eventLimits.maxCount);
        for (Category category : Category.values()) {
            if (category != eventQuery.category) {
                int size = eventLimits.maxCount - arrayList.size();
                if (size <= 0) {
                    break;
                }
                arrayList.addAll(eventStore.loadEvents(sQLiteDatabase, eventQuery.withCategory(category), size));
            }
        }
        HashMap map = new HashMap();
        StringBuilder sb = new StringBuilder();
        sb.append("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(((EventRow) arrayList.get(i)).id);
            if (i < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor cursorQuery = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            Cursor cursor = cursorQuery;
            while (cursor.moveToNext()) {
                long j = cursor.getLong(0);
                Set hashSet = (Set) map.get(j);
                if (hashSet == null) {
                    hashSet = new HashSet();
                    map.put(j, hashSet);
                }
                hashSet.add(new EventMetadata(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursorQuery.close();
        }
        ListIterator<EventRow> listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            EventRow next = listIterator.next();
            long j2 = next.id;
            if (map.containsKey(j2)) {
                EventRecordBuilder eventRecordBuilderNewBuilder = next.record.newBuilder();
                for (EventMetadata metadata : (Set<EventMetadata>) map.get(j2)) {
                    eventRecordBuilderNewBuilder.put(metadata.name, metadata.value);
                }
                listIterator.set(new EventRow(j2, next.query, eventRecordBuilderNewBuilder.build()));
            }
        }
        return arrayList;
    }

    @Override // unnamed.Task
    public final Object execute() {
        switch (this.type) {
            case 10:
                StoreHolder storeHolder = (StoreHolder) this.first;
                Iterable rowsToDelete = (Iterable) this.second;
                EventStore primaryStore = (EventStore) storeHolder.primary;
                primaryStore.getClass();
                if (rowsToDelete.iterator().hasNext()) {
                    primaryStore.writableDatabase().compileStatement("DELETE FROM events WHERE _id in ".concat(EventStore.joinIds(rowsToDelete))).execute();
                }
                break;
            default:
                StoreHolder storeHolder2 = (StoreHolder) this.first;
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
                    EventStore rejectStore = (EventStore) storeHolder2.secondary;
                    long eventId = (Integer) entry.getValue();
                    String payloadKey = (String) entry.getKey();

                    rejectStore.recordError(eventId, ErrorCode.INVALID_PAYLOD, payloadKey);
                }
        }
        return null;
    }

    @Override // unnamed.ValueChangeListener2
    public final void onSelected(int i) {
        StepGoalGuideDialog stepGoalGuideDialog = (StepGoalGuideDialog) this.first;
        Context context = ((View) this.second).getContext();
        stepGoalGuideDialog.selectedIndex = i;
        if (context != null) {
            try {
                Vibrator vibrator = (Vibrator) context.getSystemService(Vibrator.class);
                if (Build.VERSION.SDK_INT >= 26) {
                    if (vibrator != null) {
                        vibrator.vibrate(NotificationHelper.vibrateShort());
                    }
                } else if (vibrator != null) {
                    vibrator.vibrate(40);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
