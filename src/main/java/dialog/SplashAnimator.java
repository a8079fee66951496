package dialog;

import android.app.Dialog;
import android.content.Context;

// The dialog that stands while the user's data is deleted (ManageAccountActivity); closed when it is done.
public class SplashAnimator extends Dialog {

    public SplashAnimator(Context context) {
        super(context);
        setCancelable(false);
    }
}
