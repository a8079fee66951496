/*
 * Abstract base that starts every instance with field a set to 0.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzev;

public abstract class ResultBase extends zzev {
    public ResultBase() {
        this.a = 0;
    }
}
