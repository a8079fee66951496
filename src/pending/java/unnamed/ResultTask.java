/*
 * Callable whose kind picks the job. Kind 0 loads a Lottie composition for a LottieAnimationView
 * from the raw resource numbered by index. Any other kind picks one of three providers in a
 * ProviderSet by index and returns its zzb() result.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.zzggu;

import java.util.concurrent.Callable;

public final class ResultTask implements Callable {
    public final int kind;
    public final Object payload;
    public final int index;

    public ResultTask(int n, int n2, Object object) {
        this.kind = n2;
        this.payload = object;
        this.index = n;
    }

    @Override
    public final Object call() {
        int n = this.kind;
        zzggu zzggu2 = null;
        int n2 = this.index;
        Object object2 = this.payload;
        switch (n) {
            case 0: {
                // loads a composition from the raw resource given by index
                LottieAnimationView view = (LottieAnimationView) object2;
                CompositionResult result;
                // When p is true, the load gets a cache key built from the resource id and
                // context; otherwise the key is null.
                if (view.p) {
                    Context context = view.getContext();
                    result = CompositionLoader.loadRawResource(n2, context, CompositionLoader.rawResourceCacheKey(n2, context));
                } else {
                    result = CompositionLoader.loadRawResource(n2, view.getContext(), null);
                }
                return result;
            }
            default: {
                ProviderSet providers = (ProviderSet) object2;
                // The index is shifted down by one first, so index 2 picks first, 3 picks second
                // and 4 picks third. Any other index calls Checks.unreachable, and if that
                // returns, the result is null.
                n2 += -1;
                if (n2 != 1) {
                    if (n2 != 2) {
                        if (n2 == 3) {
                            zzggu2 = (zzggu) providers.third.zzb();
                        } else {
                            Checks.unreachable();
                        }
                    } else {
                        zzggu2 = (zzggu) providers.second.zzb();
                    }
                } else {
                    zzggu2 = (zzggu) providers.first.zzb();
                }
                return zzggu2;
            }
        }
    }
}
