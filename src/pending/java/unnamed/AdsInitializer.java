package unnamed;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzqp;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import stepcounter.pedometer.stepstracker.view.AutoFitTextView;

public final class AdsInitializer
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
    public static ImageLoader sharedInstance;
    public static final AdsInitializer primaryInstance = new AdsInitializer();
    public static final AdsInitializer secondaryInstance = new AdsInitializer();
    public static final AdsInitializer tertiaryInstance = new AdsInitializer();
    public static final AdsInitializer quaternaryInstance = new AdsInitializer();
    public static final AdsInitializer fifthInstance = new AdsInitializer();
    public static final AdsInitializer sixthInstance = new AdsInitializer();
    public static final AdsInitializer seventhInstance = new AdsInitializer();
    public static final AdsInitializer eighthInstance = new AdsInitializer();
    public static final AdsInitializer ninthInstance = new AdsInitializer();
    public static final AdsInitializer tenthInstance = new AdsInitializer();
    public static final AdsInitializer eleventhInstance = new AdsInitializer();
    public static final AdsInitializer twelfthInstance = new AdsInitializer();

    public static void linkAutoFitTextViews(AutoFitTextView ... views) {
        ArrayList list = ArrayUtils.toArrayList(views);
        if (list.size() >= 2) {
            AutoFitGroup group = new AutoFitGroup();
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object o = list.get(i);
                i++;
                AutoFitTextView view = (AutoFitTextView) o;
                AutoFitGroup previous = view.group;
                if (previous != null && previous.views.remove(view)) {
                    previous.refresh();
                }
                view.group = group;
                ArrayList groupViews = group.views;
                if (!groupViews.contains(view)) {
                    groupViews.add(view);
                }
                view.requestLayout();
            }
        }
    }

    public static final ImageLoader getOrCreateInstance(Context context) {
        ImageLoader instance = sharedInstance;
        if (instance == null) {
            ImageLoader current;
            synchronized (primaryInstance) {
                current = sharedInstance;
                if (current == null) {
                    context.getApplicationContext();
                    return AdsInitializer.sharedInstance = AppHelpers.createImageLoader(context);
                }
            }
            return current;
        }
        return instance;
    }

    public static void reportEvent(Context context, int n, boolean bl) {
        if (n != 1) {
            if (n != 2) return;
            if (bl) {
                CloseableUtils.logEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                return;
            }
            CloseableUtils.logEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            return;
        }
        if (bl) {
            CloseableUtils.logEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            return;
        }
        CloseableUtils.logEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
    }

    public static void reportEventWithValue(Context context, String string, int n, boolean bl) {
        if (n != 1) {
            if (n != 2) return;
            if (bl) {
                CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), string);
                return;
            }
            CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), string);
        } else {
            if (bl) {
                CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), string);
                return;
            }
            CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), string);
            return;
        }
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
