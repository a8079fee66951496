/*
 * A camera preview use case. setupPipeline clears any earlier pipeline and builds a
 * CameraSurfaceEdge from the stream resolution, crop rect, rotation and mirroring. It then creates
 * a surface request, hands it to the surface provider on its executor, and publishes one session
 * settings object with frame rate, priority, extra options and the preview surface. clearPipeline
 * closes the error listener, the deferred surface and the edge; it runs on unbind and before each
 * rebuild. Setting the provider, setting the pipeline up and sending rotation updates all happen
 * on the main thread.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public final class PreviewUseCase extends CameraUseCase {
    public static final DefaultAnalyticsConfig DEFAULT_OPTIONS = new DefaultAnalyticsConfig();
    /**
     * Every non-null provider passed to setSurfaceProvider is called on this executor.
     */
    public static final CallbackExecutor DEFAULT_EXECUTOR = ObjectEquality.mainExecutor();
    /**
     * When null, no preview surface is added to the session and no surface request is delivered.
     */
    public PreviewSurfaceProvider surfaceProvider;
    public Executor surfaceProviderExecutor;
    public SessionSettingsBuilder sessionSettingsBuilder;
    /**
     * These resources belong to the current pipeline; clearPipeline closes them and sets them to
     * null.
     */
    public DeferredSurface deferredSurface;
    public CameraSurfaceEdge cameraEdge;
    public PendingSurfaceRequest surfaceRequest;
    public ErrorListenerHandle closeableErrorListener;

    /**
     * Each resource is closed once and then set to null, so a second call finds nothing to close.
     * surfaceRequest is only dropped, not closed.
     */
    public final void clearPipeline() {
        ErrorListenerHandle releaser = this.closeableErrorListener;
        if (releaser != null) {
            releaser.close();
            this.closeableErrorListener = null;
        }
        OutputSurface surface = this.deferredSurface;
        if (surface != null) {
            surface.close();
            this.deferredSurface = null;
        }
        CameraSurfaceEdge processor = this.cameraEdge;
        if (processor != null) {
            processor.close();
            this.cameraEdge = null;
        }
        this.surfaceRequest = null;
    }

    public final void setSurfaceProvider(PreviewSurfaceProvider provider) {
        // Throws off the main thread, according to the checkMainThread name.
        ConfigurationHelper.checkMainThread();
        if (provider == null) {
            this.surfaceProvider = null;
            // A null provider leaves the pipeline in place; it only sets state to 2 and notifies
            // that the use case is inactive.
            this.state = 2;
            notifyInactive();
        } else {
            this.surfaceProvider = provider;
            // Resets the executor to the main-thread default for every provider.
            this.surfaceProviderExecutor = DEFAULT_EXECUTOR;
            StreamSettings settings = this.streamSettings;
            // Builds the pipeline only once stream settings with a resolution exist; otherwise
            // onStreamSettingsUpdated builds it later.
            if ((settings != null ? settings.resolution : null) != null) {
                setupPipeline((PreviewOptions)this.currentOptions, settings);
                this.notifyReset();
            }
            this.notifyActive();
        }
    }

    public final void setupPipeline(PreviewOptions options, StreamSettings settings) {
        ConfigurationHelper.checkMainThread();
        BoundCamera camera = this.getCamera();
        Objects.requireNonNull(camera);
        this.clearPipeline();
        // clearPipeline has just set cameraEdge to null, so this check passes here.
        boolean noEdge = this.cameraEdge == null;
        AtomicHelper.checkState(null, noEdge);
        Matrix matrix = this.sensorMatrix;
        boolean hasTransform = camera.hasTransform();
        Size size = settings.resolution;
        Rect rect = this.cropRect;
        // Without a crop rect, the full resolution is used: 1920x1080 gives Rect(0, 0, 1920,
        // 1080). If the resolution is also null, requireNonNull throws.
        if (rect == null) {
            rect = size != null ? new Rect(0, 0, size.getWidth(), size.getHeight()) : null;
        }
        Objects.requireNonNull(rect);
        int rotation = this.getRelativeRotation(camera, this.isMirroringRequired(camera));
        OptionReader reader = (OutputOptions)this.currentOptions;
        // -1 stands in for an unset rotation option.
        int rotationOption = (Integer)reader.retrieveOption(OutputOptions.ROTATION_OPTION, -1);
        boolean mirrored = camera.hasTransform() && this.isMirroringRequired(camera);
        // Format 34 is ImageFormat.PRIVATE, the same format mergeOptions writes as the input
        // format.
        CameraSurfaceEdge edge = new CameraSurfaceEdge(1, 34, settings, matrix, hasTransform, rect, rotation, rotationOption, mirrored);
        this.cameraEdge = edge;
        DispatchRunnable10LibraryParts closeListener = new DispatchRunnable10LibraryParts(this, 24);
        ConfigurationHelper.checkMainThread();
        edge.checkNotClosed();
        // The close listener is added only after checkNotClosed has passed, so it is attached to a
        // live edge.
        edge.closeListeners.add(closeListener);
        this.surfaceRequest = this.cameraEdge.createSurfaceRequest(camera, true);
        // The request's deferred surface is kept so clearPipeline can close it.
        this.deferredSurface = this.surfaceRequest.deferredSurface;
        if (this.surfaceProvider != null) {
            BoundCamera currentCamera = this.getCamera();
            CameraSurfaceEdge currentEdge = this.cameraEdge;
            if (currentCamera != null && currentEdge != null) {
                // Posts the current rotation to the new edge on the main thread before the request
                // goes to the provider.
                ConfigurationHelper.runOnMainThread(new EdgeRotationUpdate(currentEdge, this.getRelativeRotation(currentCamera, this.isMirroringRequired(currentCamera)), (Integer)((OutputOptions)this.currentOptions).retrieveOption(OutputOptions.ROTATION_OPTION, -1)));
            }
            PreviewSurfaceProvider provider = this.surfaceProvider;
            PendingSurfaceRequest request = this.surfaceRequest;
            // The provider receives the request on its executor, not on the current call stack.
            this.surfaceProviderExecutor.execute(new DispatchRunnable2(19, provider, request));
        }
        SessionSettingsBuilder builder = SessionSettingsBuilder.createFrom(options, settings.resolution);
        CaptureSettingsBuilder captureSettings = builder.captureSettings;
        Range frameRateRange = settings.frameRateRange;
        ((MutableOptions)captureSettings.options).insertOption(SessionConfig2.FRAME_RATE_RANGE, frameRateRange);
        int priority = options.getPriority();
        // The priority option is written only when it is non-zero, so 0 leaves the builder's own
        // value.
        if (priority != 0) {
            if (priority != 0) {
                ((MutableOptions)captureSettings.options).insertOption(UseCaseOptions.PRIORITY_OPTION, priority);
            }
        }
        OptionSet extraOptions = settings.extraOptions;
        if (extraOptions != null) {
            captureSettings.addOptions(extraOptions);
        }
        if (this.surfaceProvider != null) {
            // The preview surface joins the session only while a provider is set, with the stream
            // format and the surface option (default -1).
            builder.addSurface(this.deferredSurface, settings.surfaceFormat, (Integer)((OutputOptions)this.currentOptions).retrieveOption(OutputOptions.SURFACE_OPTION, -1));
        }
        ErrorListenerHandle previousListener = this.closeableErrorListener;
        if (previousListener != null) {
            previousListener.close();
        }
        ErrorHandler errorHandler = new ErrorHandler(this, 3);
        // One handle goes both to the builder and to the field, so clearPipeline can close the
        // listener the session uses.
        builder.errorListener = this.closeableErrorListener = new ErrorListenerHandle(errorHandler);
        this.sessionSettingsBuilder = builder;
        Object built = builder.build();
        ArrayList list = new ArrayList<>(1);
        Objects.requireNonNull(built);
        list.add(built);
        // Session settings are published as a one-element unmodifiable list.
        updateSessionSettings(Collections.unmodifiableList(list));
    }

    @Override
    public final UseCaseOptions getDefaultOptions(boolean applyDefaults, OptionsFactory factory) {
        UseCaseOptions defaults = DefaultAnalyticsConfig.DEFAULT_CONFIG;
        // Asks the factory for options for the default capture type; when applyDefaults is set,
        // the defaults are merged in. A null result yields null.
        OptionSet options = factory.getOptions(defaults.getCaptureType(), 1);
        if (applyDefaults) {
            options = OptionSet.merge(options, defaults);
        }
        if (options == null) {
            return null;
        }
        PreviewOptionsBuilder builder = (PreviewOptionsBuilder)this.createOptionsBuilder(options);
        return new PreviewOptions(OptionsHelper.readOnlyCopy(builder.options));
    }

    @Override
    public final Set getSupportedTargets() {
        HashSet hashSet = new HashSet();
        // Only target 1 is supported.
        hashSet.add(1);
        return hashSet;
    }

    @Override
    public final DescriptorHolder createOptionsBuilder(OptionSet options) {
        return new PreviewOptionsBuilder(MutableOptions.from(options), 1);
    }

    @Override
    public final UseCaseOptions mergeOptions(CameraDetails cameraDetails, DescriptorHolder descriptorHolder) {
        // Forces input format 34, ImageFormat.PRIVATE, whatever the camera details are.
        descriptorHolder.getMutableOptions().insertOption(InputOptions.INPUT_FORMAT, 34);
        return descriptorHolder.getUseCaseOptions();
    }

    @Override
    public final String toString() {
        // A name "cam" gives "Preview:cam".
        return "Preview:".concat(this.getName());
    }

    @Override
    public final StreamSettings onOptionsUpdated(OptionSet options) {
        // Needs sessionSettingsBuilder from an earlier setupPipeline, or this line throws
        // NullPointerException. It returns a copy of the stream settings with extraOptions
        // replaced.
        this.sessionSettingsBuilder.addOptions(options);
        Object built = this.sessionSettingsBuilder.build();
        ArrayList list = new ArrayList<>(1);
        Objects.requireNonNull(built);
        list.add(built);
        updateSessionSettings(Collections.unmodifiableList(list));
        IntentDispatcher builder = this.streamSettings.toBuilder();
        builder.extraOptions = options;
        return builder.build();
    }

    @Override
    public final StreamSettings onStreamSettingsUpdated(StreamSettings settings, StreamSettings previous) {
        // Any new stream settings rebuild the whole pipeline; the previous settings are not used.
        setupPipeline((PreviewOptions)this.currentOptions, settings);
        return settings;
    }

    @Override
    public final void onUnbind() {
        clearPipeline();
    }

    @Override
    public final void setCropRect(Rect rect) {
        // The new rect is read by the next setupPipeline. Here, if a camera and an edge exist, a
        // rotation update is only posted to the main thread.
        this.cropRect = rect;
        BoundCamera camera = this.getCamera();
        CameraSurfaceEdge edge = this.cameraEdge;
        if (camera != null && edge != null) {
            ConfigurationHelper.runOnMainThread(new EdgeRotationUpdate(edge, this.getRelativeRotation(camera, this.isMirroringRequired(camera)), (Integer)((OutputOptions)this.currentOptions).retrieveOption(OutputOptions.ROTATION_OPTION, -1)));
        }
    }

    public PreviewUseCase(UseCaseOptions options) {
        super(options);
    }
}
