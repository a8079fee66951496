package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.internal.measurement.zzez;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import org.json.JSONObject;

/**
 * The app's Flutter analytics module as the first commit starts it, moved out unchanged: AnalyticsSender.initialize
 * started a Flutter engine on the module's Dart bundle, opened its method channels (ModeDispatcher kinds 7-18) and
 * tracked the install referrer for it (fl_referrer / fl_meta_referrer); postMessage posted to that engine. The Flutter
 * engine (libflutter) and the module's Dart bundle are not in the tree, and neither are the embedding classes the code
 * names (EngineHolder, DartRunner, EntryPoint, BundleLoader, channel codecs, ReferrerTracker ...), so this stays out of
 * the build; AnalyticsSender keeps the analytics settings and the hosts' state, and its bridge stays null (no engine).
 */
public final class AnalyticsSenderLibraryParts {
    public static EngineHolder flutterEngine;

    public static void initialize(Application app, List names, GoalRecordHelper goalRecorderHelper) {
        app.getClass();
        names.getClass();
        goalRecorderHelper.getClass();
        application = app;

        EngineHolder engine = new EngineHolder(app);
        EntryPoint entry;
        BundleLoader loader = (BundleLoader) ExecutionNode.getInstance().loader;
        String pathId = (String) loader.appInfo.bundlePath;
        String entryPoint = StringDecoder.decode("", "");
        entry = new EntryPoint(pathId, entryPoint);

        String metaKey = ReferrerTracker.metaKey;
        String campaign = "";

        try {
            Context context = app.getApplicationContext();
            context.getClass();

            ReferrerTracker.application = (Application) context;
            SharedPreferences trackingPrefs = ReferrerTracker.prefs(context);
            ReferrerTracker.buFlag = trackingPrefs.getInt("bu_flag", -1);
            SharedPreferences refPrefs = ReferrerTracker.prefs(context);
            String refValue = refPrefs.getString("fl_referrer", "");
            ReferrerTracker.referrer = refValue != null ? refValue : "";
            SharedPreferences metaRefPrefs = ReferrerTracker.prefs(context);
            String metaRef = metaRefPrefs.getString("fl_meta_referrer", "");
            ReferrerTracker.metaReferrer = metaRef != null ? metaRef : "";

            AttributionStore.setReferrers(ReferrerTracker.referrer, ReferrerTracker.metaReferrer);
            ReferrerTracker.loadCachedState(context);

            if (ReferrerTracker.buFlag != -1 && ReferrerTracker.referrer.length() > 0) {
                LogSender sender = (LogSender) ReferrerTracker.senderLazy.getValue();
                sender.getClass();
                InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
                client.startConnection(new UploadRequest(client, sender, metaKey, context, 2, false));
            } else {
                if (metaKey.length() > 0) {
                    try {
                        SharedPreferences campaignPrefs = ReferrerTracker.prefs(context);
                        String savedCampaign = campaignPrefs.getString("fl_meta_campaign", "");
                        if (savedCampaign != null) {
                            campaign = savedCampaign;
                        }
                        if (campaign.length() > 0) {
                            setAnalyticsProperty(context, "campaign", campaign);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    StartupTaskRunner task = new StartupTaskRunner(context, 9);
                    WorkerThread thread = new WorkerThread(task);
                    thread.start();
                }

                InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
                client.startConnection(new qe9(client, context, false, 15));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AttributionStore.callback = new Callback2(20);

        ArrayList args = new ArrayList(names);
        String signatureHash;
        try {
            PackageManager packageManager = app.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(app.getPackageName(), 64);
            Signature[] signatures = packageInfo.signatures;
            if (signatures != null && signatures.length > 0) {
                Signature first;
                try {
                    first = signatures[0];
                } catch (ArrayIndexOutOfBoundsException aioobe) {
                    throw new NoSuchElementException(aioobe.getMessage());
                }
                int hash = first.hashCode();
                signatureHash = String.valueOf(hash);
            } else {
                signatureHash = "-1";
            }
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
            signatureHash = "-1";
        }
        args.add(signatureHash);

        DartRunner executor = engine.executor;
        if (executor.running) {
            String tag = "DartExecutor";
            String msg = "Attempted to run a DartExecutor that is already running.";
            Log.w(tag, msg);
        } else {
            TraceUtil.begin("");
            try {
                Objects.toString(entry);

                FlutterJNI flutterJni = (FlutterJNI) executor.jni;
                flutterJni.runBundleAndSnapshotFromLibrary(
                        entry.bundlePath,
                        entry.functionName,
                        (String) null,
                        (AssetManager) executor.assetManager,
                        args
                );
                executor.running = true;
            } catch (Throwable throwable) {
                try {
                    Trace.endSection();
                } catch (Throwable throwable2) {
                    throwable.addSuppressed(throwable2);
                }
                throw throwable;
            }
            Trace.endSection();
        }


        flutterEngine = engine;
        listener = goalRecorderHelper;

        ChannelBridge bridge2 = new ChannelBridge(executor);
        bridge = bridge2;
        Application.ActivityLifecycleCallbacks callbacks = new LifecycleHooks(bridge2, 0);
        app.registerActivityLifecycleCallbacks(callbacks);

        EngineHolder current = flutterEngine;
        DartRunner bridge0 = current != null ? current.executor : null;
        if (bridge0 == null) {
            return;
        }

        ChannelCodec repo;
        repo = (ChannelCodec) AdsChannelCodec.codec();
        ModeDispatcher d0 = new ModeDispatcher(7);
        FontManager fm = new FontManager(bridge0, StringDecoder.decode("", ""), repo, null, 4);
        fm.setHandler(d0);

        repo = (ChannelCodec) AdsChannelCodec.codec();
        ModeDispatcher d1 = new ModeDispatcher(8);
        fm = new FontManager(bridge0, StringDecoder.decode("", ""), repo, null, 4);
        fm.setHandler(d1);

        repo = (ChannelCodec) AdsChannelCodec.codec();
        ModeDispatcher d2 = new ModeDispatcher(9);
        fm = new FontManager(bridge0, StringDecoder.decode("", ""), repo, null, 4);
        fm.setHandler(d2);

        repo = (ChannelCodec) AdsChannelCodec.codec();
        ModeDispatcher d3 = new ModeDispatcher(10);
        fm = new FontManager(bridge0, StringDecoder.decode("", ""), repo, null, 4);
        fm.setHandler(d3);

        repo = (ChannelCodec) AdsChannelCodec.codec();
        ModeDispatcher d4 = new ModeDispatcher(11);
        fm = new FontManager(bridge0, StringDecoder.decode("", ""), repo, null, 4);
        fm.setHandler(d4);

        repo = (ChannelCodec) AdsChannelCodec.codec();
        ModeDispatcher d5 = new ModeDispatcher(12);
        fm = new FontManager(bridge0, StringDecoder.decode("", ""), repo, null, 4);
        fm.setHandler(d5);

        yo6 lazyIap = PurchaseChannelCodec.codec;

        ChannelCodec repoIap = (ChannelCodec) lazyIap.getValue();
        ModeDispatcher iapd0 = new ModeDispatcher(15);
        fm = new FontManager(bridge0, StringDecoder.decode("", ""), repoIap, null, 4);
        fm.setHandler(iapd0);

        repoIap = (ChannelCodec) lazyIap.getValue();
        ModeDispatcher iapd1 = new ModeDispatcher(16);
        fm = new FontManager(bridge0, StringDecoder.decode("", ""), repoIap, null, 4);
        fm.setHandler(iapd1);

        repoIap = (ChannelCodec) lazyIap.getValue();
        ModeDispatcher iapd2 = new ModeDispatcher(17);
        fm = new FontManager(bridge0, StringDecoder.decode("", ""), repoIap, null, 4);
        fm.setHandler(iapd2);

        repoIap = (ChannelCodec) lazyIap.getValue();
        ModeDispatcher iapd3 = new ModeDispatcher(18);
        fm = new FontManager(bridge0, StringDecoder.decode("", ""), repoIap, null, 4);
        fm.setHandler(iapd3);

        yo6 lazyDef = DefaultConstants.codec;

        ChannelCodec repoDef0 = (ChannelCodec) lazyDef.getValue();
        ModeDispatcher ddef0 = new ModeDispatcher(13);
        fm = new FontManager(bridge0, StringDecoder.decode("", ""), repoDef0, null, 4);
        fm.setHandler(ddef0);

        ChannelCodec repoDef1 = (ChannelCodec) lazyDef.getValue();
        ModeDispatcher ddef1 = new ModeDispatcher(14);
        fm = new FontManager(bridge0, StringDecoder.decode("", ""), repoDef1, null, 4);
        fm.setHandler(ddef1);
    }

    public static void postMessage(String prefix, String data) {
        ChannelBridge bridge = AnalyticsSender.bridge;
        if (bridge == null) {
            return;
        }

        try {
            MessageTask runnable = new MessageTask(9, bridge, prefix, data);
            Handler handler = bridge.handler;
            handler.post(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
