package dialog;

import android.content.Context;
import android.util.Log;

/** Notes the start of the app's separate ":main" process, which has no screen to show a dialog on. */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void showDialog(Context context) {
        Log.i("DialogHelper", "process " + context.getPackageName() + ":main started");
    }
}
