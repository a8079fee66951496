/*
 * Subclass of zzdc that passes its source and value unchanged to the parent constructor.
 */
package unnamed;

import com.google.android.gms.internal.auth.zzcz;
import com.google.android.gms.internal.auth.zzdc;

public final class AuthResultHolder extends zzdc {
    public AuthResultHolder(zzcz source, Object value) {
        super(source, value);
    }
}
