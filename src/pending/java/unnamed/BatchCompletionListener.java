/*
 * Handles a batch-completion callback from the ads library by reaching through the AdState's
 * player to its handler and calling r(2), then zzh(22). The source and state arguments are
 * ignored.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbf;
import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.ads.zzwp;
import com.google.android.gms.internal.ads.zzxp;

public final class BatchCompletionListener implements zzxp {

    public final AdState adState;

    public BatchCompletionListener(AdState adState) {
        this.adState = adState;
    }

    @Override
    public final void a(zzwp source, zzbf state) {
        // The player must be an AdPlayer, or this cast throws ClassCastException.
        zzea target = ((AdPlayer) adState.player).handler;
        target.r(2);
        target.zzh(22);
    }
}
