package unnamed;

import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.internal.ads.zzanx;
import com.google.android.gms.internal.ads.zzanz;
import com.google.android.gms.internal.ads.zzbuu;
import com.google.android.gms.internal.ads.zzddp;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdkx;
import com.google.android.gms.internal.ads.zzv;
import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.internal.measurement.zzaic;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.play_billing.zzkh;
import com.google.android.gms.measurement.internal.zzfy;

import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Library code R8 had merged into AppHelper, moved out unchanged (its constructors renamed): GMS measurement flag
 * suppliers and ads listener relays (kinds 18-29), a subtitle-parser factory, message handling, seek position maps,
 * a JSON passthrough, Crashlytics' stack trace trimming, protobuf class infos, Compose item registries. Nothing in
 * the app makes these kinds. The app's roles (step goal status and combo texts, state reset, language tag, greeting,
 * the analytics prefs holder) stay in AppHelper.
 */
public final class AppHelperLibraryParts implements ValueMapper, PositionReader, DataSource3, StackTraceTrimmer, MessageHandler, zzanx, ClassInfoFactory, zzbuu, zzbz, zzdjm, InstanceProvider {

   public final int type;

   public AppHelperLibraryParts(int type) {
      this.type = type;
   }

   public static final AppHelperLibraryParts stringSupplier = new AppHelperLibraryParts(18);
   public static final AppHelperLibraryParts intSupplier = new AppHelperLibraryParts(21);
   public static final AppHelperLibraryParts listSupplier = new AppHelperLibraryParts(22);
   public static final AppHelperLibraryParts objectSupplier = new AppHelperLibraryParts(23);
   public static final AppHelperLibraryParts ddpHandler = new AppHelperLibraryParts(24);
   public static final AppHelperLibraryParts rHandler = new AppHelperLibraryParts(25);
   public static final AppHelperLibraryParts intHandler = new AppHelperLibraryParts(26);
   public static final AppHelperLibraryParts rectSupplier = new AppHelperLibraryParts(27);
   public static final AppHelperLibraryParts defaultSupplier = new AppHelperLibraryParts(29);

   public AppHelperLibraryParts(HelperOptions options) {
      this.type = 3;
   }

   public static final TextItem createTextItem(int type, String name) {
      WeakHashMap instances = ItemRegistry.instances;
      return new TextItem(type, name);
   }

   public static final RectItem createRectItem(int type, String name) {
      WeakHashMap instances = ItemRegistry.instances;
      InsetsValues insets = new InsetsValues(0, 0, 0, 0);
      return new RectItem(insets, name);
   }

    @Override
    public final boolean b(zzv zzv) {
      return false;
    }

    @Override
    public final int d(zzv zzv) {
      return 1;
    }

    @Override
    public final zzanz g(zzv zzv) {
      throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public final void onMessage(MessageEnvelope requestMessage, Link responseMessage) {
    }

    @Override
    public final PositionMap createPositionMap() {
      return new SimplePositionMap(-9223372036854775807L);
    }

    @Override
    public JSONObject zzb(Object value) {
        return (JSONObject) value;
    }

    @Override
    public final void seekTo(long position) {
    }

    @Override
    public long read(InputSource input) {
      return -1L;
    }

    // Collapses repeated frame sequences; a repeated block is copied again only while fewer than 10 repeats were seen.
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElements) {
        HashMap map = new HashMap();
        StackTraceElement[] newStackTraceElements = new StackTraceElement[stackTraceElements.length];
        int consecutiveStackTraceRepeats = 1;
        int newStackTraceIndex = 0;
        int i = 0;
        while (i < stackTraceElements.length) {
            StackTraceElement stackTraceElement = stackTraceElements[i];
            Integer num = (Integer) map.get(stackTraceElement);
            if (num != null) {
                boolean repeating = false;
                int intValue = num.intValue();
                int distance = i - intValue;
                if (i + distance <= stackTraceElements.length) {
                    int offset = 0;
                    while (true) {
                        if (offset >= distance) {
                            repeating = true;
                            break;
                        } else if (!stackTraceElements[intValue + offset].equals(stackTraceElements[i + offset])) {
                            break;
                        } else {
                            offset++;
                        }
                    }
                    if (repeating) {
                        int repeatLength = i - num.intValue();
                        if (consecutiveStackTraceRepeats < 10) {
                            System.arraycopy(stackTraceElements, i, newStackTraceElements, newStackTraceIndex, repeatLength);
                            newStackTraceIndex += repeatLength;
                            consecutiveStackTraceRepeats++;
                        }
                        map.put(stackTraceElement, Integer.valueOf(i));
                        i += repeatLength;
                        continue;
                    }
                }
            }
            newStackTraceElements[newStackTraceIndex] = stackTraceElements[i];
            newStackTraceIndex++;
            map.put(stackTraceElement, Integer.valueOf(i));
            consecutiveStackTraceRepeats = 1;
            i++;
        }
        StackTraceElement[] stackTraceElements2 = new StackTraceElement[newStackTraceIndex];
        System.arraycopy(newStackTraceElements, 0, stackTraceElements2, 0, newStackTraceIndex);
        return newStackTraceIndex < stackTraceElements.length ? stackTraceElements2 : stackTraceElements;
    }

    @Override
    public ClassInfo infoFor(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public boolean isSupported(Class cls) {
        return false;
    }

   @Override
   public Object zza_4() {
      switch (this.type) {
         case 18: {
            List featureList = zzfy.a;
            return zzags.b.get().zzb();
         }
         case 21: {
            List featureList = zzfy.a;
            return (int) zzags.b.get().A();
         }
         case 22: {
            List featureList = zzfy.a;
            return zzags.b.get().J();
         }
         case 23: {
            List featureList = zzfy.a;
            return zzags.b.get().Y();
         }
         case 24:
         case 25:
         case 27:
         case 28:
         case 29:
         default: {
            List featureList = zzfy.a;
            return zzaic.b.get().zzc();
         }
         case 26: {
            List featureList = zzfy.a;
            return (int) zzags.b.get().h();
         }
      }
   }

   @Override
    public Object apply(Object obj) {
      zzkh value = (zzkh) obj;
      return value.b();
    }

   @Override
   public void zza(Object obj) {
      switch (this.type) {
         case 24:
            zzddp ddp = (zzddp) obj;
            ddp.Z();
            return;
         case 25:
            zzr overlay = (zzr) obj;
            overlay.Q2();
            return;
         default:
            zzdkx dkx = (zzdkx) obj;
            dkx.zzf();
      }
   }

    @Override
    public Object a(JSONObject object) {
      return object;
    }
}
