package loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small "please wait" dialog: a spinner and an optional message; STYLE_DEFAULT is the dark card. */
public class LoadingDialog extends Dialog {
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_LIGHT = 1;

    private final LinearLayout content;

    public LoadingDialog(Context context, String message) {
        super(context);
        setCancelable(false);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(context));
        if (message != null) {
            TextView text = new TextView(context);
            text.setText(message);
            content.addView(text);
        }
        setContentView(content);
        setStyle(STYLE_DEFAULT);
    }

    public void setStyle(int style) {
        content.setBackgroundColor(style == STYLE_LIGHT ? 0xFFFFFFFF : 0xFF2C2C33);
    }
}
