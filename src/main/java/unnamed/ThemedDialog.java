package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/** An AppCompat dialog with the given theme (DebugFoodScanDialog). */
public class ThemedDialog extends AppCompatDialog {
    public ThemedDialog(Context context, int theme) {
        super(context, theme);
    }
}
