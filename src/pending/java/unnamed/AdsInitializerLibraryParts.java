package unnamed;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzqp;

import java.util.concurrent.Executor;


/**
 * The library code R8 had merged into AdsInitializer (menu callback, SQLite open-helper factory, Firebase component
 * factory, extractor output, coroutine plugin, the Coil image-loader singleton), moved out unchanged. Nothing in the
 * app uses it; it needs library internals not in the tree, so it stays in src/pending.
 */
public final class AdsInitializerLibraryParts
implements RegistrationCallback,
ComponentFactory,
MenuCallback,
FlowTransform,
zzqp,
BuilderHook,
ScopeCallback,
EventHandler,
ExtractorOutput,
SinkProvider,
OpenHelperFactory {
    public static volatile ImageLoader sharedInstance;
    public static final AdsInitializerLibraryParts primaryInstance = new AdsInitializerLibraryParts();
    public static final AdsInitializerLibraryParts secondaryInstance = new AdsInitializerLibraryParts();
    public static final AdsInitializerLibraryParts tertiaryInstance = new AdsInitializerLibraryParts();
    public static final AdsInitializerLibraryParts quaternaryInstance = new AdsInitializerLibraryParts();
    public static final AdsInitializerLibraryParts fifthInstance = new AdsInitializerLibraryParts();
    public static final AdsInitializerLibraryParts sixthInstance = new AdsInitializerLibraryParts();
    public static final AdsInitializerLibraryParts seventhInstance = new AdsInitializerLibraryParts();
    public static final AdsInitializerLibraryParts eighthInstance = new AdsInitializerLibraryParts();
    public static final AdsInitializerLibraryParts ninthInstance = new AdsInitializerLibraryParts();
    public static final AdsInitializerLibraryParts tenthInstance = new AdsInitializerLibraryParts();
    public static final AdsInitializerLibraryParts eleventhInstance = new AdsInitializerLibraryParts();
    public static final AdsInitializerLibraryParts twelfthInstance = new AdsInitializerLibraryParts();

    public static final ImageLoader getOrCreateInstance(Context context) {
        ImageLoader instance = sharedInstance;
        if (instance == null) {
            ImageLoader current;
            synchronized (primaryInstance) {
                current = sharedInstance;
                if (current == null) {
                    context.getApplicationContext();
                    return AdsInitializerLibraryParts.sharedInstance = AppHelpers.createImageLoader(context);
                }
            }
            return current;
        }
        return instance;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        return false;
    }

    @Override
    public byte[] a(int n, int n2, byte[] arrby) {
        byte[] arrby2 = new byte[n2];
        System.arraycopy(arrby, n, arrby2, 0, n2);
        return arrby2;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean bl) {
    }

    @Override
    public OpenHelper create(OpenHelperConfig config) {
        return new DatabaseHelperWrapper(config.context, config.name, config.callback, config.useNoBackupDirectory, config.allowDataLossOnRecovery);
    }

    @Override
    public Object create(ComponentRuntime runtime) {
        Object executor = runtime.get(new ClassPair(MarkerAnnotation.class, Executor.class));
        return StringResolver.asDispatcher((Executor) executor);
    }

    @Override
    public void accept(RegistrationBuilder registrationBuilder) {
        registrationBuilder.build();
    }

    @Override
    public void endTracks() {
        throw new UnsupportedOperationException();
    }

    @Override
    public TrackOutput track(int n, int n2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void seekMap(SeekMap seekMap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void apply(SuspendBody suspendBody, SuspendLambda suspendLambda) {
        TriFunction function = (TriFunction) suspendLambda;
        suspendBody.registry.register(TransformKeys.CONCAT, new ConcatTransformLambda(function, null, 1));
    }
}
