package unnamed;

// The library code R8 had merged into MultiFacade (subtitle parser factory, profile installer diagnostics, Play
// services measurement flags and ads callbacks, UTF-8 checks, a Flutter text-input channel), moved out unchanged: nothing
// in the app uses these roles and their types are library internals not in the tree.

import android.util.Log;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.internal.ads.zzagb;
import com.google.android.gms.internal.ads.zzagd;
import com.google.android.gms.internal.ads.zzagh;
import com.google.android.gms.internal.ads.zzdir;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdlf;
import com.google.android.gms.internal.base.zal;
import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.internal.measurement.zzahe;
import com.google.android.gms.internal.measurement.zzahf;
import com.google.android.gms.measurement.internal.zzfy;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import stepcounter.pedometer.stepstracker.model.ItemType2;

public final class MultiFacadeLibraryParts
        implements ReportListener,
        ResultFactory,
        SubtitleParserFactory,
        zal,
        zzagb,
        ProgressListener,
        ValueSupplier,
        zzdjm {
    public static final MultiFacadeLibraryParts TYPE_16 = new MultiFacadeLibraryParts(16);
    public static final MultiFacadeLibraryParts TYPE_18 = new MultiFacadeLibraryParts(18);
    public static final MultiFacadeLibraryParts TYPE_19 = new MultiFacadeLibraryParts(19);
    public static final MultiFacadeLibraryParts TYPE_20 = new MultiFacadeLibraryParts(20);
    public static final MultiFacadeLibraryParts TYPE_21 = new MultiFacadeLibraryParts(21);
    public static final MultiFacadeLibraryParts TYPE_22 = new MultiFacadeLibraryParts(22);
    public static final MultiFacadeLibraryParts TYPE_23 = new MultiFacadeLibraryParts(23);
    public static final MultiFacadeLibraryParts TYPE_24 = new MultiFacadeLibraryParts(24);
    public static final MultiFacadeLibraryParts TYPE_25 = new MultiFacadeLibraryParts(25);
    public static final MultiFacadeLibraryParts TYPE_26 = new MultiFacadeLibraryParts(26);
    public static final MultiFacadeLibraryParts TYPE_27 = new MultiFacadeLibraryParts(27);
    public static final MultiFacadeLibraryParts TYPE_28 = new MultiFacadeLibraryParts(28);
    public final int type;

    public MultiFacadeLibraryParts(int type) {
        this.type = type;
    }

    public MultiFacadeLibraryParts(ChannelMessenger messenger) {
        this.type = 12;
        WaterUnitOps waterUnitOps = new WaterUnitOps(this);
        new ExecutionNode(22, messenger, "flutter/textinput", BillingParamsBuilder.INSTANCE).setHandler(waterUnitOps);
    }

    public MultiFacadeLibraryParts() {
        this.type = 2;
        ItemIterator emptyIterator = ItemLists.EMPTY_ITERATOR;
        ItemList emptyList = ItemList.EMPTY;
    }

    @Override
    public final boolean supportsFormat(Format2 format2) {
        return false;
    }

    @Override
    public final SubtitleParser createParser(Format2 format2) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public final int getFormatSupport(Format2 format2) {
        return 1;
    }

    @Override
    public final void onComplete() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final Object createResult(ComponentRuntime componentRuntime) {
        return new Result();
    }

    @Override
    public final void onProgress(int code, Object data) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        // Only the error results carry a throwable
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable) data);
        }
    }

    public final boolean isValidUtf8Range(int index, int end, byte[] bytes) {
        // Skip the leading ASCII run
        while (index < end && bytes[index] >= 0) {
            index++;
        }
        while (index < end) {
            int next = index + 1;
            byte lead = bytes[index];
            if (lead < 0) {
                if (lead < -32) {
                    // Two-byte sequence
                    if (next >= end) {
                        return false;
                    }
                    if (lead >= -62) {
                        index += 2;
                        if (bytes[next] <= -65) {
                            continue;
                        }
                    }
                    return false;
                }
                if (lead < -16) {
                    // Three-byte sequence
                    if (next >= end - 1) {
                        return Utf8Utils.partialCheck(next, end, bytes) == 0;
                    }
                    int third = index + 2;
                    byte second = bytes[next];
                    if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                        index += 3;
                        if (bytes[third] <= -65) {
                            continue;
                        }
                    }
                    return false;
                }
                // Four-byte sequence
                if (next >= end - 2) {
                    return Utf8Utils.partialCheck(next, end, bytes) == 0;
                }
                int third = index + 2;
                int second = bytes[next];
                if (second <= -65 && (((lead << 28) + (second + 112)) >> 30) == 0) {
                    int fourth = index + 3;
                    if (bytes[third] <= -65) {
                        index += 4;
                        if (bytes[fourth] <= -65) {
                            continue;
                        }
                    }
                }
                return false;
            }
            index = next;
        }
        return true;
    }

    @Override
    public final void report(ReportSource source, ReportPayload payload) {
    }

    @Override
    public final Object zza_4() {
        switch (this.type) {
            case 18: {
                List flags = zzfy.a;
                return ((zzahf) zzahe.b.a.a).zza();
            }
            case 19: {
                List flags = zzfy.a;
                return (int) zzags.b.get().O();
            }
            case 20: {
                List flags = zzfy.a;
                return zzags.b.get().w();
            }
            case 21: {
                List flags = zzfy.a;
                return (int) zzags.b.get().Z();
            }
            case 22: {
                List flags = zzfy.a;
                return zzags.b.get().o();
            }
            case 23: {
                List flags = zzfy.a;
                return (int) zzags.b.get().V();
            }
            default: {
                List flags = zzfy.a;
                return zzags.b.get().zzo();
            }
        }
    }

    @Override
    public final void zza(Object callback) {
        switch (this.type) {
            case 25:
                ((zzr) callback).H0();
                return;
            case 26:
                ((zzdir) callback).z();
                return;
            case 27:
                ((zzdlf) callback).zzb();
                return;
            default:
                ((VideoController.VideoLifecycleCallbacks) callback).c();
                return;
        }
    }

    @Override
    public final Constructor zza_5() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        int[] extractorFlags = zzagd.c;
        Object available = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", null)
                .invoke(null, null);
        if (Boolean.TRUE.equals(available)) {
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(zzagh.class)
                    .getConstructor(int.class);
        }
        return null;
    }
}
