package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/** Page routing helpers: whether light pages can follow the system, and opening a link target. */
public final class Navigator {

    private Navigator() {
    }

    /** Pages can follow the system's light or dark theme from Android 10 on. */
    public static boolean supportsLightTheme(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** Opens the target (a link or deep link) and tells it where the user came from. */
    public static boolean navigate(Context context, String target, String source) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        intent.putExtra("from", source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
