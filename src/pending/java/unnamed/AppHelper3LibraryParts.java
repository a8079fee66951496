package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.Tasks;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;

import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;

import ltd.inston.core.service.DownloadService;

import org.json.JSONException;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.DebugStepConfigActivity;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;

/**
 * Kinds R8 had merged into AppHelper3 that the app's code does not make, moved out unchanged: library code (ExoPlayer
 * audio processor chains, loaders and extractor sniffing, Lottie image assets, Crashlytics analytics/session/worker
 * pieces, datatransport events, ConstraintLayout measuring, Ktor plugins, androidx.startup initializers, Compose colour
 * transforms, thread checks) and app pieces nothing in the tree reaches: the server-config request of ltd.inston's
 * DownloadService (an outside SDK class the tree lacks and nothing starts) and the achievement-resource download
 * listener (nothing creates it; AchResDownloadUtil has no server). AppHelper3 keeps the activity stack, billing and
 * debug-screen roles.
 */
public class AppHelper3LibraryParts extends AppHelper3
    implements PluginFactory, ResultCallback4, AnalyticsEventListener, AnalyticsEventSink
{

    public AppHelper3LibraryParts(Context context)
    {
        kind = 1;
        state = context.getApplicationContext();
        owner = new HashSet();
        data = new HashMap();
    }

    public AppHelper3LibraryParts(AudioStage[] stages)
    {
        kind = 28;
        SilenceSkipper silenceSkipper = new SilenceSkipper();
        SpeedPitchProcessor speedPitch = new SpeedPitchProcessor();
        speedPitch.speed = 1.0F;
        speedPitch.pitch = 1.0F;
        AudioFormatInfo notSet = AudioFormatInfo.NOT_SET;
        speedPitch.pendingInputFormat = notSet;
        speedPitch.pendingOutputFormat = notSet;
        speedPitch.inputFormat = notSet;
        speedPitch.outputFormat = notSet;
        ByteBuffer emptyBuffer = AudioStage.EMPTY_BUFFER;
        speedPitch.buffer = emptyBuffer;
        speedPitch.shortBuffer = emptyBuffer.asShortBuffer();
        speedPitch.outputBuffer = emptyBuffer;
        speedPitch.pendingOutputSampleRate = -1;
        AudioStage[] chain = new AudioStage[stages.length + 2];
        data = chain;
        System.arraycopy(stages, 0, chain, 0, stages.length);
        owner = silenceSkipper;
        state = speedPitch;
        chain[stages.length] = silenceSkipper;
        chain[stages.length + 1] = speedPitch;
    }

    public AppHelper3LibraryParts(AudioStage2[] stages)
    {
        kind = 29;
        SilenceSkipper2 silenceSkipper = new SilenceSkipper2();
        SpeedPitchProcessor2 speedPitch = new SpeedPitchProcessor2();
        speedPitch.speed = 1.0F;
        speedPitch.pitch = 1.0F;
        AudioFormatInfo2 notSet = AudioFormatInfo2.NOT_SET;
        speedPitch.pendingInputFormat = notSet;
        speedPitch.pendingOutputFormat = notSet;
        speedPitch.inputFormat = notSet;
        speedPitch.outputFormat = notSet;
        ByteBuffer emptyBuffer = AudioStage2.EMPTY_BUFFER;
        speedPitch.buffer = emptyBuffer;
        speedPitch.shortBuffer = emptyBuffer.asShortBuffer();
        speedPitch.outputBuffer = emptyBuffer;
        speedPitch.pendingOutputSampleRate = -1;
        AudioStage2[] chain = new AudioStage2[stages.length + 2];
        data = chain;
        System.arraycopy(stages, 0, chain, 0, stages.length);
        owner = silenceSkipper;
        state = speedPitch;
        chain[stages.length] = silenceSkipper;
        chain[stages.length + 1] = speedPitch;
    }

    public AppHelper3LibraryParts(Drawable.Callback callback, String imagesFolder, HashMap images)
    {
        kind = 4;
        owner = imagesFolder;
        if(!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/')
        {
            owner = imagesFolder.concat("/");
        }
        if(!(callback instanceof View))
        {
            LottieLog.warning("LottieDrawable must be inside of a view for images to work.");
            state = new HashMap();
            data = null;
        } else
        {
            data = ((View)callback).getContext();
            state = images;
        }
    }

    public AppHelper3LibraryParts(Analytics analytics)
    {
        kind = 14;
        owner = new Object();
        data = analytics;
    }

    public AppHelper3LibraryParts(SessionFileStore fileStore)
    {
        kind = 2;
        owner = null;
        state = null;
        data = fileStore;
    }

    public AppHelper3LibraryParts(DownloadService downloadservice)
    {
        kind = 20;
        data = (new String[] {
            StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", 
        ""), StringResolver.resolve("", "")
        });
        state = StringResolver.resolve("", "");
        owner = downloadservice;
        state = downloadservice.getPackageName();
    }

    public AppHelper3LibraryParts(Link link)
    {
        kind = 18;
        state = link;
        owner = new AtomicBoolean(false);
        data = ((WorkerPool)link.workerPool).scheduler.schedule(new TimeoutTask(this, 0), 2000L, TimeUnit.MILLISECONDS);
    }

    public AppHelper3LibraryParts(WidgetContainer container)
    {
        kind = 11;
        data = new ArrayList();
        owner = new WidgetMeasureSpec();
        state = container;
    }

    public AppHelper3LibraryParts(String name, int type)
    {
        kind = type;
        switch(type)
        {
        case 6:
            {
                String threadName = "ExoPlayer:Loader:".concat(name);
                int sdkInt = ListUtil.sdkInt;
                data = Executors.newSingleThreadExecutor(new LoaderThreadFactory(threadName, 1));
                return;
            }
        default:
            {
                String threadName = "ExoPlayer:Loader:".concat(name);
                int sdkInt = Util2.sdkInt;
                data = Executors.newSingleThreadExecutor(new LoaderThreadFactory(threadName, 2));
                return;
            }
        }
    }

    public AppHelper3LibraryParts(Supplier2 configFactory, ConfigAction body, String name)
    {
        kind = 0;
        configFactory.getClass();
        data = configFactory;
        owner = body;
        KClassRef instanceType = ReflectionBridge.kotlinClass(PluginInstance.class);
        TypeRef type = null;
        try
        {
            KTypeProjection.Companion companion = KTypeProjection.Companion;
            KClassRef helperType = ReflectionBridge.kotlinClass(AppHelper3LibraryParts.class);
            KVariance variance = KVariance.INVARIANT;
            ReflectionFactoryRef factory = ReflectionBridge.factory;
            factory.getClass();
            TypeParameterRef typeParameter = new TypeParameterRef(helperType, variance);
            ReflectionBridge.setUpperBound(typeParameter, ReflectionBridge.typeOf(Object.class));
            List list = Collections.EMPTY_LIST;
            KTypeProjection projection = companion.invariant(new TypeRef(typeParameter, Objects.requireNonNull(list), 0));
            KClassRef pluginType = ReflectionBridge.kotlinClass(PluginInstance.class);
            List arguments = Collections.singletonList(projection);
            factory.getClass();
            type = new TypeRef(pluginType, Objects.requireNonNull(arguments), 0);
        }
        catch(Throwable throwable) { }
        TypeInfoRef typeInfo = new TypeInfoRef(instanceType, type);
        state = new PluginKey(name, typeInfo);
    }

    public AppHelper3LibraryParts(ExecutorService executorservice, ExecutorService executorservice1)
    {
        kind = 3;
        executorservice.getClass();
        executorservice1.getClass();
        data = new WorkerQueue(executorservice);
        owner = new WorkerQueue(executorservice);
        Tasks.forResult(null);
        state = new WorkerQueue(executorservice1);
    }

    public AppHelper3LibraryParts(ColorSpace2 source, ColorSpace2 destination, int intent)
    {
        kind = 21;
        data = adaptIfRgb(source);
        owner = adaptIfRgb(destination);
        state = computeTransform(source, destination, intent);
    }

    private static ColorSpace2 adaptIfRgb(ColorSpace2 space)
    {
        if(ColorModelUtils.isSameModel(space.model, 0xc00000000L))
            return ColorAdaptation.adapt(space);
        else
            return space;
    }

    // Per-channel white point scale, only for intent 3 when exactly one of the two spaces has that model
    private static float[] computeTransform(ColorSpace2 source, ColorSpace2 destination, int intent)
    {
        float[] referenceWhite = TextSizeUtils.defaultWhitePoint;
        if(intent != 3)
            return null;
        boolean sourceMatches = ColorModelUtils.isSameModel(source.model, 0xc00000000L);
        boolean destinationMatches = ColorModelUtils.isSameModel(destination.model, 0xc00000000L);
        if(sourceMatches && destinationMatches || !sourceMatches && !destinationMatches)
            return null;
        WhitePointValue whitePoint = ((RgbSpace)(sourceMatches ? source : destination)).whitePoint;
        float[] sourceWhite;
        if(sourceMatches)
            sourceWhite = whitePoint.toXyz();
        else
            sourceWhite = referenceWhite;
        if(destinationMatches)
            referenceWhite = whitePoint.toXyz();
        return (new float[] {
            sourceWhite[0] / referenceWhite[0], sourceWhite[1] / referenceWhite[1], sourceWhite[2] / referenceWhite[2]
        });
    }

    public static final void assertBackgroundThread()
    {
        ThreadCheckReference check = new ThreadCheckReference(0, sharedRegistry, ThreadChecker.class, "isBackgroundThread", "isBackgroundThread()Z", 0, 0);
        if(!((Boolean)check.invoke()).booleanValue())
        {
            String message = "Must be called on a background thread, was called on " + Thread.currentThread().getName() + ".";
            if(Log.isLoggable("FirebaseCrashlytics", 3))
                Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public static final void assertBlockingThread()
    {
        ThreadCheckReference check = new ThreadCheckReference(0, sharedRegistry, ThreadChecker.class, "isBlockingThread", "isBlockingThread()Z", 0, 1);
        if(!((Boolean)check.invoke()).booleanValue())
        {
            String message = "Must be called on a blocking thread, was called on " + Thread.currentThread().getName() + ".";
            if(Log.isLoggable("FirebaseCrashlytics", 3))
                Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public static AppHelper3LibraryParts getInstance(Context context)
    {
        if(instance == null)
        {
            Object lock = instanceLock;
            synchronized(lock)
            {
                if(instance == null)
                    instance = new AppHelper3LibraryParts(context);
            }
        }
        return instance;
    }

    public static void persistSessionId(SessionFileStore fileStore, String sessionId, String aqsSessionId)
    {
        if(sessionId == null || aqsSessionId == null)
            return;
        try
        {
            fileStore.getSessionFile(sessionId, "aqs.".concat(aqsSessionId)).createNewFile();
        }
        catch(IOException ioexception)
        {
            Log.w("FirebaseCrashlytics", "Failed to persist App Quality Sessions session id.", ioexception);
        }
    }

    public TransportTarget buildEvent()
    {
        String missing;
        if((String)data == null)
            missing = " backendName";
        else
            missing = "";
        if((EventPriority)state == null)
            missing = missing.concat(" priority");
        if(missing.isEmpty())
            return new TransportTarget((String)data, (byte[])owner, (EventPriority)state);
        StateErrors.fail("Missing required properties:".concat(missing));
        return null;
    }

    public String buildRequestBody(int versionCode, String screenSize)
    {
        String[] keys = (String[])data;
        JSONObject jsonobject = new JSONObject();
        Context context = (DownloadService)owner;
        int requestVersion = ExploreUtils.getServerConfigPrefs(context).getInt("request_version", 2);
        try
        {
            jsonobject.put(keys[0], Locale.getDefault().getCountry());
            String time = (new SimpleDateFormat(StringResolver.resolve("", ""), Locale.ENGLISH)).format(Long.valueOf(System.currentTimeMillis()));
            if(time.startsWith(StringResolver.resolve("", "")))
                time = time.replace(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            else
            if(time.startsWith(StringResolver.resolve("", "")))
                time = time.replace(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            jsonobject.put(keys[1], time);
            jsonobject.put(keys[2], Locale.getDefault().getLanguage());
            jsonobject.put(keys[3], 0);
            jsonobject.put(keys[4], screenSize);
            jsonobject.put(keys[5], versionCode);
            jsonobject.put(keys[6], Build.VERSION.SDK_INT);
            jsonobject.put(keys[7], (String)state);
            jsonobject.put(keys[8], context.getResources().getDisplayMetrics().density);
            if(requestVersion == 3)
            {
                jsonobject.put(keys[9], ("" + Build.MANUFACTURER).toLowerCase());
                jsonobject.put(keys[10], ExploreUtils.getServerConfigPrefs(context).getString("extends_request_data", ""));
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        String json = jsonobject.toString();
        return (new StringBuffer()).append(StringResolver.resolve("", "") + requestVersion).append(StringResolver.resolve("", "")).append(json).toString();
    }

    public void collectVisibleChildren(WidgetContainer container)
    {
        ArrayList matchConstraintWidgets = (ArrayList)data;
        matchConstraintWidgets.clear();
        int size = container.children.size();
        for(int i = 0; i < size; i++)
        {
            Widget widget = (Widget)container.children.get(i);
            int[] behaviors = widget.dimensionBehaviors;
            if(behaviors[0] == 3 || behaviors[1] == 3)
                matchConstraintWidgets.add(widget);
        }

        container.graph.dirty = true;
    }

    @Override
    public Object createInstance(ConfigAction configure)
    {
        Object config = ((Supplier2)data).invoke();
        configure.invoke(config);
        return new PluginInstance((PluginKey)state, config, (ConfigAction)owner);
    }

    @Override
    public void dispatchEvent(Object plugin, ClientScope scope)
    {
        PluginInstance pluginInstance = (PluginInstance)plugin;
        pluginInstance.getClass();
        scope.getClass();
        PluginBuilder builder = new PluginBuilder(pluginInstance.key, scope, pluginInstance.config);
        pluginInstance.body.invoke(builder);
        pluginInstance.onClose = builder.onClose;
        ArrayList hooks = builder.hooks;
        int size = hooks.size();
        for(int i = 0; i < size; i++)
        {
            HookHandler handler = (HookHandler)hooks.get(i);
            handler.getClass();
            handler.hook.install(scope, handler.handler);
        }

    }

    public void extractMedia(LegacyDataSource dataSource, Uri uri, Map map, long position, long length, ResourceReleaser output)
        throws LegacyUnrecognizedFormatException
    {
        LegacyExtractorInputReader input = new LegacyExtractorInputReader(dataSource, position, length);
        state = input;
        if((ReleasableResource)owner != null)
            return;
        LegacyExtractorsFactory factory = (LegacyExtractorsFactory)data;
        ReleasableResource[] extractors;
        synchronized(factory)
        {
            int[] fileTypeOrder = LegacyExtractorsFactory.fileTypeOrder;
            ArrayList list = new ArrayList(16);
            List contentTypes = (List)map.get("Content-Type");
            String mimeType;
            if(contentTypes != null && !contentTypes.isEmpty())
                mimeType = (String)contentTypes.get(0);
            else
                mimeType = null;
            int responseFileType;
            if(mimeType != null)
            {
                ArrayList customMimeTypes = MimeTypeRegistry.customMimeTypes;
                // Legacy aliases are normalized before the MIME type is mapped to a file type
                switch(mimeType)
                {
                case "audio/x-flac":
                    mimeType = "audio/flac";
                    break;

                case "audio/x-wav":
                    mimeType = "audio/wav";
                    break;

                case "audio/mp3":
                    mimeType = "audio/mpeg";
                    break;

                default:
                    break;
                }
                switch(mimeType)
                {
                case "audio/eac3-joc":
                case "audio/ac3":
                case "audio/eac3":
                    responseFileType = 0;
                    break;

                case "video/mp2p":
                    responseFileType = 10;
                    break;

                case "video/mp2t":
                    responseFileType = 11;
                    break;

                case "video/webm":
                case "audio/x-matroska":
                case "application/webm":
                case "audio/webm":
                case "video/x-matroska":
                    responseFileType = 6;
                    break;

                case "audio/amr-wb":
                case "audio/amr":
                case "audio/3gpp":
                    responseFileType = 3;
                    break;

                case "image/jpeg":
                    responseFileType = 14;
                    break;

                case "application/mp4":
                case "audio/mp4":
                case "video/mp4":
                    responseFileType = 8;
                    break;

                case "video/x-msvideo":
                    responseFileType = 16;
                    break;

                case "text/vtt":
                    responseFileType = 13;
                    break;

                case "video/x-flv":
                    responseFileType = 5;
                    break;

                case "audio/ac4":
                    responseFileType = 1;
                    break;

                case "audio/ogg":
                    responseFileType = 9;
                    break;

                case "audio/wav":
                    responseFileType = 12;
                    break;

                case "audio/flac":
                    responseFileType = 4;
                    break;

                case "audio/midi":
                    responseFileType = 15;
                    break;

                case "audio/mpeg":
                    responseFileType = 7;
                    break;

                default:
                    responseFileType = -1;
                    break;
                }
            } else
            {
                responseFileType = -1;
            }
            if(responseFileType != -1)
                LegacyExtractorsFactory.addExtractorsForType(responseFileType, list);
            int uriFileType = Bitmaps.inferFileType(uri);
            if(uriFileType != -1 && uriFileType != responseFileType)
                LegacyExtractorsFactory.addExtractorsForType(uriFileType, list);
            for(int i = 0; i < 16; i++)
            {
                int fileType = fileTypeOrder[i];
                if(fileType != responseFileType && fileType != uriFileType)
                    LegacyExtractorsFactory.addExtractorsForType(fileType, list);
            }

            extractors = (ReleasableResource[])list.toArray(new ReleasableResource[list.size()]);
        }
        if(extractors.length == 1)
        {
            owner = extractors[0];
        } else
        {
            for(int i = 0; i < extractors.length; i++)
            {
                ReleasableResource extractor = extractors[i];
                try
                {
                    if(extractor.sniff(input))
                    {
                        owner = extractor;
                        input.peekPosition = 0;
                        break;
                    }
                }
                catch(EOFException eofexception) { }
                catch(Throwable throwable)
                {
                    AppUtils3.checkState((ReleasableResource)owner != null || input.position == position);
                    input.peekPosition = 0;
                    throw sneakyThrow(throwable);
                }
                AppUtils3.checkState((ReleasableResource)owner != null || input.position == position);
                input.peekPosition = 0;
            }

            if((ReleasableResource)owner == null)
            {
                StringBuilder builder = new StringBuilder("None of the available extractors (");
                int sdkInt = ListUtil.sdkInt;
                StringBuilder names = new StringBuilder();
                for(int i = 0; i < extractors.length; i++)
                {
                    names.append(extractors[i].getClass().getSimpleName());
                    if(i < extractors.length - 1)
                        names.append(", ");
                }

                String message = builder.append(names.toString()).append(") could read the stream.").toString();
                throw new LegacyUnrecognizedFormatException(message, null, false, 1);
            }
        }
        ((ReleasableResource)owner).init(output);
    }

    public void extractMediaWithSniffing(DataSource2 dataSource, Uri uri, Map map, long position, long length, ReleasableSlotHolder output)
    {
        try
        {
            ExtractorInputReader input = new ExtractorInputReader(dataSource, position, length);
            state = input;
            if((StreamExtractor)owner != null)
                return;
            StreamExtractor[] extractors = ((RouteResolver)data).resolveRoutes(uri, map);
            int count = extractors.length;
            ListCursor emptyCursor = ImmutableList2.emptyCursor;
            Bitmaps.checkNonnegative(count, "expectedSize");
            FailureListBuilder sniffFailures = new FailureListBuilder(count);
            if(extractors.length != 1)
            {
                for(int i = 0; i < extractors.length; i++)
                {
                    StreamExtractor extractor = extractors[i];
                    try
                    {
                        if(extractor.sniff(input))
                        {
                            owner = extractor;
                            input.peekPosition = 0;
                            break;
                        }
                        sniffFailures.add(extractor.getUnderlying());
                    }
                    catch(EOFException eofexception) { }
                    catch(Throwable throwable)
                    {
                        CommonUtils2.checkState((StreamExtractor)owner != null || input.position == position);
                        input.peekPosition = 0;
                        throw throwable;
                    }
                    CommonUtils2.checkState((StreamExtractor)owner != null || input.position == position);
                    input.peekPosition = 0;
                }

                if((StreamExtractor)owner == null)
                {
                    StringBuilder builder = new StringBuilder("None of the available extractors (");
                    Logger3 joiner = new Logger3(", ", 2);
                    ArrayBackedList extractorList = ImmutableList2.copyOfArray(extractors);
                    BundleMapper mapper = new BundleMapper(0);
                    Iterable names;
                    if(extractorList != null)
                        names = new TransformedList(extractorList, mapper);
                    else
                        names = new TransformedIterable(extractorList, mapper);
                    Iterator iterator = names.iterator();
                    StringBuilder joined = new StringBuilder();
                    joiner.appendTo(joined, iterator);
                    String message = builder.append(joined.toString()).append(") could read the stream.").toString();
                    uri.getClass();
                    ArrayBackedList failures = sniffFailures.build();
                    UnrecognizedFormatException exception = new UnrecognizedFormatException(message, null, false, 1);
                    ImmutableList2.checkList(failures);
                    throw exception;
                }
            } else
            {
                owner = extractors[0];
            }
            ((StreamExtractor)owner).init(output);
        }
        catch(Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    public long getDuration()
    {
        ExtractorInputReader input = (ExtractorInputReader)state;
        if(input != null)
            return input.position;
        else
            return -1L;
    }

    @Override
    public PluginKey getKey()
    {
        return (PluginKey)state;
    }

    public boolean hasValue()
    {
        switch(kind)
        {
        case 5: // '\005'
            return (StoredValue)owner != null;

        default:
            return (StoredValue)owner != null;
        }
    }

    public Object initializeComponent(Class componentClass, HashSet initializing)
    {
        HashMap initialized = (HashMap)data;
        boolean tracing = TraceHelper.isEnabled();
        Object result;
        try
        {
            if(tracing)
                Trace.beginSection(TraceHelper.truncateSectionName(componentClass.getSimpleName()));
            if(initializing.contains(componentClass))
                throw new IllegalStateException("Cannot initialize " + componentClass.getName() + ". Cycle detected.");
            if(!initialized.containsKey(componentClass))
            {
                initializing.add(componentClass);
                try
                {
                    ComponentInitializer initializer = (ComponentInitializer)componentClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = initializer.dependencies();
                    if(!dependencies.isEmpty())
                    {
                        for(Class dependency : (List<Class>)dependencies)
                        {
                            if(!initialized.containsKey(dependency))
                                initializeComponent(dependency, initializing);
                        }

                    }
                    result = initializer.create((Context)state);
                    initializing.remove(componentClass);
                    initialized.put(componentClass, result);
                }
                catch(Throwable throwable)
                {
                    throw new UnsupportedSourceException(throwable);
                }
            } else
            {
                result = initialized.get(componentClass);
            }
        }
        finally
        {
            Trace.endSection();
        }
        return result;
    }

    public void layoutChild(WidgetContainer container, int pass, int width, int height)
    {
        container.getClass();
        int minWidth = container.minWidth;
        int minHeight = container.minHeight;
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        if(minWidth < 0)
            container.minWidth = 0;
        else
            container.minWidth = minWidth;
        if(minHeight < 0)
            container.minHeight = 0;
        else
            container.minHeight = minHeight;
        WidgetContainer layout = (WidgetContainer)state;
        layout.pass = pass;
        layout.layout();
    }

    @Override
    public void logEvent(Bundle bundle)
    {
        synchronized(owner)
        {
            CrashLogger logger = CrashLogger.instance;
            logger.debug("Logging event _ae to Firebase Analytics with params " + bundle);
            state = new CountDownLatch(1);
            ((Analytics)data).logEvent(bundle);
            logger.debug("Awaiting app exception callback from Analytics...");
            try
            {
                if(((CountDownLatch)state).await(500L, TimeUnit.MILLISECONDS))
                    logger.debug("App exception callback received from Analytics listener.");
                else
                    logger.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null);
            }
            catch(InterruptedException interruptedexception)
            {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null);
            }
            state = null;
        }
    }

    public boolean measureChild(int strategy, Widget widget, WidgetMeasurer measurer)
    {
        boolean hasBaseline = false;
        WidgetMeasureSpec spec = (WidgetMeasureSpec)owner;
        int[] behaviors = widget.dimensionBehaviors;
        int[] matchDefaults = widget.matchConstraintDefaults;
        spec.horizontalBehavior = behaviors[0];
        spec.verticalBehavior = behaviors[1];
        spec.horizontalDimension = widget.getWidth();
        spec.verticalDimension = widget.getHeight();
        spec.needsSolverPass = false;
        spec.measureStrategy = strategy;
        boolean horizontalMatch = spec.horizontalBehavior == 3;
        boolean verticalMatch = spec.verticalBehavior == 3;
        boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0F;
        boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0F;
        if(horizontalRatio && matchDefaults[0] == 4)
            spec.horizontalBehavior = 1;
        if(verticalRatio && matchDefaults[1] == 4)
            spec.verticalBehavior = 1;
        measurer.measure(widget, spec);
        widget.setWidth(spec.measuredWidth);
        widget.setHeight(spec.measuredHeight);
        widget.hasBaseline = spec.measuredHasBaseline;
        int baseline = spec.measuredBaseline;
        widget.baselineDistance = baseline;
        if(baseline > 0)
            hasBaseline = true;
        widget.hasBaseline = hasBaseline;
        spec.measureStrategy = 0;
        return spec.needsSolverPass;
    }

    @Override
    public void onAnalyticsEvent(Bundle bundle, String name)
    {
        CountDownLatch latch = (CountDownLatch)state;
        if(latch != null && "_ae".equals(name))
            latch.countDown();
    }

    @Override
    public void onError(Exception exception)
    {
        exception.getMessage();
        StringResolver.resolve("", "");
        boolean debugMode = StepUtils.debugMode;
        ResultHelper.notifyFailure((DeferredInsets)state);
    }

    @Override
    public void onSuccess()
    {
        Context context = (Context)data;
        String version = (String)owner;
        StepUtils.stringPref(context, "ach_res_ver", version);
        StepUtils.stringPref(context, "ach_res_ver_locale", version);
        ResultHelper.notifySuccess((DeferredInsets)state);
        ResultHelper.refresh(context);
        StringResolver.resolve("", "");
    }

    public void registerComponents(Bundle bundle)
    {
        HashSet discovered = (HashSet)owner;
        String initializerMarker = ((Context)state).getString(2131886219);
        if(bundle == null)
            return;
        try
        {
            HashSet initializing = new HashSet();
            for(String key : bundle.keySet())
            {
                if(initializerMarker.equals(bundle.getString(key, null)))
                {
                    Class<ComponentInitializer> initializerType = ComponentInitializer.class;
                    Class componentClass = Class.forName(key);
                    if(initializerType.isAssignableFrom(componentClass))
                        discovered.add(componentClass);
                }
            }

            for(Class componentClass : (HashSet<Class>)discovered)
                initializeComponent(componentClass, initializing);

        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new UnsupportedSourceException(classnotfoundexception);
        }
    }

    public String requestServerData()
    {
        Context context = (DownloadService)owner;
        String response = "";
        OutputStream stream = null;
        InputStreamReader reader = null;
        HttpsURLConnection connection = null;
        try
        {
            try
            {
                String serverUrl = ExploreUtils.getServerConfigPrefs(context).getString("server_url", "");
                connection = (HttpsURLConnection)(new URL(serverUrl)).openConnection();
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod(StringResolver.resolve("", ""));
                connection.setRequestProperty(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                connection.setRequestProperty(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                String screenSize = displayMetrics.widthPixels + StringResolver.resolve("", "") + displayMetrics.heightPixels;
                String body = buildRequestBody(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode, screenSize);
                if(body != null)
                {
                    stream = connection.getOutputStream();
                    stream.write(body.getBytes());
                    if(200 == connection.getResponseCode())
                    {
                        InputStream inputStream = connection.getInputStream();
                        reader = new InputStreamReader(inputStream);
                        char[] chars = new char[8192];
                        StringBuffer buffer = new StringBuffer();
                        while(true)
                        {
                            int read = reader.read(chars);
                            if(read == -1)
                                break;
                            buffer.append(chars, 0, read);
                        }
                        response = buffer.toString();
                    }
                }
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            catch(Error error)
            {
                error.printStackTrace();
            }
        }
        catch(Throwable throwable)
        {
            try
            {
                if(stream != null)
                {
                    stream.flush();
                    stream.close();
                }
                if(reader != null)
                    reader.close();
                if(connection != null)
                    connection.disconnect();
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
            }
            throw throwable;
        }
        try
        {
            if(stream != null)
            {
                stream.flush();
                stream.close();
            }
            if(reader != null)
                reader.close();
            if(connection != null)
                connection.disconnect();
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        return response;
    }

    public void setBackendName(String backendName)
    {
        if(backendName != null)
        {
            data = backendName;
            return;
        } else
        {
            CameraLog.reportNull("Null backendName");
            return;
        }
    }

    public void transformPoint(float[] values)
    {
        float[] converted = ((ColorSpace2)data).fromRgb(values);
        float[] transform = (float[])state;
        if(transform != null)
        {
            converted[0] = converted[0] * transform[0];
            converted[1] = converted[1] * transform[1];
            converted[2] = converted[2] * transform[2];
        }
        ((ColorSpace2)owner).toRgb(converted);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
        throws T
    {
        throw (T)thrown;
    }

    public static volatile AppHelper3LibraryParts instance;
    public static final Object instanceLock = new Object();
    public static final TaskDispatcher sharedDispatcher = new TaskDispatcher(0);
    public static final ComparatorByKey instanceOfComparator = new ComparatorByKey(5);
    public static final ThreadChecker sharedRegistry = new ThreadChecker();
    public static final Object blockingLock = new Object();
    public static final BoxHeader shortDelayExecutor = new BoxHeader(2, 0x8000000000000001L);
    public static final BoxHeader mediumDelayExecutor = new BoxHeader(3, 0x8000000000000001L);
    public static final BoxHeader shortRetryExecutor = new BoxHeader(2, 0x8000000000000001L);
    public static final BoxHeader longRetryExecutor = new BoxHeader(3, 0x8000000000000001L);
}
