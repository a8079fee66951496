package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

// Permission checks (PackageManager.PERMISSION_GRANTED, 0, when held).
public final class PermissionUtil {

    private PermissionUtil() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
