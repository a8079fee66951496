package unnamed;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.ads.zzagk;
import com.google.android.gms.internal.ads.zzahk;
import com.google.android.gms.internal.ads.zzaht;
import com.google.android.gms.internal.ads.zzbav;
import com.google.android.gms.internal.ads.zzdfd;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdlf;
import com.google.android.gms.internal.ads.zzfyd;
import com.google.android.gms.internal.ads.zzfzy;
import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.internal.measurement.zzahe;
import com.google.android.gms.internal.measurement.zzahf;
import com.google.android.gms.measurement.internal.zzfy;

import java.util.List;

/**
 * Library code R8 had merged into AchievementNotifier, moved out unchanged (its constructors renamed): GMS
 * measurement flag suppliers and ads listener relays (variants 18-28), a Glide loader flow (Reporter, over
 * kotlinx's single-value flow CombinedFlow), the extractor-output stubs, a value provider, and the host-info
 * constructor (an execution node attached to a MultiFacade). Nothing in the app makes these variants. The app's
 * achievement statics and notification views stay in AchievementNotifier.
 */
public final class AchievementNotifierLibraryParts implements ValueProvider, LoaderFactory, zav, zzagk, zzfzy, Reporter, zzdjm {

    public final int variant;

    public AchievementNotifierLibraryParts(int variant) {
        this.variant = variant;
    }

    public static final AchievementNotifierLibraryParts MEASUREMENT_FLAG = new AchievementNotifierLibraryParts(19);
    public static final AchievementNotifierLibraryParts MEASUREMENT_INT_FLAG = new AchievementNotifierLibraryParts(20);
    public static final AchievementNotifierLibraryParts MEASUREMENT_SECOND_FLAG = new AchievementNotifierLibraryParts(21);
    public static final AchievementNotifierLibraryParts MEASUREMENT_THIRD_FLAG = new AchievementNotifierLibraryParts(22);
    public static final AchievementNotifierLibraryParts MEASUREMENT_FOURTH_FLAG = new AchievementNotifierLibraryParts(23);
    public static final AchievementNotifierLibraryParts AD_CLICK_LISTENER = new AchievementNotifierLibraryParts(24);
    public static final AchievementNotifierLibraryParts AD_EVENT_LISTENER = new AchievementNotifierLibraryParts(25);
    public static final AchievementNotifierLibraryParts OVERLAY_LISTENER = new AchievementNotifierLibraryParts(26);
    public static final AchievementNotifierLibraryParts VIDEO_LIFECYCLE_LISTENER = new AchievementNotifierLibraryParts(27);
    public static final AchievementNotifierLibraryParts AD_LOAD_LISTENER = new AchievementNotifierLibraryParts(28);

    public AchievementNotifierLibraryParts(HostInfo hostInfo) {
        this.variant = 6;
        MultiFacade multiFacade = new MultiFacade(this);
        new ExecutionNode(22, hostInfo, "", BillingParamsBuilder.DEFAULT_PARAMS).attach(multiFacade);
    }

    @Override
    public Flow createFlow(Loader loader) {
        return new CombinedFlow(FlowKind.START, 3);
    }

    @Override
    public zzaht c(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void d(zzahk zzahk) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void h() {
        throw new UnsupportedOperationException();
    }

    public Object createValue() {
        return new DefaultValue();
    }

    @Override
    public Object get() {
        return createValue();
    }

    @Override
    public Object zza() {
        switch (this.variant) {
            case 19: {
                List list = zzfy.a;
                return ((zzahf) zzahe.b.a.a).zzb();
            }
            case 20: {
                List list = zzfy.a;
                return (int) zzags.b.get().K();
            }
            case 21: {
                List list = zzfy.a;
                return zzags.b.get().a();
            }
            case 22: {
                List list = zzfy.a;
                return zzags.b.get().t();
            }
            case 23: {
                List list = zzfy.a;
                return zzags.b.get().y();
            }
            default: {
                List list = zzfy.a;
                return zzags.b.get().m();
            }
        }
    }

    public AchievementNotifierLibraryParts(zzbav config, zzfyd executor) {
        this.variant = 18;
    }

    @Override
    public void zza(Object obj) {
        switch (this.variant) {
            case 24:
                ((zza) obj).onAdClicked();
                return;
            case 25:
                ((zzdfd) obj).zzg();
                return;
            case 26:
                ((zzr) obj).E1();
                return;
            case 28:
                ((zzdlf) obj).c();
                return;
            default:
                ((VideoController.VideoLifecycleCallbacks) obj).getClass();
                return;
        }
    }
}
