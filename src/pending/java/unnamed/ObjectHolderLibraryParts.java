package unnamed;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.api.init.PAGBidCallback;
import com.bytedance.sdk.openadsdk.api.init.PAGBidError;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.ads.nonagon.signalgeneration.zzap;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.service.zab;
import com.google.android.gms.common.internal.service.zaj;
import com.google.android.gms.internal.ads.zzaaq;
import com.google.android.gms.internal.ads.zzaat;
import com.google.android.gms.internal.ads.zzakm;
import com.google.android.gms.internal.ads.zzbg;
import com.google.android.gms.internal.ads.zzgxj;
import com.google.android.gms.internal.ads.zzgxm;
import com.google.android.gms.internal.ads.zzhcf;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.measurement.zzacb;
import com.google.android.gms.internal.measurement.zzacr;
import com.google.android.gms.internal.measurement.zzada;
import com.google.android.gms.internal.measurement.zzafc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrd;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzru;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwo;
import com.google.android.gms.internal.mlkit_vision_barcode.zzws;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import stepcounter.pedometer.stepstracker.daily.sharereport.ShareReportActivity;

/**
 * Library code R8 had merged into ObjectHolder, moved out unchanged (its constructors renamed): protobuf/measurement
 * field writers, subtitle cue lists, RecyclerView layout bounds, CameraX image-analysis options, ExoPlayer track
 * signals and audio-sink errors, Glide/content-uri fetchers and loaders, AppCompat menu callbacks, Pangle bidding,
 * ML Kit barcode options, GMS service calls, and the share-report permission step of another version of
 * ShareReportActivity (nothing creates it). The app's roles (feedback reason clicks, the drive-sync stop) stay in
 * ObjectHolder.
 */
public final class ObjectHolderLibraryParts implements DescriptorHolder, ListSource, PAGBidCallback, FetcherFactory, TimedSource, StopListener, MarkerInterface, BoundsCallback, RequestTracker, MenuCallback, PathLoaderFactory, ItemProvider, MenuItemHandler, RemoteCall, zzwo, zzaat, zzhcf, zzakm {
    public int mode;
    public Object delegate;

    public ObjectHolderLibraryParts(zzada writer) {
        this.mode = 27;
        this.delegate = writer;
        writer.a = this;
    }

    public ObjectHolderLibraryParts(float f) {
        this.mode = 20;
        this.delegate = new ConstantValueSource(f, 0.01f);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public final void writeField(int i, Object obj) throws IOException {
        boolean z = obj instanceof zzacr;
        zzada writer = (zzada) this.delegate;
        if (z) {
            writer.r(i, (zzacr) obj);
        } else {
            writer.q(i, (zzafc) obj);
        }
    }

    @Override
    public final int getOffsetForTime(long j) {
        return -1;
    }

    @Override
    public final void setDisplayInfo(SwitchingCallback exoPlaybackException) {
        exoPlaybackException.updateRefreshRate(((WindowManager) this.delegate).getDefaultDisplay());
    }

    @Override
    public final void reset() {
    }

    @Override
    public final int getViewStart(View view) {
        return ((RecyclerView.LayoutManager) this.delegate).getDecoratedTop(view) - ((RecyclerLayoutParams) view.getLayoutParams()).topMargin;
    }

    public ObjectHolderLibraryParts(int i) {
        this.mode = i;
        switch (i) {
            case 4:
                this.delegate = new TimeoutTracker(500L);
                return;
            case 8:
                this.delegate = new StateTracker(1);
                return;
            case 23:
                return;
            default:
                this.mode = 0;
                this.delegate = MutableOptions.create();
                initAnalysisOptions((MutableOptions) this.delegate);
                return;
        }
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final MutableOptions getConfig() {
        return (MutableOptions) this.delegate;
    }

    @Override
    public final List getItems(long j) {
        return (List) this.delegate;
    }

    @Override
    public final com.google.android.gms.internal.ads.s buildSignals(int i, zzbg trackGroup, int[] iArr) {
        ListSentinel sentinel = zzgxm.b;
        zzgxj builder = new zzgxj(4);
        for (int i2 = 0; i2 < trackGroup.a; i2++) {
            zzaaq parameters = (zzaaq) this.delegate;
            builder.c(new TrackInfoEntry(i, trackGroup, i2, parameters, iArr[i2]));
        }
        return builder.f();
    }

    @Override
    public final Object get() {
        return new ServiceWrapper((ProvidedService) ((InstanceProvider) this.delegate).get());
    }

    @Override
    public final int getTopPadding() {
        return ((RecyclerView.LayoutManager) this.delegate).getPaddingTop();
    }

    @Override
    public final UseCaseOptions getState() {
        return new AnalysisConfig(OptionsHelper.copyOf((MutableOptions) this.delegate));
    }

    public final void notifyStateChanged(int i, boolean z) {
        StateTracker tracker = (StateTracker) this.delegate;
        if (z) {
            tracker.onStateChanged(i);
        } else {
            tracker.getClass();
        }
    }

    @Override
    public final int getVisibleHeight() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.delegate;
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    @Override
    public final int getSpanCount() {
        return 1;
    }

    @Override
    public final void onShareReport(Object obj) {
        Boolean bool = (Boolean) obj;
        ShareReportActivity shareReportActivity = (ShareReportActivity) this.delegate;
        if (AdsInitializer2.checkPermission(AppContextHolder.getContext(), StringResolver.resolve("", "")) == 0) {
            String str = ShareReportActivity.TAG;
            shareReportActivity.shareReport();
            return;
        }
        String str2 = ShareReportActivity.TAG;
        if (shareReportActivity.getSupportFragmentManager().findFragmentByTag(PermissionDialogFragment2.class.getSimpleName()) != null) {
            return;
        }
        shareReportActivity.showPermissionDialog(!AdsInitializer2.shouldShowRationale(shareReportActivity, StringResolver.resolve("", "")));
    }

    @Override
    public final boolean handleMenuItem(MenuWrapper menuBuilder, MenuItem menuItem) {
        return false;
    }

    public final void writeMessage(int i, Object obj, MessageSchema schema) throws IOException {
        zzada writer = (zzada) this.delegate;
        zzacb message = (zzacb) obj;
        writer.f(i, 2);
        writer.v(message.i(schema));
        schema.writeTo(message, this);
    }

    @Override
    public final TaskHandle openInputStream(Uri uri) {
        return new ContentUriFetcher((ContentResolver) this.delegate, uri, 0);
    }

    @Override
    public final void onBiddingTokenCollected(String str) {
        ((SignalCallbacks) this.delegate).h(str);
    }

    @Override
    public final void onBiddingTokenFailed(PAGBidError pAGBidError) {
        ((SignalCallbacks) this.delegate).onFailure(new AdError(pAGBidError.getCode(), pAGBidError.getMessage(), "com.pangle.ads", null));
    }

    @Override
    public final void closeOptionsPanel(MenuWrapper menu) {
        MenuHolder holder = (MenuHolder) this.delegate;
        boolean overflowShowing = holder.decorToolbar.toolbar.isOverflowMenuShowing();
        Window.Callback callback = holder.windowCallback;
        if (overflowShowing) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    @Override
    public final View getChildView(int i) {
        return ((RecyclerView.LayoutManager) this.delegate).getChildAt(i);
    }

    @Override
    public final ListenableFuture zza_4() {
        zzap signalGenerator = (zzap) this.delegate;
        try {
            return signalGenerator.p6(signalGenerator.c, null, "BANNER", null, null, new Bundle()).a();
        } catch (NullPointerException e) {
            return zzhcy.b(e);
        }
    }

    @Override
    public final zzws zza_5() {
        zzrd optionsBuilder = new zzrd();
        zzra type = ModuleAvailability.isThickAvailable() ? zzra.TYPE_THICK : zzra.TYPE_THIN;
        zzrb barcodeOptions = (zzrb) this.delegate;
        optionsBuilder.c = type;
        zzrs optionsWrapper = new zzrs();
        optionsWrapper.a = barcodeOptions;
        optionsBuilder.e = new zzru(optionsWrapper);
        return new zzws(optionsBuilder, 0);
    }

    @Override
    public final ValueSource get(int i) {
        return (ConstantValueSource) this.delegate;
    }

    @Override
    public final Object setFutureValue(FutureBuilder futureBuilder) {
        ReferenceHolder holder = (ReferenceHolder) this.delegate;
        AtomicHelper.checkState("The result can only set once!", holder.completer == null);
        holder.completer = futureBuilder;
        return "ListFuture[" + this + "]";
    }

    @Override
    public final void p(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) {
        try {
            zaa service = (zaj) ((zab) anyClient).C();
            com.google.android.gms.common.internal.zab data = (com.google.android.gms.common.internal.zab) this.delegate;
            Parcel parcel = service.A();
            zac.b(parcel, data);
            try {
                service.a.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            taskCompletionSource.setResult(null);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final DataLoader createFactory(LoaderRegistry registry) {
        switch (this.mode) {
            case 13:
                Resources resources = (Resources) this.delegate;
                return new FileDescriptorLoader(resources, registry.build(Uri.class, ParcelFileDescriptor.class));
            default:
                return new UriModelLoader(this);
        }
    }

    @Override
    public final int getViewEnd(View view) {
        return ((RecyclerView.LayoutManager) this.delegate).getDecoratedBottom(view) + ((RecyclerLayoutParams) view.getLayoutParams()).bottomMargin;
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 17:
                return super.toString() + "{fragment=" + ((TrackedFragment) this.delegate) + "}";
            default:
                return super.toString();
        }
    }

    public ObjectHolderLibraryParts(UUID uuid, int i, byte[] bArr) {
        this.mode = 9;
        this.delegate = uuid;
    }

    public ObjectHolderLibraryParts(MutableOptions mutableOptions) {
        this.mode = 0;
        this.delegate = mutableOptions;
        initAnalysisOptions(mutableOptions);
    }

    // Rejects a foreign target class, marks the options as image analysis and fills in a default target name
    private void initAnalysisOptions(MutableOptions mutableOptions) {
        NamedTag targetKey = TargetOptions.TARGET_CLASS;
        Object obj = null;
        try {
            obj = mutableOptions.retrieveOption(targetKey);
        } catch (IllegalArgumentException unused) {
        }
        Class cls = (Class) obj;
        if (cls == null || cls.equals(AnalysisUseCase.class)) {
            ((MutableOptions) this.delegate).insertOption(UseCaseOptions.CAPTURE_TYPE, UseCaseType.IMAGE_ANALYSIS);
            MutableOptions mutableOptions2 = (MutableOptions) this.delegate;
            mutableOptions2.insertOption(TargetOptions.TARGET_CLASS, AnalysisUseCase.class);
            NamedTag targetName = TargetOptions.TARGET_NAME;
            Object name = null;
            try {
                name = mutableOptions2.retrieveOption(targetName);
            } catch (IllegalArgumentException unused2) {
            }
            if (name == null) {
                String str2 = AnalysisUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
                mutableOptions2.insertOption(TargetOptions.TARGET_NAME, str2);
                return;
            }
            return;
        }
        CallbackCollector.buildMessage("Invalid target class configuration for ", this, ": ", cls);
        throw null;
    }

    public final void onAudioSinkError(Exception exc) {
        LogUtil.error("MediaCodecAudioRenderer", "Audio sink error", exc);
        AudioRendererImpl renderer = (AudioRendererImpl) this.delegate;
        TaggedHolder2 dispatcher = renderer.eventDispatcher;
        Handler handler = (Handler) dispatcher.payload;
        if (handler != null) {
            handler.post(new DispatchRunnable(dispatcher, exc, 6));
        }
    }
}
