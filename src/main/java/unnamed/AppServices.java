/*
 * Bundles the dependencies a component needs: an Android Context, a Clock, and three
 * measurement-library objects, each returned as its own type.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhz;

public interface AppServices {
    Context getContext();
    zzhz getRemoteConfig();
    zzgu getConfigStore();
    zzae getEventSink();
    Clock getClock();
}
