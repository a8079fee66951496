/*
 * One class that fills several roles chosen by kind: a Flutter engine plugin that answers path
 * queries over seven message channels, a loader factory, and handlers for several zz callback
 * interfaces that all act on the stored context. setUp registers the channel handlers against this
 * instance, and onAttachedToEngine runs setUp and then stores the engine's application context.
 * getExternalDirectories turns a directory code into a type name and lists the app's external
 * files directories of that type. An instance built with the no-arg constructor has a null context
 * until onAttachedToEngine runs.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.ViewConfiguration;

import com.google.android.gms.ads.internal.util.zzaz;
import com.google.android.gms.internal.ads.zzabc;
import com.google.android.gms.internal.ads.zzbir;
import com.google.android.gms.internal.ads.zzbkz;
import com.google.android.gms.internal.ads.zzdek;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzgvc;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.ads.zzjw;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public final class PathProviderPlugin implements LoaderFactory, EnginePlugin, zzdjm, zzhcv, zzgvc {

    /**
     * Selects the role: 3 for the no-arg plugin constructor, 4 for the gesture constructor,
     * otherwise the value passed in; build switches on it.
     */
    public final int kind;
    public Context context;

    public PathProviderPlugin(Context context, int kind) {
        this.kind = kind;
        // Both branches store the application context, so kind does not change what this
        // constructor keeps.
        switch (this.kind) {
            case 1:
                Context appContext = context.getApplicationContext();
                this.context = appContext;
                break;

            default:
                this.context = context.getApplicationContext();
                break;
        }
    }

    public PathProviderPlugin(Context context, int kind, boolean keepContext) {
        this.kind = kind;
        // Unlike the two-argument constructor, this one keeps the context exactly as passed
        // instead of its application context.
        this.context = context;
    }

    public PathProviderPlugin() {
        this.kind = 3;
    }

	public PathProviderPlugin(Context context, ModeDispatcher trackSelector) {
		this.kind = 4;

		ViewConfiguration.get(context).getScaledTouchSlop();
		// The context is kept as given; kind 4 falls to the default branch of build.
		this.context = context;
		GestureListener listener = new GestureListener(this);
		new GestureDetector(context, listener);
	}

    /**
     * Registers one handler per path query; each channel gets its own background task queue, a
     * StandardMessageCodec and a PathProviderHandler whose index, 0 to 6, follows the order of the
     * channel names below.
     */
    public static void setUp(BinaryMessenger binaryMessenger, PathProviderPlugin plugin) {
        FontManager instance;
        AppHelper2 taskQueue;

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        instance = new FontManager(binaryMessenger,
                "dev.flutter.pigeon.PathProviderApi.getTemporaryPath", new StandardMessageCodec(), taskQueue, 4);
        instance.setMessageHandler(new PathProviderHandler(plugin, 0));

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        instance = new FontManager(binaryMessenger, "dev.flutter.pigeon.PathProviderApi.getApplicationSupportPath", new StandardMessageCodec(), taskQueue, 4);
        instance.setMessageHandler(new PathProviderHandler(plugin, 1));

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        instance = new FontManager(binaryMessenger,
                "dev.flutter.pigeon.PathProviderApi.getApplicationDocumentsPath", new StandardMessageCodec(), taskQueue, 4);
        instance.setMessageHandler(new PathProviderHandler(plugin, 2));

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        instance = new FontManager(binaryMessenger,
                "dev.flutter.pigeon.PathProviderApi.getApplicationCachePath", new StandardMessageCodec(), taskQueue, 4);
        instance.setMessageHandler(new PathProviderHandler(plugin, 3));

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        instance = new FontManager(binaryMessenger,
                "dev.flutter.pigeon.PathProviderApi.getExternalStoragePath", new StandardMessageCodec(), taskQueue, 4);
        instance.setMessageHandler(new PathProviderHandler(plugin, 4));

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        instance = new FontManager(binaryMessenger,
                "dev.flutter.pigeon.PathProviderApi.getExternalCachePaths", new StandardMessageCodec(), taskQueue, 4);
        instance.setMessageHandler(new PathProviderHandler(plugin, 5));

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        instance = new FontManager(binaryMessenger,
                "dev.flutter.pigeon.PathProviderApi.getExternalStoragePaths", new StandardMessageCodec(), taskQueue, 4);
        instance.setMessageHandler(new PathProviderHandler(plugin, 6));
    }

    @Override
    public void onAttachedToEngine(Link llink) {
        BinaryMessenger messenger = (BinaryMessenger) llink.messenger;
        Context context = (Context) llink.appContext;

        // A failure while registering is logged instead of thrown, so attaching continues and the
        // context below is still stored.
        try {
            setUp(messenger, this);
        } catch (Exception exception) {
            String message = "Received exception while setting up PathProviderPlugin";
            Log.e("PathProviderPlugin", message, exception);
        }

        // The context is stored after setUp, so the handlers are registered before an instance
        // that started without a context has one.
        this.context = context;
    }

    /**
     * Returns absolute paths of the app's external files directories for one type, or reports the
     * code and returns null when its ordinal falls outside 0 to 10.
     */
    public ArrayList getExternalDirectories(int directory) {
        ArrayList list = new ArrayList();
        Context context = this.context;
        // Example: a code whose ordinal is 6 yields type "pictures", while ordinal 0 leaves type
        // null, so getExternalFilesDirs is asked for the root files directories.
        int index = CommonUtils3.ordinalOf(directory);
        String type = null;
        switch (index) {
            case 0:
                break;

            case 1:
                type = "music";
                break;

            case 2:
                type = "podcasts";
                break;

            case 3:
                type = "ringtones";
                break;

            case 4:
                type = "alarms";
                break;

            case 5:
                type = "notifications";
                break;

            case 6:
                type = "pictures";
                break;

            case 7:
                type = "movies";
                break;

            case 8:
                type = "downloads";
                break;

            case 9:
                type = "dcim";
                break;

            case 10:
                type = "documents";
                break;

            default: {
                String directoryName;
                // The message names the raw directory value, not its ordinal: 1 gives "ROOT"
                // through 11 gives "DOCUMENTS", and any other value gives "null".
                switch (directory) {
                    case 1:
                        directoryName = "ROOT";
                        break;
                    case 2:
                        directoryName = "MUSIC";
                        break;
                    case 3:
                        directoryName = "PODCASTS";
                        break;
                    case 4:
                        directoryName = "RINGTONES";
                        break;
                    case 5:
                        directoryName = "ALARMS";
                        break;
                    case 6:
                        directoryName = "NOTIFICATIONS";
                        break;
                    case 7:
                        directoryName = "PICTURES";
                        break;
                    case 8:
                        directoryName = "MOVIES";
                        break;
                    case 9:
                        directoryName = "DOWNLOADS";
                        break;
                    case 10:
                        directoryName = "DCIM";
                        break;
                    case 11:
                        directoryName = "DOCUMENTS";
                        break;
                    default:
                        directoryName = "null";
                        break;
                }
                com.adjust.sdk.sig.e.b("Unrecognized directory: ".concat(directoryName));
                return null;
            }
        }

        // The array has one entry per storage volume, and an unavailable volume appears as null,
        // which the loop skips; the list can therefore be empty.
        File[] files = context.getExternalFilesDirs(type);
        int count = files.length;

        for (int position = 0; position < count; ++position) {
            File file = files[position];
            if (file != null) {
                list.add(file.getAbsolutePath());
            }
        }

        return list;
    }

    @Override
    public void i(Throwable throwable) {
        // Acts only when the zzbkz.h flag reads true and the throwable is a zzaz; otherwise the
        // throwable is ignored.
        if (((Boolean) zzbkz.h.c()).booleanValue()) {
            if (throwable instanceof zzaz) {
                Context appContext = this.context;
                zzbir.a(appContext);
            }
        }
    }

    @Override
    public ResourceDecoder build(LoaderRegistry registry) {
        ResourceDecoder loader;
        // Kind 1 first calls registry.build for RemoteModel and InputStream, then returns a
        // ContextModelLoader with arguments 0 and false; every other kind gets one with argument
        // 2.
        switch (this.kind) {
            case 1:
                Class streamClass = InputStream.class;
                registry.build(RemoteModel.class, streamClass);
                loader = new ContextModelLoader(this.context, 0, false);
                return loader;

            default:
                loader = new ContextModelLoader(this.context, 2);
                return loader;
        }
    }

    @Override
    public Object zza_4() {
        int flag = zzjw.A;
        // Creates a new zzabc for the stored context on every call.
        return new zzabc(this.context);
    }

    @Override
    public void zzb(Object o) {
        // Like i, but gated only on the zzbkz.j flag, with no check of the argument.
        if (((Boolean) zzbkz.j.c()).booleanValue()) {
            Context appContext = this.context;
            zzbir.a(appContext);
        }
    }

    @Override
    public void zza(Object o) {
        // The argument must be a zzdek; it is handed the stored context through o.
        zzdek target = (zzdek) o;
        Context appContext = this.context;
        target.o(appContext);
    }
}
