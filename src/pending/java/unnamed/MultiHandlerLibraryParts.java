package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.camera.core.ImageProcessingUtil;

import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbun;
import com.google.android.gms.internal.ads.zzbuo;
import com.google.android.gms.internal.ads.zzcgs;
import com.google.android.gms.internal.ads.zzdej;
import com.google.android.gms.internal.ads.zzdgl;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdkx;
import com.google.android.gms.internal.ads.zzdma;
import com.google.android.gms.internal.ads.zzgvc;
import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.internal.measurement.zzahh;
import com.google.android.gms.internal.measurement.zzahi;
import com.google.android.gms.internal.measurement.zzaic;
import com.google.android.gms.measurement.internal.zzfy;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.achievements.utils.MainComboDialog;
import stepcounter.pedometer.stepstracker.hr.core.utils.hrv.ResultDocRes$StressDoc;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsListActivity;

/**
 * Kinds R8 had merged into MultiHandler that the app's code does not use, moved out unchanged: library code (Coil
 * disk-cache paths, Compose rectangle outlines, CameraX bitmap conversion, Crashlytics settings JSON and event logging,
 * Firebase components, protobuf/measurement writers and suppliers, ads callbacks) and app duplicates nothing calls
 * (MainComboDialog and WidgetsListActivity have their own starters; the HRV stress-doc lookup needs ResultDocRes, which
 * the tree lacks). MultiHandler keeps its kind, the scroll-feedback and retriever roles and the shared instance.
 */
public final class MultiHandlerLibraryParts implements OutlineShape, ComponentCreator, SettingsParser,
        EventLogger, zzgvc, TypeRegistry, ValueWriter, zzcgs, ValueSupplier, zzdjm {


    private final int type;

    public MultiHandlerLibraryParts(int type) {
        this.type = type;
    }

    public static final MultiHandlerLibraryParts videoProcessorClass = new MultiHandlerLibraryParts(16);

    public static final MultiHandlerLibraryParts boolFlag = new MultiHandlerLibraryParts(18);

    public static final MultiHandlerLibraryParts firstNameList = new MultiHandlerLibraryParts(21);

    public static final MultiHandlerLibraryParts secondNameList = new MultiHandlerLibraryParts(22);

    public static final MultiHandlerLibraryParts finisher = new MultiHandlerLibraryParts(24);

    public static final MultiHandlerLibraryParts closer = new MultiHandlerLibraryParts(25);

    public static final MultiHandlerLibraryParts qualityReporter = new MultiHandlerLibraryParts(26);
    public static final MultiHandlerLibraryParts flushTask = new MultiHandlerLibraryParts(28);

    public static final MultiHandlerLibraryParts zzaicSupplier = new MultiHandlerLibraryParts(29);

    public static PathName fromString(String yaml) {
        yaml.getClass();
        ByteSequence defaultOptions = PathParser.separatorBytes;
        DataBuffer buffer = new DataBuffer();
        buffer.writeUtf8(yaml);
        return PathParser.parse(buffer, false);
    }

    public static PathName fromFile(File file) {
        String separator = PathName.separator;
        String input = file.toString();
        input.getClass();
        return fromString(input);
    }

    public static ResultDocRes$StressDoc findByCode(int code) {
        DietPreferenceItem entries = ResultDocRes$StressDoc.ENTRIES;
        entries.getClass();
        IndexedIterator iterator = new IndexedIterator(entries, 0);
        while (iterator.hasNext()) {
            ResultDocRes$StressDoc entry = (ResultDocRes$StressDoc) iterator.next();
            if (entry.getCode() == code) {
                return entry;
            }
        }
        return null;
    }

    public static MainComboDialog showComboDialog(MainActivity view, Dimensions dimensions, DialogCallback body, String image, boolean flags) {
        dimensions.getClass();
        MainComboDialog dialog = new MainComboDialog();
        Bundle arguments = new Bundle();
        String key = StringDecoder.decode("", "");
        arguments.putParcelable(key, dimensions);
        key = StringDecoder.decode("", "");
        arguments.putString(key, image);
        key = StringDecoder.decode("", "");
        arguments.putBoolean(key, flags);
        dialog.setArguments(arguments);
        dialog.pendingCallback = body;
        FragmentManager manager = view.getSupportFragmentManager();
        manager.getClass();
        dialog.showSafely(manager);
        return dialog;
    }

    public static void startWidgetsList(Context source, String flags, String key) {
        Intent intentObj = new Intent(source, WidgetsListActivity.class);
        String extraKey = StringDecoder.decode("", "");
        intentObj.putExtra(extraKey, key);
        extraKey = StringDecoder.decode("", "");
        intentObj.putExtra(extraKey, flags);
        source.startActivity(intentObj);
    }

    @Override
    public MathUtil createOutline(long x, LayoutDirection dimension, Density constraints) {
        dimension.getClass();
        constraints.getClass();
        return new RectOutline(ActivityCheck.rectOf(LayoutConstants.ORIGIN, x));
    }

    public Object toBitmap(Object v) throws Exception {
        PostviewPacket postview = (PostviewPacket) v;
        ClosableImageReader imageServer = null;
        Bitmap image;
        try {
            try {
                if (postview.format == 35) {
                    ImageFrame imageObj = (ImageFrame) postview.image;
                    int rotation = postview.rotationDegrees;
                    boolean swapSize = rotation % 180 != 0;
                    int width = swapSize ? imageObj.getHeight() : imageObj.getWidth();
                    int height = swapSize ? imageObj.getWidth() : imageObj.getHeight();

                    imageServer = new ClosableImageReader(DialogHelper.newImageReader(width, height, 1, 2));
                    ByteBuffer buffer = ByteBuffer.allocateDirect(imageObj.getWidth() * imageObj.getHeight() * 4);
                    ConvertedImage rgbImage = ImageProcessingUtil.d(imageObj, imageServer, buffer, rotation, false);
                    imageObj.close();
                    if (rgbImage == null) {
                        throw new ImageConversionException("Can't covert YUV to RGB", null);
                    }
                    image = ImageUtil.toBitmap(rgbImage);
                    rgbImage.close();
                } else if (postview.format == 256) {
                    ImageFrame jpegImage = (ImageFrame) postview.image;
                    Bitmap bitmap = ImageUtil.toBitmap(jpegImage);
                    jpegImage.close();
                    Matrix matrix = new Matrix();
                    matrix.postRotate((float) postview.rotationDegrees);
                    image = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                } else {
                    throw new IllegalArgumentException("Invalid postview image format : " + postview.format);
                }
            } finally {
                if (imageServer != null) {
                    imageServer.close();
                }
            }
        } catch (UnsupportedOperationException e) {
            String imageType = postview.format == 35 ? "YUV" : "JPEG";
            throw new ImageConversionException("Can't convert " + imageType + " to bitmap", e);
        }
        return image;
    }

    @Override
    public SettingsData buildFromJson(AppHelper autoInit, JSONObject json) throws JSONException {
        int collectReports;
        MultiTypeConverter sessionSettings;
        int version = json.optInt("settings_version", 0);
        int sessionLifetimeSeconds = json.optInt("cache_duration", 3600);
        double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2);
        int backoffSteps = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        if (json.has("session")) {
            collectReports = json.getJSONObject("session").optInt("max_custom_exception_events", 8);
            sessionSettings = new MultiTypeConverter(collectReports, 7);
        } else {
            collectReports = new JSONObject().optInt("max_custom_exception_events", 8);
            sessionSettings = new MultiTypeConverter(collectReports, 7);
        }
        JSONObject features = json.getJSONObject("features");
        boolean reportsEnabled = features.optBoolean("collect_reports", true);
        boolean anrsEnabled = features.optBoolean("collect_anrs", false);
        boolean buildIdsEnabled = features.optBoolean("collect_build_ids", false);
        OffloadAttributes featureFlags = new OffloadAttributes(reportsEnabled, anrsEnabled, buildIdsEnabled);

        long expiresAt;
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        } else {
            expiresAt = System.currentTimeMillis() + sessionLifetimeSeconds * 1000L;
        }
        return new SettingsData(expiresAt, sessionSettings, featureFlags, uploadRate, backoffBase, backoffSteps);
    }

    @Override
    public Object create(ComponentRuntime c) {
        Object provider;
        switch (this.type) {
            case 20:
                Set<VersionEntry> sdks = (Set<VersionEntry>) c.setOf(ComponentKey.of(VersionEntry.class));
                provider = new BaseIntentProvider(sdks);
                break;
            default:
                provider = new LazyComponent(c.getProvider(ServiceComponent.class));
                break;
        }
        return provider;
    }

    @Override
    public void logEvent(Bundle payload) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public void serialize(MessageEnvelope x, StepHistoryManager y) throws IOException {
        y.write(null);
    }

    @Override
    public void zza(Object target) {
        switch (type) {
            case 24:
                ((zzdej) target).g();
                break;
            case 25:
                ((zzr) target).B2();
                break;
            case 26:
                ((zzdgl) target).q2();
                break;
            case 19:
                zzbun session = (zzbun) target;
                zze.k("Ending javascript session.");
                zzbuo bridge = (zzbuo) session;
                HashSet<AbstractMap.SimpleEntry<String, zzbqh>> handlers = ((zzbuo) session).b;
                Iterator<AbstractMap.SimpleEntry<String, zzbqh>> iterator = handlers.iterator();
                while (iterator.hasNext()) {
                    AbstractMap.SimpleEntry entry = (AbstractMap.SimpleEntry) iterator.next();
                    String description = String.valueOf(((zzbqh) entry.getValue()).toString());
                    zze.k("Unregistering eventhandler: ".concat(description));
                    bridge.a.z((String) entry.getKey(), (zzbqh) entry.getValue());
                }
                handlers.clear();
                break;
            default:
                zzdma pending = (zzdma) target;
                if (!pending.d) {
                    pending.b.a(pending.a, pending.c);
                    pending.d = true;
                }
                break;
            case 27:
                ((zzdkx) target).zzd("MalformedJson");
                break;
        }
    }

    @Override
    public boolean hasSerializer(Class v0) {
        return false;
    }

    @Override
    public SchemaInfo getSerializer(Class v0) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public Object get() {
        switch (this.type) {
            case 16:
                int anInt = PlatformInfo.sdkInt;
                try {
                    return Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                } catch (Exception e) {
                    ExceptionUtil.handle(e);
                    return null;
                }
            case 18:
                boolean curClass = ((zzahi) zzahh.b.a.a).zzb();
                return new Boolean(curClass);
            case 21: {
                List versions = zzfy.a;
                return zzags.b.get().zzN();
            }
            case 22: {
                List versions = zzfy.a;
                return zzags.b.get().zzf();
            }
            default: {
                List versions = zzfy.a;
                return zzaic.b.get().zzb();
            }
        }

    }
}
