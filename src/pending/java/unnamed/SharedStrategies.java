/*
 * Bundles many small strategy interfaces into one class, with each instance carrying an integer
 * value. The instance methods give fixed answers: InputStream as the data class, child placement
 * reversed for any direction other than Ltr, a stub sample source, plain Bitmap allocation and
 * recycling, byte arrays wrapped as streams, and message-info lookup for zzqm subclasses. It also
 * recognises five metadata MIME types and creates a parser for each. Static helpers look up a diet
 * preference by id, map an encoding code to a bitrate, show a hint dialog only if it is not
 * already present, and open the food scan purchase screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.android.gms.internal.consent_sdk.zzqm;
import com.google.android.gms.internal.consent_sdk.zzqp;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapNewActivity;
import stepcounter.pedometer.stepstracker.foodScan.model.DietPreferenceType;

public class SharedStrategies implements zzqp, DataDecoder, ChildPlacer, BitmapRecycler, BitmapLoader, ByteSource, FactoryArgs {
    // Selects which behaviour this shared instance provides.
    public final int value;
    public static SharedStrategies shared;
    public static final SharedStrategies ONE = new SharedStrategies(1);
    public static final SharedStrategies TWO = new SharedStrategies(2);
    public static final SharedStrategies THREE = new SharedStrategies(3);
    public static final SharedStrategies FOUR = new SharedStrategies(4);
    public static final SharedStrategies FIVE = new SharedStrategies(5);
    public static final SharedStrategies SIX = new SharedStrategies(6);
    public static final SharedStrategies SEVEN = new SharedStrategies(7);
    public static final SharedStrategies EIGHT = new SharedStrategies(8);
    public static final SharedStrategies NINE = new SharedStrategies(9);
    public static final SharedStrategies TEN = new SharedStrategies(10);
    public static final SharedStrategies ELEVEN = new SharedStrategies(11);
    public static final SharedStrategies TWELVE = new SharedStrategies(12);
    public static final SharedStrategies THIRTEEN = new SharedStrategies(13);

    public SharedStrategies(int i) {
        this.value = i;
    }

    @Override
    public void release(int output) {
    }

    @Override
    public void preparePooled() {
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public void placeChildren(DensityInfo density, int i, int[] iArr, ReadingDirection direction, int[] iArr2) {
        // Each getClass call throws NullPointerException for a null argument before any placement
        // happens.
        density.getClass();
        iArr.getClass();
        direction.getClass();
        iArr2.getClass();
        // Ltr places children in order; any other direction passes true to placeAll.
        if (direction == ReadingDirection.Ltr) {
            ArrangementHelper.placeAll(i, iArr, iArr2, false);
        } else {
            ArrangementHelper.placeAll(i, iArr, iArr2, true);
        }
    }

    @Override
    public SampleSource createSampler() {
        return new DefaultSampler(false);
    }

    /**
     * Stub answers: progress 0, always available, and offset 0 for any position.
     */
    @Override
    public float getProgress() {
        return 0.0f;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public int getOffset(long j) {
        return 0;
    }

    @Override
    public int readData(ProductParams productParams, DecoderBuffer decoderBuffer, int readFlags) {
        // Never supplies data: it sets the buffer status to 4 and returns -4 on every call.
        decoderBuffer.status = 4;
        return -4;
    }

    @Override
    public void close() {
    }

    public int getChannelCount(int i) {
        // Code 7 gives 6; every other code gives 3.
        return i == 7 ? 6 : 3;
    }

    public boolean isMetadataMime(TrackFormat trackFormat) {
        String str = trackFormat.sampleMimeType;
        // True exactly for the five MIME types that createDecoder has a case for; a null type
        // gives false.
        return "application/id3".equals(str) || "application/x-emsg".equals(str) || "application/x-scte35".equals(str) || "application/x-icy".equals(str) || "application/vnd.dvb.ait".equals(str);
    }

    public MetadataParser createDecoder(TrackFormat trackFormat) {
        String str = trackFormat.sampleMimeType;
        // A null type skips the switch, since switching on a null String would throw
        // NullPointerException, and goes on to the unsupported-type error.
        if (str != null) {
            switch (str) {
                case "application/x-scte35":
                    return new SpliceInfoParser();
                case "application/x-emsg":
                    return new PayloadReader(1);
                case "application/id3":
                    return new Id3TagDecoder(null);
                case "application/x-icy":
                    return new IcyParser();
                case "application/vnd.dvb.ait":
                    return new PayloadReader(0);
            }
        }
        // Unsupported and null types end here. The message ends with the type, e.g.
        // "...unsupported MIME type: video/mp4".
        SwitchDispatcher.throwIllegalArgument(SqlBuilder.concat("Attempted to create decoder for unsupported MIME type: ", str));
        return null;
    }

    @Override
    public ProtoMessageInfo zzb(Class cls) {
        if (zzqm.class.isAssignableFrom(cls)) {
            try {
                // Message info comes from g(3) on the object that zzqm.j returns for the subclass.
                // Any exception is rethrown through TypedDispatcher with the class name in the
                // message.
                return (ProtoMessageInfo) zzqm.j(cls.asSubclass(zzqm.class)).g(3);
            } catch (Exception e) {
                TypedDispatcher.throwRuntimeWithCause("Unable to get message info for ".concat(cls.getName()), e);
                return null;
            }
        }
        // Classes outside the zzqm hierarchy are rejected. zzc runs the same test, so callers can
        // check before asking.
        SwitchDispatcher.throwIllegalArgument("Unsupported message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public boolean zzc(Class cls) {
        return zzqm.class.isAssignableFrom(cls);
    }

    @Override
    public String toString() {
        switch (this.value) {
            // Only value 15 has a custom label, and none of the shared constants uses it; every
            // other value falls back to Object.toString.
            case 15:
                return "Arrangement#Center";
            default:
                return super.toString();
        }
    }

    /**
     * Scans DietPreferenceType.ENTRIES in order and returns the first entry whose id matches. When
     * no entry has the id, DEFAULT is returned instead of null.
     */
    public static DietPreferenceType findDietPreference(int id) {
        Object obj;
        DietPreferenceType.ENTRIES.getClass();
        ItemIterator it = new ItemIterator(DietPreferenceType.ENTRIES, 0);
        do {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
        } while (!(((DietPreferenceType) obj).getId() == id));
        DietPreferenceType it2 = (DietPreferenceType) obj;
        return it2 == null ? DietPreferenceType.DEFAULT : it2;
    }

    /**
     * Codes 5 to 12, 20 and 30 are answered by the outer switch. Code 13 and every unlisted code
     * go to an inner switch that covers 14 to 18, and anything else reaches Checks.unreachable.
     * Example: 14 gives 3062500, while 19 passes both switches and reaches unreachable.
     */
    public static int bitrateFor(int encoding) {
        switch (encoding) {
            case 5:
                return 80000;
            case 6:
                return 768000;
            case 7:
                return 192000;
            case 8:
                return 2250000;
            case 9:
                return 40000;
            case 10:
                return 100000;
            case 11:
                return 16000;
            case 12:
                return 7000;
            case 13:
            default:
                switch (encoding) {
                    case 14:
                        return 3062500;
                    case 15:
                        return 8000;
                    case 16:
                        return 256000;
                    case 17:
                        return 336000;
                    case 18:
                        return 768000;
                    default:
                        Checks.unreachable();
                        return 0;
                }
            case 20:
                return 63750;
            case 30:
                return 2250000;
        }
    }

    public static void showFragmentOnce(HostActivity host) {
        host.getClass();
        // Returns early if a fragment tagged with the BpManualHintDialog simple class name is
        // already registered, so repeated calls do not stack dialogs.
        Object obj = host.getSupportFragmentManager().findFragmentByTag(BpManualHintDialog.class.getSimpleName());
        if (obj != null) {
            return;
        }
        BaseBottomSheetDialog baseBottomSheetDialog = new BpManualHintDialog();
        SupportFragmentManager supportFragmentManager = host.getSupportFragmentManager();
        supportFragmentManager.getClass();
        baseBottomSheetDialog.showSafely(supportFragmentManager);
    }

    public static void launchFoodScan(HostActivity host) {
        // Delegates to startFoodScanIap, with the HostActivity used as its Activity.
        startFoodScanIap(host);
    }

    public static void startFoodScanIap(Activity context) {
        String str = StringResolver.resolve("", "");
        context.getClass();
        // The intent targets FoodScanIapNewActivity and carries one resolved string extra;
        // startActivitySafe performs the launch.
        Intent intent = new Intent(context, FoodScanIapNewActivity.class);
        intent.putExtra(StringResolver.resolve("", ""), str);
        StepUtils.startActivitySafe(context, intent);
    }

    @Override
    public Bitmap obtainBitmap(int i, int i2, Bitmap.Config config) {
        // Both bitmap methods allocate a fresh bitmap on every call, so nothing is reused between
        // requests.
        return Bitmap.createBitmap(i, i2, config);
    }

    @Override
    public Bitmap createBitmap(int i, int i2, Bitmap.Config config) {
        return Bitmap.createBitmap(i, i2, config);
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public Object wrapBytes(byte[] bArr) {
        // ByteArrayInputStream reads the given array directly, so later changes to the array show
        // up in the stream.
        return new ByteArrayInputStream(bArr);
    }
}
