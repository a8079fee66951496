/*
 * Turns a failure into a fallback result: apply casts its argument to Throwable, logs it through
 * the logger under a code chosen by kind, and returns either zzggt.L() or an empty byte array.
 * Kinds 0 and 5 and any unlisted kind give zzggt.L(); kinds 1 to 4, 6 and 7 give an empty array.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzggt;
import com.google.android.gms.internal.ads.zzgrh;
import com.google.android.gms.internal.ads.zzgub;

public final class ErrorFallbackFunction implements zzgub {
    public final int kind;
    public final zzgrh logger;

    public ErrorFallbackFunction(zzgrh logger, int kind) {
        this.kind = kind;
        this.logger = logger;
    }

    @Override
    public final Object apply(Object argument) {
        int kind = this.kind;
        // An argument that is not a Throwable fails here with ClassCastException before anything
        // is logged.
        Throwable error = (Throwable) argument;
        switch (kind) {
            case 0:
                this.logger.d(15308, error);
                return zzggt.L();
            case 1:
                this.logger.d(15310, error);
                return new byte[0];
            case 2:
                this.logger.d(15310, error);
                return new byte[0];
            case 3:
                this.logger.d(15309, error);
                return new byte[0];
            case 4:
                this.logger.d(15309, error);
                return new byte[0];
            case 5:
                this.logger.d(15308, error);
                return zzggt.L();
            case 6:
                this.logger.d(20310, error);
                return new byte[0];
            case 7:
                this.logger.d(20309, error);
                return new byte[0];
            default:
                this.logger.d(20308, error);
                return zzggt.L();
        }
    }
}
