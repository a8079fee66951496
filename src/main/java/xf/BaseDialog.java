package xf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import app.support.DialogHelper;

/**
 * Base of the app's full-width bottom dialogs: shows the layout {@link #getLayoutId()} names, then lets the
 * dialog bind its views in {@link #setupViews()} or {@link #initDialog()}; {@link #callback} hears the answer.
 */
public abstract class BaseDialog extends Dialog {
    /** The application context, for work that may outlive the dialog. */
    public final Context appContext;
    public DialogHelper.Listener callback;

    public BaseDialog(Activity activity) {
        this(activity, 0);
    }

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.appContext = activity.getApplicationContext();
    }

    public abstract int getLayoutId();

    public void setupViews() {
    }

    public void initDialog() {
    }

    public final void setCallback(DialogHelper.Listener callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(getLayoutId());
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        setupViews();
        initDialog();
    }
}
