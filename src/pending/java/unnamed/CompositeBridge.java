/*
 * Wraps one untyped delegate and implements many unrelated callback, builder and listener
 * interfaces on top of it; each method casts the delegate to the type it needs. So which methods
 * can be used depends on what the constructor stored: a camera image-capture option set, a layout
 * manager, a preview view, a delay table, a pointer-node list, a flag set and so on. A method
 * whose expected type does not match the delegate fails with ClassCastException. The image-capture
 * path needs the option-set constructor or mode first; getState, buildImageCaptureConfig and
 * getConfig then read and extend the same options.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zaaz;
import com.google.android.gms.common.internal.zam;
import com.google.android.gms.internal.ads.zzadd;
import com.google.android.gms.internal.ads.zzaed;
import com.google.android.gms.internal.ads.zzaek;
import com.google.android.gms.internal.firebase_auth_api.zzadx;
import com.google.android.gms.internal.firebase_auth_api.zzael;
import com.google.android.gms.internal.firebase_auth_api.zzafd;
import com.google.android.gms.internal.firebase_auth_api.zzahd;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class CompositeBridge implements ConfigBuilder, PAGInterstitialAdInteractionListener, SurfaceRequestListener, BoundsCallback, DelaySequence, LoaderFactory, MethodHandler, CompletionCallback, DelegateAccess, DelegateHandler, WebMessageListenerBoundaryInterface, zam, zzafd, zzadd {

    /**
     * The only state, set by a constructor and cast by most methods to the type that method
     * expects.
     */
    public Object delegate;

    /**
     * Picks the delegate from a mode code; see initForMode.
     */
    public CompositeBridge(int mode) {
        initForMode(mode);
    }

    /**
     * Adopts the given options as the image-capture configuration; see initWithConfig.
     */
    public CompositeBridge(MutableOptions cf2) {
        initWithConfig(cf2);
    }

    public CompositeBridge() {
    }

    /**
     * A null callback fails with NullPointerException before anything is stored.
     */
    public CompositeBridge(Callback0 callback) {
        Objects.requireNonNull(callback);
        delegate = callback;
    }

    /**
     * Stores any object as delegate, for use by whichever methods cast it to its actual type.
     */
    public CompositeBridge(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Stores an insets controller for the view: the API 30 and later implementation on newer
     * releases, a DialogCallbacks object below that.
     */
    public CompositeBridge(View view) {
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerApi30 controller = new InsetsControllerApi30(view, false);
            controller.view = view;
            delegate = controller;
        } else {
            delegate = new DialogCallbacks(view, false);
        }
    }

    /**
     * Maps a mode code to an initial delegate. Codes without a case, such as 0 or 5, fall to
     * default and build a fresh image-capture option set. Mode 16 stores the table that getValueAt
     * and size read. Mode 7 stores a pointer-node list backed by a 16-slot array.
     */
    private void initForMode(int mode) {
        switch (mode) {
            default:
                initWithConfig(MutableOptions.create());
                break;
            case 9:
                this.delegate = new IntFlagSet(0);
                break;
            case 20:
                this.delegate = new AppUtils2(22);
                break;
            case 16:
                // Each value is three times the previous one: 300, 900, 2700, 8100, 24300.
                delegate = new long[] {300, 900, 2700, 8100, 24300 };
                break;
            case 4:
                delegate = (ExtraCroppingQuirk) QuirkLookup.quirks.get(ExtraCroppingQuirk.class);
                break;
            case 7:
                delegate = new ObjectList(new PointerNode[16]);
        }
    }

    /**
     * Adopts the options as delegate and stamps them as an image-capture configuration. It rejects
     * any other preset target class, records the capture type and target class, and generates a
     * target name when none is set.
     */
    private void initWithConfig(MutableOptions cf2) {
        this.delegate = cf2;
        Object targetName = null;
        Object targetClass = null;
        // An absent option surfaces here as IllegalArgumentException; swallowing it leaves the
        // value null, which the code treats as not set.
        try {
            targetClass = cf2.retrieveOption(TargetConfig.OPTION_TARGET_CLASS);
        } catch (IllegalArgumentException e) {
        }
        Class cls = (Class) targetClass;
        // A target class that is already ImageCaptureUseCase passes, so applying this setup twice
        // to the same options is accepted.
        if (cls != null && !cls.equals(ImageCaptureUseCase.class)) {
            Messages.invalidArgument("Invalid target class configuration for ", this, ": ", cls);
            throw null;
        }

        ((MutableOptions) delegate).insertOption(CameraUseConfig.OPTION_CAPTURE_TYPE, CaptureType.IMAGE_CAPTURE);
        MutableOptions options = (MutableOptions) delegate;
        options.insertOption(TargetConfig.OPTION_TARGET_CLASS, ImageCaptureUseCase.class);
        try {
            targetName = options.retrieveOption(TargetConfig.OPTION_TARGET_NAME);
        } catch (IllegalArgumentException e) {
        }
        if (targetName == null) {
            // The name is the class's canonical name, a hyphen, then a random UUID, so each
            // configuration gets a distinct default name.
            String baseName = ImageCaptureUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
            ((MutableOptions) delegate).insertOption(TargetConfig.OPTION_TARGET_NAME, baseName);
        }
    }

    /**
     * Left decorated edge moved out by the left margin, so the margin counts as part of the child;
     * e.g. decorated left 100 with margin 16 gives 84.
     */
    @Override
    public int getChildStart(View child) {
        ViewGroup.MarginLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
        return ((RecyclerView.LayoutManager) delegate).getDecoratedLeft(child) - lp.leftMargin;
    }

    @Override
    public int getPaddingStart() {
        return ((RecyclerView.LayoutManager) delegate).getPaddingLeft();
    }

    @Override
    public int getChildEnd(View child) {
        // Right decorated edge plus the right margin; e.g. decorated right 500 with margin 16
        // gives 516.
        ViewGroup.MarginLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
        return ((RecyclerView.LayoutManager) delegate).getDecoratedRight(child) + lp.rightMargin;
    }

    /**
     * Right content boundary rather than a span: width minus right padding, e.g. 1080 wide with 32
     * padding gives 1048.
     */
    @Override
    public int getContentWidth() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) delegate;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    @Override
    public View getChildView(int index) {
        return ((RecyclerView.LayoutManager) delegate).getChildAt(index);
    }

    /**
     * Encodes the object as JSON with the encoders and null handling held by the JsonSettings
     * delegate, and returns the text written. An IOException is swallowed, so a failed encode
     * returns whatever partial text reached the writer.
     */
    public String serializeToString(Object object) {
        final StringWriter writer = new StringWriter();
        try {
            JsonSettings b = (JsonSettings) delegate;
            JsonEncoderContext g = new JsonEncoderContext(writer, b.objectEncoders, b.valueEncoders, b.fallbackEncoder, b.ignoreNullValues);
            g.add(object);
            g.finish();
            // Flushes the encoder's writer so buffered output reaches the StringWriter before it
            // is read.
            g.jsonWriter.flush();
        } catch (IOException e) {
        }
        return writer.toString();
    }

    /**
     * Writes the value to field e of the delegate's b object and calls b(false) on it only when
     * the value differs, so repeating the same value does nothing.
     */
    @Override
    public void k(float scale) {
        zzaek zzaek = ((zzaed) delegate).b;
        float value = scale;
        if (zzaek.e != value) {
            zzaek.e = value;
            zzaek.b(false);
        }
    }

    public boolean isCaptureActive() {
        final FragmentBase obj = (CaptureFragment) delegate;
        String key = CaptureFragment.KEY_SAVED_FLAG;
        return obj.isAttached() && !obj.removing && obj.rootView != null;
    }

    /**
     * Forwards to the delegate's l after narrowing the argument; an argument of another type fails
     * with ClassCastException.
     */
    @Override
    public void o(zzael zzael) {
        ((zzadx) delegate).l((zzahd) zzael);
    }

    /**
     * Reports an open followed by an impression; with no callback set, the event is dropped.
     */
    @Override
    public void onAdShowed() {
        final AdRelay relay = (AdRelay) delegate;
        if (relay.adCallback != null) {
            relay.adCallback.onAdOpened();
            relay.adCallback.reportAdImpression();
        }
    }

    /**
     * Reports dismissal as a close; with no callback set, nothing happens.
     */
    @Override
    public void onAdDismissed() {
        final AdRelay relay = (AdRelay) delegate;
        if (relay.adCallback != null) {
            relay.adCallback.onAdClosed();
        }
    }

    /**
     * Builds a resource-URI loader over the delegate's Resources, backed by a loader the registry
     * builds from Uri to AssetFileDescriptor.
     */
    @Override
    public ResourceDecoder createImageLoader(LoaderRegistry registry) {
        return new ResourceUriLoader((Resources) delegate,
                registry.build(Uri.class, AssetFileDescriptor.class));
    }

    /**
     * Success needs no handling here; only failure tears the session down.
     */
    @Override
    public void onSuccess(Object o) {
    }

    /**
     * On failure, cancels the session's pending callbacks under the session lock, releases its
     * state, notifies the registry, and finally removes the session from the registry's set under
     * the registry lock.
     */
    @Override
    public void onFailure(Throwable error) {
        CaptureSession session = (CaptureSession) delegate;
        synchronized (session.lock) {
            List callbacks = session.pendingCallbacks;
            if (callbacks != null) {
                for (PendingCallback callback : (List<PendingCallback>) callbacks) {
                    callback.cancel();
                }
                // Nulling the list means a repeated failure skips the cancel loop instead of
                // cancelling the same callbacks again.
                session.pendingCallbacks = null;
            }
        }
        session.sessionState.release();
        SessionRegistry registry = session.registry;
        registry.onSessionFinished(session);
        synchronized (registry.lock) {
            ((LinkedHashSet) registry.sessions).remove(session);
        }
    }

    @Override
    public void onAdClicked() {
        final AdRelay relay = (AdRelay) delegate;
        if (relay.adCallback != null) {
            relay.adCallback.reportAdClicked();
        }
    }

    /**
     * Dispatches a method-channel call by method name to the text processor held by the delegate's
     * target. With no processor bound, the method returns without sending any reply.
     */
    @Override
    public void handleProcessText(MethodCall envelope, ReplyHandle result) throws IOException {
        final ReplyHandle state = (ReplyHandle) delegate;
        TextProcessor handler = (TextProcessor) state.target;
        if (handler == null) {
            return;
        }

        final String action = (String) envelope.method;
        final Object parameters = envelope.arguments;
        switch (action) {
            case "ProcessText.processTextAction":
                try {
                    final ArrayList args = (ArrayList) parameters;
                    final String text = (String) args.get(0);
                    final String processTextAction = (String) args.get(1);
                    final boolean isReadOnly = (Boolean) args.get(2);
                    ((TextProcessor) state.target).getClass();
                    result.error("error", "Plugin not bound to an Activity", null);
                } catch (IllegalStateException e) {
                    result.error("error", e.getMessage(), null);
                }
                break;
            // Replies with the processor's available actions; an IllegalStateException becomes an
            // error reply carrying its message.
            case "ProcessText.queryTextActions":
                try {
                    result.success(handler.queryTextActions());
                } catch (IllegalStateException e) {
                    result.error("error", e.getMessage(), null);
                }
                break;
            // Unknown method names get a null reply.
            default:
                ((ReplySink) result.reply).send(null);
                break;
        }
    }

    /**
     * Must run on the main thread: a call from any other thread is re-posted to the view's main
     * executor and returns at once. On the main thread it records camera info and the sensor
     * aspect ratio, picks or keeps a renderer, attaches a stream-state observer and hands the
     * request to the renderer.
     */
    @Override
    public void onSurfaceRequested(SurfaceRequestInfo request) {
        if (!Threads.isMainThread()) {
            ContextExecutors.mainExecutor(((PreviewView) delegate).getContext()).execute(new DeferredTask(20, this, request));
            return;
        }
        CameraLog.debug("PreviewView", "Surface requested by Preview.");
        CameraHandle camera = request.camera;
        ((PreviewView) delegate).i = camera.getInfo();
        ViewPortTransform transform = ((PreviewView) delegate).h;
        Rect rect = camera.getControl().getSensorRect();
        // Aspect ratio from the sensor rect, e.g. a 4000 by 3000 rect gives a ratio equal to 4/3.
        transform.aspectRatio = new Rational(rect.width(), rect.height());
        synchronized (transform) {
            transform.sensorRect = rect;
        }
        request.setInfoListener(ContextExecutors.mainExecutor(((PreviewView) delegate).getContext()), new ListenerTask(14, this, camera, request));
        PreviewView view = (PreviewView) delegate;
        RenderEntity current = view.b;
        ImplementationMode mode = view.a;
        // A new renderer is made unless the current one is a SurfaceViewRenderer and PreviewView.b
        // returns false for this request and mode; a true result selects a TextureViewRenderer.
        if (!(current instanceof SurfaceViewRenderer) || PreviewView.b(request, mode)) {
            boolean useTextureView = PreviewView.b(request, view.a);
            RenderEntity renderer;
            if (useTextureView) {
                TextureViewRenderer textureRenderer = new TextureViewRenderer(view, view.d);
                renderer = textureRenderer;
                textureRenderer.surfaceDetached = false;
                textureRenderer.pendingCompleter = new AtomicReference<>();
            } else {
                renderer = new SurfaceViewRenderer(view, view.d);
            }
            view.b = renderer;
        }
        // The observer links the camera's info to the current renderer; it is stored in the view
        // and subscribed to camera state on the main executor before the surface is requested.
        StreamStateObserver observer = new StreamStateObserver(camera.getInfo(), view.f, view.b);
        view.g.set(observer);
        camera.getStateObservable().addObserver(ContextExecutors.mainExecutor(view.getContext()), observer);
        view.b.requestSurface(request, new ListenerTask(15, this, observer, camera));
        // Adds the child only when absent, so repeated surface requests do not add it twice.
        if (view.indexOfChild(view.c) == -1) {
            view.addView(view.c);
        }
    }

    /**
     * Converts a boundary-level web message into compat objects and passes it to the
     * MessageListener delegate. It wraps every port, builds the payload, then wraps the reply
     * proxy.
     */
    @Override
    public void onPostMessage(WebView view,
                              InvocationHandler message,
                              Uri sourceOrigin,
                              boolean isMainFrame,
                              InvocationHandler replyProxy) {
        WebMessageBoundaryInterface boundaryInterface = BoundaryInterfaceReflectionUtil
                .castToSuppLibClass(WebMessageBoundaryInterface.class, message);

        InvocationHandler[] ports = boundaryInterface.getPorts();

        final MultiWrapper[] compatPorts = new MultiWrapper[ports.length];
        for (int i = 0; i < ports.length; i++) {
            MultiWrapper port = new MultiWrapper(23);
            port.target = (WebMessagePortBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                    WebMessagePortBoundaryInterface.class, ports[i]);
            compatPorts[i] = port;
        }

        final WebMessageData webMessage;
        // With payload support, type 0 is read as a string and type 1 as an array buffer. Any
        // other type leaves the message null, and the listener is not called. Without payload
        // support, getData supplies the message.
        if (WebViewFeatures.payloadSupport.isSupported()) {
            WebMessagePayloadBoundaryInterface boundaryPayload = BoundaryInterfaceReflectionUtil
                    .castToSuppLibClass(
                            WebMessagePayloadBoundaryInterface.class,
                            boundaryInterface.getMessagePayload());
            int type = boundaryPayload.getType();
            if (type == 0) {
                webMessage = new WebMessageData(boundaryPayload.getAsString());
            } else if (type == 1) {
                webMessage = new WebMessageData(boundaryPayload.getAsArrayBuffer());
            } else {
                webMessage = null;
            }
        } else {
            webMessage = new WebMessageData(boundaryInterface.getData());
        }
        if (webMessage != null) {
            JsReplyProxyBoundaryInterface boundaryReplyProxy = BoundaryInterfaceReflectionUtil
                    .castToSuppLibClass(JsReplyProxyBoundaryInterface.class, replyProxy);

            // getOrCreatePeer returns the peer tied to this proxy and builds it through the
            // factory only when none exists yet, so one proxy maps to one compat object.
            ReplyProxy replyProxyCompat =
                    (ReplyProxy) ((IsomorphicObjectBoundaryInterface) boundaryReplyProxy)
                            .getOrCreatePeer(new PeerFactory(boundaryReplyProxy, 4));

            ((MessageListener) delegate).onPostMessage(view, webMessage, sourceOrigin, isMainFrame,
                    replyProxyCompat);
        }
    }

    // Index is 1-based; -1 when out of range
    @Override
    public long getValueAt(int index) {
        // With the mode-16 table, index 1 gives 300 and index 5 gives 24300, while 0 or 6 gives
        // -1.
        if (index < 1 || index > size()) {
            return -1;
        }

        return ((long[]) delegate)[index - 1];
    }

    @Override
    public int size() {
        return ((long[]) delegate).length;
    }

    /**
     * True only when the delegate's d is set and its g() returns true; the null check keeps g from
     * being called on a missing d.
     */
    public boolean hasActiveBinding() {
        final zaaz zaaz = (zaaz) delegate;
        return zaaz.d != null && zaaz.d.g();
    }

    /**
     * Advertises the two features this listener handles, matching the array-buffer branch in
     * onPostMessage.
     */
    @Override
    public String[] getSupportedFeatures() {
        return new String[] {"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public CameraUseConfig getState() {
        return new CaptureConfig(ImmutableOptions.from((MutableOptions) delegate));
    }

    public Iterator createIterator(TaskHolder holder, CharSequence charSequence) {
        return new StringIterator(this, holder, charSequence);
    }

    /**
     * Chooses the JSON transform by settings_version. Version 3 uses the versioned transform; any
     * other value, e.g. 2, logs an error and falls back to a default one. A missing or non-integer
     * settings_version makes getInt throw JSONException.
     */
    public Settings parseSettings(JSONObject json) throws JSONException {
        final int settingsVersion = json.getInt("settings_version");
        SettingsTransform versionFactory;
        if (settingsVersion != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " +
                    settingsVersion + ". Using default settings values.", null);
            versionFactory = new Helper();
        } else {
            versionFactory = new MultiHandler(10);
        }
        return versionFactory.buildFromJson((AppHelper) delegate, json);
    }

    /**
     * Turns the error message into a Status and passes it to the delegate's t.
     */
    @Override
    public void zza(String errorMessage) {
        final Status status = Rand.toStatus(errorMessage);
        ((zzadx) delegate).t(status);
    }

    /**
     * Asks every pointer node in the list to collect matches and returns true if any did. The call
     * sits before the ||, so every node runs even after an earlier match.
     */
    public boolean collectMatches(LinkedHashMap matchDataMap, LayoutNode layoutNode, ImageReaderWrapper markableMatcher, boolean isProcessingGlobalMarks) {
        layoutNode.getClass();
        final ObjectList matchers = (ObjectList) delegate;
        int size = matchers.size;
        // An empty list returns false without entering the do-while, which would otherwise read
        // element 0.
        if (size > 0) {
            Object[] array = matchers.elements;
            int i = 0;
            boolean matched = false;
            do {
                matched = ((PointerNode) array[i]).collectMatches(matchDataMap, layoutNode, markableMatcher, isProcessingGlobalMarks) || matched;
                i++;
            } while (i < size);
            return matched;
        }
        return false;
    }

    /**
     * Walks backwards so that removing index i does not shift elements still to be checked; nodes
     * with no pointer ids are dropped.
     */
    public void removeEmptyChildren(ImageReaderWrapper event) {
        ObjectList children = (ObjectList) delegate;
        for (int i = children.size - 1; -1 < i; i--) {
            if (((PointerNode) children.elements[i]).pointerIds.isEmpty()) {
                children.removeAt(i);
            }
        }
    }

    /**
     * Removes and cancels children whose node is detached, and recurses only into attached ones. i
     * advances only when nothing was removed, since a removal shifts the next child into slot i.
     */
    public void removeDetachedChildren() {
        int i = 0;
        while (true) {
            ObjectList children = (ObjectList) delegate;
            if (i >= children.size) {
                return;
            }
            PointerNode child = (PointerNode) children.elements[i];
            if (!child.node.isAttached) {
                children.removeAt(i);
                child.cancel();
                continue;
            }
            i++;
            child.removeDetachedChildren();
        }
    }

    /**
     * Marks the request active and reads the entry for its key while holding the cache's monitor.
     * A hit returns a result tagged 2; a miss returns null.
     */
    public EntryResult lookupCached() {
        CacheRequest request = (CacheRequest) delegate;
        EntryCache cache = (EntryCache) request.cache;
        CachedEntry entry;
        synchronized (cache) {
            request.setActive(true);
            entry = cache.get(((CacheKey) request.key).value);
        }
        if (entry != null) {
            return new EntryResult(entry, 2);
        }
        return null;
    }

    /**
     * When loaded, adds contentFlag to the delegate's flag set.
     */
    public void applyWithFlag(int contentFlag, boolean isLoaded) {
        if (isLoaded) {
            ((IntFlagSet) delegate).add(contentFlag);
            return;
        }
        IntFlagSet mask = (IntFlagSet) delegate;
    }

    /**
     * Completes the image-capture options and builds the use case. It derives the input format,
     * validates the output config, turns any target size into a crop ratio, checks the IO executor
     * and validates the flash mode. A rejected flash mode is reported and yields null.
     */
    public ImageCaptureUseCase buildImageCaptureConfig() {
        MutableOptions options = (MutableOptions) delegate;
        // An explicitly set buffer format decides the input format
        Object bufferFormatValue = null;
        try {
            bufferFormatValue = options.retrieveOption(CaptureConfig.OPTION_BUFFER_FORMAT);
        } catch (IllegalArgumentException e) {
        }
        Integer bufferFormat = (Integer) bufferFormatValue;
        if (bufferFormat != null) {
            options.insertOption(
                    ImageInputConfig.OPTION_INPUT_FORMAT,
                    bufferFormat);
        } else {
            CaptureDefaults defaults = ImageCaptureUseCase.DEFAULTS;
            Object outputFormat = null;
            try {
                outputFormat = options.retrieveOption(CaptureConfig.OPTION_OUTPUT_FORMAT);
            } catch (IllegalArgumentException e) {
            }
            // Output format 1 selects input format 4101 with the default HDR dynamic range; any
            // other or absent output format selects 256.
            if (Objects.equals(outputFormat, Integer.valueOf(1))) {
                options.insertOption(ImageInputConfig.OPTION_INPUT_FORMAT,
                        4101);
                options.insertOption(ImageInputConfig.OPTION_INPUT_DYNAMIC_RANGE,
                        DynamicRangeValues.hdrDefault);
            } else {
                options.insertOption(ImageInputConfig.OPTION_INPUT_FORMAT, 256);
            }
        }

        CaptureConfig captureConfig = new CaptureConfig(ImmutableOptions.from(options));

        ImageOutputConfig.validateConfig(captureConfig);
        ImageCaptureUseCase config = new ImageCaptureUseCase(captureConfig);

        Object targetSizeValue = null;
        try {
            targetSizeValue = options.retrieveOption(ImageOutputConfig.OPTION_TARGET_SIZE);
        } catch (IllegalArgumentException e) {
        }
        Size targetSize = (Size) targetSizeValue;
        if (targetSize != null) {
            // Crop ratio from the target size, e.g. 1920 by 1080 gives a ratio equal to 16/9.
            config.cropAspectRatio = (new Rational(targetSize.getWidth(), targetSize.getHeight()));
        }

        // The shared IO executor is the default when no executor option is set.
        Object executor = CameraExecutors.ioExecutor();
        try {
            executor = options.retrieveOption(IoConfig.OPTION_IO_EXECUTOR);
        } catch (IllegalArgumentException e) {
        }
        Checks.checkNotNull((Executor) executor, "The IO executor can't be null");

        ConfigOption flashModeOption = CaptureConfig.OPTION_FLASH_MODE;
        // Checked only when set: the mode must be 0 through 3, so null or 5 is rejected, and mode
        // 3 also requires a screen-flash option.
        if (options.options.containsKey(flashModeOption)) {
            Integer flashMode = (Integer) options.retrieveOption(flashModeOption);
            if (flashMode == null
                    || flashMode.intValue() != 0
                    && flashMode.intValue() != 1
                    && flashMode.intValue() != 3
                    && flashMode.intValue() != 2) {
                ValueChecks.failWith(flashMode, "The flash mode is not allowed to set: ");
                return null;
            }

            if (flashMode.intValue() == 3) {
                Object screenFlash = null;
                try {
                    screenFlash = options.retrieveOption(CaptureConfig.OPTION_SCREEN_FLASH);
                } catch (IllegalArgumentException e) {
                }
                if (screenFlash == null) {
                    ArgumentChecks.fail("The flash mode is not allowed to set to FLASH_MODE_SCREEN without setting ScreenFlash");
                    return null;
                }
            }
        }
        return config;
    }

    /**
     * Hands out the delegate itself, so edits through it change what getState and
     * buildImageCaptureConfig see.
     */
    @Override
    public MutableOptions getConfig() {
        return (MutableOptions) delegate;
    }
}
