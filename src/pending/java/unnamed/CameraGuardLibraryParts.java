package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Size;
import android.view.Window;
import android.widget.EditText;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.consent_sdk.zzbe;
import com.google.android.gms.internal.mlkit_common.zza;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.elrivel.foodanalyzer.camera.CameraXHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.InstructionsListActivity;
import stepcounter.pedometer.stepstracker.hr.HeartRateResultActivity;
import stepcounter.pedometer.stepstracker.hr.TabsAdapter;

/**
 * Library code R8 had merged into CameraGuard, moved out unchanged (its constructors renamed): CameraX JPEG packets,
 * zoom and quirks, capture futures, AppCompat menu callbacks, Glide loaders and asset fetchers, video thumbnails, ML
 * Kit handler thread, protobuf writers, UMP consent loads, Crashlytics uncaught-exception handling, Firebase
 * analytics events, and lambdas of other versions of screens that nothing here creates. The app's two roles (the
 * rewarded ad's reward relay for BaseCEAdxRewarded, kind 0, and the subscription-purchase query answer for AppHelper3,
 * kind 9) stay in CameraGuard.
 */
public class CameraGuardLibraryParts implements ZoomHandler, MenuPresenterCallback, LoaderFactory, AssetFetcherSource, ThumbnailLookup, OnUserEarnedRewardListener, PurchaseResultCallback, ActionCallback, UiEventListener, ValueProvider, AnalyticsEventSink, ScrollChangeCallback, MarkerInterface, ActivityResultHandler, FutureFunction, FutureResultCallback
{
    public final int type;
    public Object delegate;

    public static final Object lock;
    public static CameraGuardLibraryParts randomInstance;
    public static CameraGuardLibraryParts handlerInstance;
    public static final String[] dataProjection;
    public static final IndexedChainLink transformChain;
    
    public CameraGuardLibraryParts(final int type) {
        this.type = type;
        switch (type) {
            case 20: {
                this.delegate = HandlerFactory.createAsync(Looper.getMainLooper());
                return;
            }
            default: {
                final int state = ChainInitHelper.state;
                final ChainLink[] links = { ChainLinks.base, transformChain };
                final ChainLinkGroup group = new ChainLinkGroup(links, 28);
                this.delegate = group;
                return;
            }
        }
    }
    
    public static ImagePacket toJpegImage(final JpegPacket jpegPacket) throws CaptureException {
        final ImagePacket packet = jpegPacket.packet;
        final CapturedImage image = (CapturedImage)packet.data;
        final Rect cropRect = packet.cropRect;
        byte[] bytes;
        try {
            bytes = ThrowableUtils.yuvToJpeg(image, cropRect, jpegPacket.jpegQuality, packet.rotationDegrees);
        }
        catch (EncodeFailedException ex) {
            throw new CaptureException("Failed to encode the image to JPEG.", ex);
        }
        ExifData exif;
        try {
            final ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
            exif = new ExifData(new ExifReader(stream));
        }
        catch (IOException ex) {
            throw new CaptureException("Failed to extract Exif from YUV-generated JPEG", (Throwable)ex);
        }
        final Size size = new Size(cropRect.width(), cropRect.height());
        final Rect rect = new Rect(0, 0, cropRect.width(), cropRect.height());
        final int rotationDegrees = packet.rotationDegrees;
        final Matrix transform = packet.sensorToBufferTransform;
        final RectF normalizedRect = MatrixHelper.normalizedRect;
        final Matrix matrix = new Matrix(transform);
        matrix.postTranslate(-cropRect.left, -cropRect.top);
        final CaptureResultInfo captureResult = packet.captureResult;
        return new ImagePacket(bytes, exif, 256, size, rect, rotationDegrees, matrix, captureResult);
    }
    
    public static Task runAsTask(final Callable callable) {
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        TaskExecutor.INSTANCE.execute(new TaskRunnable(14, callable, taskCompletionSource));
        return taskCompletionSource.getTask();
    }
    
    public static String bundleToJson(final Bundle bundle, String string) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        final JSONObject jsonObject2 = new JSONObject();
        for (final String next : bundle.keySet()) {
            jsonObject2.put(next, bundle.get(next));
        }
        jsonObject.put("name", (Object)string);
        jsonObject.put("parameters", (Object)jsonObject2);
        string = jsonObject.toString();
        return string;
    }
    
    public static synchronized CameraGuardLibraryParts getRandomInstance() {
        if (randomInstance == null) {
            final CameraGuardLibraryParts guard = new CameraGuardLibraryParts(0, false);
            guard.delegate = new Random(SystemClock.elapsedRealtime());
            randomInstance = guard;
        }
        return randomInstance;
    }
    
    public static CameraGuardLibraryParts getHandlerInstance() {
        synchronized (lock) {
            if (handlerInstance == null) {
                final HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                handlerThread.start();
                handlerInstance = new CameraGuardLibraryParts(handlerThread.getLooper());
            }
            return CameraGuardLibraryParts.handlerInstance;
        }
    }
    
    @Override
    public boolean onOpenSubMenu(final MenuWrapper menu) {
        switch (this.type) {
            default: {
                final Window.Callback callback = ((DelegateImpl)this.delegate).window.getCallback();
                if (callback != null) {
                    callback.onMenuOpened(108, menu);
                }
                return true;
            }
            case 4: {
                final MenuPresenterBase presenter = (MenuPresenterBase)this.delegate;
                if (menu != presenter.menu) {
                    ((SubMenuWrapper)menu).item.getClass();
                    final MenuPresenterCallback e = presenter.callback;
                    if (e != null) {
                        return e.onOpenSubMenu(menu);
                    }
                }
                return false;
            }
        }
    }
    
    public void writeMessage(final int n, final Object o, final MessageSchema schema) throws IOException {
        final ProtoWriter writer = (ProtoWriter)this.delegate;
        final ProtoMessage message = (ProtoMessage)o;
        writer.writeTag(n, 3);
        schema.writeTo(message, writer.wrapper);
        writer.writeTag(n, 4);
    }
    
    @Override
    public void onCaptureResult(final TotalCaptureResult totalCaptureResult) {
    }
    
    @Override
    public ListenableFuture apply(final Object o) {
        return FutureUtils.immediateFuture(((SyncFunction)this.delegate).transform(o));
    }
    
    @Override
    public void onCloseMenu(final MenuWrapper menu, final boolean b) {
        switch (this.type) {
            default: {
                ((DelegateImpl)this.delegate).checkCloseActionMenu(menu);
                return;
            }
            case 4: {
                if (menu instanceof SubMenuWrapper) {
                    ((SubMenuWrapper)menu).parentMenu.getRootMenu().close(false);
                }
                final MenuPresenterCallback e = ((MenuPresenterBase)this.delegate).callback;
                if (e != null) {
                    e.onCloseMenu(menu, b);
                }
                return;
            }
        }
    }
    
    @Override
    public void onUiEvent(final UiEvent uev) {
        this.delegate = uev;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", (Throwable)null);
        }
    }
    
    @Override
    public void onConsentFormLoaded(final zzbe b) {
        ((ConsentManager)this.delegate).consentForm = b;
        final boolean widgetsFeatureFlag = DebugFlags.widgetsFeatureFlag;
        ConsentFormState.loaded = true;
        ConsentFormState.loading = false;
    }
    
    @Override
    public float getMaxZoom() {
        final Float n = (Float)((CharacteristicsReader)this.delegate).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (n == null || n < 1.0f) {
            return 1.0f;
        }
        return n;
    }
    
    @Override
    public Object get() {
        final DataSource source = (DataSource)((SourceProvider)this.delegate).source;
        return new SourceWrapper(source);
    }
    
    @Override
    public float getMinZoom() {
        return 1.0f;
    }
    
    @Override
    public void onAnalyticsEvent(final Bundle bundle, final String s) {
        final UiEvent uiEvent = (UiEvent)this.delegate;
        if (uiEvent != null) {
            try {
                final String str = "$A$:" + bundleToJson(bundle, s);
                final CrashReporterCore core = uiEvent.core;
                ((SerialWorker)core.workers.worker).submit(new BreadcrumbLogTask(core, System.currentTimeMillis() - core.startTime, str));
            }
            catch (JSONException ex) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", (Throwable)null);
            }
        }
    }
    
    @Override
    public Rect getCropSensorRegion() {
        final Rect rect = (Rect)((CharacteristicsReader)this.delegate).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        rect.getClass();
        return rect;
    }
    
    @Override
    public void onScrollChanged(final NestedScrollView nestedScrollView, final int n) {
        final HeartRateResultActivity heartRateResultActivity = (HeartRateResultActivity)this.delegate;
        final boolean finishing = heartRateResultActivity.isFinishing();
        final LazyValue offset = heartRateResultActivity.topOffset;
        if (!finishing) {
            final BaseQuickAdapter adapter = heartRateResultActivity.tabsAdapter;
            if (adapter != null) {
                final int size = adapter.getData().size();
                int c = 1;
                if (size != 1 && !heartRateResultActivity.tabScrolling) {
                    final int n2 = HeartRateResultActivity.getFirstSection(heartRateResultActivity).getTop() - ((Number)offset.getValue()).intValue();
                    final int n3 = heartRateResultActivity.getSecondSection().getTop() - ((Number)offset.getValue()).intValue();
                    final int n4 = heartRateResultActivity.getThirdSection().getTop() - ((Number)offset.getValue()).intValue();
                    if (heartRateResultActivity.getScrollView().canScrollVertically(1) && n <= n4) {
                        if (n < n2) {
                            c = 0;
                        }
                        else if (n2 <= n && n < n3) {
                            if (heartRateResultActivity.splitFirstSection && (n2 > n || n >= (n3 - n2) / 2 + n2)) {
                                c = 2;
                            }
                        }
                        else if (!heartRateResultActivity.getScrollView().canScrollVertically(1)) {
                            c = 3;
                        }
                        else {
                            c = 2;
                        }
                    }
                    else {
                        c = 3;
                    }
                    final TabsAdapter tabs = heartRateResultActivity.tabsAdapter;
                    if (tabs != null && c != tabs.selectedIndex) {
                        tabs.selectedIndex = c;
                        tabs.notifyDataSetChanged();
                        final RecyclerView recyclerView = tabs.getRecyclerView();
                        if (recyclerView != null) {
                            recyclerView.h0(c);
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public void onActivityResult(final Object o) {
        final Map map = (Map)o;
        final FragmentManager fragmentManager = (FragmentManager)this.delegate;
        final String[] array = (String[])map.keySet().toArray(new String[0]);
        final ArrayList list = new ArrayList(map.values());
        final int[] array2 = new int[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            array2[i] = (((Boolean)list.get(i)).booleanValue() ? 0 : -1);
        }
        final LaunchedFragmentInfo info = (LaunchedFragmentInfo)fragmentManager.mLaunchedFragments.pollFirst();
        if (info == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        final String who = info.mWho;
        if (fragmentManager.mFragmentStore.findFragmentByWho(who) == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
            return;
        }
        fragmentManager.mFragmentStore.findFragmentByWho(who).onRequestPermissionsResult(info.mRequestCode, array, array2);
    }
    
    @Override
    public void addRequestOption(final CameraRequestSettings cameraRequestSettings) {
    }
    
    @Override
    public void resetZoom() {
    }
    
    @Override
    public void onSuccess(final Object o) {
        switch (this.type) {
            default: {
                final List list = (List)o;
                list.getClass();
                final ArrayList list1 = new ArrayList(list);
                ((CameraSession)this.delegate).setResult(list1);
                return;
            }
            case 14: {
                final Void v = (Void)o;
                return;
            }
        }
    }
    
    public double nextDoubleInRange(final double n, final double n2) {
        if (n == n2) {
            return n;
        }
        return (n2 - n) * ((Random)this.delegate).nextDouble() + n;
    }
    
    @Override
    public DataLoader build(final MultiLoaderFactory factory) {
        return new AssetModelLoader(0, (AssetManager)this.delegate, this);
    }
    
    public int nextIndex(final int n) {
        if (n == 0) {
            return 0;
        }
        return Math.abs(((Random)this.delegate).nextInt()) % n;
    }
    
    public void resumeWithError(final CaptureException exception) {
        final String value = AppStrings.value;
        ((PendingContinuation)this.delegate).resumeWith(new ResultFailure((Throwable)exception));
    }
    
    public void handleUncaughtException(final CrashSettings settings, final Thread thread, final Throwable t) {
        final CrashController controller = (CrashController)this.delegate;
        synchronized (controller) {
            final String s = "Handling uncaught exception \"" + t + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", s, (Throwable)null);
            }
            ThreadAsserts.verifyThread();
            final long currentTimeMillis = System.currentTimeMillis();
            final Task task = ((SerialWorker)controller.workers.worker).submit(new UncaughtExceptionTask(controller, currentTimeMillis, t, thread, settings));
            try {
                TaskAwait.await(task);
            }
            catch (TimeoutException ex) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", (Throwable)null);
            }
            catch (Exception ex) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", ex);
            }
        }
    }
    
    public ImagePacket fixJpegMetadata(final JpegPacket jpegPacket, final int format) {
        final ImagePacket packet = jpegPacket.packet;
        final PreferenceStore preferenceStore = (PreferenceStore)this.delegate;
        final CapturedImage image = (CapturedImage)packet.data;
        final IncorrectJpegMetadataQuirk quirk = (IncorrectJpegMetadataQuirk)preferenceStore.quirk;
        int start = 0;
        byte[] bytes;
        if (quirk != null) {
            final ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            final int capacity = buffer.capacity();
            bytes = new byte[capacity];
            ((Buffer)buffer).rewind();
            buffer.get(bytes);
            // Walks the JPEG segments looking for the SOS marker; without one, the data is cut from the next SOI marker on.
            int soiIndex = 2;
            int offset = 2;
            while (true) {
                byte marker;
                if (offset + 4 <= capacity && (marker = bytes[offset]) == -1) {
                    if (marker != -1 || bytes[offset + 1] != -38) {
                        offset += ((bytes[offset + 2] & 0xFF) << 8 | (bytes[offset + 3] & 0xFF)) + 2;
                        continue;
                    }
                }
                else {
                    while (true) {
                        final int next = soiIndex + 1;
                        if (next > capacity) {
                            start = -1;
                            break;
                        }
                        if (bytes[soiIndex] == -1 && bytes[next] == -40) {
                            start = soiIndex;
                            break;
                        }
                        soiIndex = next;
                    }
                    if (start == -1) {
                        break;
                    }
                }
                bytes = Arrays.copyOfRange(bytes, start, buffer.limit());
                break;
            }
        }
        else {
            final ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            bytes = new byte[buffer.capacity()];
            ((Buffer)buffer).rewind();
            buffer.get(bytes);
        }
        final ExifData exif = packet.exif;
        Objects.requireNonNull(exif);
        return new ImagePacket(bytes, exif, format, packet.size, packet.cropRect, packet.rotationDegrees, packet.sensorToBufferTransform, packet.captureResult);
    }
    
    @Override
    public void onFailure(final Throwable t) {
        switch (this.type) {
            default: {
                final boolean b = t instanceof TimeoutException;
                final CameraSession cameraSession = (CameraSession)this.delegate;
                if (b) {
                    cameraSession.setException(t);
                    return;
                }
                cameraSession.setResult(Collections.EMPTY_LIST);
                return;
            }
            case 14: {
                synchronized (((BatchQueue)this.delegate).sessionLock) {
                    ((BatchQueue)this.delegate).sessionOpener.stop();
                    final int state = EnumOrdinals.ordinalOf(((BatchQueue)this.delegate).state);
                    if ((state == 3 || state == 5 || state == 6) && !(t instanceof CancellationException)) {
                        CameraLog.warn("CaptureSession", "Opening session with fail ".concat(StateNames.nameOf(((BatchQueue)this.delegate).state)), t);
                        ((BatchQueue)this.delegate).finishClose();
                    }
                }
                return;
            }
        }
    }
    
    @Override
    public TaskHandle buildFetcher(final AssetManager assetManager, final String s) {
        return new AssetPathReader(assetManager, s, 1);
    }
    
    @Override
    public void onAction() {
        switch (this.type) {
            default: {
                InstructionsListActivity.launch((ItemClickListener)this.delegate, false, true, 0);
                return;
            }
            case 7: {
                final BpManualHintDialog bpManualHintDialog = (BpManualHintDialog)this.delegate;
                final Context context = bpManualHintDialog.getHostContext();
                final String i = StringDecoder.decode("", "");
                final String i2 = StringDecoder.decode("", "");
                if (context != null) {
                    AnalyticsLogger.logEvent(context, i, i2);
                }
                bpManualHintDialog.dismissedByUser = true;
                bpManualHintDialog.dismissDialog();
                return;
            }
        }
    }
    
    @Override
    public Cursor query(final Uri uri) {
        return ((ContentResolver)this.delegate).query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, CameraGuardLibraryParts.dataProjection, "kind = 1 AND video_id = ?", new String[] { uri.getLastPathSegment() }, (String)null);
    }
    
    public CameraGuardLibraryParts(final int type, final boolean b) {
        this.type = type;
    }
    
    public CameraGuardLibraryParts(final Looper looper) {
        this.type = 1;
        final zza zza = new zza(looper);
        Looper.getMainLooper();
        this.delegate = zza;
    }
    
    public CameraGuardLibraryParts(final ProtoWriter o) {
        this.type = 15;
        ProtoChecks.checkNotNull(o, "output");
        this.delegate = o;
        o.wrapper = this;
    }
    
    public CameraGuardLibraryParts(final QuirkList quirks) {
        this.type = 29;
        this.delegate = new PreferenceStore(quirks, 28);
    }
    
    public CameraGuardLibraryParts(final EditText text) {
        this.type = 23;
        this.delegate = new StepHistoryManager(text);
    }
    
    public CameraGuardLibraryParts(final ConsentManager o, final AppHelper appHelper) {
        this.type = 17;
        this.delegate = o;
    }
    
    public CameraGuardLibraryParts(final CameraXHelper cameraXHelper, final PendingContinuation continuation) {
        this.type = 13;
        this.delegate = continuation;
    }
    
    static {
        lock = new Object();
        dataProjection = new String[] { "_data" };
        transformChain = new IndexedChainLink(19);
    }
}
