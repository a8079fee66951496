/*
 * Provides a shared singleton of this class; the static initializer also builds a GmsLogger tagged
 * "MLKitImageUtils" but does not keep it.
 */
package unnamed;

import com.google.android.gms.common.internal.GmsLogger;

public final class MlKitImageUtils {
    public static final MlKitImageUtils INSTANCE;

    static {
        new GmsLogger("MLKitImageUtils", "");
        INSTANCE = new MlKitImageUtils();
    }
}
