package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzdjg;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdln;
import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.internal.measurement.zzagy;
import com.google.android.gms.internal.measurement.zzagz;
import com.google.android.gms.measurement.internal.zzfy;

import java.lang.ref.SoftReference;
import java.util.List;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.billing.removead.Offer50OffActivity;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterCupDlg;
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity;

/**
 * Library code R8 had merged into ToastHelper (Firebase/ads event payloads and stats, media data source, ads
 * lifecycle callbacks, stack trace trimming, SharingStarted.Lazily): moved out unchanged so that the app's toast
 * helpers in ToastHelper compile on their own. The kind picks the job, as before.
 */
public class ToastHelperLibraryParts extends ToastHelper implements Creator, Describer, Teardown, KeyedElement, ValueLookup, ResourceLoader, StatSource, EventListener, zzdjm {

    public ToastHelperLibraryParts(int kind) {
        super(kind);
    }

    public static final ToastHelperLibraryParts KIND_16 = new ToastHelperLibraryParts(16);

    public static final ToastHelperLibraryParts KIND_17 = new ToastHelperLibraryParts(17);

    public static final ToastHelperLibraryParts KIND_18 = new ToastHelperLibraryParts(18);

    public static final ToastHelperLibraryParts KIND_20 = new ToastHelperLibraryParts(20);

    public static final ToastHelperLibraryParts KIND_21 = new ToastHelperLibraryParts(21);

    public static final ToastHelperLibraryParts KIND_22 = new ToastHelperLibraryParts(22);

    public static final ToastHelperLibraryParts KIND_23 = new ToastHelperLibraryParts(23);

    public static final ToastHelperLibraryParts KIND_24 = new ToastHelperLibraryParts(24);

    public static final ToastHelperLibraryParts KIND_25 = new ToastHelperLibraryParts(25);

    public static final ToastHelperLibraryParts KIND_26 = new ToastHelperLibraryParts(26);

    public static final ToastHelperLibraryParts KIND_27 = new ToastHelperLibraryParts(27);

    public static final ToastHelperLibraryParts KIND_28 = new ToastHelperLibraryParts(28);

    public static final ToastHelperLibraryParts KIND_29 = new ToastHelperLibraryParts(29);

    @Override
    public Object create(final ConfigBlock function1) {
        function1.invoke(new PayloadBuilder(0));
        return new EventPayload();
    }

    @Override
    public void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public String lookup(String str, String str2) {
        return null;
    }

    @Override
    public StatKey getKey() {
        return EventPayload.KEY;
    }

    @Override
    public Object getStatValue() {
        switch (kind) {
            case 18:
                return new Boolean(((zzagz) zzagy.b.a.a).zza());
            case 20: {
                // reading the field makes sure zzfy is initialized
                List list = zzfy.a;
                return Integer.valueOf((int) zzags.b.get().T());
            }
            case 21: {
                List list = zzfy.a;
                return zzags.b.get().p();
            }
            case 22: {
                List list = zzfy.a;
                return zzags.b.get().v();
            }
            default: {
                List list = zzfy.a;
                return zzags.b.get().L();
            }
        }
    }

    @Override
    public void onEvent(long j, String str) {
    }

    @Override
    public void reset() {
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public Flow wrapFlow(LoaderContext loaderContext) {
        return new SafeCollector2(new ScanAnalysisAction(loaderContext, null, 23));
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElementArr) {
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[1024];
        System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr2, 0, 512);
        System.arraycopy(stackTraceElementArr, stackTraceElementArr.length - 512, stackTraceElementArr2, 512, 512);
        return stackTraceElementArr2;
    }

    @Override
    public void dispatchEvent(Object type, SuspendBody type2) {
        EventPayload type3 = (EventPayload) type;
        type2.scope.launch(DispatchKind.DEFAULT, new BodyRunner(type3, type2, null, 1));
    }

    @Override
    public String toString() {
        switch (kind) {
            case 11:
                return "SharingStarted.Lazily";
            default:
                return super.toString();
        }
    }

    @Override
    public void zza(Object type) {
        int i2 = kind;
        if (i2 == 24) {
            ((zzddt) type).zze();
        } else if (i2 != 25) {
            switch (i2) {
                case 26:
                    ((zzr) type).zzh();
                    return;
                case 27:
                    ((zzdjg) type).z();
                    return;
                case 28:
                    ((zzdln) type).zzi();
                    return;
                default:
                    ((VideoController.VideoLifecycleCallbacks) type).c();
                    return;
            }
        } else {
            ((OnAdMetadataChangedListener) type).e();
        }
    }
}
