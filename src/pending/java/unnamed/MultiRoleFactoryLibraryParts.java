package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.internal.ads.zzagi;
import com.google.android.gms.internal.ads.zzahj;
import com.google.android.gms.internal.ads.zzahk;
import com.google.android.gms.internal.ads.zzbth;
import com.google.android.gms.internal.ads.zzcgj;
import com.google.android.gms.internal.ads.zzcgs;
import com.google.android.gms.internal.ads.zzddp;
import com.google.android.gms.internal.ads.zzdgl;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdkx;
import com.google.android.gms.internal.measurement.zzaef;
import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.internal.measurement.zzahq;
import com.google.android.gms.internal.measurement.zzahr;
import com.google.android.gms.internal.measurement.zzaic;
import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.zzfy;

import java.util.List;
import java.util.Objects;

import stepcounter.pedometer.stepstracker.R;

/**
 * Kinds R8 had merged into MultiRoleFactory that the app's code does not use, moved out unchanged: library code
 * (Firebase settings components, measurement list growth and flag suppliers, media seeking, ads callbacks) and app
 * pieces that need classes the tree lacks (AppInstanceHolder, SpecialSequence). MultiRoleFactory keeps the
 * trusted-source/prompt checks, the feedback-thanks factory, the span style and the progress/time roles.
 */
public class MultiRoleFactoryLibraryParts extends MultiRoleFactory implements ConfigListener, StateProvider, SeekableStreamReader, MessageSink, zzdjm {

    public MultiRoleFactoryLibraryParts(int type) {
        super(type);
    }


    public static final MultiRoleFactoryLibraryParts FACTORY_18 = new MultiRoleFactoryLibraryParts(18);
    public static final MultiRoleFactoryLibraryParts FACTORY_22 = new MultiRoleFactoryLibraryParts(22);
    public static final MultiRoleFactoryLibraryParts FACTORY_24 = new MultiRoleFactoryLibraryParts(24);
    public static final MultiRoleFactoryLibraryParts FACTORY_25 = new MultiRoleFactoryLibraryParts(25);
    public static final MultiRoleFactoryLibraryParts FACTORY_26 = new MultiRoleFactoryLibraryParts(26);
    public static final MultiRoleFactoryLibraryParts FACTORY_27 = new MultiRoleFactoryLibraryParts(27);
    public static final MultiRoleFactoryLibraryParts FACTORY_28 = new MultiRoleFactoryLibraryParts(28);
    public static final MultiRoleFactoryLibraryParts FACTORY_29 = new MultiRoleFactoryLibraryParts(29);

    public static zzaef ensureMutableList(Object root, long offset) {
        zzaef current = (zzaef) MemoryAccessor.getObject(root, offset);
        if (!current.zza()) {
            int size = current.size();
            int newSize = size == 0 ? 10 : size + size;
            zzaef newList = current.zzg(newSize);
            MemoryAccessor.putObject(root, offset, newList);
            return newList;
        }
        return current;
    }

    @Override
    public Object create(ComponentRuntime c) {
        switch (type) {
            case 20:
                return new SettingsComponent((ComponentSettings) c.get(ComponentSettings.class));
            default:
                return new CombinedComponent((SettingsComponent) c.get(SettingsComponent.class),
                        (ComponentExecutor) c.get(ComponentExecutor.class),
                        (ComponentSettings) c.get(ComponentSettings.class));
        }
    }

    public boolean isSpecialSequence(CharSequence text) {
        return text instanceof SpecialSequence;
    }

    public AppInstanceHolder obtain(Context context) {
        context.getClass();
        AppInstanceHolder current = AppInstanceHolder.instance;
        if (current == null) {
            AppInstanceHolder created;
            synchronized (this) {
                created = AppInstanceHolder.instance;
                if (created == null) {
                    created = new AppInstanceHolder(Objects.requireNonNull(context.getApplicationContext()), 1);
                    AppInstanceHolder.instance = created;
                }
            }
            return created;
        }
        return current;
    }

    @Override
    public long readFromInput(ByteStreamInput input) {
        return -1L;
    }

    @Override
    public void zza(Object item) {
        switch (type) {
            case 19: {
                zzbth request = (zzbth) item;
                zzcgj.f.execute(new SwitchRunnable(request, 24));
                break;
            }
            case 24:
                ((zzddp) item).U();
                break;
            case 25:
                ((zzr) item).q0();
                break;
            case 26:
                ((zzdgl) item).d0();
                break;
            default:
                ((zzdkx) item).zze();
                break;
        }
    }

    @Override
    public SeekPositionMap getSeekMap() {
        return new TimeSeekMap(-9223372036854775807L);
    }

    @Override
    public void seek(long position) {}

    @Override
    public Object zza_4() {
        switch (type) {
            case 18:
                return new Boolean(((zzahr) zzahq.b.a.a).zza());
            case 22: {
                List defaults = zzfy.a;
                return zzags.b.get().M();
            }
            case 28: {
                List defaults = zzfy.a;
                return zzags.b.get().zzg();
            }
            default: {
                List defaults = zzfy.a;
                return (int) zzaic.b.get().zzd();
            }
        }
    }
}
